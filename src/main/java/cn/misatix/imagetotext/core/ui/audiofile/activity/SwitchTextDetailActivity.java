/*
 * Shows one speech-to-text order. It reads the ids from the launching intent and asks the
 * presenter for the order detail. When showVoiceTextOrderDetail is called back, it fills the
 * title, transcript and audio player. A MediaPlayer plays the order's audio, and a 500 ms RxJava
 * ticker moves the seek bar and elapsed label; the ticker is disposed on pause, completion,
 * re-prepare and teardown. The transcript can be edited and saved, copied, shared as text, or
 * exported to txt or docx. A share index in the intent makes the screen start an export by itself
 * shortly after opening.
 */
package cn.misatix.imagetotext.core.ui.audiofile.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.SharePopup;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import contract.OrderExportContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import player.AudioPlayerManager;

import app.voice.presenter.OrderExportPresenter;

import app.util.ShareHelper;
import app.util.ActivityRouter;
import app.util.ShareUtils;
import app.util.StatusBarUtils;
import app.util.TimeFormatUtils;

import app.session.AppPrefs;

import cn.daltaro.voice.recorder.luyinji.R;

/**
 * Switch转文字详情
 */
public class SwitchTextDetailActivity extends BaseActivity<OrderExportPresenter> implements OrderExportContract.View, View.OnClickListener {

    public TextView navigationBarCenter;
    public TextView navigationBarRight;
    public ImageView ivPlayPause;
    public TextView tvSchedule;
    public SeekBar seekbarPlaybar;
    public TextView tvTotalTime;
    public TextView tvContent;
    public LinearLayout llContainerCopy;
    public LinearLayout llContainerShare;
    public LinearLayout llContainerTxt;
    public LinearLayout llContainerWord;
    public LinearLayout llContainerShow;
    public EditText edDetail;
    public LinearLayout llContainerPlayer;

    /**
     * Intent extra keys read by getBundleData. SHARE_INDEX_KEY picks an automatic export after
     * launch: 1 for txt, 2 for word, and any other value (default 0) for none.
     */
    public static final String ORDER_ID_KEY = "key_order_id";
    public static final String VOICE_ID_KEY = "key_voice_id";
    public static final String SHARE_INDEX_KEY = "key_for_share_index";
    /**
     * Epoch milliseconds of the last accepted click, used by onClick to drop taps that come less
     * than 300 ms apart.
     */
    public long lastClickTime = 0L;
    public String orderId;
    public String voiceId;

    /**
     * voiceUrl, content and fileName stay null until the order detail arrives. When saving,
     * content is replaced by the trimmed editor text.
     */
    public String voiceUrl;
    public String content;
    public String fileName;
    public MediaPlayer mediaPlayer;
    /**
     * Becomes true once async preparation of the current source finishes, and is reset to false on
     * every reset(). onClick uses it to decide between starting directly and preparing again.
     */
    private boolean isPrepared;
    /**
     * Holds only the newest ticker subscription, so every path that starts a ticker or stops
     * playback first disposes the old one through disposable().
     */
    public Disposable playTimer;
    /**
     * Whether the editor is showing. The right toolbar button turns it on and
     * showVoiceTextOrderEdit turns it off.
     */
    public boolean isEdit = false;
    public VoiceTextOrderDetailBean orderDetail;
    public int shareIndex;

    @Override
    public int getLayoutId() {
        return R.layout.acty_switch_detail;
    }

    @Override
    public void inject() {
        if (mPresenter == null) {
            mPresenter = new OrderExportPresenter();
        }
    }

