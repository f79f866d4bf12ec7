/*
 * Shows one voice-to-text order: its transcript, an audio player for the source recording, and
 * actions to edit, copy, share and export the text. initToolbar binds the views through initview.
 * initEventAndData needs those views, so it has to run after initToolbar. It then reads the ids
 * from the intent and either builds a local sample bean or asks the presenter for the order, which
 * arrives through showVoiceTextOrderDetail and fills the shared fields content, playUrl and
 * fileName. Saving edits and exporting files both go out through the presenter and come back
 * through the View2 callbacks (showVoiceTextOrderEdit, showSubmit, showCreateTxt, showCreateDoc).
 * Playback uses one lazily created MediaPlayer plus an Rx ticker that moves the progress bar.
 */
package cn.misatix.imagetotext.module_real_time_asr.order.activity;

import app.voicetext.DocumentPresenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.SharePopup;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.util.AppConfig;

import com.blankj.utilcode.util.ResourceUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import app.voicetext.view.VoiceTextOrderContract;

import app.util.AppUtils;
import app.util.ShareHelper;
import app.util.TimeFormatUtils;
import app.util.AppStoragePaths;
import app.util.StatusBarUtils;
import app.util.ShareUtils;

public class SwitchTxtDetailActivity extends BaseActivity<DocumentPresenter> implements VoiceTextOrderContract.View2, View.OnClickListener {

    /**
     * Intent extra keys read by getBundleData; an order id of "-1" selects the bundled sample
     * instead of a server order.
     */
    public static final String KEY_ORDER_ID = "key_order_id";
    public static final String KEY_VOICE_ID = "key_voice_id";

    public ImageView iv_navigation_bar_left;
    public TextView tvNavigationBarCenter;
    public TextView tvNavigationBarRight;
    public LinearLayout ll_container_word;
    public ImageView ivPlayPause;
    public TextView tvSchedule;
    public SeekBar seekbarPlaybar;
    public TextView tvTotalTime;
    public TextView tvContent;
    public LinearLayout llContainerCopy;
    public LinearLayout llContainerShare;
    public LinearLayout llContainerTxt;

    /**
     * Created on the first play press and set back to null by releaseMediaPlayer; isPrepared stays
     * false until the async prepare finishes, and play/pause presses are ignored until then.
     */
    private MediaPlayer mediaPlayer;
    private boolean isPrepared = false;

    private String orderId;
    private String voiceId;

    private String playUrl;
    /**
     * Single source for copy, share and export; it is also overwritten with the trimmed editor
     * text when a save is sent.
     */
    private String content;
    private String fileName;
    /**
     * True while the editor is shown; it decides whether the right toolbar button enters edit mode
     * or saves.
     */
    private boolean isEidt = false;
    public ScrollView scrollViewShow;
    public EditText edDetail;
    public LinearLayout llContainerPlayer;
    public LinearLayout llContainerOp;
    private SharePopup sharePopup;

