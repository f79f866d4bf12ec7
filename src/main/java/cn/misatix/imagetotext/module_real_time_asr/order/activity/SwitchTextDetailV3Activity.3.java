package cn.misatix.imagetotext.module_real_time_asr.order.activity;

import contract.SwitchTextContract;
import app.prefs.ConfigManager;
import app.session.AppPrefs;
import app.util.AppUtils2;
import app.util.TimeFormatUtils;
import app.voicetext.AudioFilePresenter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextNewBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.misatix.imagetotext.module_real_time_asr.play.adapter.RealTimeAdapter;
import com.blankj.utilcode.util.s0_2;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Detail screen for one audio file's transcript. initUi picks what to show from the login state,
 * the file type, the order status and whether the file is a built-in sample.
 */
public class SwitchTextDetailV3Activity extends BaseActivity<AudioFilePresenter> implements SwitchTextContract.PlayerViewListener, View.OnClickListener {

    private RecyclerView mRvList;
    public RealTimeAdapter adapter;
    private RelativeLayout mRlContainerOp;
    private LinearLayout mLlContainerCopy, mLlAudioToTxt;
    private LinearLayout mLlContainerTrans;

    private List<OrderRealTimeTextNewBean.Text> list_text = new ArrayList<>();
    private List<OrderRealTimeTextNewBean.Role> list_role = new ArrayList<>();
    private List<OrderRealTimeTextNewBean.Mark> list_mark = new ArrayList<>();


    private String playUrl;
    private int shareIndex;
    private LinearLayout mLlContainerStartSwitch;
    private ImageView mIvMore, mIvEdit;
    private TextView mTvSwitchTxt, mTvSwitchTxt1;
    private RelativeLayout rl_switch_txt1;
    private TextView mTvFailMsg;
    private TextView mTvSearch, mTvSwitchSx;
    private TextView mTvFileTitle, mTvFileTime;
    private TextView mTvMark;
    private AudioFileBean audioFileBean;
    private int status = -1;
    private String orderId = "";
    private String name;

    private TextView mTvOrderStatus1;
    private RelativeLayout mRlGjzx;
    public OrderRealTimeTextNewBean orderRealTimeTextNewBean;
    private OrderRealTimeTextNewBean.Setting setting;
    public RecyclerView.LayoutManager layoutManager;
    public String zx_title = "";


