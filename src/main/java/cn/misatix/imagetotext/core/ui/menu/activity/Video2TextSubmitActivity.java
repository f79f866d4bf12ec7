/*
 * Previews a local video, compares its length with the user's remaining transcription time, and
 * takes the user through language choice and confirmation before passing the video to the
 * presenter. Setup goes through initToolbar, which reads the path and binds views, and
 * initEventAndData, which builds the list, grabs a frame, requests the duration and loads
 * languages. The contract callbacks feed results back in. updateSelectedDuration stores the
 * duration that onClick later checks, and the submission callbacks relay each stage back to the
 * presenter until gotoSwitchOrder leaves the screen. selectedDuration stays 0 until the duration
 * callback arrives.
 */
package cn.misatix.imagetotext.core.ui.menu.activity;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.voice.recorder.luyinji.R;
import app.dialog.ConfirmDialog2;
import app.session.AppPrefs;
import app.util.ActivityRouter;
import app.util.AudioDurationUtils;
import app.util.FileUtils;
import app.util.LanguageConfigHelper;
import app.util.StatusBarUtils;
import app.util.StringUtils;
import app.util.TimeFormatUtils;

import ralletia.presenter.VoiceTextPresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodList2Bean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.LangSelectOfflineV1Pop;
import cn.misatix.imagetotext.core.ui.audiofile.activity.SwitchOrderActivity;
import cn.misatix.imagetotext.core.ui.audiofile.adapter.SubmitHitAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import app.contract.VoiceTextContract;

import app.prefs.ConfigManager;

import razerdp.basepopup.BasePopupWindow;

/**
 * 视频转文本
 *
 */
public class Video2TextSubmitActivity extends BaseActivity<VoiceTextPresenter> implements VoiceTextContract.View, View.OnClickListener {
    public ImageView iv_navigation_bar_left;
    public TextView tv_navigation_bar_center;
    public TextView tv_navigation_bar_right;
    public VideoView videoView;
    public ImageView iv_first_icon, iv_play;
    public FrameLayout fl_container;
    public TextView tv_name, tv_durtion, tv_need_dur, tv_my_canuse_dur, tv_btn_submit;

    /**
     * Absolute file path from the KEY_PATH extra, used for the title, the preview frame, the
     * duration request, playback, conversion and trial upload.
     */
    public String videoPath;

    /**
     * Video length as reported through updateSelectedDuration, compared in onClick with the max
     * length and the remaining quota from AppPrefs.
     */
    public int selectedDuration = 0;
    /**
     * Kept so the poster image can be restored after playback completes.
     */
    public Bitmap bitmapFirst;
    public RecyclerView rv_hit;
    public SubmitHitAdapter submitHitAdapter;
    /**
     * Starts empty so the adapter can be built before goods arrive; onGoodsLoaded replaces it.
     */
    public List<String> listData = new ArrayList<>();
    /**
     * Both are sorted copies of the same language list, languageListBean with key 4 and
     * langSelectVBean with key 5; only langSelectVBean feeds the popup.
     */
    public LanguageListBean languageListBean = null, langSelectVBean = null;
    /**
     * First only-translate entry, set only when the cached language list is used.
     */
    public LanguageListBean.OnlyTranslate.LanguageSelfCodeList langSelectOnly;

    /**
     * Language most recently confirmed in the selection popup.
     */
    public LanguageListBean.OnlyOffline.LanguageSelfCodeList langSelect;

    public static final String KEY_PATH = "key_path";
    /**
     * Created once on first use and reused; its text and listener are reset on every show.
     */
    public ConfirmDialog2 dialogV2t;
    public LangSelectOfflineV1Pop langSelectPop;
    public ConfirmDialog2 mConfirmDialog;
    /**
     * Timestamp of the last accepted click, used by onClick to drop clicks closer than 300 ms.
     */
    public long lastClickTime = 0L;

    @Override
    public int getLayoutId() {
        return R.layout.acty_video2text_submit;
    }

