package cn.misatix.imagetotext.module_real_time_asr.order.activity;

import app.voicetext.AudioFilePresenter;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextNewBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SupportLanguageBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.LangSelectOfflineV1Pop;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.RealTimeSaveHitDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.SpeakerSplitVipHitDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.Audio2TxtSubmitPop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.MyMarkPop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.QrCodeSharePop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.SpeakerNamePop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.SpeakerSplitSelectPop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.TransLangPop;
import com.umeng.analytics.MobclickAgent;

import app.dialog.InputDialog;
import app.dialog.ProgressDialog;
import app.dialog.TitleDialog;
import app.events.EventKeys;
import app.session.AppPrefs;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import contract.SwitchTextContract;

import razerdp.basepopup.BasePopupWindow;

public class SwitchTextDetailV3Activity extends BaseActivity<AudioFilePresenter> implements SwitchTextContract.PlayerViewListener, View.OnClickListener {

    private QrCodeSharePop qrCodeSharePop;
    private SpeakerNamePop speakerNamePop;
    private SpeakerSplitSelectPop splitSelectPop;
    public LanguageListBean.OnlyOffline.LanguageSelfCodeList langBean_offline;
    private SpeakerSplitVipHitDialog splitVipHitDialog;
    public boolean isqx;
    public Audio2TxtSubmitPop audio2TxtSubmitPop;
    private TitleDialog splitHitDialog;
    private TitleDialog overSizeDialog;
    private ProgressDialog progressDialog;
    public String click_vip_postion;
    public int split_num = 0;
    private LangSelectOfflineV1Pop langSelectV1Pop;
    private MediaPlayer mediaPlayer;
    private AudioFileBean audioFileBean;
    private List<SupportLanguageBean> listLang = new ArrayList<>();

