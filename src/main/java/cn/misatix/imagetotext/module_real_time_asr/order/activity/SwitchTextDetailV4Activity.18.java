package cn.misatix.imagetotext.module_real_time_asr.order.activity;

import app.prefs.ConfigManager;
import app.session.AppPrefs;
import util.AppUtils;
import app.util.StringUtils;
import app.voicetext.AudioFilePresenter;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.MarkTimeBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextNewBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SupportLanguageBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBFolderUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.DotView;
import cn.misatix.imagetotext.module_real_time_asr.play.adapter.RealTimeAdapter;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import contract.SwitchTextContract;
import bus.RxBus;
import core.AppContext;

public class SwitchTextDetailV4Activity extends BaseActivity<AudioFilePresenter> implements SwitchTextContract.PlayerViewListener, View.OnClickListener {

    private TextView mTvSwitchTxt;
    private TextView mTvFileTitle, mTvFileTime;
    private RecyclerView mRvList;
    private int status = -1;
    private String orderId = "";
    private int Is_deduct_texttime = 0;
    public List<Integer> points = new ArrayList<>();

    public RealTimeAdapter adapter;
    private String createTime, voiceCloudId, name, format, playUrl;
    public String ai_latest_task_code = "";
    public int ai_latest_task_status;
    public String ai_latest_task_status_msg;
    public int free_enable_use_num;
    public int vip_enable_use_num;
    public int signle_task_max_char_num;
    public String[] colors = {"#ec6800",
            "#d6e9ca",
            "#bbc8e6",
            "#4d5aaf",
            "#f19072",
            "#f5e56b",
            "#007b43",
            "#674196"};
    private List<OrderRealTimeTextNewBean.Text> list_text = new ArrayList<>();
    private List<OrderRealTimeTextNewBean.Role> list_role = new ArrayList<>();
    private List<OrderRealTimeTextNewBean.Mark> list_mark = new ArrayList<>();
    private boolean isPrepare = false;
    public VoiceTextOrderDetailBean voiceTextOrderDetailBean;
    public OrderRealTimeTextNewBean orderRealTimeTextNewBean;
    public LanguageListBean languageListBean_offline = null;
    public boolean is_isShowSubmitPop = false;
    private AudioFileBean audioFileBean;
    private RelativeLayout rl_switch_txt1;
    private List<SupportLanguageBean> listLang = new ArrayList<>();
    public int switch_txt_type = -1;
    private int shareIndex;

    public DotView dot_view;

    private boolean isShowSubmitPop = false;
    private OrderRealTimeTextNewBean.Setting setting;

    /**
     * resCode 1 means the AI task was accepted. The local remaining-use counter for the user's
     * tier goes down by one and is persisted, then the result is fetched when a task code exists.
     * -99 means the free trial is used up; -98 means the daily limit is reached.
     */
    @Override
    public void showPayAiTextOrder(int resCode) {
        if (resCode == 1) {
            int content_char = getContent().length();
            // Text longer than the single-task limit is still submitted; the toast only tells the
            // user that just the first part is used.
            if (content_char > signle_task_max_char_num) {
                showToast("已超AI字数上限，仅截取前" + AppUtils.formatCount(signle_task_max_char_num) + "字生成");
            }
            if (!AppPrefs.isCurrentVip()) {
                int temp_free_enable_use_num = --free_enable_use_num;
                ConfigManager.putPref("free_enable_use_num", temp_free_enable_use_num);
            } else {
                int temp_vip_enable_use_num = --vip_enable_use_num;
                ConfigManager.putPref("vip_enable_use_num", temp_vip_enable_use_num);
            }
            if (!TextUtils.isEmpty(ai_latest_task_code)) {
                //获取AI文本任务结果
                mPresenter.requestAiTextTaskRet("1", ai_latest_task_code);
            }

        } else if (resCode == -99) {
            //AI功能-免费体验已用完
            showVipHitDialog("AI功能 免费体验已用完", false, true, "开通会员享受更多AI权益");
        } else if (resCode == -98) {
            //单日任务处理已达上限
            showAiMaxNumDialog();
        }
    }

    /**
     * After a failed payment the AI UI is reset to state 4 and usage info is requested again, so
     * the shown counters match the server.
     */
    @Override
    public void showPayAiTextOrderFail(String err) {
        ai_latest_task_status_msg = "";
        typeLoading = 4;
        setAiUi();
        //重新请求接口
        mPresenter.requestAifnUseInfo();
    }

