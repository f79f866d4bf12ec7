package cn.misatix.imagetotext.module_real_time_asr.order.activity;

import app.voicetext.AudioFilePresenter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AiTextTaskBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AiTextTaskRetBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AifnUseInfoBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.MarkTimeBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextNewBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.MyMarkPop;
import cn.misatix.imagetotext.module_real_time_asr.play.adapter.RealTimeAdapter;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import contract.SwitchTextContract;
import app.util.AppUtils3;
import app.util.StringUtils;
import app.util.TimeFormatUtils;
import bus.RxBus;
import app.AppContext;

/**
 * 转写详情
 * SwitchTextDetailV3Activity
 */
public class SwitchTextDetailV3Activity extends BaseActivity<AudioFilePresenter> implements SwitchTextContract.PlayerViewListener, View.OnClickListener {

    private TextView mTvFileTime;
    private ImageView mIvMore;
    private TextView mTvFileTitle;
    private RecyclerView mRvList;
    //搜索
    private TextView mTvSearch;
    //编辑
    private ImageView mIvEdit;
    private List<OrderRealTimeTextNewBean.Text> list_text = new ArrayList<>();
    private List<OrderRealTimeTextNewBean.Role> list_role = new ArrayList<>();
    private List<OrderRealTimeTextNewBean.Mark> list_mark = new ArrayList<>();

    private int Is_deduct_texttime = 0;
    private int status = -1; //4转写完成
    private OrderRealTimeTextNewBean.Setting setting;

    private RelativeLayout mRlContainerOp;
    private TextView mTvSave;
    private String createTime;
    private String name, format;
    private String voiceCloudId;
    private String playUrl;
    public boolean isEidt = false;
    public RealTimeAdapter adapter;
    public MyMarkPop myMarkPop;
    private int shareIndex;
    private AudioFileBean audioFileBean;
    private Disposable updateDisposable;
    public String[] colors = {"#ec6800", "#d6e9ca", "#bbc8e6", "#4d5aaf", "#f19072", "#f5e56b", "#007b43", "#674196"};

    public OrderRealTimeTextNewBean orderRealTimeTextNewBean;

