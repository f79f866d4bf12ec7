package cn.misatix.imagetotext.module_real_time_asr.order.activity;

import app.voicetext.AudioFilePresenter;
import app.prefs.ConfigManager;
import app.session.AppPrefs;
import app.util.ActivityRouter;
import app.util.MediaUtils;
import app.util.StatusBarUtils;
import app.util.StringUtils;
import app.events.EventKeys;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextNewBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.play.adapter.RealTimeAdapter;

import com.blankj.utilcode.util.b0_2;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.misatix.moduleaudioediting.activity.CheapEditFileActivity;
import com.misatix.moduleaudioediting.activity.EditFileV2Activity;
import java.util.ArrayList;
import java.util.List;

import contract.SwitchTextContract;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 音频详情
 */
public class SwitchTextDetailV3Activity extends BaseActivity<AudioFilePresenter>
        implements SwitchTextContract.PlayerViewListener, View.OnClickListener {

    private RelativeLayout rl_switch_txt1;
    private ImageView mIvEdit;
    private LinearLayout mLiBase;
    private RelativeLayout mRlContainerOp;
    private ImageView mIvMore;
    private RelativeLayout mRlTitle;
    private TextView mTvFileTitle;
    private TextView mTvSearch;
    private LinearLayout mLlSearch;
    private EditText mEtSearch;
    private TextView mTvNum;
    private ImageView mIvPrevious;
    private ImageView mIvNext;
    private TextView mTvCancel;
    public int temp_pos = -1;
    private int currentPosition;
    public int temp_num = -1;
    public int temp_currentPosition = -1;
    public int click_num = 0;
    public int sum_num;
    public String click_vip_postion;
    private ImageView mIvPlayPause;
    private TextView mTvSwitchTxt1;
    public TextView tvDAudioToTitle;
    private LinearLayout mLlAudioToTxt;
    private LinearLayout mLlZd;
    private TextView mTvSwitchTxt;
    private LinearLayout ll_container_clip;

    public OrderRealTimeTextNewBean orderRealTimeTextNewBean;
    public OrderRealTimeTextNewBean.Text.Detail currentRealTimeTextBean;
    private AudioFileBean audioFileBean;

    private List<OrderRealTimeTextNewBean.Text> list_text = new ArrayList<>();
    public RealTimeAdapter adapter;
    private MediaPlayer mediaPlayer;
    private Disposable disposable;
    private int status = -1;
    public boolean isEidt;
    private String orderId = "";
    private Vibrator vibrator;
    private int Is_deduct_texttime = 0;

    public LanguageListBean languageListBean_tra = null;
    public LanguageListBean.OnlyTranslate.LanguageSelfCodeList langBean_tra;
    private TextView mTvSave;
    private boolean isfk;

    private String name;
    private String playUrl;
    private boolean isShowMaxHit;
    public String zx_title = "";
    public String onoff = "off";
    private OrderRealTimeTextNewBean.Setting setting;

    public boolean isUserTouch = false;
    public boolean isMScroll = false;

    public boolean isfcvip = false;

    public int switch_txt_type = -1;

    private int downloadUsed = 1;

    @Override
    public void initEventAndData() {

        // The preference holds a JSON object with "onoff" and "title" keys. When it is empty, this
        // block is skipped and the field keeps its "off" default, so the visibility of the second
        // switch entry is left as laid out.
        String onoff=(String) ConfigManager.getPref("audio_detail_speaker_fn","");

        if(!TextUtils.isEmpty(onoff)){
            try {
                JSONObject jsonObject=new JSONObject(onoff);
                this.onoff = jsonObject.getString("onoff");
                zx_title = jsonObject.getString("title");

                // Only the exact string "on" shows the second switch entry. Any other value hides
                // it. The same title is used for both the entry and tvDAudioToTitle.
                if(this.onoff.equals("on")){
                    rl_switch_txt1.setVisibility(View.VISIBLE);
                }else {
                    rl_switch_txt1.setVisibility(View.GONE);
                }
                mTvSwitchTxt1.setText(zx_title);
                tvDAudioToTitle.setText(zx_title);

            } catch (JSONException e) {
                // The fallback state is applied before the exception is rethrown, so the fields
                // and views are already in their "off" form when the RuntimeException leaves this
                // method.
                this.onoff = "off";
                tvDAudioToTitle.setVisibility(View.GONE);
                rl_switch_txt1.setVisibility(View.GONE);
                throw new RuntimeException(e);
            }
        }

        vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
        showLoadingCustomMsgDialog("音频加载中");
        mPresenter.requestSupportLanguage();
        if (isShowMaxHit) {
            // The max-hint dialog is posted 500 ms later instead of being shown at once, so it
            // opens after the loading dialog above.
            mTvFileTitle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showLiveMaxHitDialog();
                }
            }, 500);
        }

        initUi();
        initevent();
        initOnlyTranslate();
    }

    @Override
    public void initToolbar() {
        StatusBarUtils.initStatusBar(this);
        changStatusDark(true);
        initView();
        getBundleData();
    }

    @Override
    public void inject() {
        // The presenter is created only when none has been injected yet, so an existing instance
        // is kept.
        if (mPresenter == null) {
            mPresenter = new AudioFilePresenter();
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any branch runs. This also applies to the
        // performClick re-entries used by the search navigation below.
        if (isFastRepeatClickW()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_finsh) {
            // Playback is paused whichever way the back action goes, even while the save prompt is
            // still open.
            if (isEidt) {
                showSaveHitDialog();
            } else {
                finish();
            }

            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();

            }

        } else if (id == R.id.iv_edit) {
            // Edit mode is entered only when there is text. The adapter is switched to editable
            // and rebound to list_text, and the title actions are swapped for the save button.
            String content = getContent();
            if (!(content.equals(""))) {
                isEidt = true;
                adapter.setisEidt(true);
                adapter.replaceData(list_text);
                mIvEdit.setVisibility(View.GONE);
                mTvSearch.setVisibility(View.GONE);
                mIvMore.setVisibility(View.GONE);
                mTvSave.setVisibility(View.VISIBLE);
                mRlContainerOp.setVisibility(View.GONE);
            } else {
                showToast("没有可编辑的文本");
            }
        } else if (id == R.id.iv_more) {
            String content = getContent();
            if (!(content.equals(""))) {
                showMoreSettingPop();
            } else {
                showToast("无可用文本");
            }
        } else if (id == R.id.tv_save) {
            savaData(6,"","");
        } else if (id == R.id.tv_search) {
            String content = getContent();
            if (!(content.equals(""))) {
                mRlTitle.setVisibility(View.GONE);
                mLlSearch.setVisibility(View.VISIBLE);
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mIvPlayPause.setImageResource(R.mipmap.ic_rt_play_zld);
                    mediaPlayer.pause();
                    disposable();
                }
            } else {
                showToast("没有可搜索的文本");
            }
        } else if (id == R.id.iv_previous) {
            String snString = mEtSearch.getText().toString().trim();
            if (snString.equals("")) {
                showToast("请输入内容");
            } else {
                // temp_pos 0 means the highlight is on the first hit of the current item. Going
                // back therefore moves to the previous matching item first. If there is none (-1),
                // nothing changes.
                if (temp_pos == 0) {
                    int index = getPreviousMatchPosition(currentPosition);
                    if (index == -1) {
                        return;
                    }
                    currentPosition = index;
                    new StringBuilder().append(currentPosition).append("==");
                }
                if (currentPosition == -1) {
                    return;
                }
                // click_num 1 is the first hit of the whole search, so "previous" stops here.
                if (click_num == 1) {
                    return;
                }
                OrderRealTimeTextNewBean.Text mRealTimeTextBean = list_text.get(currentPosition);
                mRealTimeTextBean.getSentences();
                String content = mRealTimeTextBean.getSentences();
                String searchText = getKeyword();
                List<Integer> index = getKeywordPositions(content, searchText);
                if (index != null && index.size() > 0) {
                    new StringBuilder().append(temp_currentPosition).append("==").append(currentPosition)
                            .append("==").append(temp_pos).append("==").append(temp_num).append("==")
                            .append(index.size());
                    // When arriving in a different item, the highlight starts from that item's
                    // last hit. For example, hits at offsets [3, 17, 40] give temp_pos 2 and
                    // temp_num 40.
                    if (temp_currentPosition != (currentPosition )) {
                        temp_currentPosition = currentPosition;
                        temp_pos = index.size() - 1;
                        temp_num = index.get(temp_pos);
                        new StringBuilder().append(temp_pos).append("==").append(temp_num);
                    } else {
                        // Within the same item, the highlight steps back one hit. Going below zero
                        // returns with temp_pos left at -1 and the highlight unchanged.
                        temp_pos--;
                        if (temp_pos < 0) {
                            return;
                        }
                        temp_num = index.get(temp_pos);
                        new StringBuilder().append(temp_pos).append("==").append(temp_num).append("==")
                                .append(index.size());
                    }
                    adapter.setCurrentPosition(currentPosition);
                    // The highlight range is the start offset plus the keyword length. For
                    // example, offset 17 with a 5-character keyword highlights 17 to 22.
                    adapter.setMstart(temp_num, temp_num + searchText.length());
                    adapter.notifyDataSetChanged();
                } else {
                    currentPosition = getPreviousMatchPosition(currentPosition);
                    // The current item has no hit. The handler moves to the previous matching item
                    // and runs itself again through performClick. The rest of this pass still runs
                    // with the old temp_num.
                    mIvPrevious.performClick();
                }
                currentRealTimeTextBean = getCurrentRealTimeTextBean(temp_num);
                currentRealTimeTextBean.getSentences();
                // The row view exists only if the item is currently laid out. Otherwise the list
                // is scrolled to the item first.
                EditText mFindIndexHolder = (EditText) adapter.getViewByPosition(currentPosition, R.id.et_result);
                if (mFindIndexHolder != null) {
                    scrollToPlayIndex2(mFindIndexHolder);
                }else {
                    setscrollToPosition(currentPosition);
                    // the item may not be laid out yet, so retry once it is
                    mLiBase.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EditText mFindIndexHolder1 = (EditText) adapter.getViewByPosition(currentPosition, R.id.et_result);
                            if (mFindIndexHolder1 != null) {
                                scrollToPlayIndex2(mFindIndexHolder1);
                            }
                        }
                    },500);
                }
                if (click_num == 1) {
                    return;
                }
                // The counter shown as "n/sum" moves down by one. From 0 it goes to 1, so a first
                // press of "previous" shows the first hit.
                if (click_num == 0) {
                    click_num = 1;
                } else {
                    click_num--;
                }
                mTvNum.setText(click_num + "/" + sum_num);
            }
        } else if (id == R.id.iv_next) {
            // Forward navigation stops once the counter has reached the total number of hits.
            if (click_num == sum_num) {
                return;
            }
            // The previous button is re-enabled as soon as a forward step is attempted.
            setviewhit(mIvPrevious, 1);
            String snString = mEtSearch.getText().toString().trim();

            if (snString.equals("")) {
                showToast("请输入内容");
            } else {
                new StringBuilder().append(currentPosition).append("===")
                        .append(getNextMatchPosition(currentPosition));

                if (currentPosition == -1) {
                    return;
                }
                OrderRealTimeTextNewBean.Text mRealTimeTextBean = list_text.get(currentPosition);
                mRealTimeTextBean.getSentences();
                String content = mRealTimeTextBean.getSentences();
                String searchText = getKeyword();
                List<Integer> index = getKeywordPositions(content, searchText);
                // When the highlight is on the last hit of the current item, the handler jumps to
                // the next matching item and recomputes the hits there before advancing. If there
                // is no next item (-1), the press does nothing.
                if (temp_pos == (index.size() - 1)) {
                    int inde = getNextMatchPosition(currentPosition);
                    if (inde == -1) {
                        return;
                    }
                    currentPosition = inde;
                    mRealTimeTextBean = list_text.get(currentPosition);
                    content = mRealTimeTextBean.getSentences();
                    searchText = getKeyword();
                    index = getKeywordPositions(content, searchText);
                }

                if (index != null && index.size() > 0) {
                    // When arriving in a different item, the highlight starts at its first hit,
                    // index 0.
                    if (temp_currentPosition != (currentPosition)) {
                        temp_currentPosition = currentPosition;
                        temp_pos = 0;
                        temp_num = index.get(0);
                        new StringBuilder().append(temp_pos).append("==").append(temp_num);
                    } else {
                        // Within the same item, the highlight advances one hit. Going past the
                        // last hit returns without moving the highlight.
                        temp_pos++;
                        if (temp_pos > (index.size() - 1)) {
                            return;
                        }
                        if (temp_pos < 0) {
                            return;
                        }
                        temp_num = index.get(temp_pos);
                        new StringBuilder().append(temp_pos).append("==").append(temp_num).append("==")
                                .append(index.size());
                    }
                    adapter.setCurrentPosition(currentPosition);
                    adapter.setMstart(temp_num, temp_num + searchText.length());
                    adapter.notifyDataSetChanged();
                } else {
                    currentPosition = getNextMatchPosition(currentPosition);
                    // The current item has no hit. The handler moves to the next matching item and
                    // re-enters itself through performClick.
                    mIvNext.performClick();
                }
                currentRealTimeTextBean = getCurrentRealTimeTextBean(temp_num);
                currentRealTimeTextBean.getSentences();
                EditText mFindIndexHolder = (EditText) adapter.getViewByPosition(currentPosition, R.id.et_result);
                if (mFindIndexHolder != null) {
                    // Forward and backward navigation use different scroll helpers for the found
                    // row.
                    scrollToPlayIndex1(mFindIndexHolder);
                }else {
                    setscrollToPosition(currentPosition);
                    // the item may not be laid out yet, so retry once it is
                    mLiBase.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EditText mFindIndexHolder1 = (EditText) adapter.getViewByPosition(currentPosition, R.id.et_result);
                            if (mFindIndexHolder1 != null) {
                                scrollToPlayIndex1(mFindIndexHolder1);
                            }
                        }
                    },500);
                }
                // The counter never goes past sum_num. For example, with sum_num 4, the fourth
                // press shows "4/4" and further presses stop at the top of this branch.
                if (click_num == sum_num) {
                    return;
                }
                click_num++;
                mTvNum.setText(click_num + "/" + sum_num);
            }
        } else if (id == R.id.tv_cancel) {
            mRlTitle.setVisibility(View.VISIBLE);
            mLlSearch.setVisibility(View.GONE);
            // Clearing the field and running search with an empty keyword resets the search state
            // after the bar is closed.
            mEtSearch.setText("");
            hideSoftInput(mTvCancel);
            search("");
        } else if (id == R.id.tv_audio_to_title) {
            if (AppPrefs.isLoggedIn() == false) {
                ActivityRouter.openLogin(this);
                return;
            }
            // For status 4, the transcription entry acts only when the file allows switching part
            // of it. Otherwise the tap is ignored.
            if (status == 4) {
                if (!audioFileBean.isSwitchPart()) {
                    return;
                }
            }
            switch_txt_type = 1;
            setIsTime(switch_txt_type);
        } else if (id == R.id.tv_d_audio_to_title) {
            // Speaker-separated transcription (type 2) needs both a login and a current VIP. In
            // either failing case, the same VIP dialog is shown instead of the login page.
            if (AppPrefs.isLoggedIn() == false) {
                showSpeakerSplitVipDialog();
                return;
            }

            if (status == 4) {
                if (!audioFileBean.isSwitchPart()) {
                    return;
                }
            }

            if (AppPrefs.isCurrentVip() == false) {
                showSpeakerSplitVipDialog();
            }else {
                switch_txt_type = 2;
                setIsTime(switch_txt_type);
            }
        } else if (id == R.id.rl_gjzx) {

        } else if (id == R.id.ll_container_clip) {
            if (audioFileBean != null && !TextUtils.isEmpty(audioFileBean.getFileLocalPath())) {
                // Clipping needs the local file. If this check fails, a toast is shown and no
                // editor is opened.
                boolean fileExist = b0_2.h0(audioFileBean.getFileLocalPath());
                if (!fileExist) {
                    showToast("文件不存在或丢失");
                    return;
                }
                String title = audioFileBean.getTitle();
                String fileUrl = audioFileBean.getFileLocalPath();
                Bundle bundle = new Bundle();
                bundle.putString("key_filename", title);
                bundle.putString("key_path", fileUrl);
                bundle.putInt("key_duration", audioFileBean.getDuration());
                // Pref value 1 always opens EditFileV2Activity. Otherwise the choice depends on
                // the format and the duration.
                int editType = (int) ConfigManager.getPref("audit_edit_type", 0);
                if (editType == 1) {
                    startActivity(EditFileV2Activity.class, bundle);
                } else {
                    String suffix = StringUtils.getAudioExtension(fileUrl);
                    if (AppPrefs.isOFormatSupported(suffix)) {
                        long duration = MediaUtils.getAudioDurationSeconds(fileUrl);
                        // 3 * 60 * 60 = 10800 seconds. Supported formats longer than three hours
                        // open CheapEditFileActivity.
                        if (duration > 3 * 60 * 60) {
                            startActivity(CheapEditFileActivity.class, bundle);
                        } else {
                            startActivity(EditFileV2Activity.class, bundle);
                        }
                    } else {
                        long duration = MediaUtils.getAudioDurationSeconds(fileUrl);
                        // 10 * 60 = 600 seconds. Both outcomes of this comparison open
                        // EditFileV2Activity.
                        if (duration > 10 * 60) {
                            startActivity(EditFileV2Activity.class, bundle);
                        } else {
                            startActivity(EditFileV2Activity.class, bundle);
                        }
                    }
                }
            } else {
                // With no local path, the audio is downloaded instead. downloadUsed 8 marks this
                // download as coming from the clip entry.
                downloadUsed = 8;
                mPresenter.downloadImagePreview(playUrl, name);
            }

        } else if (id == R.id.tv_switch_txt) {
            if (AppPrefs.isLoggedIn() == false) {
                ActivityRouter.openLogin(this);
                return;
            }
            switch_txt_type = 1;

            // The button text decides the action. "去转文字" starts transcription type 1, and "刷新"
            // re-requests the order detail. Any other text does nothing, although switch_txt_type
            // has already been set to 1.
            if (mTvSwitchTxt.getText().toString().equals("去转文字")) {
                ConfigManager.putPref(
                        "gjzx_ly",
                        "音频详情_点击去转文字");

                setIsTime(switch_txt_type);
            } else if (mTvSwitchTxt.getText().toString().equals("刷新")) {
                mPresenter.requestOrderDetail(orderId, "", true);
            }

        } else if (id == R.id.tv_switch_txt1) {
            if (AppPrefs.isLoggedIn() == false) {
                showSpeakerSplitVipDialog();
                return;
            }

            if (AppPrefs.isCurrentVip() == false) {
                showSpeakerSplitVipDialog();
            }else {
                switch_txt_type = 2;
                // The second switch button compares against zx_title from the preference. If that
                // title changes, only the "刷新" text still triggers an action.
                if (mTvSwitchTxt1.getText().toString().equals(zx_title)) {
                    ConfigManager.putPref(
                            "gjzx_ly",
                            "音频详情_点击去转文字");
                    setIsTime(switch_txt_type);
                } else if (mTvSwitchTxt1.getText().toString().equals("刷新")) {
                    mPresenter.requestOrderDetail(orderId, "", true);
                }
            }



        } else if (id == R.id.tv_switch_sx) {
            mPresenter.requestOrderDetail(orderId, "", true);
        } else if (id == R.id.ll_container_trans) {
            MobclickAgent.onEventObject(this,
                "Um_Event_FileDetailFunction",
                    EventKeys.toMap("Um_Key_Function", "翻译"));
            if (AppPrefs.isLoggedIn() == false) {
                ActivityRouter.openLogin(this);
                return;
            }
            // With no text, statuses 5 and 0 return silently. Other statuses still reach the
            // status checks below, which show a hint.
            if (TextUtils.isEmpty(getContent())) {
                if (status == 5) {
                    return;
                }
                if (status == 0) {
                    return;
                }
            }
            // Translation requires status 4 and non-empty text. Non-VIP users get the VIP dialog,
            // and VIP users get the language picker seeded with langBean_tra.
            if (status == 4) {
                String content = getContent();
                if (!(content.equals(""))) {
                    if (AppPrefs.isCurrentVip() == false) {
                        click_vip_postion = "引导弹框_翻译";
                        showVipHitDialog("转写文稿翻译", true, true,
                                "会员专享功能，支持中文、英文、日\n语、韩语、法语、西班牙语等常用语言互译");
                    } else {
                        if (!(content.equals(""))) {
                            showLangSelectV1TightTranslatePop(2,languageListBean_tra,"",langBean_tra.getLanguage_self_code());
                        } else {
                            showToast("没有可翻译的文本");
                        }
                    }
                } else {
                    showToast("没有可以翻译的文本");
                }
            } else if (status == 1
                    || status == 2
                    || status == 3) {
                //转写中给提示
                showToast("请等待转写结果");
            } else {
                showToast("请先去转写文字");
            }

        } else if (id == R.id.ll_container_copy) {
            if (AppPrefs.isLoggedIn() == false) {
                ActivityRouter.openLogin(this);
                return;
            }
            MobclickAgent.onEventObject(this, "Um_Event_FileDetailFunction",
                    EventKeys.toMap("Um_Key_Function", "复制"));
            if (TextUtils.isEmpty(getContent())) {
                if (status == 5) {
                    return;
                }
                if (status == 0) {
                    return;
                }
            }
            if (status == 4) {
                String content = getContent();
                if (!(content.equals(""))) {
                    String text = "";
                    // Copying is allowed for VIP users, or when Is_deduct_texttime is 1.
                    if (!AppPrefs.isCurrentVip() && Is_deduct_texttime != 1) {
                        click_vip_postion = "引导弹框_复制";
                        showVipHitDialog("该功能属于会员功能\n开通会员无限制使用", true, false, "");
                    } else {
                        // When setting is null, nothing is copied and no toast is shown.
                        if (setting != null) {
                            // The copied text follows the saved speaker and time display settings.
                            text = setword(setting.isIsShowSpeaker(), setting.isIsShowTime(), false);
                            ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            ClipData myClip = ClipData.newPlainText("", text);
                            cm.setPrimaryClip(myClip);
                            showToast(getString(R.string.toast_copy_suc));
                        }
                    }
                } else {
                    showToast("没有可以复制的文本");
                }

            } else if (status == 1
                    || status == 2
                    || status == 3) {
                //转写中给提示
                showToast("请等待转写结果");
            } else {
                showToast("请先去转写文字");
            }
        } else if (id == R.id.ll_container_share) {
            MobclickAgent.onEventObject(this, "Um_Event_FileDetailFunction",
                    EventKeys.toMap("Um_Key_Function", "分享"));
            // 选择文件分享方式
            showFileListAudioSharePop();
        } else if (id == R.id.tv_mark) {
            vibrate();
            MobclickAgent.onEventObject(this, "Um_Event_FileDetailFunction",
                    EventKeys.toMap("Um_Key_Function", "我的标记"));
            showMyMarkPop();
        } else if (id == R.id.tv_play_sd) {
            vibrate();
            MobclickAgent.onEventObject(this, "Um_Event_FileDetailFunction",
                    EventKeys.toMap("Um_Key_Function", "倍速播放"));
            showDoubleSpeedPop();

        } else if (id == R.id.iv_seek_left) {
            vibrate();
            isUserTouch = false;
            int pos = mediaPlayer.getCurrentPosition();
            // A seek of 5 seconds back is followed by a 500 ms forward offset. For example, 12000
            // ms becomes 7000 ms, and the player seeks to 7500 ms.
            pos -= 5000;//跳转到当前位置减5秒
            // The seekTo overload with SEEK_CLOSEST is available only from API 26. Older devices
            // use the plain seekTo.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mediaPlayer.seekTo(pos + 500, MediaPlayer.SEEK_CLOSEST);
            } else {
                mediaPlayer.seekTo(pos + 500);
            }
            playTimeUpdata(mediaPlayer);

        } else if (id == R.id.iv_seek_right) {
            vibrate();
            isUserTouch = false;
            int pos = mediaPlayer.getCurrentPosition();
            // The same 500 ms offset applies going forward. For example, 12000 ms becomes 17000
            // ms, and the player seeks to 17500 ms.
            pos += 5000; //跳转到当前位置加5秒
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mediaPlayer.seekTo(pos + 500, MediaPlayer.SEEK_CLOSEST);
            } else {
                mediaPlayer.seekTo(pos + 500);
            }

            int b = mediaPlayer.getCurrentPosition();
            new StringBuilder().append(b).append("");
            playTimeUpdata(mediaPlayer);

        } else if (id == R.id.iv_play_pause) {
            vibrate();
            isUserTouch = false;
            startplay();

        } else if (id == R.id.im_zd_dis) {
            // Closing the overlay restores the transcription bar and the edit and search actions,
            // and turns off the scroll flag.
            isfk = false;
            mLlZd.setVisibility(View.GONE);
            isMScroll = false;
            mLlAudioToTxt.setVisibility(View.VISIBLE);
            mIvEdit.setVisibility(View.VISIBLE);
            mTvSearch.setVisibility(View.VISIBLE);

        } else if (id == R.id.tv_go_vip1) {
            // isfcvip records that the VIP page was opened from the transcription overlay.
            isfcvip = true;
            ActivityRouter.openVipCombo(this);
            MobclickAgent.onEventObject(this, "Um_Event_VipClick",
                    EventKeys.singleEntryMapLogVip("Um_Key_SourceEnterBuyPage", "被动触发_高精转写后遮罩查看全文"));
        } else if (id == R.id.tv_go_vip2) {
            isfcvip = true;
            ActivityRouter.openVipCombo(this);
            MobclickAgent.onEventObject(this, "Um_Event_VipClick",
                    EventKeys.singleEntryMapLogVip("Um_Key_SourceEnterBuyPage", "被动触发_高精转写后遮罩开通会员"));
        } else if (id == R.id.ll_container_txt) {
            if (audioFileBean != null && !TextUtils.isEmpty(audioFileBean.getContentText())) {
                // The stored content is parsed again on each export tap, so the export is checked
                // against the saved text. Empty text starts transcription type 1 instead of
                // submitting.
                orderRealTimeTextNewBean = new Gson().fromJson(audioFileBean.getContentText(), new
                        TypeToken<OrderRealTimeTextNewBean>() {
                        }.getType());
                String content = getContent(orderRealTimeTextNewBean.getText());
                if (TextUtils.isEmpty(content)) {
                    showToast("请先转写当前音频");
                    setIsTime(1);
                    return;
                }
            } else if (audioFileBean == null || TextUtils.isEmpty(audioFileBean.getContentText())) {
                showToast("请先转写当前音频");
                setIsTime(1);
                return;
            }
            // Export reaches the presenter only after stored text has been confirmed. The view is
            // passed on so the presenter can tell which export was tapped.
            mPresenter.onSubmitClick(v);
        } else if (id == R.id.ll_container_word) {
            if (audioFileBean != null && !TextUtils.isEmpty(audioFileBean.getContentText())) {
                orderRealTimeTextNewBean = new Gson().fromJson(audioFileBean.getContentText(), new
                        TypeToken<OrderRealTimeTextNewBean>() {
                        }.getType());
                String content = getContent(orderRealTimeTextNewBean.getText());
                if (TextUtils.isEmpty(content)) {
                    showToast("请先转写当前音频");
                    setIsTime(1);
                    return;
                }
            } else if (audioFileBean == null || TextUtils.isEmpty(audioFileBean.getContentText())) {
                showToast("请先转写当前音频");
                setIsTime(1);
                return;
            }
            mPresenter.onSubmitClick(v);
        } else if (id == R.id.ll_container_pdf) {
            if (audioFileBean != null && !TextUtils.isEmpty(audioFileBean.getContentText())) {
                orderRealTimeTextNewBean = new Gson().fromJson(audioFileBean.getContentText(), new
                        TypeToken<OrderRealTimeTextNewBean>() {
                        }.getType());
                String content = getContent(orderRealTimeTextNewBean.getText());
                if (TextUtils.isEmpty(content)) {
                    showToast("请先转写当前音频");
                    setIsTime(1);
                    return;
                }
            } else if (audioFileBean == null || TextUtils.isEmpty(audioFileBean.getContentText())) {
                showToast("请先转写当前音频");
                setIsTime(1);
                return;
            }
            mPresenter.onSubmitClick(v);
        }
    }
}
