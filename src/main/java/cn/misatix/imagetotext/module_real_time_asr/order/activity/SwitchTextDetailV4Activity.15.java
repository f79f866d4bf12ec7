package cn.misatix.imagetotext.module_real_time_asr.order.activity;

import app.voicetext.AudioFilePresenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextNewBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.VerticalSeekBar;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.play.activity.RealTimeAsrV1Activity;
import cn.misatix.imagetotext.module_real_time_asr.play.adapter.RealTimeAdapter;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.misatix.moduleaudioediting.activity.EditFileV2Activity;
import app.events.EventKeys;
import io.reactivex.disposables.Disposable;
import app.prefs.ConfigManager;
import app.session.AppPrefs;
import app.util.ActivityRouter;
import java.util.ArrayList;
import java.util.List;

import contract.SwitchTextContract;

//实时识别文件详情
public class SwitchTextDetailV4Activity extends BaseActivity<AudioFilePresenter> implements SwitchTextContract.PlayerViewListener,
        View.OnClickListener {
    public VoiceTextOrderDetailBean voiceTextOrderDetailBean;
    public OrderRealTimeTextNewBean orderRealTimeTextNewBean;
    private View mTvSearch;
    private RelativeLayout mRlTitle;
    private LinearLayout mLlSearch;
    private EditText mEtSearch;
    private TextView mTvCancel;
    private LinearLayout mIvEdit;
    private ImageView mIvTopAi;
    private ImageView mIvMore;
    private TextView mTvSave;
    private LinearLayout mLlAudioToTxt;
    public boolean isEidt;
    private View ll_previous;
    private TextView mTvSwitchTxt;
    private TextView mTvSwitchTxt1;
    public RealTimeAdapter adapter;
    private View mLiBase;
    private List<OrderRealTimeTextNewBean.Text> list_text = new ArrayList<>();
    private int status = -1;
    private String orderId = "";
    private int currentPosition;
    private ImageView mIvPrevious;
    private ImageView mIvNext;
    private TextView mTvNum;
    private LinearLayout mLlAiLoading;
    private LinearLayout mLiAitis;
    private LinearLayout mLiAi;
    private LinearLayout mLlRv;
    private int Is_deduct_texttime = 0;

    public String ai_latest_task_status_msg;
    public String click_vip_postion;
    public int free_enable_use_num;
    public int free_max_use_num;
    public int vip_enable_use_num;
    public boolean isAiLoading;
    public boolean is_click_subit;
    public boolean is_tz_ai;
    /**
     * 定位
     */
    public int item_position;
    public int temp_pos = -1;
    public int temp_num = -1;
    public int temp_currentPosition = -1;
    public int click_num = 0;
    public int sum_num;
    public String keyword;
    public String ai_latest_task_code = "";
    public OrderRealTimeTextNewBean.Text.Detail currentRealTimeTextBean;
    public String zx_title = "";
    public boolean isUserTouch = false;
    private LinearLayout mLlJpBottom;
    private ImageView mIvJpPause;
    private ImageView mIvPlayPause;
    private LinearLayout mLlZd;

    public boolean isMScroll = false;
    public boolean isClick_sd = false;
    private LinearLayout mLlBottom;
    public boolean isCursor;
    public LanguageListBean.OnlyTranslate.LanguageSelfCodeList langBean_tra;

    public boolean isfcvip = false;
    private AudioFileBean audioFileBean;
    private String audioId;
    private Disposable disposable;
    private boolean isfk;
    public List<String> list_ai_str;
    private FrameLayout mFlSlyy;
    private com.google.android.exoplayer2.j_2 mediaPlayer;
    private String name;
    private String playUrl;
    private VerticalSeekBar seekbarPlaybar_zxh;
    private OrderRealTimeTextNewBean.Setting setting;
    public int typeLoading;
    public int switch_txt_type = -1;
    private int downloadUsed = 1;
    public LanguageListBean languageListBean_tra = null;

    @Override
    public void onClick(View v) {
        if (isFastRepeatClick()) {
            return;
        }
        if (v.getId() == R.id.iv_finsh) {
            if (isEidt) {
                showSaveHitDialog();
            } else {
                finish();
            }
            // Playback is handled after finish or the save dialog, so leaving the page in either
            // case leaves the player stopped when P() holds.
            if (mediaPlayer != null && mediaPlayer.P()) {
                mediaPlayer.d();
            }
        } else if (v.getId() == R.id.fl_slyy) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_just_floating", false);
            startActivity(RealTimeAsrV1Activity.class, bundle);
        } else if (v.getId() == R.id.iv_slyy) {
            mFlSlyy.setVisibility(View.GONE);
        } else if (v.getId() == R.id.iv_edit) {
            // Editing needs text and no AI run in progress, because the AI panel is switched into
            // its result view while editing.
            if (getContent().equals("")) {
                showToast("没有可编辑的文本");
                return;
            }
            if (isAiLoading) {
                showToast("AI生成中，请等待完成后操作");
                return;
            }
            mIvTopAi.setVisibility(View.GONE);

            if (list_ai_str == null || list_ai_str.size() == 0) {
                mLiAi.setVisibility(View.GONE);
            } else {
                mLiAi.setVisibility(View.VISIBLE);
                mLiAitis.setVisibility(View.GONE);
                mLlAiLoading.setVisibility(View.GONE);
                mLlRv.setVisibility(View.VISIBLE);
            }

            isEidt = true;
            // The edit flag is pushed to the adapter and the data is rebound, so every row redraws
            // in edit mode.
            adapter.setisEidt(true);
            adapter.replaceData(list_text);
            setviewhit(mIvEdit, 2);
            mTvSearch.setVisibility(View.GONE);
            mIvMore.setVisibility(View.GONE);
            mTvSave.setVisibility(View.VISIBLE);
            mRlTitle.setVisibility(View.VISIBLE);
            mLlSearch.setVisibility(View.GONE);
            ll_previous.setVisibility(View.GONE);
            mEtSearch.setText("");
            hideSoftInput(mTvCancel);
            // Clearing the search text and calling search("") removes any highlight before editing
            // starts.
            search("");
        } else if (v.getId() == R.id.iv_more) {
            if (getContent().equals("")) {
                showToast("无可用文本");
            } else {
                showMoreSettingPop();
            }
        } else if (v.getId() == R.id.tv_save) {
            isCursor = false;
            mLlBottom.setVisibility(View.VISIBLE);
            mLlJpBottom.setVisibility(View.GONE);
            isEidt = false;
            // isEidt is cleared before setAiUi, so the AI panel is laid out for read mode before
            // the save request is sent.
            setAiUi();
            savaData(6, "", "");
        } else if (v.getId() == R.id.iv_location) {
            // isUserTouch is cleared so automatic follow-scrolling resumes at the playing item.
            isClick_sd = true;
            isUserTouch = false;
            setscrollToPosition(item_position);
        } else if (v.getId() == R.id.tv_audio_to_title) {
            if (!AppPrefs.isLoggedIn()) {
                ActivityRouter.openLogin(this);
            } else {
                // Status 4 without isSwitchPart ends the click with no action, so a finished full
                // transcription is not re-submitted from this button.
                if (status == 4 && !audioFileBean.isSwitchPart()) {
                    return;
                }
                switch_txt_type = 1;
                setIsTime(1);
            }
        } else if (v.getId() == R.id.tv_d_audio_to_title) {
            if (!AppPrefs.isLoggedIn()) {
                showSpeakerSplitVipDialog();
            } else {
                if (status == 4 && !audioFileBean.isSwitchPart()) {
                    return;
                }
                // Speaker-split transcription (type 2) is for members only. Non-members, and users
                // not logged in, get the VIP dialog instead of a request.
                if (!AppPrefs.isCurrentVip()) {
                    showSpeakerSplitVipDialog();
                } else {
                    switch_txt_type = 2;
                    setIsTime(2);
                }
            }
        } else if (v.getId() == R.id.tv_switch_txt) {
            if (!AppPrefs.isLoggedIn()) {
                ActivityRouter.openLogin(this);
            } else {
                switch_txt_type = 1;
                // The action is chosen by the button's visible text. "去转文字" starts transcription
                // and "刷新" re-requests the order detail, so changing these strings changes
                // behaviour.
                if (mTvSwitchTxt.getText().toString().equals("去转文字")) {
                    ConfigManager.putPref("gjzx_ly", "音频详情_点击去转文字");
                    setIsTime(switch_txt_type);
                } else if (mTvSwitchTxt.getText().toString().equals("刷新")) {
                    mPresenter.requestOrderDetail(orderId, "", true);
                }
            }
        } else if (v.getId() == R.id.tv_switch_txt1) {
            if (!AppPrefs.isLoggedIn()) {
                showSpeakerSplitVipDialog();
            } else {
                if (!AppPrefs.isCurrentVip()) {
                    showSpeakerSplitVipDialog();
                    return;
                }
                switch_txt_type = 2;
                // This button compares against zx_title rather than a literal, so zx_title must
                // hold exactly the text that was set on mTvSwitchTxt1.
                if (mTvSwitchTxt1.getText().toString().equals(zx_title)) {
                    ConfigManager.putPref("gjzx_ly", "音频详情_点击去转文字");
                    setIsTime(switch_txt_type);
                } else if (mTvSwitchTxt1.getText().toString().equals("刷新")) {
                    mPresenter.requestOrderDetail(orderId, "", true);
                }
            }
        } else if (v.getId() == R.id.tv_switch_sx) {
            mPresenter.requestOrderDetail(orderId, "", true);
        } else if (v.getId() == R.id.iv_top_ai) {
            // Audio ids -1, -2 and -3 mark sample audio. These always open the AI page in mode 3
            // keyed by audioId, before any login or content checks.
            if (audioFileBean != null && (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3)) {
                startActivity(AiV1Activity.class, AiV1Activity.setParams(audioId, "", 3));
                return;
            }
            if (!AppPrefs.isLoggedIn()) {
                ActivityRouter.openLogin(this);
                return;
            }
            if (getContent().equals("")) {
                showToast("没有文字");
                return;
            }
            is_tz_ai = true;
            if (!AppPrefs.isCurrentVip()) {//普通用户
                if (audioFileBean != null && (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3) && !TextUtils.isEmpty(audioFileBean.getTask_code())) {
                    //是示例音频跳到发现示例ai
                    startActivity(AiV1Activity.class, AiV1Activity.setParams(audioId, "", 3));
                } else {
                    // With an order detail loaded and an existing AI task code, the AI page opens
                    // in mode 1 keyed by orderId so the earlier task is shown.
                    if (voiceTextOrderDetailBean != null && !TextUtils.isEmpty(ai_latest_task_code)) {
                        startActivity(AiV1Activity.class, AiV1Activity.setParams("", orderId, 1));
                    } else {
                        if (audioFileBean != null && (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3)) {
                            startActivity(AiV1Activity.class, AiV1Activity.setParams(audioId, "", 3));
                        } else {
                            startActivity(AiV1Activity.class, AiV1Activity.setParams("", orderId, 1));
                        }
                    }
                }
            } else {//会员用户
                if (audioFileBean != null && (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3) && !TextUtils.isEmpty(audioFileBean.getTask_code())) {
                    //是示例音频跳到发现示例ai
                    startActivity(AiV1Activity.class, AiV1Activity.setParams(audioId, "", 3));
                } else {
                    if (voiceTextOrderDetailBean != null && !TextUtils.isEmpty(ai_latest_task_code)) {
                        startActivity(AiV1Activity.class, AiV1Activity.setParams("", orderId, 1));
                    } else {

                        if (audioFileBean != null && (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3)) {
                            startActivity(AiV1Activity.class, AiV1Activity.setParams(audioId, "", 3));
                        } else {
                            startActivity(AiV1Activity.class, AiV1Activity.setParams("", orderId, 1));
                        }

                    }
                }
            }
        } else if (v.getId() == R.id.li_ai_tis) {
            //AI?次免费体验  主要看free_enable_use_num
            if (!AppPrefs.isLoggedIn()) {
                ActivityRouter.openLogin(this);
                return;
            }
            if (getContent().equals("")) {
                showToast("没有文字");
                return;
            }
            if (!AppPrefs.isCurrentVip()) {//普通用户
                // For non-members the free AI count decides the path. 0 or less shows the used-up
                // dialog, and a remaining count of exactly 1 goes to showAiNumDialog. A request is
                // only sent when the count is above 1. The count must also differ from
                // free_max_use_num.
                if (free_enable_use_num <= 0) {
                    showVipHitDialog("AI功能 免费体验已用完", false, true, "开通会员享受更多AI权益");
                } else if (free_max_use_num != free_enable_use_num && free_enable_use_num != 1) {
                    ai_latest_task_status_msg = "";
                    typeLoading = 1;
                    setAiUi();

                    is_click_subit = true;
                    if (audioFileBean != null && (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3)) {
                        // For sample audio, a new task is created from the page text when no task
                        // code is stored. Otherwise the stored task result is requested.
                        if (TextUtils.isEmpty(audioFileBean.getTask_code())) {
                            mPresenter.createAiTextTask("3", "", "1", getContent());
                        } else {
                            mPresenter.requestAiTextTaskRet("1", audioFileBean.getTask_code());
                        }

                    } else {

                        if (voiceTextOrderDetailBean != null) {
                            // An order with no prior AI task gets a new task built from orderId.
                            // An order with a task code only has its result fetched, so nothing
                            // extra is created.
                            if (TextUtils.isEmpty(ai_latest_task_code)) {
                                mPresenter.createAiTextTask("1", orderId, "1", "");
                            } else {
                                mPresenter.requestAiTextTaskRet("1", ai_latest_task_code);
                            }

                        }
                    }
                } else {//余额1是弹窗
                    showAiNumDialog();
                }

            } else {//会员Ai次数判断
                // For members, only vip_enable_use_num gates the request. At 0 or below, the
                // max-count dialog is shown.
                if (vip_enable_use_num > 0) {
                    ai_latest_task_status_msg = "";
                    typeLoading = 1;
                    setAiUi();

                    is_click_subit = true;
                    if (audioFileBean != null && (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3)) {
                        if (TextUtils.isEmpty(audioFileBean.getTask_code())) {
                            mPresenter.createAiTextTask("3", "", "1", getContent());
                        } else {
                            mPresenter.requestAiTextTaskRet("1", audioFileBean.getTask_code());
                        }

                    } else {
                        if (voiceTextOrderDetailBean != null) {
                            if (TextUtils.isEmpty(ai_latest_task_code)) {
                                mPresenter.createAiTextTask("1", orderId, "1", "");
                            } else {
                                mPresenter.requestAiTextTaskRet("1", ai_latest_task_code);
                            }

                        }

                    }
                } else {//用尽
                    showAiMaxNumDialog();
                }
            }


        } else if (v.getId() == R.id.ll_container_trans) {
            MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_FileDetailFunction", EventKeys.toMap("Um_Key_Function", "翻译"));
            if (!AppPrefs.isLoggedIn()) {
                ActivityRouter.openLogin(this);
                return;
            }
            if (audioFileBean != null && (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3)) {
                showToast("示例音频不支持翻译");
                return;
            }
            // This branch runs when there is text, or when status is neither 5 nor 0. Within it,
            // status 4 is the finished state that allows the action, and 1 to 3 mean transcription
            // is still running.
            if (!TextUtils.isEmpty(getContent()) || !((status == 5) || (status == 0))) {
                if (status == 4) {
                    if (!AppPrefs.isCurrentVip()) {
                        click_vip_postion = "引导弹框_翻译";
                        showVipHitDialog("转写文稿翻译", false, true, "会员专享功能，支持中文、英文、日\n语、韩语西班牙语等常用语言互译");
                    } else {
                        if (getContent().equals("")) {
                            showToast("没有可翻译的文本");
                            return;
                        }
                        // langBean_tra must already be set before this point, because its code is
                        // read here without a null check.
                        showLangSelectV1TightTranslatePop(2, languageListBean_tra, "", langBean_tra.getLanguage_self_code());
                    }
                } else if ((status == 1) || (status == 2) || (status == 3)) {
                    showToast("请等待转写结果");
                } else {
                    showToast("请先去转写文字");
                }
            }
        } else if (v.getId() == R.id.ll_container_copy) {
            MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_FileDetailFunction", EventKeys.toMap("Um_Key_Function", "复制"));
            if (!AppPrefs.isLoggedIn()) {
                ActivityRouter.openLogin(this);
                return;
            }
            if (!TextUtils.isEmpty(getContent()) || !((status == 5) || (status == 0))) {
                if (status == 4) {
                    if (getContent().equals("")) {
                        showToast("没有可以复制的文本");
                        return;
                    }
                    //部分时间扣减
                    if (!AppPrefs.isCurrentVip() && Is_deduct_texttime != 1) {
                        click_vip_postion = "引导弹框_复制";
                        showVipHitDialog("该功能属于会员功能\n开通会员后继续使用", true, false, "");
                    } else {
                        // The copied text follows the page's own speaker and time settings. If
                        // setting is null, the click does nothing.
                        if (setting != null) {
                            String content = setword(setting.isIsShowSpeaker(), setting.isIsShowTime(), false, false, false, false);
                            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("", content);
                            cmb.setPrimaryClip(clip);
                            showToast(getString(R.string.toast_copy_suc));
                        }
                    }
                } else if ((status == 1) || (status == 2) || (status == 3)) {
                    showToast("请等待转写结果");
                } else {
                    showToast("请先去转写文字");
                }
            }
        } else if (v.getId() == R.id.ll_container_share) {
            MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_FileDetailFunction", EventKeys.toMap("Um_Key_Function", "分享"));
            // The share sheet depends on the package name, so each app build gets its own popup.
            if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                showAudioSharePop();
            } else {
                showFileListAudioSharePop();
            }
        } else if (v.getId() == R.id.tv_mark) {
            MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_FileDetailFunction", EventKeys.toMap("Um_Key_Function", "我的标记"));
            // Unlike translate and copy, an empty page with status 5 or 0 here also starts
            // transcription of the current type.
            if (!TextUtils.isEmpty(getContent()) || !((status == 5) || (status == 0))) {
                if (status == 4) {
                    showMyMarkPop();
                } else if ((status == 1) || (status == 2) || (status == 3)) {
                    showToast("请等待转写结果");
                } else {
                    showToast("请先去转写文字");
                }
            } else {
                showToast("请先去转写文字");
                setIsTime(switch_txt_type);
            }
        } else if (v.getId() == R.id.ll_play_sd || v.getId() == R.id.tv_play_sd) {
            MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_FileDetailFunction", EventKeys.toMap("Um_Key_Function", "倍速播放"));
            showDoubleSpeedPop();
        } else if (v.getId() == R.id.iv_seek_left) {
            // The target is 5000 less than mediaPlayer.n(), cast to int, and 500 is added before
            // seekTo, so the net move is 4500 back. For example, n() = 12000 gives pos 7000 and
            // seekTo(7500). isUserTouch is cleared so the progress update that follows is treated
            // as not user-driven.
            int pos = (int) (mediaPlayer.n() - 5000L);
            seekTo(pos + 500, mediaPlayer);
            isUserTouch = false;
            playTimeUpdata(mediaPlayer);
        } else if (v.getId() == R.id.iv_seek_right) {
            // This is the mirror of the back step: 5000 is added to n() and another 500 at the
            // call, so the net move is 5500 forward. For example, n() = 12000 gives pos 17000 and
            // seekTo(17500).
            int pos = (int) (mediaPlayer.n() + 5000L);
            seekTo(pos + 500, mediaPlayer);
            isUserTouch = false;
            playTimeUpdata(mediaPlayer);
        } else if (v.getId() == R.id.iv_play_pause) {
            startplay();
        } else if (v.getId() == R.id.iv_jp_left) {
            // The cursor is moved one character left only when it is past 0, so index 0 is never
            // passed to setSelection. A row that is not bound yet is scrolled to first and handled
            // after 500 ms.
            EditText et = (EditText) adapter.getViewByPosition(item_position, R.id.et_result);
            if (et != null) {
                int curName = et.getSelectionStart();//当前光标位置
                if (curName > 0) {
                    et.setSelection(curName - 1);
                }
            } else {
                setscrollToPosition(item_position);
                mLiBase.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EditText et = (EditText) adapter.getViewByPosition(item_position, R.id.et_result);
                        if (et != null) {
                            int curName = et.getSelectionStart();//当前光标位置
                            if (curName > 0) {
                                et.setSelection(curName - 1);
                            }
                        }
                    }
                }, 500);

            }
        } else if (v.getId() == R.id.iv_jp_left_5) {
            // This keyboard-bar button uses the same arithmetic as iv_seek_left, with a net move
            // of 4500 back from n().
            int pos = (int) (mediaPlayer.n() - 5000L);
            seekTo(pos + 500, mediaPlayer);
            isUserTouch = false;
            playTimeUpdata(mediaPlayer);
        } else if (v.getId() == R.id.iv_jp_pause) {
            startplay();
        } else if (v.getId() == R.id.iv_jp_right_5) {
            // This keyboard-bar button uses the same arithmetic as iv_seek_right, with a net move
            // of 5500 forward from n().
            int pos = (int) (mediaPlayer.n() + 5000L);
            seekTo(pos + 500, mediaPlayer);
            isUserTouch = false;
            playTimeUpdata(mediaPlayer);
        } else if (v.getId() == R.id.iv_jp_right) {
            // The cursor is moved one character right only while it is below the text length, so
            // setSelection never gets an index past the end.
            EditText et = (EditText) adapter.getViewByPosition(item_position, R.id.et_result);
            if (et != null) {
                int curName = et.getSelectionStart();//当前光标位置
                if (curName < et.getText().length()) {
                    et.setSelection(curName + 1);
                }
            } else {
                setscrollToPosition(item_position);
                mLiBase.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EditText et = (EditText) adapter.getViewByPosition(item_position, R.id.et_result);
                        if (et != null) {
                            int curName = et.getSelectionStart();//当前光标位置
                            if (curName < et.getText().length()) {
                                et.setSelection(curName + 1);
                            }
                        }
                    }
                }, 500);

            }
        } else if (v.getId() == R.id.im_zd_dis) {
            isfk = false;
            mLlZd.setVisibility(View.GONE);
            isMScroll = false;
            mLlAudioToTxt.setVisibility(View.VISIBLE);

            // Closing the overlay restores the transcription bar, the edit button and the search
            // entry.
            setLlAudioToTxt();
            setviewhit(mIvEdit, 1);
            mTvSearch.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.tv_go_vip1) {
            isfcvip = true;
            ActivityRouter.openVipCombo(this);
            // Both VIP buttons open the same purchase page. Only the analytics source string
            // differs between them.
            MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_VipClick", EventKeys.singleEntryMapLogVip("Um_Key_SourceEnterBuyPage", "被动触发_高精转写后遮罩查看全文"));

        } else if (v.getId() == R.id.tv_go_vip2) {
            isfcvip = true;
            ActivityRouter.openVipCombo(this);
            MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_VipClick", EventKeys.singleEntryMapLogVip("Um_Key_SourceEnterBuyPage", "被动触发_高精转写后遮罩开通会员"));

        } else if (v.getId() == R.id.ll_container_txt) {
            if (audioFileBean != null) {
                // The stored content text is parsed again on every click, so the export checks
                // below see the current saved text rather than orderRealTimeTextNewBean from
                // earlier.
                orderRealTimeTextNewBean = new Gson().fromJson(audioFileBean.getContentText(), new TypeToken<OrderRealTimeTextNewBean>() {
                }.getType());
                if (TextUtils.isEmpty(getContent(orderRealTimeTextNewBean.getText()))) {
                    showToast("请先转写当前音频");
                    setIsTime(1);
                } else {
                    // Only status 4, 0 or 5 may go on. Any other value is treated as transcribing.
                    // Status 5 asks the user to transcribe first, and only the remaining states
                    // reach onSubmitClick.
                    if (audioFileBean.getSwitchTextStatus() != 4 && audioFileBean.getSwitchTextStatus() != 0 && audioFileBean.getSwitchTextStatus() != 5) {
                        showToast("音频转写中，请稍后");
                    } else {
                        if (audioFileBean.getSwitchTextStatus() == 5) {
                            showToast("请先转写当前音频");
                            setIsTime(1);
                        } else {
                            mPresenter.onSubmitClick(v);
                        }
                    }
                }
            } else {
                if ((audioFileBean != null && !TextUtils.isEmpty(audioFileBean.getContentText()))) {
                    mPresenter.onSubmitClick(v);
                } else {
                    showToast("请先转写当前音频");
                    setIsTime(1);
                }
            }
        } else if (v.getId() == R.id.ll_container_word) {
            if (audioFileBean != null && !TextUtils.isEmpty(audioFileBean.getContentText())) {
                orderRealTimeTextNewBean = new Gson().fromJson(audioFileBean.getContentText(), new TypeToken<OrderRealTimeTextNewBean>() {
                }.getType());
                if (TextUtils.isEmpty(getContent(orderRealTimeTextNewBean.getText()))) {
                    showToast("请先转写当前音频");
                    setIsTime(1);
                    return;
                }
                // The Word export uses the same status gate as the text export: transcribing
                // states stop here, and status 5 starts transcription.
                if (audioFileBean.getSwitchTextStatus() != 4 && audioFileBean.getSwitchTextStatus() != 0 && audioFileBean.getSwitchTextStatus() != 5) {
                    showToast("音频转写中，请稍后");
                    return;
                }
                if (audioFileBean.getSwitchTextStatus() == 5) {
                    showToast("请先转写当前音频");
                    setIsTime(1);
                    return;
                }
            } else {
                if (audioFileBean == null || TextUtils.isEmpty(audioFileBean.getContentText())) {
                    showToast("请先转写当前音频");
                    setIsTime(1);
                    return;
                }
            }

            mPresenter.onSubmitClick(v);
        } else if (v.getId() == R.id.ll_container_pdf) {
            if (audioFileBean != null && !TextUtils.isEmpty(audioFileBean.getContentText())) {
                orderRealTimeTextNewBean = new Gson().fromJson(audioFileBean.getContentText(), new TypeToken<OrderRealTimeTextNewBean>() {
                }.getType());
                if (TextUtils.isEmpty(getContent(orderRealTimeTextNewBean.getText()))) {
                    showToast("请先转写当前音频");
                    setIsTime(1);
                    return;
                }
                // The PDF export uses the same status gate as the text and Word exports.
                if (audioFileBean.getSwitchTextStatus() != 4 && audioFileBean.getSwitchTextStatus() != 0 && audioFileBean.getSwitchTextStatus() != 5) {
                    showToast("音频转写中，请稍后");
                    return;
                }
                if (audioFileBean.getSwitchTextStatus() == 5) {
                    showToast("请先转写当前音频");
                    setIsTime(1);
                    return;
                }
            } else {
                if (audioFileBean == null || TextUtils.isEmpty(audioFileBean.getContentText())) {
                    showToast("请先转写当前音频");
                    setIsTime(1);
                    return;
                }
            }
            mPresenter.onSubmitClick(v);
        } else if (v.getId() == R.id.tv_search) {
            if (getContent().equals("")) {
                showToast("没有可搜索的文本");
                return;
            }
            mRlTitle.setVisibility(View.GONE);
            mLlSearch.setVisibility(View.VISIBLE);
            // Opening search pauses playback and stops the progress updates, and both play buttons
            // are switched to the play icon for the current package.
            if (mediaPlayer != null && mediaPlayer.P()) {
                if (getPackageName().equals("cn.daltaro.zld.penney.voicetotext")) {
                    mIvPlayPause.setImageResource(R.mipmap.ic_rt_play_zld);
                    mIvJpPause.setImageResource(R.mipmap.ic_rt_play_zld);
                } else {
                    mIvPlayPause.setImageResource(R.mipmap.ic_ad_play);
                    mIvJpPause.setImageResource(R.mipmap.ic_ad_play);

                }
                mediaPlayer.d();
                disposable();
            }
            mEtSearch.requestFocus();
            showSoftInput(mEtSearch);
        } else if (v.getId() == R.id.iv_previous) {
            // Empty input or no hits ends the click before any index is used.
            if (mEtSearch.getText().toString().trim().equals("")) {
                showToast("请输入内容");
                return;
            }
            if (sum_num == 0) {
                return;
            }
            // temp_pos == 0 means the cursor is on the first hit inside the current paragraph, so
            // stepping back must first move currentPosition to the previous paragraph that has a
            // match. A result of -1 means there is none, and the click ends here.
            if (temp_pos == 0) {
                int index = getPreviousMatchPosition(currentPosition);
                if (index == -1) {
                    return;
                }
                currentPosition = index;

            }
            if (currentPosition == -1) {
                return;
            }
            // click_num == 1 means the counter already shows the first hit overall, so there is
            // nothing earlier to step to.
            if (click_num == 1) {
                return;
            }
            OrderRealTimeTextNewBean.Text text = list_text.get(currentPosition);
            text.getSentences();
            String content = text.getSentences();
            String tempString = getKeyword();
            List<Integer> sub = getKeywordPositions(content, tempString);
            if (sub != null && sub.size() > 0) {

                // On entering a different paragraph, the search starts from its last hit (index
                // size - 1), because the walk is backwards. Inside the same paragraph it steps one
                // index down and stops below 0.
                if (temp_currentPosition != currentPosition) {
                    temp_currentPosition = currentPosition;
                    temp_pos = (sub.size() - 1);
                    temp_num = sub.get(temp_pos);

                } else {
                    temp_pos -= 1;
                    if (temp_pos < 0) {
                        return;
                    }
                    temp_num = sub.get(temp_pos);

                }
                adapter.setCurrentPosition(currentPosition);
                adapter.setMstart(temp_num, temp_num + tempString.length());
                adapter.notifyDataSetChanged();
            } else {

                // This paragraph has no hit, so the method moves to the previous matching
                // paragraph and re-runs this handler through performClick. The rest of this
                // invocation still runs afterwards with the old text and temp_num.
                currentPosition = getPreviousMatchPosition(currentPosition);
                mIvPrevious.performClick();
            }
            // temp_num is the character offset of the chosen hit inside the paragraph text. It is
            // used to pick the sentence detail under that hit.
            currentRealTimeTextBean = getCurrentRealTimeTextBean(temp_num);
            currentRealTimeTextBean.getSentences();

            // The EditText only exists while its row is laid out. If getViewByPosition returns
            // null, the list is scrolled first and the lookup is retried after 500 ms, so the
            // highlight scroll applies once the row is bound.
            EditText et = (EditText) adapter.getViewByPosition(currentPosition, R.id.et_result);
            if (et != null) {
                scrollToPlayIndex2(et);
            } else {
                setscrollToPosition(currentPosition);
                mLiBase.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EditText et = (EditText) adapter.getViewByPosition(currentPosition, R.id.et_result);
                        if (et != null) {
                            scrollToPlayIndex2(et);
                        }
                    }
                }, 500);

            }

            // This updates the "n/total" counter downward but never below 1. Moving from 0 sets it
            // to 1, which covers the state right after a search when no hit has been visited yet.
            if (click_num == 1) {
                return;
            } else if (click_num == 0) {
                click_num = 1;
            } else {
                click_num -= 1;
            }
            mTvNum.setText(click_num + "/" + sum_num);
            // getStartTime is parsed as an integer for the progress bar. A non-numeric value would
            // throw NumberFormatException here.
            int progress = Integer.valueOf(text.getStartTime());
            seekbarPlaybar_zxh.setProgress(progress);

        } else if (v.getId() == R.id.iv_next) {
            if (sum_num == 0) {
                return;
            }
            // When the counter has reached the total, it wraps back to 0 before moving forward, so
            // the next increment shows 1/total again.
            if (click_num == sum_num) {
                click_num = 0;
            }
            setviewhit(mIvPrevious, 1);
            if (mEtSearch.getText().toString().trim().equals("")) {
                showToast("请输入内容");
                return;
            }
            if (currentPosition == -1) {
                return;
            }
            // currentPosition must point inside list_text here, because -1 is the only value
            // checked.
            OrderRealTimeTextNewBean.Text text = list_text.get(currentPosition);
            text.getSentences();
            String content = text.getSentences();
            String tempString = getKeyword();
            List<Integer> sub = getKeywordPositions(content, tempString);
            // temp_pos at the last index of this paragraph's hits means the step has to move on to
            // the next matching paragraph. Then sub, text and tempString are all recomputed for
            // that paragraph before the index is chosen.
            if (temp_pos == sub.size() - 1) {
                int index = getNextMatchPosition(currentPosition);
                if (index == -1) {
                    return;
                }
                currentPosition = index;
                text = list_text.get(currentPosition);
                String content1 = text.getSentences();
                String tempString1 = getKeyword();
                List<Integer> sub1 = getKeywordPositions(content1, tempString1);
                sub = sub1;

                tempString = tempString1;

            }
            if (sub != null && sub.size() > 0) {

                // On entering a new paragraph the walk starts at its first hit (index 0). Inside
                // the same paragraph it advances one index and stops past the end.
                if (temp_currentPosition != currentPosition) {
                    temp_currentPosition = currentPosition;
                    temp_pos = 0;
                    temp_num = sub.get(temp_pos);

                } else {
                    temp_pos += 1;
                    if (temp_pos > (sub.size() - 1)) {
                        return;
                    }
                    if (temp_pos < 0) {
                        return;
                    }
                    temp_num = sub.get(temp_pos);

                }
                adapter.setCurrentPosition(currentPosition);
                adapter.setMstart(temp_num, temp_num + tempString.length());
                adapter.notifyDataSetChanged();
            } else {
                // There is no hit here, so the method jumps to the next matching paragraph and
                // re-runs this handler through performClick. That mirrors the previous-button
                // branch.
                currentPosition = getNextMatchPosition(currentPosition);
                mIvNext.performClick();
            }
            currentRealTimeTextBean = getCurrentRealTimeTextBean(temp_num);
            currentRealTimeTextBean.getSentences();
            EditText et = (EditText) adapter.getViewByPosition(currentPosition, R.id.et_result);
            if (et != null) {
                scrollToPlayIndex1(et);
            } else {

                setscrollToPosition(currentPosition);
                mLiBase.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EditText et = (EditText) adapter.getViewByPosition(currentPosition, R.id.et_result);
                        if (et != null) {
                            scrollToPlayIndex1(et);
                        }
                    }
                }, 500);

            }
            //定位进度条
            if (click_num == sum_num) {
                return;
            } else {
                click_num += 1;
            }
            mTvNum.setText(click_num + "/" + sum_num);
            // The bar is moved to the start time of the paragraph that holds the current hit, not
            // the hit itself.
            int progress = Integer.valueOf(text.getStartTime());
            seekbarPlaybar_zxh.setProgress(progress);


        } else if (v.getId() == R.id.tv_cancel) {
            mRlTitle.setVisibility(View.VISIBLE);
            mLlSearch.setVisibility(View.GONE);
            mEtSearch.setText("");
            hideSoftInput(mTvCancel);
            // Cancelling clears the keyword and reruns search("") so the highlights are removed.
            search("");
            ll_previous.setVisibility(View.GONE);
        } else if (v.getId() == R.id.tv_cut) {
            if (audioFileBean != null) {
                String filename = audioFileBean.getTitle();
                String audiopath = audioFileBean.getFileLocalPath();
                Bundle bundle = new Bundle();
                bundle.putString("key_filename", filename);
                bundle.putString("key_path", audiopath);
                bundle.putInt("key_duration", audioFileBean.getDuration());
                startActivity(EditFileV2Activity.class, bundle);
            } else {
                // With no local file record, the audio is downloaded first. downloadUsed = 4 marks
                // this download as being for the cut action.
                downloadUsed = 4;
                mPresenter.downloadImagePreview(playUrl, name);
            }
        }

    }
}