    @Override
    public void inject() {
        // Only creates a presenter when none is set yet, so a presenter supplied elsewhere is
        // kept.
        if (mPresenter == null) {
            mPresenter = new DocumentPresenter();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_switch_txt_detail;
    }

    @Override
    public void initEventAndData() {
        MobclickAgent.onEvent(this, "acty_switch_detail");
        getBundleData();
        seekbarPlaybar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Seeks only when the thumb is released, which avoids one seek per drag step; progress
            // is in milliseconds because the max is set to the duration once playback is prepared.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekTo(seekBar.getProgress(), mediaPlayer);
            }
        });
        // Sample path: the transcript comes from assets and the audio from the app data directory,
        // and the edit button is hidden because there is no server order to save. This runs after
        // initToolbar has made the button visible.
        if (orderId.equals("-1")) {

            VoiceTextOrderDetailBean voiceTextOrderDetailBean=new VoiceTextOrderDetailBean();
            voiceTextOrderDetailBean.setThird_voicetext_content_edit(ResourceUtils.readAssets2String("示例音频.txt"));
            voiceTextOrderDetailBean.setVoice_text_order_id("-1");
            voiceTextOrderDetailBean.setVoice_cloud_id("-1");
            voiceTextOrderDetailBean.setVoice_file_name("示例音频");
            voiceTextOrderDetailBean.setVoice_url_true(AppStoragePaths.getAppDataDir()+"示例音频.mp3");
            showVoiceTextOrderDetail(voiceTextOrderDetailBean);
            tvNavigationBarRight.setVisibility(View.GONE);
        }else{
            // The result arrives later through showVoiceTextOrderDetail.
            mPresenter.voiceTextOrderDetail(orderId, voiceId);
        }
    }

    @Override
    public void initToolbar() {
        StatusBarUtils.setWhiteStatusAndNavBar(this, getWindow());
        initview();

        // Visible by default; the sample branch in initEventAndData hides it again afterwards.
        tvNavigationBarRight.setVisibility(View.VISIBLE);
        tvNavigationBarRight.setText("编辑");
    }

    public void initview() {
        ll_container_word = (LinearLayout) findViewById(R.id.ll_container_word);
        iv_navigation_bar_left = (ImageView) findViewById(R.id.iv_navigation_bar_left);
        iv_navigation_bar_left.setOnClickListener(this);
        ll_container_word.setOnClickListener(this);
        tvNavigationBarCenter = (TextView) findViewById(R.id.tv_navigation_bar_center);
        tvNavigationBarRight = (TextView) findViewById(R.id.tv_navigation_bar_right);
        tvNavigationBarRight.setOnClickListener(this);
        ivPlayPause = (ImageView) findViewById(R.id.iv_play_pause);
        ivPlayPause.setOnClickListener(this);
        tvSchedule = (TextView) findViewById(R.id.tv_schedule);
        seekbarPlaybar = (SeekBar) findViewById(R.id.seekbar_playbar);
        tvTotalTime = (TextView) findViewById(R.id.tv_total_time);
        tvContent = (TextView) findViewById(R.id.tv_content);
        llContainerCopy = (LinearLayout) findViewById(R.id.ll_container_copy);
        llContainerCopy.setOnClickListener(this);
        llContainerShare = (LinearLayout) findViewById(R.id.ll_container_share);
        llContainerShare.setOnClickListener(this);
        llContainerTxt = (LinearLayout) findViewById(R.id.ll_container_txt);
        llContainerTxt.setOnClickListener(this);
        scrollViewShow = (ScrollView) findViewById(R.id.scrollView_show);
        edDetail = (EditText) findViewById(R.id.ed_detail);
        llContainerPlayer = (LinearLayout) findViewById(R.id.ll_container_player);
        llContainerOp = (LinearLayout) findViewById(R.id.ll_container_op);
    }

    private void getBundleData() {
        // Expects extras to be present; both ids may be replaced later by the values in the loaded
        // bean.
        Bundle b = getIntent().getExtras();
        orderId = b.getString(KEY_ORDER_ID);
        voiceId = b.getString(KEY_VOICE_ID);
    }

    @Override
    public void onClick(View v) {
        // Drops rapid repeat taps, so a double tap cannot start two saves or two players.
        if (isFastRepeatClick()) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.iv_navigation_bar_left) {
            finish();
        } else if (viewId == R.id.tv_navigation_bar_right) {

            // Save mode: content is replaced right away with the trimmed text, and the view
            // returns to read mode only when the presenter calls showVoiceTextOrderEdit.
            if (isEidt) {
                content = edDetail.getText().toString().trim();
                mPresenter.voiceTextOrderEdit(orderId, content);

            } else {
                // Enter edit mode: hide the read view and the action bar, and show the editor
                // already filled by showVoiceTextOrderDetail.
                scrollViewShow.setVisibility(View.GONE);
                llContainerOp.setVisibility(View.GONE);
                edDetail.setVisibility(View.VISIBLE);
                tvNavigationBarRight.setText("保存");
                isEidt = true;
            }

        } else if (viewId == R.id.iv_play_pause) {

            if (mediaPlayer != null) {
                // Presses made while prepareAsync is still running are ignored.
                if (!isPrepared) {
                    return;
                }
                // Toggles playback; pausing stops the ticker and resuming starts a new one, so the
                // progress bar freezes while paused.
                if (mediaPlayer.isPlaying()) {
                    ivPlayPause.setImageResource(R.mipmap.dialog_play);
                    mediaPlayer.pause();
                    disposable();
                } else {
                    ivPlayPause.setImageResource(R.mipmap.dialog_pause);
                    mediaPlayer.start();
                    playTimeUpdata(mediaPlayer);
                }
            } else {
                // First press: build the player and stream playUrl; playback actually begins in
                // the prepared callback inside play.
                ivPlayPause.setImageResource(R.mipmap.dialog_pause);
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                play(playUrl);
            }

        } else if (viewId == R.id.ll_container_copy) {

            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip label is left empty; only the text matters.
            ClipData clipData = ClipData.newPlainText("", content);
            clipboardManager.setPrimaryClip(clipData);
            showToast(getString(R.string.toast_copy_suc));

        } else if (viewId == R.id.ll_container_share) {

            if (TextUtils.isEmpty(content)) {
                showToast("分享失败，内容为空");
                return;
            }
            showSharePopup();

        } else if (viewId == R.id.ll_container_txt) {

            if (TextUtils.isEmpty(content)) {
                showToast("分享失败，内容为空");
                return;
            }
            // Export is routed through the presenter, which calls back showSubmit with this same
            // view, and clickView then picks txt or docx by the view's id.
            mPresenter.onSubmitClick(v);

        } else if (viewId == R.id.ll_container_word) {

            if (TextUtils.isEmpty(content)) {
                showToast("分享失败，内容为空");
                return;
            }
            mPresenter.onSubmitClick(v);

        }
    }

    private void showSharePopup() {
        // The popup is built once and reused. The listener is set again on every show, and its
        // handlers read content when they are clicked, so they share the current text.
        if (sharePopup == null) {
            sharePopup = new SharePopup(mActivity);
            sharePopup.setPopupGravity(Gravity.BOTTOM);
        }
        sharePopup.setOnShareClickListener(new SharePopup.ShareActionListener() {
            @Override
            public void clickShareWx() {
                sharePopup.dismiss();
                ShareHelper.shareText(SwitchTxtDetailActivity.this, content, SHARE_MEDIA.WEIXIN);

            }

            @Override
            public void clickShareWxCircle() {
                sharePopup.dismiss();
                ShareHelper.shareText(SwitchTxtDetailActivity.this, content, SHARE_MEDIA.WEIXIN_CIRCLE);
            }

            @Override
            public void clickShareQQ() {
                sharePopup.dismiss();
                // QQ is sent a plain-text ACTION_SEND aimed directly at its JumpActivity, after
                // checking that the package is installed; the other targets go through
                // ShareHelper.
                if (!AppUtils.isAppInstalled(mActivity, "com.tencent.mobileqq")) {
                    showToast("请先安装QQ");
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
                intent.putExtra(Intent.EXTRA_TEXT, content);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
                startActivity(intent);

            }

            @Override
            public void clickShareQQzoom() {
                sharePopup.dismiss();
                ShareHelper.shareText(SwitchTxtDetailActivity.this, content, SHARE_MEDIA.QZONE);
            }

            @Override
            public void clickShareDing() {
                sharePopup.dismiss();
                ShareHelper.shareText(SwitchTxtDetailActivity.this, content, SHARE_MEDIA.DINGTALK);
            }

            @Override
            public void clickShareSina() {
                sharePopup.dismiss();
                ShareHelper.shareText(SwitchTxtDetailActivity.this, content, SHARE_MEDIA.SINA);
            }
        });
        sharePopup.showPopupWindow();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ticker and frees the native player when the screen goes away.
        releaseMediaPlayer();
    }

    public void play(String mPlayUrl) {
        ivPlayPause.setImageResource(R.mipmap.dialog_pause);
        seekbarPlaybar.setProgress(0);
        tvSchedule.setText("00:00");
        // On completion the icon, progress and time label reset and the ticker stops, but the
        // player is kept prepared, so the next press takes the start() branch and plays from the
        // beginning.
        mediaPlayer.setOnCompletionListener(mp -> {
            ivPlayPause.setImageResource(R.mipmap.dialog_play);
            seekbarPlaybar.setProgress(0);
            tvSchedule.setText("00:00");
            disposable();
        });
        try {
            // Cleared before reset so that taps during the new async prepare are ignored in
            // onClick.
            isPrepared = false;
            mediaPlayer.reset();
            mediaPlayer.setDataSource(mPlayUrl);
            mediaPlayer.prepareAsync();
            // Example: a 90000 ms recording sets the seek bar max to 90000, and the ticker then
            // writes getCurrentPosition() straight into progress on the same millisecond scale.
            mediaPlayer.setOnPreparedListener(mp -> {
                isPrepared = true;
                tvTotalTime.setText(TimeFormatUtils.formatPlayTime(mp.getDuration()));
                seekbarPlaybar.setMax(mp.getDuration());
                seekbarPlaybar.setProgress(0);
                mp.start();
                playTimeUpdata(mp);

            });
        } catch (IOException e) {
            // A failed setDataSource leaves the play icon showing pause and the player unprepared;
            // a later press then does nothing since it never becomes prepared.
            showToast("播放文件异常");
            return;
        }
    }


    /**
     * Disposes the ticker, stops the player if it is playing, then releases it. Nulling the field
     * makes the next play press build a fresh player.
     */
    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            disposable();
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void seekTo(int time, MediaPlayer mp) {
        // Does nothing before the first play press, so dragging the bar with no player only moves
        // the thumb.
        if (mp != null) {
            mp.seekTo(time);
        }
    }


    private Disposable disposable;

    /**
     * Any running ticker is disposed first so that only one updates the UI. The interval is
     * produced on the io scheduler and observed on the main thread, because the views may only be
     * touched there. It fires every 500 ms.
     */
    private void playTimeUpdata(MediaPlayer mp) {
        disposable();
        disposable = Observable.interval(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    tvSchedule.setText(TimeFormatUtils.formatPlayTime(mp.getCurrentPosition()));
                    seekbarPlaybar.setProgress(mp.getCurrentPosition());
                });
    }

    private void disposable() {
        // Does nothing when no ticker exists or it is already disposed, so pause, completion and
        // release can all call it freely.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void showVoiceTextOrderDetail(VoiceTextOrderDetailBean bean) {
        // Ids are taken from the bean, so later saves use the order id the server returned.
        orderId = bean.getVoice_text_order_id();
        voiceId = bean.getVoice_cloud_id();
        content = bean.getThird_voicetext_content_edit();
        fileName = bean.getVoice_file_name();
        tvNavigationBarCenter.setText(fileName);
        playUrl = bean.getVoice_url_true();
        //有播放地址才显示音频
        if (TextUtils.isEmpty(playUrl)) {
            llContainerPlayer.setVisibility(View.GONE);
        }else{
            llContainerPlayer.setVisibility(View.VISIBLE);
        }
        // The total time starts from the order's stored voice time; once the audio is prepared,
        // the prepared callback replaces it with the measured duration.
        tvTotalTime.setText(TimeFormatUtils.formatVoiceTime(bean.getVoice_time()));
        tvContent.setText(content);
        // Pre-fills the editor so that entering edit mode starts from the current transcript.
        edDetail.setText(content);

    }

    @Override
    public void showVoiceTextOrderEdit() {
        scrollViewShow.setVisibility(View.VISIBLE);
        llContainerOp.setVisibility(View.VISIBLE);
        edDetail.setVisibility(View.GONE);
        tvContent.setText(content);
        tvNavigationBarRight.setText("编辑");
        isEidt = false;
    }

    private void clickView(View v) {
        // Both formats use AppConfig.EXPROT_TEXT and fileName as arguments; the presenter answers
        // with showCreateTxt or showCreateDoc.
        int viewId = v.getId();
        if (viewId == R.id.ll_container_txt) {
            mPresenter.createTxt(AppConfig.EXPROT_TEXT, fileName, content);
        } else if (viewId == R.id.ll_container_word) {
            mPresenter.createDocx(AppConfig.EXPROT_TEXT, fileName, content);
        }
    }

    @Override
    public void showCreateTxt(String filePath) {
        // The created file is handed straight to the system share flow.
        ShareUtils.shareFile(mActivity, filePath);
    }

    @Override
    public void showCreateDoc(String filePath) {
        ShareUtils.shareFile(mActivity, filePath);
    }

    @Override
    public void showSubmit(View view) {
        // Callback of onSubmitClick; it carries the tapped view so the export format can be chosen
        // by its id.
        clickView(view);
    }
}
