package cn.misatix.imagetotext.module_real_time_asr.play.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.presenter2.VoiceTextPresenter;
import app.events.EventKeys;
import app.session.AppPrefs;
import app.util.ActivityRouter;
import app.util.AppUtils;
import app.util.ListUtils;
import app.util.ShareHelper;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.RealTimeTextBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SupportLanguageBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.RealTimeTransBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.LangSelectOfflineV1Pop;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.SharePopup;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.LiveVipHitDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.RealTimeSaveHitDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.SpeakerSplitVipHitDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.Audio2TxtSubmitPop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.SpeakerSplitSelectPop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.TransLangPop;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import contract.ExportView;

import razerdp.basepopup.BasePopupWindow;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import bus.RxBus;

/**
 * Detail screen for one saved real-time transcription: plays the audio, shows and edits the text,
 * and offers share, translate, upload and speaker-split flows.
 */
public class RealTimeAsrDetailActivity extends BaseActivity<VoiceTextPresenter> implements ExportView.ExportViewCallback, View.OnClickListener {

    private AudioFileBean audioData;
    public TextView tvNavigationBarRight;
    public RelativeLayout rl_container_op;
    public ImageView ivPlayPause;
    public LinearLayout llContainerOp, llContainerShare, llContainerCopy, ll_container_trans;
    private ImageView mIvJpPause;
    public EditText tvContent;
    private boolean isEidt;
    public boolean isFinish;
    private int status;
    private Disposable disposable, aiupdateDisposable;
    private int dur;
    private Disposable updateDisposable;
    private RealTimeTransBean data;
    private List<RealTimeTextBean> list = new ArrayList<>();//已转化的文本
    private List<OrderRealTimeTextBean> list1 = new ArrayList<>();//已转化的文本
    private RealTimeSaveHitDialog saveHitDialog;
    private int currentTime;
    private String playUrl;
    public com.google.android.exoplayer2.j_2 player;
    private List<SupportLanguageBean> listLang = new ArrayList<>();
    private TransLangPop transLangPop;
    private LiveVipHitDialog vipHitDialog;
    private SharePopup sharePopup;

