package cn.misatix.imagetotext.module_real_time_asr.order.activity;

import app.voicetext.AudioFilePresenter;

import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextNewBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SupportLanguageBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.LiveVipHitDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.SpeakerSplitVipHitDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.SpeakerNamePop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.TransLangPop;
import cn.misatix.imagetotext.module_real_time_asr.play.adapter.RealTimeAdapter;
import com.umeng.analytics.MobclickAgent;

import app.dialog.TitleDialog;
import app.events.EventKeys;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import contract.SwitchTextContract;
import app.util.ActivityRouter;
import app.session.AppPrefs;
import bus.RxBus;
import mw.z_2;
import ax.b_2;
import pw.a_2;

public class SwitchTextDetailV4Activity extends BaseActivity<AudioFilePresenter> implements SwitchTextContract.PlayerViewListener, View.OnClickListener {

    public RealTimeAdapter adapter;
    private com.google.android.exoplayer2.j_2 mediaPlayer;
    private ImageView mIvPlayPause, mIvJpPause;
    public int item_position;

    private TransLangPop transLangPop;
    private AudioFileBean audioFileBean;
    private LiveVipHitDialog vipHitDialog;
    private TitleDialog splitHitDialog;
    public String click_vip_postion;
    public String is_private = "0";
    private Disposable updateDisposable;
    private Disposable aiupdateDisposable;
    private Disposable disposable;
    private List<OrderRealTimeTextNewBean.Text> list_text = new ArrayList<>();
    private List<OrderRealTimeTextNewBean.Role> list_role = new ArrayList<>();
    private int status = -1;
    private int Is_deduct_texttime = 0;


    private void showUploadAndShareDialog(AudioFileBean audioFileBean) {
        // Both branches need the file to fit in the remaining cloud space. VIP users only get a
        // toast, while non-VIP users get the upgrade prompt. The upload runs only when the space
        // check passes.
        if (AppPrefs.isCurrentVip() && !AppPrefs.hasSurplusMemoryAbove(audioFileBean.getFileSize())) {
            showToast(getResources().getString(R.string.toast_cloud_not_enough));
        } else if (!AppPrefs.isCurrentVip() && !AppPrefs.hasSurplusMemoryAbove(audioFileBean.getFileSize())) {
            // This source tag is set before the dialog is shown so that onGoVip can report where
            // the purchase page was entered from.
            click_vip_postion = "引导弹框_分享链接云端空间不足";
            showVipHitDialog("扩大云端空间", false, true, "你的云端空间不足，开通会员\n云端空间扩大至5GB");
        } else {
            mPresenter.uploadAudioFile(audioFileBean, is_private);

        }
    }

    private void showTransLangPop() {
        if (transLangPop == null) {
            transLangPop = new TransLangPop(this);
        }
        transLangPop.setListLang(listLang);
        // Files without an audio id take a different language handler from files that have one.
        if (audioFileBean == null || audioFileBean.getAudioId() == null) {
            transLangPop.setOnLangSelectListener((s, s2) -> onTransLangSelected(s, s2));
        } else {
            transLangPop.setOnLangSelectListener((s, s2) -> onAudioTransLangSelected(s, s2));
        }
        transLangPop.showPopupWindow();
    }

    private SpeakerNamePop speakerNamePop;
    private SpeakerSplitVipHitDialog splitVipHitDialog;