    private void showSpeakerSplitVipDialog() {
        if (splitVipHitDialog == null) {
            splitVipHitDialog = new SpeakerSplitVipHitDialog(this);
        }
        splitVipHitDialog.show();
    }
    private void showSplitHitDialog() {
        int max_times = AppPrefs.getVoiceTextMaxTime();
        int max_size = AppPrefs.getAudioFileSizeLimit();
        if (splitHitDialog == null) {
            // The text is built only the first time the dialog is made. Later changes to the size
            // or time limits in AppPrefs are not shown. The hours are found by integer division,
            // so 5400 seconds shows as 1.
            splitHitDialog = new TitleDialog(this, "仅支持转写" + max_size + "MB及" +
                    max_times / 3600 + "小时内的音频，建议分割后再转写", "分割后生成新音频，不会对原音频造成影响", "取消", "去分割");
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
                // split_num is reset before each repair, so any count starts from zero.
                split_num = 0;
                mPresenter.repairAudio(audioFileBean.getFileLocalPath(), audioFileBean.getTitle());
            }
        });
        splitHitDialog.show();
    }


    /**
     * overSizeDialog is also created once, but the listener is set again on every call. Its
     * rightBtn therefore always uses the latest path and file name.
     */
    private void showOverSizeDialog(String selectedLocalPath, String destFileName) {
        int max_times = AppPrefs.getVoiceTextMaxTime();
        int max_size = AppPrefs.getAudioFileSizeLimit();
        if (overSizeDialog == null) {
            overSizeDialog = new TitleDialog(this, "仅支持转写" + max_size + "MB及" +
                    max_times / 3600 + "小时内的音频，建议压缩后再转写", "压缩后生成新音频，不会对原音频造成影响", "取消", "去压缩");
        }
        overSizeDialog.getContentView().setTextColor(Color.parseColor("#666666"));
        overSizeDialog.setOnDialogClickListener(new TitleDialog.TitleDialogListener() {
            @Override
            public void leftBtn() {
                overSizeDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                overSizeDialog.dismiss();
                mPresenter.convertAudioAsync(selectedLocalPath, destFileName);
            }
        });
        overSizeDialog.show();
    }

    private void showTransLangPop() {
        if (transLangPop == null) {
            transLangPop = new TransLangPop(this);
        }
        transLangPop.setListLang(listLang);
        // Audio with an id uses the listener for selecting with audio. Otherwise the plain one is
        // used. The listener is replaced on every showing.
        if(audioFileBean!=null&&audioFileBean.getAudioId()!=null){
            transLangPop.setOnLangSelectListener((langCode, langName) -> onTransLangSelectedWithAudio(langCode, langName));
        }else{
            transLangPop.setOnLangSelectListener((langCode, langName) -> onTransLangSelected(langCode, langName));
        }

        transLangPop.showPopupWindow();
    }

    private TitleDialog cancelHitDialog;

    private void showProgressDialog(int progress, String title) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        // Progress is capped at 100. Values below 0 are passed on unchanged.
        if (progress >= 100) {
            progress = 100;
        }
        progressDialog.setProgress(progress);
        progressDialog.setTitle(title);
        progressDialog.setContent("请不要离开当前页面");
        progressDialog.setLeftText("处理中");
        progressDialog.setOnClickCloseListener(new ProgressDialog.ProgressCloseListener() {
            @Override
            public void onClickClose() {
                showCancelHitDialog();
            }
        });
        // While the cancel confirmation is showing, the progress dialog is updated but not shown
        // again, so it cannot cover the confirmation.
        if (cancelHitDialog != null && cancelHitDialog.isShowing()) {
            return;
        }
        progressDialog.show();
    }

    private List<OrderRealTimeTextNewBean.Text> list_text = new ArrayList<>();
    private List<OrderRealTimeTextNewBean.Role> list_role = new ArrayList<>();
    private List<OrderRealTimeTextNewBean.Mark> list_mark = new ArrayList<>();
    public MyMarkPop myMarkPop;
    private RealTimeSaveHitDialog saveHitDialog;
    public boolean isUserTouch = false;
    private TransLangPop transLangPop;

    private void showMyMarkPop() {
        if (myMarkPop == null) {
            myMarkPop = new MyMarkPop(this);
        }
        myMarkPop.setui(orderRealTimeTextNewBean);
        myMarkPop.setOnItemClickListener(new MyMarkPop.OnItemClickListener() {
            @Override
            public void onDel(String startTime, String endTime, int msg) {
                // The pop is closed when the mark being deleted is the only one left. The
                // list_mark check runs before savaData(2, ...) removes it.
                if (list_mark != null && list_mark.size() == 1) {
                    myMarkPop.dismiss();
                }
                MobclickAgent.onEventObject(SwitchTextDetailV3Activity.this, "Um_Event_FileDetailFunction", EventKeys.toMap("Um_Key_Function", "取消标记"));
                savaData(2, startTime, endTime);
            }

            @Override
            public void onPreview(String startTime, String endTime, String msg) {
                // A playing player is paused first by clicking the play button. This keeps the
                // button state in step with the player before the seek.
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mIvPlayPause.performClick();
                    }
                    // SEEK_CLOSEST needs API 26. Older devices fall back to seekTo(int), which may
                    // land on a nearby sync frame. startTime must parse as an integer of
                    // milliseconds, or parseInt throws.
                    if (Build.VERSION.SDK_INT >= 26) {
                        mediaPlayer.seekTo(Integer.parseInt(startTime), MediaPlayer.SEEK_CLOSEST);
                    } else {
                        mediaPlayer.seekTo(Integer.parseInt(startTime));
                    }
                    // Clearing the current text makes playTimeUpdata pick the highlighted line
                    // again from the new position.
                    currentRealTimeTextBean = null;
                    playTimeUpdata(mediaPlayer);
                    isUserTouch = false;
                }
                myMarkPop.dismiss();
            }
        });
        myMarkPop.showPopupWindow();
    }


    private ImageView mIvPlayPause;

    private void showSaveHitDialog() {
        if (saveHitDialog == null) {
            saveHitDialog = new RealTimeSaveHitDialog(this);
        }
        saveHitDialog.setContent("编辑尚未保存,是否保存?");
        saveHitDialog.setListener(new RealTimeSaveHitDialog.SubmitListener() {
            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onSave() {
                savaData(6, "", "");
            }
        });
        saveHitDialog.show();
    }

    private InputDialog inputDialog;

    private void showQrCodeSharePop(String autoType, String autoKey, String autoAccessToken,
                                    String autoSecret, String autoApi) {
        // The pop is built once. After that, later calls only update its data.
        if (qrCodeSharePop == null) {
            qrCodeSharePop = new QrCodeSharePop(this, autoType, autoKey, autoAccessToken, autoSecret, autoApi);
        } else {
            qrCodeSharePop.updateData(autoType, autoKey, autoAccessToken, autoSecret, autoApi);
        }
        qrCodeSharePop.showPopupWindow();
    }

    public OrderRealTimeTextNewBean orderRealTimeTextNewBean;
    public OrderRealTimeTextNewBean.Text.Detail currentRealTimeTextBean;


    private void showSpeackSplitNumSelectPop() {
        if (splitSelectPop == null) {
            splitSelectPop = new SpeakerSplitSelectPop(this);
        }
        // isqx is cleared before each showing. Only the pop's own ondismiss callback sets it to
        // true.
        isqx = false;
        // langBean_offline must be set before this pop is shown, or both the speaker count and the
        // auto-diarization flag throw.
        splitSelectPop.setMaxNum(langBean_offline.getEngine_speaker_diarization_count());
        splitSelectPop.setTvAutoVi(langBean_offline.getEngine_is_support_auto_speakerdiarization() == 1 ? true : false);
        splitSelectPop.setLinsener(new SpeakerSplitSelectPop.SubmitLinsener() {
            @Override
            public void onSubmit(int speaker_diarization_num) {
                if (audio2TxtSubmitPop != null) {
                    audio2TxtSubmitPop.subit(langBean_offline, 2, speaker_diarization_num);
                    if (langSelectV1Pop != null) {
                        langSelectV1Pop.dismiss();
                    }
                }

            }

            @Override
            public void ondismiss() {
                isqx = true;
                if (audio2TxtSubmitPop != null) {
                    if (langSelectV1Pop != null) {
                        langSelectV1Pop.getContentView().setAlpha(1.0f);
                    }

                }
                splitSelectPop.dismiss();
            }
        });
        // A dismiss that does not go through ondismiss, such as after onSubmit, also closes the
        // submit and language pops. A dismiss through ondismiss only restores the opacity of the
        // language pop.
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


    private void showReNameDialog(String title, String preContent, TextView tv) {
        if (inputDialog == null) {
            inputDialog = new InputDialog(mActivity, title, null, null);
        }
        inputDialog.getInputEdit().setText(preContent);
        inputDialog.setOnDialogClickListener(new InputDialog.ClickListener() {
            @Override
            public void leftBtn() {
                inputDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                // Trimmed empty input is refused and the dialog stays open. Only text that is not
                // empty is written into tv.
                String inputContent = inputDialog.getInputEdit().getTrimmedString();
                if (TextUtils.isEmpty(inputContent)) {
                    showToast("输入不能为空");
                    return;
                }
                tv.setText(inputContent);
                inputDialog.dismiss();
            }
        });
        inputDialog.show();
    }

    private void showUploadAndShareDialog(AudioFileBean audioFileBean) {
        // Both VIP and non-VIP users need free cloud space above the file size. Only non-VIP users
        // are shown the upgrade dialog. click_vip_postion records where that dialog came from.
        if (AppPrefs.isCurrentVip()) {
            if (!AppPrefs.hasSurplusMemoryAbove(audioFileBean.getFileSize())) {
                showToast(getResources().getString(R.string.toast_cloud_not_enough));
                return;
            }
        } else {
            if (!AppPrefs.hasSurplusMemoryAbove(audioFileBean.getFileSize())) {
                click_vip_postion = "引导弹框_分享链接云端空间不足";
                showVipHitDialog("扩大云端空间", true, true, "你的云端空间不足，开通会员\n云端空间扩大至5GB");
                return;
            }
        }
        mPresenter.uploadAudioFile(audioFileBean, is_private);
    }

    public String is_private = "0";

    private void showSpeakerNamePop(int rolePostion, int textPostion) {
        if (speakerNamePop == null) {
            speakerNamePop = new SpeakerNamePop(this);
        }
        speakerNamePop.setui(list_role, list_text, rolePostion, textPostion);
        // Above API 29 the soft input mode is set to the raw value 5. Earlier versions use
        // SOFT_INPUT_ADJUST_PAN.
        if (Build.VERSION.SDK_INT > 29) {
            speakerNamePop.setSoftInputMode(5);
        } else {
            speakerNamePop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        speakerNamePop.setOnClickListener(new SpeakerNamePop.OnClickListener() {
            @Override
            public void save(int rolePostion, int textPostion, String name, Boolean isChecked) {
                // An unchanged name returns before anything is saved, so neither list is modified
                // and savaData is not called.
                if (name.equals(list_text.get(textPostion).getSpeakerName())) {
                    return;
                }
                // The new name is compared exactly, case included, against the names already on
                // the role list. On a match, speaker_id takes that role's id. If nothing matches,
                // it stays "0" and is not used.
                boolean contains = false;
                String speaker_id = "0";
                for (int i = 0; i < list_role.size(); i++) {
                    if (list_role.get(i).getSpeakerName().equals(name)) {
                        contains = true;
                        speaker_id = list_role.get(i).getSpeakerId() + "";
                        break;
                    }
                }
                // The "replace all" branch rewrites every text line that shares the tapped line's
                // speaker id, not only the tapped one.
                if (isChecked) {//全部替换
                    if (contains) {//包含
                        // A matching name merges the old speaker into the existing one. Every line
                        // is moved to that role's id and name, and the old role is removed by
                        // index. rolePostion must still point at the old speaker's role when this
                        // runs.
                        int position = list_text.get(textPostion).getSpeakerId();
                        for (int i = 0; i < list_text.size(); i++) {
                            if (list_text.get(i).getSpeakerId() == position) {
                                list_text.get(i).setSpeakerId(Integer.parseInt(speaker_id));
                                list_text.get(i).setSpeakerName(name);

                            }
                        }
                        list_role.remove(rolePostion);
                    } else {//不包含
                        // With no matching name the speaker keeps its id. Only the name changes,
                        // on every line and on the role itself.
                        int position = list_text.get(textPostion).getSpeakerId();
                        for (int i = 0; i < list_text.size(); i++) {
                            if (list_text.get(i).getSpeakerId() == position) {
                                list_text.get(i).setSpeakerName(name);

                            }
                        }
                        list_role.get(rolePostion).setSpeakerName(name);
                    }
                } else {//仅替换此处
                    // For "only this line", a matching name moves just this line to that role's id
                    // and name. The old role stays in the list even if no line uses it any more.
                    if (contains) {
                        list_text.get(textPostion).setSpeakerName(name);
                        list_text.get(textPostion).setSpeakerId(Integer.parseInt(speaker_id));
                    } else {
                        // Counting stops at 2, since the only question is whether another line
                        // besides this one uses the same speaker id.
                        int count = 0;
                        for (int i = 0; i < list_text.size(); i++) {
                            if (list_text.get(i).getSpeakerId() == list_text.get(textPostion).getSpeakerId()) {
                                count++;
                                if (count == 2) {
                                    break;
                                }
                            }
                        }
                        // If another line shares the id, renaming the role would rename those
                        // lines too. So this line is split off under a new role with id getMax() +
                        // 1. For example, ids 0, 1 and 2 in use give the new role id 3.
                        if (count > 1) {//不是最后一条存在这个speaker_id 必须新加一个
                            String color_str = "";
                            OrderRealTimeTextNewBean.Role role = new OrderRealTimeTextNewBean.Role();
                            // The first color from the colors array that no existing role uses is
                            // picked. Once all eight are taken, one is chosen at random, so two
                            // speakers can share a color.
                            for (int i = 0; i < colors.length; i++) {
                                boolean isEqu = false;
                                for (int k = 0; k < list_role.size(); k++) {
                                    if (colors[i].equals(list_role.get(k).getBgColor())) {
                                        isEqu = true;
                                    }
                                }
                                if (!isEqu) {
                                    color_str = colors[i];
                                    role.setBgColor(color_str);
                                    break;
                                }
                            }
                            if (color_str.equals("")) {
                                Random rand = new java.util.Random();
                                color_str = colors[rand.nextInt(colors.length)];
                                role.setBgColor(color_str);//为相应的说话人设置好相应的颜色
                            }
                            int max_id = getMax();
                            max_id = max_id + 1;
                            role.setSpeakerName(name);
                            role.setSpeakerId(max_id);
                            list_role.add(role);
                            list_text.get(textPostion).setSpeakerId(max_id);
                            list_text.get(textPostion).setSpeakerName(name);
                            list_text.get(textPostion).setBgColor(color_str);
                        } else {//是最后一条或者不存在这个speaker_id 修改就ok
                            list_text.get(textPostion).setSpeakerName(name);
                            list_role.get(rolePostion).setSpeakerName(name);
                        }
                    }
                }
                // Every path that changes a name ends by saving with mode 5 and closing the pop.
                // The early return for an unchanged name skips both.
                savaData(5, "", "");
                speakerNamePop.dismiss();
            }
        });
        speakerNamePop.showPopupWindow();
    }

    public String[] colors = {"#ec6800", "#d6e9ca", "#bbc8e6", "#4d5aaf", "#f19072", "#f5e56b", "#007b43", "#674196"};
}