    @Override
    public void showVoiceTextOrderDetail(VoiceTextOrderDetailBean orderBean, boolean isRequestNewDetail) {
        // voice_from values 1 to 4 each report their own analytics event. Any other value reports
        // nothing.
        if (orderBean.getVoice_from() == 1) {
            MobclickAgent.onEvent(this, "Zhtj_Recoord_FileDetailFunction_Click");
        } else if (orderBean.getVoice_from() == 2) {
            MobclickAgent.onEvent(this, "Zhtj_ASRDetailFunction_FileDetailFunction_Click");
        } else if (orderBean.getVoice_from() == 3) {
            MobclickAgent.onEvent(this, "Zhtj_ImportFile_FileDetailFunction_Click");
        } else if (orderBean.getVoice_from() == 4) {
            MobclickAgent.onEvent(this, "Zhtj_AudioLinkToText_FileDetailFunction_Click");
        }
        Gson gson = new Gson();
        String s = gson.toJson(orderBean);
        String s2 = gson.toJson(orderBean.getThird_voicetext_content_new());
        try {
            // A creation time that fails to parse leaves the time label unchanged instead of
            // failing the whole load.
            if (!TextUtils.isEmpty(orderBean.getCreate_datetime())) {
                mTvFileTime.setText(TimeFormatUtils.formatTime(AppUtils3.parseDateMinute(orderBean.getCreate_datetime()), "MM月dd日 HH:mm"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        createTime = orderBean.getCreate_datetime();
        Is_deduct_texttime = orderBean.getIs_deduct_texttime();

        format = StringUtils.getAudioExtension(StringUtils.getFileName(orderBean.getVoice_url_true()));
        voiceCloudId = orderBean.getVoice_cloud_id();
        name = orderBean.getVoice_file_name();
        mTvFileTitle.setText(name);
        // An existing play URL is kept, so only the first detail load sets it.
        if (TextUtils.isEmpty(playUrl)) {
            playUrl = orderBean.getVoice_url_true();
        }
        this.status = orderBean.getStatus();
        initMediaPlayer();

        // Status 4 means transcription is complete. Any other status only dismisses the loading
        // dialog and skips the content parsing.
        if (status == 4) {
            // When the transcription is finished but its edited content is an empty string, the UI
            // and database are refreshed and the order JSON is logged. Processing then continues.
            // A null value for this field throws a NullPointerException, which is not caught here.
            if (orderBean.getThird_voicetext_content_edit().equals("")) {
                dismissLoadingCustomDialog();
                updateUi();
                updateDb();
                try {
                    String str = "转写文件内容为空:" + "\n" + "方法：showVoiceTextOrderDetail" + "\n" + "错误信息=" + new Gson().toJson(orderBean);
                    AppUtils3.writeLog(AppContext.getContext(), str, "showVoiceTextOrderDetail");
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
            updateDisposable();
            try {
                if (orderBean.getIs_role() == 1) {//分角色
                    OrderRealTimeTextNewBean orderRealTimeTextNewBean1 = new OrderRealTimeTextNewBean();
                    list_text.clear();
                    this.list_role.clear();
                    this.list_mark.clear();
                    orderRealTimeTextNewBean1.setMark(list_mark);
                    OrderRealTimeTextNewBean.Role role = new OrderRealTimeTextNewBean.Role();
                    role.setSpeakerName("说话人-0");
                    role.setSpeakerId(0);
                    role.setBgColor(colors[1]);
                    list_role.add(role);
                    orderRealTimeTextNewBean1.setRole(list_role);
                    OrderRealTimeTextNewBean.Setting setting = new OrderRealTimeTextNewBean.Setting();
                    setting.setIsShowTime(true);
                    setting.setIsShowSpeaker(true);
                    // The new object is attached only after this.setting is replaced, so the field
                    // still holds the previous setting at this point. The bean therefore carries
                    // the old setting, which may be null.
                    orderRealTimeTextNewBean1.setSetting(this.setting);
                    this.setting = setting;
                    //拼接整句文字
                    OrderRealTimeTextNewBean.Text text = new OrderRealTimeTextNewBean.Text();

                    // In role mode the content arrives as a flat sentence list. All of it is
                    // merged into one block for speaker 0. An empty list makes get(0) below throw,
                    // and the outer catch swallows the exception.
                    List<OrderRealTimeTextBean> orderRealTimeTextBeans1 = gson.fromJson(orderBean.getThird_voicetext_content_detail(), new TypeToken<ArrayList<OrderRealTimeTextBean>>() {
                    }.getType());
                    String txt = "";
                    List<OrderRealTimeTextNewBean.Text.Detail> listDetail = new ArrayList<>();
                    for (int j = 0; j < orderRealTimeTextBeans1.size(); j++) {
                        txt += orderRealTimeTextBeans1.get(j).getSentences();
                        OrderRealTimeTextNewBean.Text.Detail detail = new OrderRealTimeTextNewBean.Text.Detail();
                        detail.setEndTime(orderRealTimeTextBeans1.get(j).getEndTime() + "");
                        detail.setStartTime(orderRealTimeTextBeans1.get(j).getStartTime() + "");
                        detail.setSentences(orderRealTimeTextBeans1.get(j).getSentences());
                        listDetail.add(detail);
                    }
                    text.setSentences(txt);
                    text.setDetail(listDetail);
                    // The block spans from the first sentence's start time to the last sentence's
                    // end time.
                    text.setStartTime(orderRealTimeTextBeans1.get(0).getStartTime() + "");
                    text.setEndTime(orderRealTimeTextBeans1.get(orderRealTimeTextBeans1.size() - 1).getEndTime() + "");
                    text.setSpeakerName("说话人-0");
                    text.setSpeakerId(0);
                    text.setBgColor(colors[1]);
                    list_text.add(text);
                    orderRealTimeTextNewBean1.setText(list_text);
                    String content = gson.toJson(orderRealTimeTextNewBean1);
                    this.orderRealTimeTextNewBean = orderRealTimeTextNewBean1;
                    // The rebuilt role-mode content is written back to the local record so that it
                    // matches what is displayed.
                    if (audioFileBean != null) {
                        audioFileBean.setContentText(gson.toJson(orderRealTimeTextNewBean));
                        DBAudioFileUtils.updateAudioFileBean(audioFileBean);
                    }
                } else if (!TextUtils.isEmpty(orderBean.getThird_voicetext_content_new())) {
                    // The local record is rewritten only when the server content differs from it,
                    // which avoids a redundant database update.
                    if (audioFileBean != null && !orderBean.getThird_voicetext_content_new().equals(audioFileBean.getContentText())) {
                        audioFileBean.setContentText(orderBean.getThird_voicetext_content_new());
                        DBAudioFileUtils.updateAudioFileBean(audioFileBean);
                    }
                    this.orderRealTimeTextNewBean = gson.fromJson(orderBean.getThird_voicetext_content_new(), new TypeToken<OrderRealTimeTextNewBean>() {
                    }.getType());
                    // The lists are cleared before refilling so that reloading the detail replaces
                    // the old entries rather than appending to them.
                    list_text.clear();
                    this.list_role.clear();
                    this.list_mark.clear();

                    list_text.addAll(orderRealTimeTextNewBean.getText());
                    list_role.addAll(orderRealTimeTextNewBean.getRole());
                    list_mark.addAll(orderRealTimeTextNewBean.getMark());
                    this.setting = orderRealTimeTextNewBean.getSetting();

                    if (audioFileBean != null && !TextUtils.isEmpty(audioFileBean.getAsrMakeTime())) {
                        List<MarkTimeBean> asrMakeTime = new Gson().fromJson(audioFileBean.getAsrMakeTime(),
                                new com.google.gson.reflect.TypeToken<List<MarkTimeBean>>() {
                                }.getType());
                        for (MarkTimeBean item : asrMakeTime) {
                            if (item != null && item.click_time != null) {

                                for (int i = 0; i < list_text.size(); i++) {
                                    OrderRealTimeTextNewBean.Text text = list_text.get(i);
                                    // A bookmark belongs to a text block only when its click_time
                                    // lies within the block's start and end times, inclusive at
                                    // both ends. Times are stored as strings, so a non-numeric
                                    // value throws here and the outer catch abandons the whole
                                    // parse.
                                    if (item.click_time >= Long.parseLong(text.getStartTime()) && item.click_time <= Long.parseLong(text.getEndTime())) {
                                        boolean isOk = false;
                                        for (OrderRealTimeTextNewBean.Text.Detail detail : text.getDetail()) {
                                            if (item.click_time >= Long.parseLong(detail.getStartTime()) && item.click_time <= Long.parseLong(detail.getEndTime())) {
                                                //标记数据
                                                OrderRealTimeTextNewBean.Mark mark = new OrderRealTimeTextNewBean.Mark();
                                                mark.setStartTime(detail.getStartTime());
                                                mark.setEndTime(detail.getEndTime());
                                                mark.setClick_time(item.click_time + "");
                                                list_mark.add(mark);
                                                isOk = true;
                                                break;

                                            }
                                        }
                                        //兼容分布特殊化处理match不上的类型
                                        if (!isOk) {
                                            List<OrderRealTimeTextNewBean.Text.Detail> detailList = text.getDetail();
                                            int index = -1;
                                            for (int j = 0; j < detailList.size(); j++) {
                                                long val = item.end_time - Long.parseLong(detailList.get(j).getEndTime());
                                                if (Math.abs(val) < Long.MAX_VALUE) {
                                                    index = j;
                                                    break;
                                                }
                                            }
                                            // index stays -1 only when the block has no details,
                                            // and then no bookmark is added for this click.
                                            if (index != -1) {
                                                OrderRealTimeTextNewBean.Mark mark = new OrderRealTimeTextNewBean.Mark();
                                                mark.setStartTime(detailList.get(index).getStartTime());
                                                mark.setEndTime(detailList.get(index).getEndTime());
                                                mark.setClick_time(item.click_time + "");
                                                list_mark.add(mark);
                                            }
                                        }
                                    }
                                }


                            }
                        }

                        // Bookmarks are deduplicated by the concatenation of start and end time,
                        // and the first one kept wins. For example, start "1200" with end "3400"
                        // gives the key "12003400". Marks that are null or have a missing time are
                        // dropped here, not just skipped.
                        Set<String> set = new HashSet<>();
                        List<OrderRealTimeTextNewBean.Mark> list = new ArrayList();

                        for (OrderRealTimeTextNewBean.Mark mark : list_mark) {
                            if (mark == null || mark.getStartTime() == null || mark.getEndTime() == null) {
                                continue;
                            }
                            String key = mark.getStartTime() + mark.getEndTime();
                            if (!set.contains(key)) {
                                set.add(key);
                                list.add(mark);
                            }
                        }
                        list_mark.clear();
                        list_mark.addAll(list);
                        orderRealTimeTextNewBean.setMark(list_mark);
                        //更新数据
                        savaData(6, "", "");
                        // The stored click times are cleared only for files that are not split
                        // into parts. This prevents them from being merged again on the next load.
                        // audioFileBean is non-null here because of the guard above.
                        if (!audioFileBean.getIsSwitchPart()) {
                            DBAudioFileUtils.updateAudioFileBeanAsrMakeTime(audioFileBean, "");
                        }
                    }

                    // Each text block takes its display color and speaker name from the role with
                    // the same speaker id. If more than one role matches, the last one in
                    // list_role wins.
                    for (int i = 0; i < list_text.size(); i++) {
                        for (int j = 0; j < list_role.size(); j++) {
                            if (list_role.get(j).getSpeakerId() == list_text.get(i).getSpeakerId()) {
                                list_text.get(i).setBgColor(list_role.get(j).getBgColor());
                                list_text.get(i).setSpeakerName(list_role.get(j).getSpeakerName());
                            }

                        }
                    }
                } else {
                    dismissLoadingCustomDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (list_text != null && list_text.size() > 0) {
                for (OrderRealTimeTextNewBean.Text text : list_text) {
                    if (text != null) {
                        String str = "";
                        if (text.getDetail() != null) {
                            for (OrderRealTimeTextNewBean.Text.Detail detail : text.getDetail()) {
                                str += detail.getSentences();
                            }
                        }
                        // The block sentence is rebuilt from its detail sentences so that the two
                        // stay consistent after edits.
                        if (text.getSentences() != null && !str.equals(text.getSentences())) {
                            text.setSentences(str);
                        }
                        // A trailing Chinese comma becomes a full stop, and a trailing ", "
                        // becomes ". ". Both checks use the text as it was before either
                        // replacement, so only one of them can apply.
                        String isBuquan = text.getSentences();
                        // getSentences() must be non-null here. A null value throws, and the
                        // exception is not caught in this loop.
                        if (isBuquan.endsWith("，")) {
                            text.setSentences(isBuquan.substring(0, isBuquan.length() - 1) + "。");
                        }
                        if (isBuquan.endsWith(", ")) {
                            text.setSentences(isBuquan.substring(0, isBuquan.length() - 2) + ". ");
                        }
                    }

                }
                mRvList.setVisibility(View.VISIBLE);
                adapter.setMark(list_mark);
                // setting must already be set by one of the branches above. If the content
                // produced texts but no setting, this line throws.
                adapter.setVisibilityName(setting.isIsShowSpeaker());
                adapter.setVisibilityTime(setting.isIsShowTime());
                adapter.setNewInstance(list_text);
            }

        } else {
            dismissLoadingCustomDialog();
        }
        updateUi();
        updateDb();
        setDotView();
        // A positive share index means the screen was opened in order to share. Sharing starts
        // after the content has loaded.
        if (shareIndex > 0) {
            shareTxtOrWord();
        }
    }

    @Override
    public void showVoiceTextOrderEdit(int type) {
        try {
            if (type == 1 || type == 2) {
                // orderRealTimeTextNewBean must already be loaded. If it is null, the exception is
                // caught and nothing below runs, including the database write.
                orderRealTimeTextNewBean.setMark(list_mark);
                adapter.replaceData(list_text);
                if (type == 1) {
                    showToast("添加标记成功");
                } else {
                    showToast("删除标记成功");
                }
                if (myMarkPop != null) {
                    myMarkPop.setui(orderRealTimeTextNewBean);
                }
                setDotView();

            } else if (type == 3) {
                orderRealTimeTextNewBean.setSetting(setting);
                adapter.setVisibilityName(setting.isIsShowSpeaker());
                adapter.replaceData(list_text);
            } else if (type == 4) {
                orderRealTimeTextNewBean.setSetting(setting);
                adapter.setVisibilityTime(setting.isIsShowTime());
                adapter.replaceData(list_text);
            } else if (type == 5) {
                orderRealTimeTextNewBean.setRole(list_role);
                orderRealTimeTextNewBean.setText(list_text);
                adapter.replaceData(list_text);
            } else if (type == 6) {//保存
                isEidt = false;
                adapter.setisEidt(false);
                mIvEdit.setVisibility(View.VISIBLE);
                mTvSearch.setVisibility(View.VISIBLE);
                mIvMore.setVisibility(View.VISIBLE);
                mTvSave.setVisibility(View.GONE);
                mRlContainerOp.setVisibility(View.GONE);
                orderRealTimeTextNewBean.setText(list_text);
                adapter.replaceData(list_text);
                setDotView();
            }
            // Changing the content resets any stored translation, because it no longer matches the
            // text.
            if (audioFileBean != null) {
                if (orderRealTimeTextNewBean != null) {
                    audioFileBean.setContentText(new Gson().toJson(orderRealTimeTextNewBean));
                }
                if (audioFileBean.getTranslateMsg() != null) {
                    audioFileBean.setTranslateMsg("");
                }
                if (audioFileBean.getTranslateLang() != null) {
                    audioFileBean.setTranslateLang("");
                }
                DBAudioFileUtils.updateAudioFileBean(audioFileBean);
            }
            RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void showAiTextTaskRet(AiTextTaskRetBean bean) {

    }

    @Override
    public void showAiTextTaskRetFail(String msg) {

    }

    @Override
    public void showAiView() {

    }

    @Override
    public void showAifnUseInfoBean(AifnUseInfoBean aifnUseInfoBean) {

    }

    @Override
    public void showCreateAiTextTask(AiTextTaskBean bean) {

    }

    @Override
    public void showCreateAiTextTaskFail(String msg) {

    }

    @Override
    public void showPayAiTextOrder(int type) {

    }

    @Override
    public void showPayAiTextOrderFail(String msg) {

    }


    @Override
    public void showWheelProgressDialog(int nowPosition, String msg) {
        showProgressDialog(nowPosition, msg);
    }


    @Override
    public void showUpdateSubmitPop() {

    }


    @Override
    public void showUpdateAudioInfo(String orderid, String userid) {

    }


    /**
     * Each overload packs the launch arguments. The receiving side reads either "key_for_data",
     * holding a serialized AudioFileBean, or "audioId", depending on which overload is used.
     */
    public static Bundle setParams(AudioFileBean bean, int from, String orderId, boolean isShowSubmitPop) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_for_data", bean);
        bundle.putInt("key_from", from);
        bundle.putString("key_order_id", orderId);//订单id
        bundle.putBoolean("key_is_show_submit_pop", isShowSubmitPop);
        return bundle;
    }

    public static Bundle setParams(AudioFileBean bean, int from, String orderId, int shareIndex) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_for_data", bean);
        bundle.putInt("key_from", from);
        bundle.putString("key_order_id", orderId);//订单id
        bundle.putInt("key_for_share_index", shareIndex);
        return bundle;
    }

    public static Bundle setParams(String audioId, int from, String orderId) {
        return setParams(audioId, from, orderId, false);
    }

    public static Bundle setParams(String audioId, int from, String orderId, boolean isShowSubmitPop) {
        Bundle bundle = new Bundle();
        bundle.putString("audioId", audioId);
        bundle.putInt("key_from", from);
        bundle.putString("key_order_id", orderId);
        bundle.putBoolean("key_is_show_submit_pop", isShowSubmitPop);
        return bundle;
    }

    public static Bundle setParams(AudioFileBean bean, int from, String orderId, boolean isShowSubmitPop, boolean isShowMaxhit) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_for_data", bean);
        bundle.putInt("key_from", from);
        bundle.putString("key_order_id", orderId);//订单id
        bundle.putBoolean("key_is_show_submit_pop", isShowSubmitPop);
        bundle.putBoolean("key_is_show_maxhit", isShowMaxhit);
        return bundle;
    }

    public static Bundle setParams(String audioId, int from, String orderId, boolean isShowSubmitPop, boolean isShowMaxhit) {
        Bundle bundle = new Bundle();
        bundle.putString("audioId", audioId);
        bundle.putInt("key_from", from);
        bundle.putString("key_order_id", orderId);
        bundle.putBoolean("key_is_show_submit_pop", isShowSubmitPop);
        bundle.putBoolean("key_is_show_maxhit", isShowMaxhit);
        return bundle;
    }

    public static Bundle setParams(String audioId, int from, String orderId, int shareIndex) {
        Bundle bundle = new Bundle();
        bundle.putString("audioId", audioId);
        bundle.putInt("key_from", from);
        bundle.putString("key_order_id", orderId);
        bundle.putInt("key_for_share_index", shareIndex);
        return bundle;
    }


    /**
     * This joins all the block sentences without separators. It returns an empty string for a null
     * or empty list.
     */
    private String getContent(List<OrderRealTimeTextNewBean.Text> list) {
        StringBuilder stringBuilder = new StringBuilder();
        if (list == null || list.size() <= 0) {
            return "";
        }
        for (OrderRealTimeTextNewBean.Text text : list) {
            stringBuilder.append(text.getSentences());
        }
        return stringBuilder.toString();

    }

    /**
     * The type selects the background color: 0 for a bookmark highlight, 1 for white, and 2 for
     * the third highlight color. Any other type keeps the paint's default state.
     */
    public abstract class ClickableColorSpan extends ClickableSpan {
        private int type;

        public ClickableColorSpan(int type) {
            this.type = type;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            if (type == 0) {//标记
                ds.bgColor = Color.parseColor("#B4E0FF");
                ds.setUnderlineText(false);
            }
            if (type == 1) {
                ds.bgColor = Color.parseColor("#ffffff");
                ds.setUnderlineText(false);

            }
            if (type == 2) {
                ds.bgColor = Color.parseColor("#FAEFAF");
                ds.setUnderlineText(false);

            }
        }
    }
}