    /**
     * The popup is created once and reused. Its data and listener are reset on every call, so it
     * always reflects the current lists and positions.
     */
    private void showSpeakerNamePop(int item_position, int chileposition) {
        if (speakerNamePop == null) {
            speakerNamePop = new SpeakerNamePop(SwitchTextDetailV4Activity.this);
        }
        speakerNamePop.setui(list_role, list_text, item_position, chileposition);
        // Above API 29 the keyboard is forced visible for the name input; on older versions the
        // window pans instead.
        if (Build.VERSION.SDK_INT > 29) {
            speakerNamePop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        } else {
            speakerNamePop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        speakerNamePop.setOnClickListener(new SpeakerNamePop.OnClickListener() {
            @Override
            public void save(int position, int po, String name, Boolean all) {
                // The speaker save handler. position indexes list_role and po indexes list_text.
                // Picking the name the text already has changes nothing, so it returns before the
                // lists are changed or saved.
                new StringBuilder().append("==").append(po).append("==").append(name).append("==").append(all).toString();
                if (name.equals(list_text.get(po).getSpeakerName()))
                    return;
                boolean isexist = false; //判断是否是新角色
                int sid = 0;
                // Speaker names are matched exactly and case-sensitively. The first role with that
                // name supplies the id, so duplicate names resolve to the earliest role.
                for (int i = 0; i < list_role.size(); i++) {
                    if (list_role.get(i).getSpeakerName().equals(name)) {
                        isexist = true;
                        sid = list_role.get(i).getSpeakerId();
                        new StringBuilder().append(sid).append("").toString();
                        break;
                    }
                }
                // all renames every text of the speaker; otherwise only the text at po changes.
                if (all) {
                    if (isexist) {
                        // The old id is read before the loop because the loop overwrites the
                        // speaker id of the text at po as well.
                        int old_sid = list_text.get(po).getSpeakerId();
                        for (int j = 0; j < list_text.size(); j++) {
                            new StringBuilder().append(list_text.get(j).getSpeakerId()).append("==").append(old_sid).toString();
                            if (list_text.get(j).getSpeakerId() == old_sid) {
                                list_text.get(j).setSpeakerId(sid);
                                list_text.get(j).setSpeakerName(name);
                            }
                        }
                        // Merging into an existing role drops the role at position. This assumes
                        // position is the role that the old id belonged to, so no text still
                        // points at it.
                        list_role.remove(position);
                    } else {
                        for (int j = 0; j < list_text.size(); j++) {
                            // This compares against the id of the text at po on each pass. It
                            // works because this branch changes only names, never ids.
                            if (list_text.get(j).getSpeakerId() == list_text.get(po).getSpeakerId()) {
                                list_text.get(j).setSpeakerName(name);
                            }
                        }
                        list_role.get(position).setSpeakerName(name);
                    }
                } else {
                    if (isexist) {
                        list_text.get(po).setSpeakerName(name);
                        list_text.get(po).setSpeakerId(sid);
                    } else {
                        // counts texts of this speaker, stopping once a second one is found
                        int count = 0;
                        // Scanning stops at two matches because the only question is whether the
                        // speaker owns any text other than po.
                        for (int i = 0; i < list_text.size(); i++) {
                            if (list_text.get(i).getSpeakerId() == list_text.get(po).getSpeakerId()) {
                                count++;
                                if (count == 2) {
                                    break;
                                }
                            }
                        }
                        // When other texts share the speaker, the text at po is split off into a
                        // new role. That role gets a fresh id and a color not yet used by any
                        // role.
                        if (count > 1) {
                            OrderRealTimeTextNewBean.Role role = new OrderRealTimeTextNewBean.Role();
                            String bg_color = "";
                            for (int c = 0; c < colors.length; c++) {
                                boolean is_exist = false;
                                for (int i = 0; i < list_role.size(); i++) {
                                    if (colors[c].equals(list_role.get(i).getBgColor())) {
                                        is_exist = true;
                                    }
                                }
                                if (!is_exist) {
                                    bg_color = colors[c];
                                    role.setBgColor(bg_color);
                                    break;
                                }
                            }
                            // All eight colors are already taken, so a random one is reused and
                            // two roles may share a color.
                            if (bg_color.equals("")) {
                                bg_color = colors[new Random().nextInt(colors.length)];
                                role.setBgColor(bg_color);
                            }

                            // The new id is one above the current maximum, so it cannot collide
                            // with an existing role id.
                            int sid2 = getMax() + 1;
                            role.setSpeakerName(name);
                            role.setSpeakerId(sid2);

                            list_role.add(role);
                            list_text.get(po).setSpeakerId(sid2);
                            list_text.get(po).setSpeakerName(name);
                            list_text.get(po).setBgColor(bg_color);
                        } else { //只剩一个直接修改
                            list_text.get(po).setSpeakerName(name);
                            list_role.get(position).setSpeakerName(name);
                        }
                    }
                }
                // The edit is persisted before the popup closes, whichever branch ran.
                savaData(5, "", "");
                speakerNamePop.dismiss();
            }
        });
        speakerNamePop.showPopupWindow();
    }

    private boolean isPrepare = false;

    private void updateDisposable() {
        if (updateDisposable != null && !updateDisposable.isDisposed()) {
            updateDisposable.dispose();
        }
    }

    private void updateDb() {
        try {
            new StringBuilder().append("updateDb=").append(audioFileBean.getSwitchTextStatus()).append("==").append(status).toString();
            // The record is written and the list refreshed only when the status changed or the
            // file is not yet marked shown. This avoids a database write and a list event on every
            // call. Failures are only printed.
            if (status != audioFileBean.getSwitchTextStatus() || audioFileBean.getShowStatus() != 1) {
                audioFileBean.setSwitchTextStatus(status);
                audioFileBean.setShowStatus(1);
                audioFileBean.setIs_deduct_texttime(Is_deduct_texttime);

                DBAudioFileUtils.updateAudioFileBean(audioFileBean);
                RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startTimer() {
        // Any earlier timer is disposed first, so at most one update timer runs at a time.
        updateDisposable();
        // The first tick fires after 10 seconds, then every 10 seconds until disposed.
        updateDisposable = z_2.interval(10000, TimeUnit.MILLISECONDS)
                .subscribeOn(b_2.d())
                .observeOn(a_2.c())
                .subscribe(aLong -> onUpdateTimerTick(aLong));

    }

    /**
     * One dialog instance is reused. Content, visibility and listener are reassigned on each call,
     * so earlier settings never carry over.
     */
    private void showVipHitDialog(String content, boolean submitVisible, boolean hitVisible, String hit) {
        MobclickAgent.onEvent(this, "Zhtj_FileDetailFunction_VIP");
        if (vipHitDialog == null) {
            vipHitDialog = new LiveVipHitDialog(this);
        }
        vipHitDialog.setContent(content);
        vipHitDialog.setSubmitVisible(submitVisible);
        vipHitDialog.setSubmitText("我知道了");
        vipHitDialog.setHittext(hit);
        vipHitDialog.setHitVisible(hitVisible);
        vipHitDialog.setListener(new LiveVipHitDialog.SubmitListener() {
            @Override
            public void onSubmit() {
            }

            @Override
            public void onClose() {

            }

            @Override
            public void onZdl() {

            }

            @Override
            public void onGoVip() {
                // The click event is logged only when a source tag has been set.
                if (!TextUtils.isEmpty(click_vip_postion)) {
                    MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_VipClick", EventKeys.singleEntryMapLogVip("Um_Key_SourceEnterBuyPage", click_vip_postion));
                }
                ActivityRouter.openVipCombo(SwitchTextDetailV4Activity.this);
            }
        });
        vipHitDialog.show();

    }

    private void showSpeakerSplitVipDialog() {
        if (splitVipHitDialog == null) {
            splitVipHitDialog = new SpeakerSplitVipHitDialog(this);
        }
        splitVipHitDialog.show();
    }

    private void showSplitHitDialog() {
        int voicetext_max_time = AppPrefs.getVoiceTextMaxTime();
        int audio_file_size_limit = AppPrefs.getAudioFileSizeLimit();
        // The limit is stored in seconds and shown in whole hours using integer division. For
        // example, 18000 becomes 5 and 5400 becomes 1.
        String content = "仅支持转写" + audio_file_size_limit + "MB及" + voicetext_max_time / 3600 + "小时内的音频，建议分割后再转写";
        // The dialog is built once, so its text comes from the limits read on the first call.
        // Later changes to the limits do not appear in it.
        if (splitHitDialog == null) {
            splitHitDialog = new TitleDialog(this, content, "分割后生成新音频，不会对原音频造成影响", "取消", "去分割");
        }
        splitHitDialog.getContentView().setTextColor(Color.parseColor("#666666"));
        splitHitDialog.setOnDialogClickListener(new TitleDialog.TitleDialogListener() {
            @Override
            public void leftBtn() {
                splitHitDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                splitHitDialog.dismiss();
                // Choosing to split hands the file's local path and title to the presenter.
                mPresenter.repairAudio(audioFileBean.getFileLocalPath(), audioFileBean.getTitle());
            }
        });
        splitHitDialog.show();
    }

    /**
     * Role background colors, tried in this order when a new speaker role is created.
     */
    public String[] colors = {"#ec6800", "#d6e9ca", "#bbc8e6", "#4d5aaf", "#f19072", "#f5e56b", "#007b43", "#674196"};
    private List<SupportLanguageBean> listLang = new ArrayList<>();

    private void startTimerAiOrder(int delayMillis) {
        // The AI order timer is replaced in the same way, so repeated calls never stack timers.
        // delayMillis is used as both the first delay and the period.
        aiupdateDisposable();
        aiupdateDisposable = z_2.interval(delayMillis, TimeUnit.MILLISECONDS)
                .subscribeOn(b_2.d())
                .observeOn(a_2.c())
                .subscribe(aLong -> onAiOrderTimerTick(aLong));

    }

    /**
     * Toggles playback. One package name uses its own play and pause icons; all others share the
     * default set.
     */
    private void startplay() {
        if (mediaPlayer != null) {
            if (mediaPlayer.P()) {
                if (getPackageName().equals("cn.daltaro.zld.penney.voicetotext")) {
                    mIvPlayPause.setImageResource(R.mipmap.ic_rt_play_zld);
                    mIvJpPause.setImageResource(R.mipmap.ic_rt_play_zld);
                } else {
                    mIvPlayPause.setImageResource(R.mipmap.ic_ad_play);
                    mIvJpPause.setImageResource(R.mipmap.ic_ad_play);
                }
                mediaPlayer.d();
                disposable();
            } else {
                if (getPackageName().equals("cn.daltaro.zld.penney.voicetotext")) {
                    mIvPlayPause.setImageResource(R.mipmap.ic_rt_pause_zld);
                    mIvJpPause.setImageResource(R.mipmap.ic_rt_pause_zld);
                } else {
                    mIvPlayPause.setImageResource(R.mipmap.ic_ad_paue);
                    mIvJpPause.setImageResource(R.mipmap.ic_ad_paue);
                }
                // Playback starts only after preparation. Until then the icons go back to play and
                // a loading toast is shown, so the button does not look like it is playing.
                if (isPrepare) {
                    mediaPlayer.f();
                    playTimeUpdata(mediaPlayer);
                    // The current item row takes focus. The row may not be laid out, so a null
                    // view is skipped.
                    LinearLayout Layout1 = (LinearLayout) adapter.getViewByPosition(item_position, R.id.li_base_item);
                    if (null != Layout1) {
                        Layout1.setFocusable(true);
                        Layout1.setFocusableInTouchMode(true);
                        Layout1.requestFocus();
                    }
                } else {
                    if (getPackageName().equals("cn.daltaro.zld.penney.voicetotext")) {
                        mIvPlayPause.setImageResource(R.mipmap.ic_rt_play_zld);
                        mIvJpPause.setImageResource(R.mipmap.ic_rt_play_zld);
                    } else {
                        mIvPlayPause.setImageResource(R.mipmap.ic_ad_play);
                        mIvJpPause.setImageResource(R.mipmap.ic_ad_play);
                    }
                    showToast("音频正在加载中，请稍等...");
                }
            }
        } else {
            if (getPackageName().equals("cn.daltaro.zld.penney.voicetotext")) {
                mIvPlayPause.setImageResource(R.mipmap.ic_rt_pause_zld);
                mIvJpPause.setImageResource(R.mipmap.ic_rt_pause_zld);
            } else {
                mIvPlayPause.setImageResource(R.mipmap.ic_ad_paue);
                mIvJpPause.setImageResource(R.mipmap.ic_ad_paue);
            }
            if (isPrepare) {
                mediaPlayer.f();
                playTimeUpdata(mediaPlayer);
                LinearLayout Layout1 = (LinearLayout) adapter.getViewByPosition(item_position, R.id.li_base_item);
                if (null != Layout1) {
                    Layout1.setFocusable(true);
                    Layout1.setFocusableInTouchMode(true);
                    Layout1.requestFocus();
                }
            } else {
                showToast("音频正在加载中，请稍等...");
            }
        }
    }
}