    @Override
    public void initToolbar() {
        getBundleData();
        // Views must be bound here, before the title is set, because tv_navigation_bar_center is
        // null until initView runs.
        initView();
        tv_navigation_bar_center.setText("视频转文字");
        MobclickAgent.onEvent(this, "acty_v2t_submit");
        StatusBarUtils.setLightStatusBar(this, true);
    }

    public final void getBundleData() {
        // getExtras() returns null when the intent carries no extras, so the launcher must always
        // supply KEY_PATH.
        videoPath = getIntent().getExtras().getString(KEY_PATH);
    }

    @Override
    public void initEventAndData() {
        // The adapter is created before loadGoodsList so onGoodsLoaded always has an adapter to
        // call replaceData on.
        initRecyclerView();
        mPresenter.loadGoodsList();
        tv_name.setText(StringUtils.removeExtension(StringUtils.getFileName(videoPath)));
        if (FileUtils.isFileAvailable(videoPath)) {
            //第一帧图片
            try {
                //实例化MediaMetadataRetriever对象
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                //setDataSource
                mmr.setDataSource(videoPath);
                //获得第一帧图片
                bitmapFirst = mmr.getFrameAtTime();
                iv_first_icon.setImageBitmap(bitmapFirst);
                // Duration is requested only once the frame succeeds; the result comes back
                // through updateSelectedDuration.
                mPresenter.fetchVideoDuration(videoPath);
            } catch (Exception e) {
                showToast("视频文件无效");
                // Returning here skips initOnlyTranslate, so the language fields stay null on a
                // bad file.
                return;
            }
        } else {
            showToast("视频文件异常或者丢失");
            return;
        }
        initOnlyTranslate();
    }


    // 优先使用缓存的语种列表
    public final void initOnlyTranslate() {
        // Cached JSON is stored under the "LanguageListBean" key, and the empty default means
        // nothing is cached yet.
        String languageListStr = (String) ConfigManager.getPref("LanguageListBean", "");
        if (!languageListStr.equals("")) {
            Gson gson = new Gson();
            LanguageListBean languageList = gson.fromJson(languageListStr, new TypeToken<LanguageListBean>() {
            }.getType());
            languageListBean = LanguageConfigHelper.sortLanguagesByCache(4, languageList);
            langSelectOnly = LanguageConfigHelper.getFirstOnlyTranslateLanguage(languageListBean);
            langSelectVBean = LanguageConfigHelper.sortLanguagesByCache(5, languageList);
        } else {
            // 没有拿到服务器语种选择列表，重新获取
            mPresenter.loadLanguageList();
        }
    }


    @Override
    public void updateSelectedDuration(int duration) {
        // onClick reads this value, so the button rules here and there must stay in step.
        selectedDuration = duration;
        tv_durtion.setText(TimeFormatUtils.formatSeconds(duration));
        int surplus = AppPrefs.getSurplusSwitchTime();
        // Non-SVIP with duration 120 and surplus 60 and trial enabled shows the blue submit label
        // (60 is within 2..61); with surplus 1 or 0 it shows the buy prompt instead.
        if (!AppPrefs.isSvip() && selectedDuration > surplus) {
            // 剩余时长较少且可试用时仍可发起转写
            if (surplus <= 61 && surplus>1 && AppPrefs.isTrySwitchTextEnabled()){
                tv_btn_submit.setText("发起转写");
                tv_btn_submit.setBackgroundResource(R.drawable.shape_btn_blue_2d07de);
            }else {
                tv_btn_submit.setText("转文字时长不足，立即购买");
                tv_btn_submit.setBackgroundResource(R.drawable.shape_btn_2t_faild);
            }
        } else {
            tv_btn_submit.setText("发起转写");
            tv_btn_submit.setBackgroundResource(R.drawable.shape_btn_blue_2d07de);
        }
        // SVIP users see a no-charge note instead of the required time.
        if (AppPrefs.isSvip()) {
            tv_need_dur.setText("当前为钻石会员不消耗时长");
        } else {
            String durationText = TimeFormatUtils.formatDurationText(selectedDuration);
            if (!TextUtils.isEmpty(durationText)) {
                tv_need_dur.setText(durationText);
            } else {
                tv_need_dur.setText("0秒");
            }
        }
        // The remaining time is shown for SVIP users as well, read fresh from AppPrefs.
        String durationTextSm = TimeFormatUtils.formatDurationText(AppPrefs.getSurplusSwitchTime());
        if (!TextUtils.isEmpty(durationTextSm)) {
            tv_my_canuse_dur.setText(durationTextSm);
        } else {
            tv_my_canuse_dur.setText("0秒");
        }
    }