    private void showSharePopup() {
        if (sharePopup == null) {
            sharePopup = new SharePopup(mActivity);
            sharePopup.setPopupGravity(Gravity.BOTTOM);
        }
        sharePopup.setOnShareClickListener(new SharePopup.ShareActionListener() {
            @Override
            public void clickShareWx() {
                sharePopup.dismiss();
                ShareHelper.shareText(RealTimeAsrDetailActivity.this, getContent(), SHARE_MEDIA.WEIXIN);
            }

            @Override
            public void clickShareWxCircle() {
                sharePopup.dismiss();
                ShareHelper.shareText(RealTimeAsrDetailActivity.this, getContent(), SHARE_MEDIA.WEIXIN_CIRCLE);
            }

            @Override
            public void clickShareQQ() {
                sharePopup.dismiss();
                if (!AppUtils.isAppInstalled(mActivity, "com.tencent.mobileqq")) {
                    showToast("请先安装QQ");
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
                intent.putExtra(Intent.EXTRA_TEXT, getContent());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
                startActivity(intent);
            }

            @Override
            public void clickShareQQzoom() {
                sharePopup.dismiss();
                ShareHelper.shareText(RealTimeAsrDetailActivity.this, getContent(), SHARE_MEDIA.QZONE);
            }

            @Override
            public void clickShareSina() {
                sharePopup.dismiss();
                ShareHelper.shareText(RealTimeAsrDetailActivity.this, getContent(), SHARE_MEDIA.SINA);
            }

            @Override
            public void clickShareDing() {
                sharePopup.dismiss();
                ShareHelper.shareText(RealTimeAsrDetailActivity.this, getContent(), SHARE_MEDIA.DINGTALK);
            }
        });
        sharePopup.showPopupWindow();
    }

    // Polls every 10 seconds, delivering on the main thread.
    private void startTimer() {
        // Any running poll is disposed first, so calling this twice never leaves two intervals
        // ticking.
        updateDisposable();
        // The first tick comes after 10 seconds, not at once. interval runs on its own scheduler,
        // and observeOn moves each tick to the main thread so the handler can touch views.
        updateDisposable = Observable.interval(10000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((aLong) -> {
                    onUpdateTimerTick(aLong);
                });
    }


    /**
     * Same pattern as startTimer, but the period in milliseconds comes from the caller. A previous
     * AI-order poll is always cancelled before the new one starts.
     */
    private void startTimerAiOrder(int timer) {
        aiupdateDisposable();
        aiupdateDisposable = Observable.interval(timer, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((aLong) -> {
                    onAiOrderTimerTick(aLong);
                });
    }

    private void startplay() {
        vibrate();

        // Only at position zero is the result list rebuilt. When no timed sentences exist but the
        // editor holds text, the whole text becomes a single entry spanning 0 to dur, so rendering
        // and playback highlighting still have one segment to work with.
        if (currentTime == 0) {
            if (ListUtils.isListEmpty(list) && !TextUtils.isEmpty(tvContent.getText().toString())) {
                list = new ArrayList<>();
                RealTimeTextBean entity = new RealTimeTextBean();
                entity.setStart_time(0L);
                entity.setEnd_time(dur);
                entity.setSentences(tvContent.getText().toString());
                list.add(entity);
            }
            renderResults();
        }
        // With a player present this toggles: P() true means playing, so it pauses and stops the
        // progress updates. Otherwise it resumes and restarts them. Without a player, the first
        // tap builds one from playUrl.
        if (player != null) {
            if (player.P()) {
                ivPlayPause.setImageResource(R.mipmap.ic_rt_play_zld);
                mIvJpPause.setImageResource(R.mipmap.ic_rt_play_zld);
                player.d();
                disposable();
            } else {
                ivPlayPause.setImageResource(R.mipmap.ic_rt_pause_zld);
                mIvJpPause.setImageResource(R.mipmap.ic_rt_pause_zld);
                player.f();
                playTimeUpdata(player);
            }
        } else {
            ivPlayPause.setImageResource(R.mipmap.ic_rt_pause_zld);
            mIvJpPause.setImageResource(R.mipmap.ic_rt_pause_zld);
            play(playUrl);
        }
    }

    private void updateDisposable() {
        if (updateDisposable != null && !updateDisposable.isDisposed()) {
            updateDisposable.dispose();

        }
    }

    private void updateDb() {
        try {
            audioData.setSwitchTextStatus(status);
            // Status 4 stores the ordered list1 and marks the file as type 1. Any other status
            // stores list, but only when data is set, so an existing content text is kept when
            // there is no transcription record.
            if (status == 4) {
                audioData.setFileType(1);
                audioData.setContentText(new Gson().toJson(list1));
            } else {
                if (data != null) {
                    audioData.setContentText(new Gson().toJson(list));
                }
            }
            // The record is always marked shown and written, and the list screen is told to
            // refresh. Any exception is only printed, so a failed write leaves the screen
            // unchanged with no message to the user.
            audioData.setShowStatus(1);
            new StringBuilder().append("SwitchTextNumSuccess==").append(audioData.getSwitchTextNumSuccess());
            new StringBuilder().append("data.getSwitchTextStatus():").append(audioData.getSwitchTextStatus());
            DBAudioFileUtils.updateAudioFileBean(audioData);
            RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public Audio2TxtSubmitPop audio2TxtSubmitPop;
    private LangSelectOfflineV1Pop langSelectV1Pop;
    public LanguageListBean.OnlyOffline.LanguageSelfCodeList langBean_offline;
    private SpeakerSplitVipHitDialog splitVipHitDialog;
    private SpeakerSplitSelectPop splitSelectPop;


    private void showSpeackSplitNumSelectPop() {
        if (splitSelectPop == null) {
            splitSelectPop = new SpeakerSplitSelectPop(this);
        }
        // isqx starts false on every show. Only the pop's own ondismiss callback sets it true,
        // which marks a cancel.
        isqx = false;
        // The selectable maximum and the auto option come from the chosen offline language, so
        // langBean_offline must be set before this is called.
        splitSelectPop.setMaxNum(langBean_offline.getEngine_speaker_diarization_count());
        splitSelectPop.setTvAutoVi(langBean_offline.getEngine_is_support_auto_speakerdiarization() == 1 ? true : false);

        splitSelectPop.setLinsener(new SpeakerSplitSelectPop.SubmitLinsener() {
            @Override
            public void onSubmit(int num) {
                if (audio2TxtSubmitPop != null) {
                    // The chosen speaker count is submitted with mode 2. The language pop is
                    // closed only when a submit pop exists to receive it.
                    audio2TxtSubmitPop.subit(langBean_offline, 2, num);
                    if (langSelectV1Pop != null) {
                        langSelectV1Pop.dismiss();
                    }
                }
            }

            @Override
            public void ondismiss() {
                // Cancel path: the flag is set before dismiss, so the dismiss listener below keeps
                // the submit and language pops open. The language pop is restored to full opacity.
                isqx = true;
                if (audio2TxtSubmitPop != null) {
                    if (langSelectV1Pop != null)
                        langSelectV1Pop.getContentView().setAlpha(1.00f);
                }
                splitSelectPop.dismiss();
            }
        });
        // Any other dismissal, with isqx still false, such as after submit or an outside tap,
        // closes the whole chain of submit and language pops.
        splitSelectPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!isqx) {
                    if (audio2TxtSubmitPop != null) {
                        audio2TxtSubmitPop.dismiss();
                    }
                    if (langSelectV1Pop != null) {
                        langSelectV1Pop.dismiss();
                    }
                }
            }
        });
        splitSelectPop.showPopupWindow();
    }

    private void showSpeakerSplitVipDialog() {
        if (splitVipHitDialog == null) {
            splitVipHitDialog = new SpeakerSplitVipHitDialog(this);
        }
        splitVipHitDialog.show();
    }

    private void showTransLangPop() {
        if (transLangPop == null) {
            transLangPop = new TransLangPop(this);
        }

        // The language list and the listener are reset on every show, so a reused pop always
        // reflects the current listLang.
        transLangPop.setListLang(listLang);
        transLangPop.setOnLangSelectListener((from, to) -> {
            submitOrderTrans(from, to);
        });
        transLangPop.showPopupWindow();
    }

    private void showVipHitDialog(String text, boolean zdl, boolean visible, String subMsg) {
        MobclickAgent.onEvent(this, "Zhtj_FileDetailFunction_VIP");
        if (vipHitDialog == null) {
            vipHitDialog = new LiveVipHitDialog(this);
        }
        vipHitDialog.setContent(text);
        // The submit button's visibility follows zdl, while the zdl button itself is always
        // hidden. visible controls the sub-message line.
        vipHitDialog.setSubmitVisible(zdl);
        vipHitDialog.setSubmitText("我知道了");
        vipHitDialog.setHittext(subMsg);
        vipHitDialog.setZdlVisible(false);
        vipHitDialog.setHitVisible(visible);
        vipHitDialog.setListener(new LiveVipHitDialog.SubmitListener() {
            @Override
            public void onGoVip() {
                // The source tag is logged only when a caller set click_vip_postion before showing
                // the dialog.
                if (!TextUtils.isEmpty(click_vip_postion)) {
                    MobclickAgent.onEventObject(RealTimeAsrDetailActivity.this, "Um_Event_VipClick",
                            EventKeys.singleEntryMapLogVip("Um_Key_SourceEnterBuyPage", click_vip_postion));
                }
                ActivityRouter.openVipCombo(RealTimeAsrDetailActivity.this);
            }

            @Override
            public void onZdl() {

            }

            @Override
            public void onSubmit() {

            }

            @Override
            public void onClose() {

            }
        });
        vipHitDialog.show();
    }

    private void showSaveHitDialog() {
        if (saveHitDialog == null) {
            saveHitDialog = new RealTimeSaveHitDialog(this);
        }
        saveHitDialog.setContent("编辑尚未保存,是否保存?");
        saveHitDialog.setListener(new RealTimeSaveHitDialog.SubmitListener() {
            @Override
            public void onCancel() {
                // Cancelling drops the unsaved edit and leaves the screen.
                finish();

            }

            @Override
            public void onSave() {
                // Saving restores the normal toolbar and leaves edit mode before saveEdit persists
                // the text.
                llContainerOp.setVisibility(View.VISIBLE);
                if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                    llContainerShare.setVisibility(View.VISIBLE);
                    setviewhit(ll_container_trans, 1);
                    setviewhit(llContainerCopy, 1);
                }
                if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                    rl_container_op.setVisibility(View.GONE);
                } else {
                    rl_container_op.setVisibility(View.GONE);
                }
                isFinish = true;
                saveEdit();
                if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                    Drawable drawable1 = getResources().getDrawable(R.mipmap.ic_ad_edit);
                    tvNavigationBarRight.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
                    tvNavigationBarRight.setTextColor(Color.parseColor("#595959"));
                    tvNavigationBarRight.setText("");
                } else {
                    Drawable drawable1 = getResources().getDrawable(R.mipmap.ic_ad_edit);
                    tvNavigationBarRight.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
                    tvNavigationBarRight.setText("");
                }
                isEidt = false;
                // The activity closes in every case except data is null with status 4. That case
                // stays open after saving.
                if (data != null) {
                    finish();
                }
                if (data == null && status != 4) {
                    finish();
                }

            }
        });
        saveHitDialog.show();
    }

    private void showUploadAndShareDialog(AudioFileBean bean) {
        // A VIP without enough cloud space only gets a toast. A non-VIP is offered the upgrade
        // dialog instead. An upload starts only when there is enough space for bean's size.
        if (AppPrefs.isCurrentVip() && !AppPrefs.hasSurplusMemoryAbove(bean.getFileSize())) {
            showToast(getResources().getString(R.string.toast_cloud_not_enough));
            return;
        }
        if (!AppPrefs.isCurrentVip() && !AppPrefs.hasSurplusMemoryAbove(bean.getFileSize())) {
            click_vip_postion = "引导弹框_分享链接云端空间不足";
            showVipHitDialog("扩大云端空间", true, true, "你的云端空间不足，开通会员\n云端空间扩大至5GB");
            return;
        }

        mPresenter.startUpload(bean);
    }


    public String click_vip_postion;

    /**
     * True means the speaker-split pop was cancelled, not submitted. It is read by that pop's
     * dismiss listener.
     */
    public boolean isqx;

}