    /**
     * Builds the list and sets which controls show. A non-empty orderId with status other than 0
     * skips local rendering and asks the presenter for the order detail, passing the server file
     * id when there is one, else an empty id.
     */
    private void initUi() {
        if (!AppPrefs.isLoggedIn()) {
            // Logged-out users get mode 4 on the copy and translate containers. Logged-in users
            // get mode 1 whether or not they are VIP.
            setviewhit(mLlContainerCopy, 4);
            setviewhit(mLlContainerTrans, 4);
        } else {
            boolean currentVip = AppPrefs.isCurrentVip();
            if (currentVip) {
                setviewhit(mLlContainerCopy, 1);
                setviewhit(mLlContainerTrans, 1);
            } else {
                setviewhit(mLlContainerCopy, 1);
                setviewhit(mLlContainerTrans, 1);
            }
        }
        layoutManager = new LinearLayoutManager(SwitchTextDetailV3Activity.this);
        mRvList.setLayoutManager(layoutManager);
        adapter = new RealTimeAdapter(list_text);
        // A text_size of 0 means no size was saved, so the adapter keeps its default size.
        Object text_size = ConfigManager.getPref("text_size", 0);
        // The stored value must be an Integer, or this cast throws.
        int i = (int) text_size;
        if (i != 0) {
            adapter.setedittextsize(i);
        }

        // A 150f spacer is added as the footer, so the last rows can scroll clear of the bottom
        // controls.
        View view = AppUtils2.createSpacer(this, 150f);
        adapter.setFooterView(view);

        // A change duration of 0 stops rows from flashing when items are updated.
        mRvList.getItemAnimator().setChangeDuration(0);
        mRvList.setAdapter(adapter);

        String s = shareIndex + "";
        s = s + "==888";
        // The local branch runs when there is no order yet, or an order whose status is still 0.
        // audioFileBean is used before the null check below, so it must be set before this method
        // runs.
        if (TextUtils.isEmpty(orderId) || (!TextUtils.isEmpty(orderId) && status == 0)) {
            mTvFileTitle.setText(name);
            mTvFileTime.setText(TimeFormatUtils.formatTime(audioFileBean.getCreateTime(), "MM月dd日 HH:mm"));
            initMediaPlayer();
            // Audio ids -1, -2 and -3 mark the built-in samples. They are shown from bundled JSON,
            // and the method returns early, so the status switches and setLlAudioToTxt are
            // skipped.
            if (audioFileBean != null && (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3)) {
                //示例音频
                mRlContainerOp.setVisibility(View.GONE);
                if (audioFileBean.getAudioId() == -1) {
                    // An empty value from GetSampleAudio means the bundled asset file is parsed.
                    // Otherwise the returned string is parsed as the transcript JSON.
                    if (GetSampleAudio(-1).equals("")) {
                        String json = s0_2.p("示例音频json.txt");
                        Gson gson = new Gson();
                        Type type = new TypeToken<OrderRealTimeTextNewBean>() {
                        }.getType();
                        orderRealTimeTextNewBean = gson.fromJson(json, type);
                    } else {
                        Gson gson = new Gson();
                        Type type = new TypeToken<OrderRealTimeTextNewBean>() {
                        }.getType();
                        orderRealTimeTextNewBean = gson.fromJson(GetSampleAudio(-1), type);
                    }
                } else if (audioFileBean.getAudioId() == -2) {
                    if (GetSampleAudio(-2).equals("")) {
                        String json = s0_2.p("示例音频json2.txt");
                        Gson gson = new Gson();
                        Type type = new TypeToken<OrderRealTimeTextNewBean>() {
                        }.getType();
                        orderRealTimeTextNewBean = gson.fromJson(json, type);
                    } else {
                        Gson gson = new Gson();
                        Type type = new TypeToken<OrderRealTimeTextNewBean>() {
                        }.getType();
                        orderRealTimeTextNewBean = gson.fromJson(GetSampleAudio(-2), type);
                    }

                } else if (audioFileBean.getAudioId() == -3) {
                    if (GetSampleAudio(-3).equals("")) {
                        String json = s0_2.p("示例音频json3.txt");
                        Gson gson = new Gson();
                        Type type = new TypeToken<OrderRealTimeTextNewBean>() {
                        }.getType();
                        orderRealTimeTextNewBean = gson.fromJson(json, type);
                    } else {
                        Gson gson = new Gson();
                        Type type = new TypeToken<OrderRealTimeTextNewBean>() {
                        }.getType();
                        orderRealTimeTextNewBean = gson.fromJson(GetSampleAudio(-3), type);
                    }
                }
                playUrl = audioFileBean.getFileLocalPath();
                // Samples are always treated as finished (status 4).
                status = 4;
                name = audioFileBean.getTitle();
                // Clear the lists before refilling them, so a second call does not append
                // duplicates. adapter holds list_text, so it sees the same contents.
                list_text.clear();
                list_role.clear();
                list_mark.clear();

                list_text.addAll(orderRealTimeTextNewBean.getText());
                list_role.addAll(orderRealTimeTextNewBean.getRole());
                list_mark.addAll(orderRealTimeTextNewBean.getMark());
                setting = orderRealTimeTextNewBean.getSetting();

                // Copies each matching role's colour and speaker name onto its text rows. When
                // several roles share a speakerId, the last match wins. Rows with no matching role
                // keep their own values.
                for (int i1 = 0; i1 < list_text.size(); i1++) {
                    for (int j = 0; j < list_role.size(); j++) {
                        if (list_role.get(j).getSpeakerId() == list_text.get(i1).getSpeakerId()) {
                            list_text.get(i1).setBgColor(list_role.get(j).getBgColor());
                            list_text.get(i1).setSpeakerName(list_role.get(j).getSpeakerName());
                        }
                    }
                }

                // Rebuilds each row's sentence from its detail pieces, so the shown text always
                // equals their concatenation. For example, the details "你好" and "世界" give "你好世界".
                for (OrderRealTimeTextNewBean.Text model : list_text) {
                    String fullSentence = "";
                    for (OrderRealTimeTextNewBean.Text.Detail detail : model.getDetail()) {
                        fullSentence += detail.getSentences();
                    }
                    if (!fullSentence.equals(model.getSentences())) {
                        model.setSentences(fullSentence);
                    }

                    // originalSentences keeps the value from before the comma fix, so both endings
                    // below are tested against the same string.
                    String originalSentences = model.getSentences();
                    // 检查原句子是否以中文逗号（，）结尾
                    if (originalSentences.endsWith("，")) {
                        // 将中文逗号替换为中文句号
                        model.setSentences(originalSentences.substring(0, originalSentences.length() - 1) + "。");
                    }

                    // A trailing ", " becomes ". ", which drops two characters and adds two. For
                    // example, "ok, " gives "ok. ".
                    if (originalSentences.endsWith(", ")) {
                        // 将英文逗号替换为英文句号
                        model.setSentences(originalSentences.substring(0, originalSentences.length() - 2) + ". ");
                        originalSentences = model.getSentences();
                    }


                }

                mRvList.setVisibility(View.VISIBLE);
                adapter.setMark(list_mark);
                // setting comes from the parsed JSON, so it must contain a setting object, or this
                // line throws.
                adapter.setVisibilityName(setting.isIsShowSpeaker());
                adapter.setVisibilityTime(setting.isIsShowTime());
                adapter.setNewInstance(list_text);

                //隐藏编辑按钮
                mIvEdit.setVisibility(View.GONE);
                mTvSearch.setVisibility(View.GONE);
                mIvMore.setVisibility(View.VISIBLE);
                mTvMark.setVisibility(View.VISIBLE);
                mLlContainerStartSwitch.setVisibility(View.GONE);
                mLlAudioToTxt.setVisibility(View.GONE);
                mRvList.setVisibility(View.VISIBLE);

                return;
            }

            // File type 3 uses a layout without the start-transcription panel. In that layout,
            // status drives the order status label instead.
            if (audioFileBean.getFileType() == 3) {
                // Status values used here: 0 means not started, 4 means done, 5 means failed, and
                // any other value means in progress.
                switch (status) {
                    case 0:
                        mLlContainerStartSwitch.setVisibility(View.GONE);
                        mLlAudioToTxt.setVisibility(View.VISIBLE);

                        mRlGjzx.setVisibility(View.GONE);
                        setviewhit(mRlGjzx, 1);
                        setviewhit(mLlContainerCopy, 4);
                        setviewhit(mLlContainerTrans, 4);
                        break;
                    case 4:
                        // A partial (segmented) transcript still shows the audio-to-text entry, so
                        // the rest can be transcribed.
                        if (this.audioFileBean.getIsSwitchPart()) {
                            // 属于分段
                            mLlContainerStartSwitch.setVisibility(View.GONE);
                            mLlAudioToTxt.setVisibility(View.VISIBLE);
                            mRlGjzx.setVisibility(View.GONE);
                        } else {
                            // 转写完成
                            mLlContainerStartSwitch.setVisibility(View.GONE);
                            mLlAudioToTxt.setVisibility(View.GONE);
                            mRlGjzx.setVisibility(View.VISIBLE);
                            mTvOrderStatus1.setText("已完成");
                            // Done and in-progress states use mode 2 for the order status row,
                            // while not started and failed use mode 1.
                            setviewhit(mRlGjzx, 2);
                        }

                        setviewhit(mLlContainerCopy, 1);
                        setviewhit(mLlContainerTrans, 1);

                        break;
                    case 5:
                        mLlContainerStartSwitch.setVisibility(View.GONE);
                        mLlAudioToTxt.setVisibility(View.GONE);
                        mRlGjzx.setVisibility(View.VISIBLE);
                        mTvOrderStatus1.setText("转写失败");
                        setviewhit(mRlGjzx, 1);
                        setviewhit(mLlContainerCopy, 4);
                        setviewhit(mLlContainerTrans, 4);
                        break;
                    default:
                        mLlContainerStartSwitch.setVisibility(View.GONE);
                        mLlAudioToTxt.setVisibility(View.GONE);
                        mRlGjzx.setVisibility(View.VISIBLE);
                        mTvOrderStatus1.setText("转写中");

                        setviewhit(mRlGjzx, 2);
                        setviewhit(mLlContainerCopy, 4);
                        setviewhit(mLlContainerTrans, 4);
                        break;
                }
            } else {
                switch (status) {
                    case 0:
                        mLlContainerStartSwitch.setVisibility(View.VISIBLE);
                        mLlAudioToTxt.setVisibility(View.GONE);
                        mRlGjzx.setVisibility(View.GONE);
                        mRvList.setVisibility(View.GONE);

                        // A not-started file offers "去转文字" and hides the editing controls until
                        // text exists.
                        mTvSwitchTxt.setText("去转文字");
                        mTvSwitchTxt1.setText(zx_title);
                        mTvFailMsg.setText("音频文件已经准备就绪...");
                        mIvEdit.setVisibility(View.GONE);
                        mTvSearch.setVisibility(View.GONE);
                        mIvMore.setVisibility(View.GONE);
                        // INVISIBLE, rather than GONE, keeps the mark label's space in the layout.
                        mTvMark.setVisibility(View.INVISIBLE);
                        setviewhit(mLlContainerCopy, 4);
                        setviewhit(mLlContainerTrans, 4);
                        break;
                    case 4:
                        mIvEdit.setVisibility(View.VISIBLE);
                        mTvSearch.setVisibility(View.VISIBLE);
                        mIvMore.setVisibility(View.VISIBLE);
                        mTvMark.setVisibility(View.VISIBLE);

                        if (this.audioFileBean.getIsSwitchPart()) {
                            // 属于分段
                            mLlContainerStartSwitch.setVisibility(View.GONE);
                            mLlAudioToTxt.setVisibility(View.VISIBLE);
                            mRlGjzx.setVisibility(View.GONE);
                            mRvList.setVisibility(View.VISIBLE);
                        } else {
                            mLlContainerStartSwitch.setVisibility(View.GONE);
                            mLlAudioToTxt.setVisibility(View.GONE);
                            mRlGjzx.setVisibility(View.GONE);
                            mRvList.setVisibility(View.VISIBLE);
                        }
                        setviewhit(mLlContainerCopy, 1);
                        setviewhit(mLlContainerTrans, 1);
                        break;
                    case 5:
                        mLlContainerStartSwitch.setVisibility(View.VISIBLE);
                        mLlAudioToTxt.setVisibility(View.GONE);
                        mRlGjzx.setVisibility(View.GONE);
                        mRvList.setVisibility(View.GONE);

                        mTvSwitchTxt.setText("去转文字");
                        mTvSwitchTxt1.setText(zx_title);
                        mTvFailMsg.setText("转写失败，请重新发起转写");
                        mIvEdit.setVisibility(View.GONE);
                        mTvSearch.setVisibility(View.GONE);
                        mIvMore.setVisibility(View.GONE);
                        mTvMark.setVisibility(View.INVISIBLE);
                        setviewhit(mLlContainerCopy, 4);
                        setviewhit(mLlContainerTrans, 4);
                        break;
                    default:
                        mLlContainerStartSwitch.setVisibility(View.VISIBLE);
                        mLlAudioToTxt.setVisibility(View.GONE);
                        mRlGjzx.setVisibility(View.GONE);
                        mRvList.setVisibility(View.GONE);
                        mIvEdit.setVisibility(View.GONE);
                        mTvSearch.setVisibility(View.GONE);
                        mIvMore.setVisibility(View.GONE);
                        mTvMark.setVisibility(View.INVISIBLE);

                        // While transcription is in progress, the button becomes a refresh action,
                        // and the normal switch texts are hidden.
                        mTvSwitchTxt.setText("刷新");
                        mTvSwitchTxt1.setText("刷新");
                        mTvSwitchSx.setVisibility(View.VISIBLE);
                        mTvSwitchTxt.setVisibility(View.GONE);
                        rl_switch_txt1.setVisibility(View.GONE);
                        setviewhit(mLlContainerCopy, 4);
                        setviewhit(mLlContainerTrans, 4);
                        mTvFailMsg.setText("正在努力转写，请稍候...");
                        break;
                }
                // When shareIndex is positive, the share starts as soon as the screen is built.
                // This happens only for non-type-3 files.
                if (shareIndex > 0) {
                    shareTxtOrWord();
                }
            }

            // The loading dialog is dismissed only on the local path. The presenter paths leave it
            // open.
            dismissLoadingCustomDialog();
        } else if (audioFileBean != null && audioFileBean.getServerFileId() != null && !TextUtils.isEmpty(audioFileBean.getServerFileId())) {
            mPresenter.requestOrderDetail(orderId, audioFileBean.getServerFileId(), true);
        } else {
            mPresenter.requestOrderDetail(orderId, "", true);
        }

        setLlAudioToTxt();
    }

}