    // ----------------------- Video submit callback -----------------------
    @Override
    public void onAudioFileChosen(AudioFileBean audioFileBean) {
        // Passes the audio file to the presenter's STS account request.
        mPresenter.fetchStsAccount(audioFileBean);
    }

    @Override
    public void uploadAudioFile(AudioFileBean audioFileBean) {
        String audioPath = audioFileBean.getFileLocalPath();
        String fileType = AudioDurationUtils.getMetadataString(audioPath);
        // Size, duration in milliseconds and sample rate are read from the local file at call time
        // and passed as strings together with the cloud URL and source.
        mPresenter.uploadVoiceCloud(audioFileBean.getAudioId(), "2", audioFileBean.getFolderName(), audioFileBean.getTitle(), String.valueOf(com.blankj.utilcode.util.FileUtils.getFileLength(audioFileBean.getFileLocalPath())), String.valueOf(AudioDurationUtils.getDurationMs(audioFileBean.getFileLocalPath())), fileType, String.valueOf(AudioDurationUtils.getSampleRate(audioFileBean.getFileLocalPath())), audioFileBean.getFileCloudUrl(), audioFileBean.getFileSource());
    }

    @Override
    public void checkBalanceAndSubmit(GetStsAccountBean stsAccountBean, AudioFileBean audioFileBean) {
        // Checks against the surplus in the account response rather than AppPrefs; a non-SVIP
        // shortfall sends the user to purchase instead of uploading.
        if (!AppPrefs.isSvip() && selectedDuration > stsAccountBean.getVoicetext_time_surplus()) {
            ActivityRouter.openVipCombo(this);
        } else {
            mPresenter.uploadToEngine(stsAccountBean, audioFileBean);
        }
    }

    @Override
    public void onGoodsLoaded(GoodList2Bean data) {
        // A null result keeps whatever list is already shown.
        if (data == null) {
            return;
        }
        listData = data.getGoods_describe_array();
        submitHitAdapter.replaceData(listData);
    }

    @Override
    public void addVoiceTextOrder(String json) {
        mPresenter.voiceTextOrderAdd(json);
    }

    @Override
    public void gotoSwitchOrder() {
        startActivity(SwitchOrderActivity.class);
        finish();
    }

    @Override
    public void onEmpty() {
    }