    @Override
    public void showSaveFile(boolean isSuccess) {
        if (isSuccess) {
            showToast("保存成功,请去文件管理里 DCIM/0爱转写0 目录查看");
        } else {
            showToast("保存失败");
        }
    }

    public int typeLoading;

    @Override
    public void showSubmit(View type) {
        clickView(type);
    }

    @Override
    public void showSupportLang(List<SupportLanguageBean> supportLanguageBeans) {
        listLang = supportLanguageBeans;
    }

    /**
     * After login the local file is moved to the current user and their default folder, then the
     * file list is told to refresh.
     */
    @Override
    public void showUpdataUserInfo() {
        if (audioFileBean != null) {
            audioFileBean.setUserId(AppPrefs.getUserId());
            audioFileBean.setShowStatus(1);
            long folderId = (Long) DBFolderUtils.queryDefFolderId(AppPrefs.getUserId()).get("defFolderId");
            audioFileBean.setFolderId(folderId);
            DBAudioFileUtils.updateAudioFileBean(audioFileBean);
            RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
        }
        updateUi();
    }

    /**
     * The record is reloaded from the database before its status and order id are read, so polling
     * follows the stored state. Polling starts for any status other than 0.
     */
    @Override
    public void showUpdateAudioInfo() {
        if (audioFileBean != null) {
            audioFileBean = DBAudioFileUtils.queryAudioFileByRecordId(audioFileBean.getAudioId());
            audioFileBean.setContentText(new Gson().toJson(list_text));
            status = audioFileBean.getSwitchTextStatus();
            orderId = audioFileBean.getSwitchTextOrderId();
        }
        if (switch_txt_type == 1) {
            rl_switch_txt1.setVisibility(View.GONE);
        } else {
            mTvSwitchTxt.setVisibility(View.GONE);
        }
        updateUi();
        if (status != 0) {
            startTimer();
        }
    }

    /**
     * The submit popup opens at most once: is_isShowSubmitPop latches after the first time, and it
     * needs both preparation and the offline language list to be ready.
     */
    @Override
    public void showUpdateSubmitPop() {
        if (isPrepare && languageListBean_offline != null && isShowSubmitPop && !is_isShowSubmitPop) {
            is_isShowSubmitPop = true;
            setIsTime(1);
        }
    }