    /**
     * With no extras, the ids stay null and shareIndex stays 0.
     */
    public final void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getString(ORDER_ID_KEY);
            voiceId = bundle.getString(VOICE_ID_KEY);
            shareIndex = bundle.getInt(SHARE_INDEX_KEY,0);
        }
    }

    @Override
    public void initToolbar() {
        // Both calls must come first: getBundleData sets the ids that initEventAndData sends, and
        // initView assigns navigationBarRight before it is used below.
        getBundleData();
        initView();
        MobclickAgent.onEvent(this, "acty_switch_detail");
        navigationBarRight.setVisibility(View.VISIBLE);
        navigationBarRight.setText("编辑");
        StatusBarUtils.resetStatusBar(this);
    }

    public final void initView() {
        navigationBarCenter = findViewById(R.id.tv_navigation_bar_center);
        navigationBarRight = findViewById(R.id.tv_navigation_bar_right);
        ivPlayPause = findViewById(R.id.iv_play_pause);
        tvSchedule = findViewById(R.id.tv_schedule);
        seekbarPlaybar = findViewById(R.id.seekbar_playbar);
        tvTotalTime = findViewById(R.id.tv_total_time);
        tvContent = findViewById(R.id.tv_content);
        llContainerCopy = findViewById(R.id.ll_container_copy);
        llContainerShare = findViewById(R.id.ll_container_share);
        llContainerTxt = findViewById(R.id.ll_container_txt);
        llContainerWord = findViewById(R.id.ll_container_word);
        llContainerShow = findViewById(R.id.ll_container_show);
        edDetail = findViewById(R.id.ed_detail);
        llContainerPlayer = findViewById(R.id.ll_container_player);

        findViewById(R.id.iv_navigation_bar_left).setOnClickListener(this);
        findViewById(R.id.tv_navigation_bar_right).setOnClickListener(this);
        findViewById(R.id.iv_play_pause).setOnClickListener(this);
        findViewById(R.id.ll_container_copy).setOnClickListener(this);
        findViewById(R.id.ll_container_share).setOnClickListener(this);
        findViewById(R.id.ll_container_txt).setOnClickListener(this);
        findViewById(R.id.ll_container_word).setOnClickListener(this);
    }

    @Override
    public void initEventAndData() {
        // Seeking happens only when the finger lifts, not while dragging. The progress is in
        // milliseconds because the bar's max is set to the duration in ms.
        seekbarPlaybar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                seekTo(progress, mediaPlayer);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
        });
        // The result comes back asynchronously in showVoiceTextOrderDetail, which is what fills
        // content and orderDetail.
        mPresenter.voiceTextOrderDetail(orderId, voiceId);
        //如果是分享txt文档，或者word文档
        if(shareIndex>0){
            shareTxtOrWord();
        }
    }
    /**
     * Schedules a simulated tap on the txt or word export button 1000 ms later, so the same
     * empty-content and membership checks in onClick apply. If the detail has not arrived by then,
     * content is still empty and the tap only shows the empty-content toast. shareIndex returns to
     * 0 after the tap.
     */
    public final void shareTxtOrWord(){
        if(shareIndex==1){
            llContainerTxt.postDelayed(new Runnable() {
                @Override
                public void run() {
                    llContainerTxt.performClick();
                    shareIndex = 0;
                }
            },1000);
        }
        if(shareIndex==2){
            llContainerWord.postDelayed(new Runnable() {
                @Override
                public void run() {
                    llContainerWord.performClick();
                    shareIndex = 0;
                }
            },1000);
        }
    }

    @Override
    public void onClick(View v) {
        // Debounce example: taps at 1000 and 1200 ms differ by 200, which is under 300, so the
        // second returns without updating lastClickTime. A tap at 1301 is then accepted.
        if (System.currentTimeMillis() - lastClickTime < 300L) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        if (v.getId() == R.id.iv_navigation_bar_left) {
            finish();
        } else if (v.getId() == R.id.iv_play_pause) {
            // An existing player has three cases. If playing, it pauses and stops the ticker. If
            // not prepared, play() prepares again and starts by itself. If prepared but paused, it
            // resumes and starts a fresh ticker.
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    ivPlayPause.setImageResource(R.mipmap.order_play);
                    mediaPlayer.pause();
                    disposable();
                } else if (!isPrepared) {
                    play(voiceUrl);
                } else {
                    ivPlayPause.setImageResource(R.mipmap.order_pause);
                    mediaPlayer.start();
                    playTimeUpdata(mediaPlayer);
                }
            } else {
                // After releaseMediaPlayer there is no player, so a new one is built here; play()
                // relies on mediaPlayer being non-null.
                ivPlayPause.setImageResource(R.mipmap.order_pause);
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                play(voiceUrl);
            }
        } else if (v.getId() == R.id.ll_container_copy) {
            // Copy is allowed for members, and for non-members only when the order's
            // getIs_deduct_texttime() equals 1; otherwise the membership purchase screen opens.
            if (!AppPrefs.isCurrentVip() && orderDetail.getIs_deduct_texttime()!=1) {
                showToast("该功能为会员功能");
                ActivityRouter.openVipCombo(this);
                return;
            }
            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("", content));
            showToast(getString(R.string.toast_copy_suc));
        } else if (v.getId() == R.id.ll_container_share) {//分享
            // Share and both exports check for empty content before the membership gate. An empty
            // transcript therefore shows the empty toast, not the purchase screen.
            if (TextUtils.isEmpty(content)) {
                showToast("分享失败，内容为空");
                return;
            }
            if (!AppPrefs.isCurrentVip() && orderDetail.getIs_deduct_texttime()!=1) {
                showToast("该功能为会员功能");
                ActivityRouter.openVipCombo(this);
                return;
            }
            showSharePopup();
        } else if (v.getId() == R.id.ll_container_txt) {//导出txt
            if (TextUtils.isEmpty(content)) {
                showToast("导出失败，内容为空");
                return;
            }
            if (!AppPrefs.isCurrentVip() && orderDetail.getIs_deduct_texttime()!=1) {
                showToast("该功能为会员功能");
                ActivityRouter.openVipCombo(this);
                return;
            }
            showSubmit(v);
        } else if (v.getId() == R.id.ll_container_word) {//导出word
            if (TextUtils.isEmpty(content)) {
                showToast("导出失败，内容为空");
                return;
            }
            if (!AppPrefs.isCurrentVip() && orderDetail.getIs_deduct_texttime()!=1) {
                showToast("该功能为会员功能");
                ActivityRouter.openVipCombo(this);
                return;
            }
            showSubmit(v);
        } else if (v.getId() == R.id.tv_navigation_bar_right) {
            // Second tap saves: the trimmed editor text replaces content at once and goes to the
            // presenter. The view switches back only when showVoiceTextOrderEdit is called.
            if (isEdit) {
                content = edDetail.getText().toString().trim();
                mPresenter.voiceTextOrderEdit(orderId,content);
            } else {
                // First tap shows the editor, which the detail callback already filled with
                // content, hides the read-only area and relabels the button as save.
                llContainerShow.setVisibility(View.GONE);
                edDetail.setVisibility(View.VISIBLE);
                navigationBarRight.setText("保存");
                isEdit = true;
            }
        }
    }

    public SharePopup sharePopup;

    /**
     * The popup is built once and reused, but its listener is set again on every show. Each target
     * dismisses the popup and shares the current content as plain text, so text saved after the
     * last show is included.
     */
    public final void showSharePopup() {
        if (sharePopup == null) {
            sharePopup = new SharePopup(mActivity);
            sharePopup.setPopupGravity(Gravity.BOTTOM);
        }
        sharePopup.setOnShareClickListener(new SharePopup.ShareActionListener() {
            @Override
            public void clickShareWx() {
                sharePopup.dismiss();
                ShareHelper.shareText(SwitchTextDetailActivity.this, content, SHARE_MEDIA.WEIXIN);
            }

            @Override
            public void clickShareWxCircle() {
                sharePopup.dismiss();
                ShareHelper.shareText(SwitchTextDetailActivity.this, content, SHARE_MEDIA.WEIXIN_CIRCLE);
            }

            @Override
            public void clickShareQQ() {
                sharePopup.dismiss();
                ShareHelper.shareText(SwitchTextDetailActivity.this, content, SHARE_MEDIA.QQ);
            }

            @Override
            public void clickShareQQzoom() {
                sharePopup.dismiss();
                ShareHelper.shareText(SwitchTextDetailActivity.this, content, SHARE_MEDIA.QZONE);
            }

            @Override
            public void clickShareSina() {
                sharePopup.dismiss();
                ShareHelper.shareText(SwitchTextDetailActivity.this, content, SHARE_MEDIA.SINA);
            }

            @Override
            public void clickShareDing() {
                sharePopup.dismiss();
                ShareHelper.shareText(SwitchTextDetailActivity.this, content, SHARE_MEDIA.DINGTALK);
            }
        });
        sharePopup.showPopupWindow();
    }

    @Override
    public void onExportSuccess(String path) {
        // Hands the exported file's path to ShareUtils to share the file.
        ShareUtils.shareFile(mActivity, path);
    }

    /**
     * Both export buttons reach here through showSubmit after their checks. Each export uses the
     * order's file name and the current transcript.
     */
    public final void clickView(View v) {
        if (v.getId() == R.id.ll_container_txt) {
            mPresenter.exportTxt(fileName,content);
        } else if (v.getId() == R.id.ll_container_word) {
            mPresenter.exportDocx(fileName, content);
        }
    }

    /**
     * Prepares voicePath from scratch and starts as soon as it is ready, unlike initMediaPlayer,
     * which only preloads. reset() is needed because the player may already hold a source, and
     * setDataSource is only valid in the idle state. Errors there end in a toast. The completion
     * listener puts the icon, bar and label back to the start and stops the ticker.
     */
    public void play(String voicePath) {
        // 结束正在播放的音频
        AudioPlayerManager.stopPlaying();

        ivPlayPause.setImageResource(R.mipmap.order_pause);
        seekbarPlaybar.setProgress(0);
        tvSchedule.setText("00:00");

        mediaPlayer.setOnCompletionListener(mediaPlayer -> {
            ivPlayPause.setImageResource(R.mipmap.order_play);
            seekbarPlaybar.setProgress(0);
            tvSchedule.setText("00:00");
            disposable();
        });

        try {
            mediaPlayer.reset();
            isPrepared = false;
            mediaPlayer.setDataSource(voicePath);
            mediaPlayer.prepareAsync();
            // The bar's max is the duration in ms, and tvTotalTime gets it in whole seconds:
            // 125400 ms gives 125. Any old ticker is disposed before starting, so only one runs.
            mediaPlayer.setOnPreparedListener(mp -> {
                tvTotalTime.setText(TimeFormatUtils.formatDuration(mp.getDuration() / 1000));
                seekbarPlaybar.setMax(mp.getDuration());
                seekbarPlaybar.setProgress(0);
                isPrepared = true;
                disposable();
                mp.start();
                playTimeUpdata(mp);
            });
        } catch (Exception e) {
            showToast("播放文件异常");
        }
    }

    public void seekTo(int position, MediaPlayer mediaPlayer) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(position);
        }
    }

    /**
     * Every 500 ms, on the main thread, it reads the position. For example, 61500 ms sets the bar
     * to 61500 and the label to formatDuration(61). It runs until disposed, and playTimer keeps
     * only the newest subscription, so callers dispose the previous one first.
     */
    public final void playTimeUpdata(MediaPlayer mediaPlayer) {
        playTimer = Observable.interval(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> {
                    tvSchedule.setText(TimeFormatUtils.formatDuration(mediaPlayer.getCurrentPosition() / 1000));//实时更新播放时间
                    seekbarPlaybar.setProgress(mediaPlayer.getCurrentPosition());
                });

    }

    /**
     * The ticker is disposed before release because its ticks call getCurrentPosition, which is
     * invalid on a released player. Setting mediaPlayer to null makes the next play tap build a
     * new one.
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

    /**
     * Does nothing when no ticker was started or it is already disposed, so it can be called from
     * every stop path.
     */
    public final void disposable() {
        if(playTimer != null && !playTimer.isDisposed()){
            playTimer.dispose();
        }
    }

    @Override
    public void showVoiceTextOrderDetail(VoiceTextOrderDetailBean bean) {
        orderDetail = bean;
        orderId = orderDetail.getVoice_text_order_id();
        voiceId = orderDetail.getVoice_cloud_id();
        content = orderDetail.getThird_voicetext_content_edit();
        // Passes this voice id's order status and order id to the local database helper.
        DBAudioFileUtils.updataSwitchStatusByRecordId(voiceId, orderDetail.getStatus(), orderDetail.getVoice_text_order_id(),false);
        fileName = bean.getVoice_file_name();
        navigationBarCenter.setText(fileName);
        voiceUrl = bean.getVoice_url_true();
        if (TextUtils.isEmpty(voiceUrl)) {
            llContainerPlayer.setVisibility(View.GONE);
        } else {
            llContainerPlayer.setVisibility(View.VISIBLE);
            initMediaPlayer();
        }
        tvTotalTime.setText(TimeFormatUtils.formatVoiceTime(bean.getVoice_time()));
        tvContent.setText(content);
        edDetail.setText(content);
    }

    /**
     * Preloads the audio without starting it. Preparation sets the total time and the bar's max
     * and sets isPrepared, so the first play tap can start at once. A later play() call replaces
     * this prepared listener with one that auto-starts.
     */
    public final void initMediaPlayer() {
        // 初始化MediaPlayer
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        seekbarPlaybar.setProgress(0);
        tvSchedule.setText("00:00");

        mediaPlayer.setOnCompletionListener(mediaPlayer -> {
            ivPlayPause.setImageResource(R.mipmap.order_play);
            seekbarPlaybar.setProgress(0);
            tvSchedule.setText("00:00");
            disposable();
        });

        try {
            mediaPlayer.reset();
            isPrepared = false;
            mediaPlayer.setDataSource(voiceUrl);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(mp -> {
                tvTotalTime.setText(TimeFormatUtils.formatDuration(mp.getDuration() / 1000));
                seekbarPlaybar.setMax(mp.getDuration());
                seekbarPlaybar.setProgress(0);
                isPrepared = true;
                disposable();
            });
        } catch (Exception e) {
            showToast("播放文件异常");
            e.printStackTrace();
        }
    }

    @Override
    public void showVoiceTextOrderEdit() {
        // Called after the edit request; leaves edit mode and shows the saved content in the
        // read-only view.
        llContainerShow.setVisibility(View.VISIBLE);
        edDetail.setVisibility(View.GONE);
        tvContent.setText(content);
        navigationBarRight.setText("编辑");
        isEdit = false;
    }

    @Override
    public void showSubmit(View v) {
        clickView(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; it stops the ticker and frees the player so no tick touches
        // a released player.
        releaseMediaPlayer();
    }

}