    /**
     * For example, surplusSeconds 45 with requiredTime "3分钟" produces a message offering the first
     * 45 seconds free and charging for the rest.
     */
    public final void showOverQuotaDialog(int surplusSeconds, String requiredTime) {
        String msg = "您剩余转写时长为" + surplusSeconds + "秒，本视频需" + requiredTime + ",点击【发起转写】可免费转写前" + surplusSeconds + "秒，超出部分需购买转写时长。";
        if (dialogV2t == null) {
            dialogV2t = new ConfirmDialog2(mActivity, msg, "取消", "发起转写");
            dialogV2t.initViews();
            dialogV2t.setLeftButtonColor(getResources().getColor(R.color.text_blue_1E90FF));
            dialogV2t.setRightButtonColor(getResources().getColor(R.color.text_yellow_C79937));
            // On first creation the constructor's button texts are overwritten: the left button
            // submits and the right one buys.
            dialogV2t.setLeftButtonText("发起转写");
            dialogV2t.setRightButtonText("立即购买");
        }
        // The dialog is reused, so the message is reset on every call to reflect the current
        // numbers.
        dialogV2t.setContent(msg);
        // The listener is replaced each time so its callbacks capture the current surplusSeconds.
        dialogV2t.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void leftBtn() {
                dialogV2t.dismiss();
                // Starts a trial upload limited to the remaining seconds.
                mPresenter.uploadTrialVoice(videoPath, surplusSeconds);
            }

            @Override
            public void rightBtn() {
                dialogV2t.dismiss();
                ActivityRouter.openVipCombo(Video2TextSubmitActivity.this);
            }

            @Override
            public void ondis() {

            }
        });
        dialogV2t.show();
    }

    /**
     * 确认提交的弹窗
     */
    public final void showConfirmSubmitDialog() {
        if (mConfirmDialog == null) {
            mConfirmDialog = new ConfirmDialog2(mActivity, "确认发起转写吗？", null, null);
        }
        mConfirmDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void leftBtn() {
                mConfirmDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                mConfirmDialog.dismiss();
                // Confirming starts the submission chain by asking the presenter to convert the
                // video to audio.
                mPresenter.convertVideoToAudio(videoPath);
            }

            @Override
            public void ondis() {

            }
        });
        mConfirmDialog.show();
    }

    public final void initView() {
        iv_navigation_bar_left = (ImageView) findViewById(R.id.iv_navigation_bar_left);
        tv_navigation_bar_center = (TextView) findViewById(R.id.tv_navigation_bar_center);
        tv_navigation_bar_right = (TextView) findViewById(R.id.tv_navigation_bar_right);
        videoView = (VideoView) findViewById(R.id.videoView);
        fl_container = (FrameLayout) findViewById(R.id.fl_container);
        iv_first_icon = (ImageView) findViewById(R.id.iv_first_icon);
        iv_play = (ImageView) findViewById(R.id.iv_play);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_durtion = (TextView) findViewById(R.id.tv_durtion);
        tv_need_dur = (TextView) findViewById(R.id.tv_need_dur);
        tv_my_canuse_dur = (TextView) findViewById(R.id.tv_my_canuse_dur);
        rv_hit = (RecyclerView) findViewById(R.id.rv_hit);
        tv_btn_submit = (TextView) findViewById(R.id.tv_btn_submit);
        iv_navigation_bar_left.setOnClickListener(this);
        iv_play.setOnClickListener(this);
        tv_btn_submit.setOnClickListener(this);
    }

    public final void playVideo() {
        videoView.setVisibility(View.VISIBLE);
        // A new controller is attached on every play.
        MediaController mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        videoView.setVideoPath(videoPath);  // Set video path
        videoView.setOnPreparedListener(this::onVideoPrepared);
        videoView.setOnCompletionListener(this::onVideoCompleted);
        videoView.start();
    }

    private void onVideoPrepared(MediaPlayer mediaPlayer) {
        // The poster container stays hidden once the player is ready.
        fl_container.setVisibility(View.GONE);
    }

    private void onVideoCompleted(MediaPlayer mediaPlayer) {
        // Restores the poster, play button and frame so the video can be played again.
        fl_container.setVisibility(View.VISIBLE);
        iv_play.setVisibility(View.VISIBLE);
        iv_first_icon.setImageBitmap(bitmapFirst);
        videoView.setVisibility(View.GONE);
    }

    @Override
    public void inject() {
        // The presenter is created only when none has been set yet.
        if (mPresenter == null) {
            mPresenter = new VoiceTextPresenter();
        }
    }

    public final void initRecyclerView() {
        // The adapter starts on the same listData instance, which onGoodsLoaded later swaps out
        // through replaceData.
        submitHitAdapter = new SubmitHitAdapter(R.layout.item_vip_hit, listData);
        rv_hit.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_hit.setAdapter(submitHitAdapter);
    }

    @Override
    public void onClick(View v) {
        // The debounce covers the back, play and submit buttons alike.
        if (System.currentTimeMillis() - lastClickTime < 300) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        if (v.getId() == R.id.iv_navigation_bar_left) {
            finish();
        } else if (v.getId() == R.id.iv_play) {
            // Hide the first image and play button
            iv_play.setVisibility(View.GONE);
            fl_container.setVisibility(View.GONE);

            // Show the video view and start playing
            playVideo();
        } else if (v.getId() == R.id.tv_btn_submit) {
            // Submission requires login; otherwise the user is sent to the login screen.
            if (!AppPrefs.isLoggedIn()) {
                showToast("请先登录");
                ActivityRouter.openLogin(this);
                return;
            }
            int max_time = AppPrefs.getVoiceTextMaxTime();
            // For example, a max of 3600 with a 4000-second video shows the limit toast and stops.
            if (selectedDuration > max_time) {
                String durationTextSm = TimeFormatUtils.formatDurationText(max_time);
                showToast("转写视频文件不能超" + durationTextSm);
                return;
            }
            if (AppPrefs.isSvip()) {
                int canUseSecondSum = AppPrefs.getSurplusSwitchTimeSvip();
                // SVIP uses its own balance and a strict comparison, so a duration equal to the
                // balance gets the error toast.
                if (selectedDuration < canUseSecondSum) {
                    showLangSelectV1Pop();
                } else {
                    showToast("转写异常，请稍后再试");
                }
            } else {
                int surplusSwitchTime = AppPrefs.getSurplusSwitchTime();
                // Non-SVIP over quota gets the trial dialog when the surplus is 2..61 and trial is
                // enabled, otherwise the purchase screen, matching the button label from
                // updateSelectedDuration.
                if (selectedDuration > surplusSwitchTime) {
                    // 剩余时长较少且可试用时先转写剩余部分，否则去购买时长
                    if (surplusSwitchTime <= 61 && surplusSwitchTime > 1 && AppPrefs.isTrySwitchTextEnabled()) {
                        showOverQuotaDialog(surplusSwitchTime, TimeFormatUtils.formatDurationText(selectedDuration));
                    } else {
                        ActivityRouter.openVipCombo(this);
                    }
                    return;
                }
                showLangSelectV1Pop();
            }
        }
    }

    public final void showLangSelectV1Pop() {
        if (langSelectPop != null) {
            langSelectPop = null;
        }
        // A fresh popup is built on every call, bound to langSelectVBean.
        langSelectPop = new LangSelectOfflineV1Pop(this);
        langSelectPop.bindData(langSelectVBean, 1);
        // Marks the popup as the second step, language selection.
        langSelectPop.updateStep(2); // 第二步选择语种
        langSelectPop.setOnLangSelectListener(new LangSelectOfflineV1Pop.OfflineLangSelectListener() {
            @Override
            public void subit(LanguageListBean.OnlyOffline.LanguageSelfCodeList beanLangSelect) {
                // A null selection is ignored and the popup stays open.
                if (beanLangSelect != null) {
                    langSelect = beanLangSelect;
                    // Puts the chosen code at the front of the language cache under key 3, so
                    // later sorting lists it first.
                    LanguageConfigHelper.prependCachedLanguage(3, langSelect.getLanguage_self_code());
                    // The confirm dialog opens before the popup closes; confirming there starts
                    // conversion.
                    showConfirmSubmitDialog();
                    langSelectPop.dismiss();
                }
            }
        });
        langSelectPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        langSelectPop.showPopupWindow();
    }

    @Override
    public void showLanguageListBean(LanguageListBean data) {
        if (data == null) {
            // A null response falls back to a default bean, so the two language fields are always
            // filled here.
            data = LanguageConfigHelper.buildDefaultLanguageBean();
        }
        languageListBean = LanguageConfigHelper.sortLanguagesByCache(4, data);
        langSelectVBean = LanguageConfigHelper.sortLanguagesByCache(5, data);
    }

    // Release resources when the activity is destroyed
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the frame reference when the screen is destroyed.
        bitmapFirst = null;
    }
}
