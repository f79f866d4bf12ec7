package cn.misatix.imagetotext.module_real_time_asr.order.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.ConfigManager;
import app.session.AppPrefs;
import app.util.TimeFormatUtils;
import app.voicetext.AudioFilePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.MarkTimeBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextNewBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AutoWrapLayoutManager;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.DotView;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.FooterViewUtil;
import cn.misatix.imagetotext.module_real_time_asr.order.adapter.AiKeyWordAdapter;
import cn.misatix.imagetotext.module_real_time_asr.play.adapter.RealTimeAdapter;
import com.blankj.utilcode.util.ResourceUtils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;

import contract.SwitchTextContract;

public class SwitchTextDetailV4Activity extends BaseActivity<AudioFilePresenter>
        implements SwitchTextContract.PlayerViewListener, View.OnClickListener {

    private RecyclerView mRvList;
    public RealTimeAdapter adapter;
    private int shareIndex;

    public String keyword;
    public String full_text;
    public String chapter;
    public String ai_latest_task_status_msg;
    public List<String> list_ai_str;
    public int typeLoading;
    public AiKeyWordAdapter aiKeyWordAdapter;
    public List<Integer> points = new ArrayList<>();

    private List<OrderRealTimeTextNewBean.Text> list_text = new ArrayList<>();
    private List<OrderRealTimeTextNewBean.Role> list_role = new ArrayList<>();
    private List<OrderRealTimeTextNewBean.Mark> list_mark = new ArrayList<>();
    public RecyclerView.LayoutManager layoutManager;
    private int status = -1;
    private String orderId = "";

    private RecyclerView mRvAiList;
    private LinearLayout mLlContainerCopy, mLlContainerTrans;
    private FrameLayout mFlSlyy;
    private TextView mTvSwitchSx, mTvSwitchTxt, mTvFileTitle, mTvFileTime,mTvOrderStatus1;
    private TextView mTvSwitchTxt1;
    private RelativeLayout rl_switch_txt1,mRlContainerOp;
    private View mTvSearch,mTvMark;
    private LinearLayout mLlContainerStartSwitch,mLlAudioToTxt,mIvEdit;
    private ImageView mIvMore,mIvTopAi;
    private TextView mTvFailMsg;
    private LinearLayout mLiAi;
    public DotView dot_view;

    private String playUrl, name;
    public OrderRealTimeTextNewBean orderRealTimeTextNewBean;
    private OrderRealTimeTextNewBean.Setting setting;
    private AudioFileBean audioFileBean;

    private void initUi() {
        if (!AppPrefs.isLoggedIn()) {
            setviewhit(mLlContainerCopy, 4);
            setviewhit(mLlContainerTrans, 4);
        } else {
            if (AppPrefs.isCurrentVip()) {
                setviewhit(mLlContainerCopy, 1);
                setviewhit(mLlContainerTrans, 1);
            } else {
                setviewhit(mLlContainerCopy, 1);
                setviewhit(mLlContainerTrans, 1);
            }
        }
        layoutManager = new LinearLayoutManager(this);
        mRvList.setLayoutManager(layoutManager);
        adapter = new RealTimeAdapter(list_text);
        // With the item animator off, list refreshes redraw at once with no change animation.
        mRvList.setItemAnimator(null);  // 关闭默认条目动画
        mRvList.setAdapter(adapter);
        // The footer height depends on the running package name: 150 for one package, 850 for all
        // others.
        if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
            adapter.addFooterView(FooterViewUtil.createFooterView(mActivity, 150));
        } else {
            adapter.addFooterView(FooterViewUtil.createFooterView(mActivity, 850));
        }
        // 加载存下来的字号
        int edit_text_size = (int) ConfigManager.getPref("text_size", 0);
        if (edit_text_size != 0) {
            adapter.setedittextsize(edit_text_size);
        }

        mRvAiList.setLayoutManager(new AutoWrapLayoutManager());
        if (list_ai_str == null) {
            list_ai_str = new ArrayList<>();
        }
        // Existing keyword data and adapter are kept, so a repeat call reuses them instead of
        // replacing them.
        if (aiKeyWordAdapter == null) {
            aiKeyWordAdapter = new AiKeyWordAdapter(list_ai_str);
        }
        mRvAiList.setAdapter(aiKeyWordAdapter);
        // 有订单号时，除非是未转写/失败且已有本地文件，否则从服务端拉取订单详情
        if (!TextUtils.isEmpty(orderId)
                && !((this.status == 0 || this.status == 5) && audioFileBean != null)) {
            // The server file id is sent when the local record has one; otherwise an empty string
            // is passed in its place.
            if (audioFileBean != null && !TextUtils.isEmpty(audioFileBean.getServerFileId())) {
                mPresenter.requestOrderDetail(orderId, audioFileBean.getServerFileId(), true);
                return;
            }
            mPresenter.requestOrderDetail(orderId, "", true);
            return;
        }
        mTvFileTitle.setText(name);
        if (audioFileBean != null && audioFileBean.getCreateTime() != null) {
            mTvFileTime.setText(TimeFormatUtils.formatTime(audioFileBean.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        }
        initMediaPlayer();
        if (audioFileBean != null) {
            if (audioFileBean.getAi_keyword() != null) {
                try {
                    // The list is cleared before parsing. If the JSON is malformed or parses to
                    // null, the exception is caught and the list stays empty, without the header
                    // label.
                    list_ai_str.clear();
                    Gson gson = new Gson();
                    List<String> userList = null;
                    userList = gson.fromJson(audioFileBean.getAi_keyword(), new TypeToken<ArrayList<String>>() {
                    }.getType());
                    list_ai_str.addAll(userList);
                    if (list_ai_str != null) {
                        // The header label is inserted at index 0, so the adapter shows it before
                        // the parsed keywords.
                        list_ai_str.add(0, "关键词：");
                        aiKeyWordAdapter.setNewInstance(list_ai_str);
                        aiKeyWordAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Audio ids -1, -2 and -3 mark the built-in sample entries. Their transcript comes
            // from GetSampleAudio, or from the matching bundled asset when that returns an empty
            // string.
            if (audioFileBean.getAudioId() == -1L || audioFileBean.getAudioId() == -2L || audioFileBean.getAudioId() == -3L) {
                mFlSlyy.setVisibility(View.VISIBLE);
                if (audioFileBean.getAudioId() == -1L) {
                    if (GetSampleAudio(-1L).equals("")) {
                        orderRealTimeTextNewBean = new Gson().fromJson(ResourceUtils.readAssets2String("示例音频json.txt"), new TypeToken<OrderRealTimeTextNewBean>() {
                        }.getType());
                    } else {
                        orderRealTimeTextNewBean = new Gson().fromJson(GetSampleAudio(-1L), new TypeToken<OrderRealTimeTextNewBean>() {
                        }.getType());
                    }
                } else if (audioFileBean.getAudioId() == -2L) {
                    if (GetSampleAudio(-2L).equals("")) {
                        orderRealTimeTextNewBean = new Gson().fromJson(ResourceUtils.readAssets2String("示例音频json2.txt"), new TypeToken<OrderRealTimeTextNewBean>() {
                        }.getType());
                    } else {
                        orderRealTimeTextNewBean = new Gson().fromJson(GetSampleAudio(-2L), new TypeToken<OrderRealTimeTextNewBean>() {
                        }.getType());
                    }
                } else if (audioFileBean.getAudioId() == -3L) {
                    if (GetSampleAudio(-3L).equals("")) {
                        orderRealTimeTextNewBean = new Gson().fromJson(ResourceUtils.readAssets2String("示例音频json3.txt"), new TypeToken<OrderRealTimeTextNewBean>() {
                        }.getType());
                    } else {
                        orderRealTimeTextNewBean = new Gson().fromJson(GetSampleAudio(-3L), new TypeToken<OrderRealTimeTextNewBean>() {
                        }.getType());
                    }
                }
                playUrl = audioFileBean.getFileLocalPath();
                // Samples are always shown as completed (status 4), whatever status was passed in.
                status = 4;
                name = audioFileBean.getTitle();
                list_text.clear();
                list_role.clear();
                list_mark.clear();
                list_text.addAll(orderRealTimeTextNewBean.getText());
                list_role.addAll(orderRealTimeTextNewBean.getRole());
                list_mark.addAll(orderRealTimeTextNewBean.getMark());
                setting = orderRealTimeTextNewBean.getSetting();
                // Each text segment takes its colour and speaker name from the role with the same
                // speakerId. If several roles match, the last one wins. A segment with no matching
                // role keeps its own values.
                for (int i = 0; i < list_text.size(); i++) {
                    for (int j = 0; j < list_role.size(); j++) {
                        if (list_role.get(j).getSpeakerId() == list_text.get(i).getSpeakerId()) {
                            list_text.get(i).setBgColor(list_role.get(j).getBgColor());
                            list_text.get(i).setSpeakerName(list_role.get(j).getSpeakerName());
                        }
                    }
                }
                // A segment's sentences are rebuilt by joining its detail sentences, so the detail
                // list is what counts. A trailing full-width comma becomes a full-width full stop,
                // and a trailing ", " becomes ". ". For example "好的，" becomes "好的。".
                for (OrderRealTimeTextNewBean.Text temp : list_text) {
                    String temp_str_ = "";
                    for (OrderRealTimeTextNewBean.Text.Detail temp_detail : temp.getDetail()) {
                        temp_str_ += temp_detail.getSentences();
                    }
                    if (!temp_str_.equals(temp.getSentences())) {
                        temp.setSentences(temp_str_);
                    }
                    String temp_str = temp.getSentences();
                    if (temp_str.endsWith("，")) {
                        temp_str = temp_str.substring(0, temp_str.length() - 1);
                        temp_str += "。";
                        temp.setSentences(temp_str);
                    }
                    if (temp_str.endsWith(", ")) {
                        temp_str = temp_str.substring(0, temp_str.length() - 2);
                        temp_str += ". ";
                        temp.setSentences(temp_str);
                    }
                }
                mRvList.setVisibility(View.VISIBLE);
                adapter.setMark(list_mark);
                adapter.setVisibilityName(setting.isIsShowSpeaker());
                adapter.setVisibilityTime(setting.isIsShowTime());
                adapter.setNewInstance(list_text);
                setviewhit(mIvEdit, 2);
                mTvSearch.setVisibility(View.GONE);
                mRlContainerOp.setVisibility(View.VISIBLE);
                mIvMore.setVisibility(View.VISIBLE);
                mTvMark.setVisibility(View.VISIBLE);
                mLlContainerStartSwitch.setVisibility(View.GONE);

                mLlAudioToTxt.setVisibility(View.GONE);
                mRvList.setVisibility(View.VISIBLE);
                // Only sample -1 gets a fixed keyword list, summary and chapters, shown as a
                // finished AI result (typeLoading 3). The other samples hide the AI views.
                if(audioFileBean.getAudioId()==-1L){
                    if (list_ai_str != null) {
                        list_ai_str.clear();
                        list_ai_str.add("关键词：");
                        list_ai_str.add("促销、");
                        list_ai_str.add("方案、");
                        list_ai_str.add("Rachel、");
                        list_ai_str.add("品牌、");
                        list_ai_str.add("产品部、");
                        list_ai_str.add("活动、");
                        list_ai_str.add("包装、");
                        list_ai_str.add("颜色、");
                        list_ai_str.add("618、");
                        list_ai_str.add("一线、");
                        aiKeyWordAdapter.setNewInstance(list_ai_str);
                        aiKeyWordAdapter.notifyDataSetChanged();
                        // keyword, full_text and chapter hold JSON arrays of strings, the same
                        // form the parsed keyword list uses.
                        keyword = new Gson().toJson(list_ai_str);
                        List<String> list_fulltext = new ArrayList<>();
                        list_fulltext.add("会议讨论618活动相关事宜。广告公司的Rachel进行提案，广告宣传分为网络广告和线下经销商联动两部分。先讨论线下经销商部分，最先启动华北地区，物料需提前两天给到。提到产品包装问题，对新年促销包装的滞销产品考虑做折扣。");
                        list_fulltext.add("展示线下物料的设计方案，大家发表看法后，提出在品牌色设计基础上增加促销元素的折中办法，各方表示接受。要求品牌部与代理核对修改方案并做好沟通，提前准备暑期促销。");
                        list_fulltext.add("Rachel需提供报价单，李婷负责同步会议纪要给Jessica。");
                        full_text = new Gson().toJson(list_fulltext);
                        List<String> list_chapter = new ArrayList<>();
                        list_chapter.add("1. 介绍参会人员及活动提案人Rachel，开始讨论618活动。");
                        list_chapter.add("2. 讨论线下经销商相关事宜，包括启动地区、物料时间等。");
                        list_chapter.add("3. 探讨产品包装及促销问题。");
                        list_chapter.add("4. 展示线下物料设计方案，大家发表看法。");
                        list_chapter.add("5. 提出折中办法并获得各方认可。");
                        list_chapter.add("6. 安排后续工作，包括修改方案、准备暑期促销、提供报价单、同步会议纪要。 ");
                        chapter = new Gson().toJson(list_chapter);
                        ai_latest_task_status_msg = "";
                        typeLoading = 3;
                        setAiUi();
                    }
                } else {
                    mIvTopAi.setVisibility(View.GONE);
                    mLiAi.setVisibility(View.GONE);
                }
                // This return skips the mark points, the status panels and
                // dismissLoadingCustomDialog for sample entries.
                return;
            } else {
                // With a task code, the AI result is requested from the server. Without one, the
                // AI area is shown in its initial state (typeLoading 0).
                if(!TextUtils.isEmpty(audioFileBean.getTask_code())){
                    mPresenter.requestAiTextTaskRet("1", audioFileBean.getTask_code());
                } else {
                    ai_latest_task_status_msg = "";
                    typeLoading = 0;
                    setAiUi();
                }
            }
        }
        List<MarkTimeBean> marklist = new Gson().fromJson(audioFileBean.getAsrMakeTime(),
                new com.google.gson.reflect.TypeToken<List<MarkTimeBean>>() {
                }.getType());
        // The dot view is updated only when at least one mark exists. Earlier points stay
        // otherwise.
        if (marklist != null && marklist.size() > 0) {
            points.clear();
            for (MarkTimeBean item : marklist) {
                // toIntExact throws ArithmeticException if a click_time does not fit in an int.
                points.add(Math.toIntExact(item.click_time));
            }
            String mAudioSpectrumJson = new Gson().toJson(points);
            dot_view.setPoints(points);
        }

        // File type 3 uses its own panel layout. Only the other types can trigger sharing below.
        if (audioFileBean.getFileType() == 3) {
            // Any status other than 0, 4 or 5 falls into the default branch and is shown as in
            // progress. The position of default among the cases does not change this.
            switch (status) {
                case 0: // 未转写
                    mLlContainerStartSwitch.setVisibility(View.GONE);
                    mLlAudioToTxt.setVisibility(View.VISIBLE);
                    setLlAudioToTxt();
                    setviewhit(mLlContainerCopy, 4);
                    setviewhit(mLlContainerTrans, 4);
                    break;

                default: // 转写中
                    setviewhit(mLlContainerCopy, 4);
                    setviewhit(mLlContainerTrans, 4);
                    mLlContainerStartSwitch.setVisibility(View.GONE);
                    mLlAudioToTxt.setVisibility(View.GONE);
                    mTvOrderStatus1.setText("转写中");
                    break;

                case 4: // 已完成
                    setviewhit(mLlContainerCopy, 1);
                    setviewhit(mLlContainerTrans, 1);
                    // A partly transcribed file still shows the audio-to-text panel, even though
                    // the status is completed.
                    if (audioFileBean.getIsSwitchPart()){
                        mLlContainerStartSwitch.setVisibility(View.GONE);
                        mLlAudioToTxt.setVisibility(View.VISIBLE);
                        setLlAudioToTxt();
                    } else {
                        mLlContainerStartSwitch.setVisibility(View.GONE);
                        mLlAudioToTxt.setVisibility(View.GONE);
                        mTvOrderStatus1.setText("已完成");
                    }
                    break;

                case 5: // 转写失败
                    setviewhit(mLlContainerCopy, 4);
                    setviewhit(mLlContainerTrans, 4);
                    mLlContainerStartSwitch.setVisibility(View.GONE);
                    mLlAudioToTxt.setVisibility(View.GONE);
                    mTvOrderStatus1.setText("转写失败");
                    break;
            }
        } else {
            switch (status) {
                case 0: // 未转写
                    mLlContainerStartSwitch.setVisibility(View.VISIBLE);
                    mLlAudioToTxt.setVisibility(View.GONE);
                    mRvList.setVisibility(View.GONE);
                    mTvSwitchTxt.setText("去转文字");
                    mTvFailMsg.setText("音频文件已经准备就绪...");
                    setviewhit(mIvEdit, 2);
                    mTvSearch.setVisibility(View.GONE);
                    mIvMore.setVisibility(View.GONE);
                    mTvMark.setVisibility(View.VISIBLE);
                    mTvMark.setAlpha(0.6f);
                    setviewhit(mLlContainerCopy, 4);
                    setviewhit(mLlContainerTrans, 4);
                    break;

                default: // 转写中
                    mLlContainerStartSwitch.setVisibility(View.VISIBLE);
                    mLlAudioToTxt.setVisibility(View.GONE);
                    mRvList.setVisibility(View.GONE);
                    setviewhit(mIvEdit, 2);
                    mTvSearch.setVisibility(View.GONE);
                    mIvMore.setVisibility(View.GONE);
                    mTvMark.setVisibility(View.VISIBLE);
                    mTvMark.setAlpha(0.6f);
                    mTvSwitchTxt.setText("刷新");
                    mTvSwitchTxt1.setText("刷新");
                    mTvFailMsg.setText("正在努力转写，请稍候...");
                    mTvSwitchSx.setVisibility(View.VISIBLE);
                    mTvSwitchTxt.setVisibility(View.GONE);
                    rl_switch_txt1.setVisibility(View.GONE);
                    setviewhit(mLlContainerCopy, 4);
                    setviewhit(mLlContainerTrans, 4);
                    break;

                case 4: // 已完成
                    setviewhit(mIvEdit, 1);
                    mTvSearch.setVisibility(View.VISIBLE);
                    mIvMore.setVisibility(View.VISIBLE);
                    mTvMark.setVisibility(View.VISIBLE);
                    mTvMark.setAlpha(1f);
                    if (audioFileBean.getIsSwitchPart()){
                        mLlContainerStartSwitch.setVisibility(View.GONE);
                        mLlAudioToTxt.setVisibility(View.VISIBLE);
                        setLlAudioToTxt();
                        mRvList.setVisibility(View.VISIBLE);
                    } else {
                        mLlContainerStartSwitch.setVisibility(View.GONE);
                        mLlAudioToTxt.setVisibility(View.GONE);
                        mRvList.setVisibility(View.VISIBLE);
                    }
                    setviewhit(mLlContainerCopy, 1);
                    setviewhit(mLlContainerTrans, 1);
                    break;

                case 5: // 转写失败
                    mLlContainerStartSwitch.setVisibility(View.VISIBLE);
                    mLlAudioToTxt.setVisibility(View.GONE);
                    mRvList.setVisibility(View.GONE);
                    mTvSwitchTxt.setText("去转文字");
                    mTvFailMsg.setText("转写失败，请重新发起转写");
                    setviewhit(mIvEdit, 4);
                    mTvSearch.setVisibility(View.GONE);
                    mIvMore.setVisibility(View.GONE);
                    mTvMark.setVisibility(View.VISIBLE);
                    mTvMark.setAlpha(0.6f);
                    setviewhit(mLlContainerCopy, 4);
                    setviewhit(mLlContainerTrans, 4);
                    break;
            }

            // Sharing runs only when a positive share index was set, and only after the panels for
            // the current status are in place.
            if (shareIndex > 0) {
                shareTxtOrWord();
            }
        }
        dismissLoadingCustomDialog();
    }
}