    @Override
    public void showVoiceTextOrderDetail(VoiceTextOrderDetailBean orderDetailBean, boolean is_sample_audio) {
        new StringBuilder().append("订单详情接口返回数据=").append(new Gson().toJson(orderDetailBean));
        if (null != orderDetailBean) {
            voiceTextOrderDetailBean = orderDetailBean;
        }
        if (orderDetailBean.getVoice_from() == 1) {
            MobclickAgent.onEvent(SwitchTextDetailV4Activity.this, "Zhtj_Recoord_FileDetailFunction_Click");
        } else if (orderDetailBean.getVoice_from() == 2) {
            MobclickAgent.onEvent(SwitchTextDetailV4Activity.this, "Zhtj_ASRDetailFunction_FileDetailFunction_Click");
        } else if (orderDetailBean.getVoice_from() == 3) {
            MobclickAgent.onEvent(SwitchTextDetailV4Activity.this, "Zhtj_ImportFile_FileDetailFunction_Click");
        } else if (orderDetailBean.getVoice_from() == 4) {
            MobclickAgent.onEvent(SwitchTextDetailV4Activity.this, "Zhtj_AudioLinkToText_FileDetailFunction_Click");
        }
        mTvFileTime.setText(orderDetailBean.getCreate_datetime());
        createTime = orderDetailBean.getCreate_datetime();
        Is_deduct_texttime = orderDetailBean.getIs_deduct_texttime();
        format = StringUtils.getAudioExtension(StringUtils.getFileName(orderDetailBean.getVoice_url_true()));
        voiceCloudId = orderDetailBean.getVoice_cloud_id();
        name = orderDetailBean.getVoice_file_name();
        mTvFileTitle.setText(name);
        // A play URL set earlier is kept; the order's URL is used only when none exists yet.
        if (TextUtils.isEmpty(playUrl)) {
            playUrl = orderDetailBean.getVoice_url_true();
        }
        status = orderDetailBean.getStatus();
        ai_latest_task_status = orderDetailBean.getAi_latest_task_status();
        ai_latest_task_code = orderDetailBean.getAi_latest_task_code();
        new StringBuilder().append("ai_latest_task_status=").append(ai_latest_task_status);
        new StringBuilder().append("orderId=").append(orderId);
        // A finished order (status 4) fetches the AI task result when the latest AI task status is
        // 1, 2 or 3; any order fetches it when the AI status is 4. Otherwise the stored task code
        // is cleared so later checks see no pending AI task.
        if (status == 4 && !ai_latest_task_code.equals("")
                && (ai_latest_task_status == 3 || ai_latest_task_status == 1 || ai_latest_task_status == 2)) {
            //获取AI文本任务结果
            mPresenter.requestAiTextTaskRet("1", ai_latest_task_code);
        } else if (!ai_latest_task_code.equals("") && ai_latest_task_status == 4) {
            //获取AI文本任务结果
            mPresenter.requestAiTextTaskRet("1", ai_latest_task_code);
        } else {
            // Clearing the code here keeps showPayAiTextOrder from asking for a result of a stale
            // task.
            ai_latest_task_code = "";
            typeLoading = 0;
            ai_latest_task_status_msg = "";
            setAiUi();
        }
        initMediaPlayer();
        if (audioFileBean != null) {
            // Polling restarts only for orders that are neither new (0) nor finished (4) nor in
            // state 5, and only when the local file is marked for rewrite.
            if (status != 0 && status != 4 && status != 5) {
                if (audioFileBean.getIs_Rewrite()) {
                    startTimer();
                }
            }
            new StringBuilder().append("SwitchTextNumv4=").append(audioFileBean.getSwitchTextStatus()).append("==").append(status);
            // The success count goes up only when the local record was not already at status 4, so
            // repeated detail responses for the same finished order count once.
            if (audioFileBean.getSwitchTextStatus() != 4 && status == 4) {
                int num = audioFileBean.getSwitchTextNumSuccess() + 1;
                audioFileBean.setSwitchTextNumSuccess(num);
            }
        }
        if (status == 4) {
            try {
                if (orderDetailBean.getThird_voicetext_content_edit().equals("")) {
                    dismissLoadingCustomDialog();
                    updateUi();
                    updateDb();
                    try {
                        String log = "转写文件内容为空:\n" + "方法：showVoiceTextOrderDetail\n" + "错误信息=" + new Gson().toJson(orderDetailBean);
                        AppUtils.writeLog(AppContext.getContext(), log, "showVoiceTextOrderDetail");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Role mode rebuilds the transcript as one speaker block, speaker 0, using the
                // second palette color. Every sentence from the detail JSON becomes one Detail,
                // and the block spans from the first sentence's start to the last sentence's end.
                if (orderDetailBean.getIs_role() == 1) {
                    OrderRealTimeTextNewBean orderRealTimeTextNewBean = new OrderRealTimeTextNewBean();
                    // The shared lists are cleared, not replaced, because the adapter and the
                    // wrapper bean keep references to these same list objects.
                    list_text.clear();
                    list_role.clear();
                    list_mark.clear();
                    orderRealTimeTextNewBean.setMark(list_mark);
                    OrderRealTimeTextNewBean.Role role = new OrderRealTimeTextNewBean.Role();
                    role.setSpeakerName("说话人-0");
                    role.setSpeakerId(0);
                    role.setBgColor(colors[1]);
                    list_role.add(role);
                    orderRealTimeTextNewBean.setRole(list_role);
                    OrderRealTimeTextNewBean.Setting setting = new OrderRealTimeTextNewBean.Setting();
                    setting.setIsShowTime(true);
                    setting.setIsShowSpeaker(true);
                    orderRealTimeTextNewBean.setSetting(this.setting);
                    this.setting = setting;
                    OrderRealTimeTextNewBean.Text text1 = new OrderRealTimeTextNewBean.Text();
                    // Times in the detail JSON are numbers and are stored as strings here, because
                    // Mark and Detail keep times as strings and later code parses them with
                    // Long.parseLong.
                    List<OrderRealTimeTextBean> list = new Gson().fromJson(orderDetailBean.getThird_voicetext_content_detail(), new TypeToken<ArrayList<OrderRealTimeTextBean>>() {
                    }.getType());
                    //添加所有的Detail
                    List<OrderRealTimeTextNewBean.Text.Detail> list_datail = new ArrayList<>();
                    String content = "";
                    for (int i = 0; i < list.size(); i++) {
                        content += list.get(i).getSentences();
                        OrderRealTimeTextNewBean.Text.Detail detail = new OrderRealTimeTextNewBean.Text.Detail();
                        detail.setEndTime(list.get(i).getEndTime() + "");
                        detail.setStartTime(list.get(i).getStartTime() + "");
                        detail.setSentences(list.get(i).getSentences());
                        list_datail.add(detail);
                    }
                    text1.setSentences(content);
                    text1.setDetail(list_datail);
                    text1.setStartTime(list.get(0).getStartTime() + "");
                    text1.setEndTime(list.get(list.size() - 1).getEndTime() + "");
                    text1.setSpeakerName("说话人-0");
                    text1.setSpeakerId(0);
                    text1.setBgColor(colors[1]);
                    list_text.add(text1);
                    orderRealTimeTextNewBean.setText(list_text);
                    new Gson().toJson(orderRealTimeTextNewBean);
                    this.orderRealTimeTextNewBean = orderRealTimeTextNewBean;
                    if (audioFileBean != null) {
                        audioFileBean.setContentText(new Gson().toJson(orderRealTimeTextNewBean));
                        DBAudioFileUtils.updateAudioFileBean(audioFileBean);
                    }
                } else if (!TextUtils.isEmpty(orderDetailBean.getThird_voicetext_content_new())) {
                    if (null != audioFileBean) {
                        if (!orderDetailBean.getThird_voicetext_content_new().equals(audioFileBean.getContentText())) {
                            audioFileBean.setContentText(orderDetailBean.getThird_voicetext_content_new());
                            DBAudioFileUtils.updateAudioFileBean(audioFileBean);
                        }
                    }
                    orderRealTimeTextNewBean = new Gson().fromJson(orderDetailBean.getThird_voicetext_content_new(), new TypeToken<OrderRealTimeTextNewBean>() {
                    }.getType());
                    list_text.clear();
                    list_role.clear();
                    list_mark.clear();
                    list_text.addAll(orderRealTimeTextNewBean.getText());
                    list_role.addAll(orderRealTimeTextNewBean.getRole());
                    list_mark.addAll(orderRealTimeTextNewBean.getMark());
                    setting = orderRealTimeTextNewBean.getSetting();
                    // Stored mark times from recording are merged into the marks once and then
                    // cleared from the database, so a second refresh does not add them again.
                    if (null != audioFileBean && !TextUtils.isEmpty(audioFileBean.getAsrMakeTime())) {
                        new StringBuilder().append("mark数据1=").append(new Gson().toJson(audioFileBean.getAsrMakeTime()));
                        List<MarkTimeBean> markTimeBeanList = new Gson().fromJson(audioFileBean.getAsrMakeTime(), new com.google.gson.reflect.TypeToken<List<MarkTimeBean>>() {
                        }.getType());
                        // A click time is matched first to a Text whose start..end range holds it
                        // (inclusive), then to the Detail inside that holds it. For example, click
                        // 5200 falls in a Detail 4800..6100, so the mark gets 4800/6100 as its
                        // range.
                        for (MarkTimeBean markTimeBean : markTimeBeanList) {
                            if (markTimeBean == null)
                                continue;
                            if (markTimeBean.click_time == null) {
                                continue;
                            }
                            for (OrderRealTimeTextNewBean.Text text : list_text) {
                                if (markTimeBean.click_time >= Long.parseLong(text.getStartTime()) && markTimeBean.click_time <= Long.parseLong(text.getEndTime())) {
                                    boolean isBreak = false;
                                    //循环Text中的每个Detail
                                    for (OrderRealTimeTextNewBean.Text.Detail detail : text.getDetail()) {
                                        if (markTimeBean.click_time >= Long.parseLong(detail.getStartTime()) && markTimeBean.click_time <= Long.parseLong(detail.getEndTime())) {
                                            OrderRealTimeTextNewBean.Mark mark = new OrderRealTimeTextNewBean.Mark();
                                            mark.setStartTime(detail.getStartTime());
                                            mark.setEndTime(detail.getEndTime());
                                            mark.setClick_time(markTimeBean.click_time + "");
                                            list_mark.add(mark);
                                            isBreak = true;
                                            break;
                                        }
                                    }
                                    // 找不到click_time时，取第一个结束时间差小于Long.MAX_VALUE的片段
                                    if (!isBreak) {
                                        List<OrderRealTimeTextNewBean.Text.Detail> details = text.getDetail();
                                        int index = -1;
                                        for (int i = 0; i < details.size(); i++) {
                                            if (Math.abs(Long.parseLong(details.get(i).getEndTime()) - markTimeBean.end_time.longValue()) < Long.MAX_VALUE) {
                                                index = i;
                                                break;
                                            }
                                        }

                                        if (index != -1) {
                                            OrderRealTimeTextNewBean.Mark mark = new OrderRealTimeTextNewBean.Mark();
                                            mark.setStartTime(details.get(index).getStartTime());
                                            mark.setEndTime(details.get(index).getEndTime());
                                            mark.setClick_time(markTimeBean.click_time + "");
                                            list_mark.add(mark);
                                        }
                                    }
                                }
                            }
                        }

                        // Marks are deduplicated by start time concatenated with end time, keeping
                        // the first one seen. Two clicks inside the same sentence therefore show
                        // as one mark. Entries with a null time are dropped.
                        Set<String> timeSet = new HashSet<>();
                        List<OrderRealTimeTextNewBean.Mark> uniqueMarks = new ArrayList<>();
                        for (OrderRealTimeTextNewBean.Mark mark : list_mark) {
                            // 进行空值检查，避免空指针异常
                            if (mark == null || mark.getStartTime() == null || mark.getEndTime() == null) {
                                continue;
                            }
                            String timeKey = mark.getStartTime() + mark.getEndTime();
                            if (!timeSet.contains(timeKey)) {
                                timeSet.add(timeKey);
                                uniqueMarks.add(mark);
                            }
                        }
                        list_mark.clear();
                        list_mark.addAll(uniqueMarks);
                        orderRealTimeTextNewBean.setMark(list_mark);
                        // The merged marks are saved before the stored mark times are cleared, so
                        // a failure between the two steps does not lose them.
                        savaData(6, "", "");
                        new StringBuilder().append("mark数据2=").append(new Gson().toJson(list_mark));
                        DBAudioFileUtils.updateAudioFileBeanAsrMakeTime(audioFileBean, "");
                    }
                    // Each Text takes its color and name from the Role with the same speaker id.
                    // If several roles share an id, the last one wins.
                    for (int i = 0; i < list_text.size(); i++) {
                        for (int j = 0; j < list_role.size(); j++) {
                            if (list_role.get(j).getSpeakerId() == list_text.get(i).getSpeakerId()) {
                                list_text.get(i).setBgColor(list_role.get(j).getBgColor());
                                list_text.get(i).setSpeakerName(list_role.get(j).getSpeakerName());
                            }
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            //解决语句结尾与detail数据结尾不匹配问题
            for (OrderRealTimeTextNewBean.Text item : list_text) {
                if (item != null) {
                    StringBuilder content = new StringBuilder();
                    if (item.getDetail() != null) {
                        for (OrderRealTimeTextNewBean.Text.Detail detailItem : item.getDetail()) {
                            content.append(detailItem.getSentences());
                        }
                    }
                    if (item.getSentences() != null && !content.toString().equals(item.getSentences())) {
                        item.setSentences(content.toString());
                    }

                    String textContent = item.getSentences();
                    // Both checks test the sentence as it was before either rewrite. A trailing
                    // Chinese comma becomes a full stop, and a trailing ", " becomes ". ".
                    if (textContent.endsWith("，")) {
                        item.setSentences(textContent.substring(0, textContent.length() - 1) + "。");
                    }
                    if (textContent.endsWith(", ")) {
                        item.setSentences(textContent.substring(0, textContent.length() - 2) + ". ");
                    }
                }
            }
            mRvList.setVisibility(View.VISIBLE);
            adapter.setMark(list_mark);
            adapter.setVisibilityName(setting.isIsShowSpeaker());
            adapter.setVisibilityTime(setting.isIsShowTime());
            adapter.setNewInstance(list_text);
        } else {
            dismissLoadingCustomDialog();
        }
        // Dot positions are the start times of the marks, parsed as int. With no marks the dots
        // are cleared, so stale dots from an earlier order do not remain.
        if (list_mark != null && list_mark.size() > 0) {
            points.clear();
            for (OrderRealTimeTextNewBean.Mark item : list_mark) {
                points.add(Integer.parseInt(item.getStartTime()));
            }
            new StringBuilder().append("mark数据4=").append(new Gson().toJson(points));
            dot_view.setPoints(points);
        } else {
            points.clear();
            dot_view.setPoints(points);
        }
        updateUi();
        updateDb();
        setDotView();
        //分享新字段
        if (shareIndex > 0) {
            shareTxtOrWord();
        }
    }

}
