package cn.misatix.imagetotext.module_real_time_asr.order.activity;

import app.voicetext.AudioFilePresenter;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextNewBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import annotations.NonNull;
import java.util.ArrayList;
import java.util.List;

import switchtext.SwitchTextContract;
import app.util.StringUtils;
import app.util.TimeFormatUtils;

public class SwitchTextDetailV4Activity extends BaseActivity<AudioFilePresenter>
        implements SwitchTextContract.PlayerViewListener, View.OnClickListener {

    private AudioFileBean audioFileBean;
    private String audioId;
    private String createTime;
    private int currentTime;
    private String format;
    private boolean isShowMaxHit;
    private boolean isShowSubmitPop;
    private TextView mTvFileTime;
    private com.google.android.exoplayer2.j_2 mediaPlayer;
    private String name;
    private String playUrl;
    private int shareIndex;
    private int status = -1;
    private int from = 0;
    private String orderId = "";

    public OrderRealTimeTextNewBean orderRealTimeTextNewBean;
    private List<OrderRealTimeTextNewBean.Text> list_text = new ArrayList<>();
    private List<OrderRealTimeTextNewBean.Mark> list_mark = new ArrayList<>();

    public int item_position;
    public int item_item_position;
    public int item_item_toal;
    public OrderRealTimeTextNewBean.Text.Detail currentRealTimeTextBean;

    private EditText mEtSearch;


    /**
     * Reads the launch extras. The record comes from the database when audioId is present (it must
     * then parse as a long), otherwise from the serialized extra, and falls back to a lookup by
     * order id if neither yields one. Field assignments below are skipped when no record is found.
     */
    private void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            audioId = bundle.getString("audioId");
            if (TextUtils.isEmpty(audioId)) {
                audioFileBean = (AudioFileBean) bundle.getSerializable("key_for_data");
            } else {
                audioFileBean = DBAudioFileUtils.queryAudioFileByRecordId(Long.parseLong(audioId));
                new Gson().toJson(audioFileBean);
            }
            orderId = bundle.getString("key_order_id");
            if (audioFileBean == null && !TextUtils.isEmpty(orderId)) {
                audioFileBean = DBAudioFileUtils.queryAudioFileByOrderId(orderId);
                new Gson().toJson(audioFileBean);
            }
            if (audioFileBean != null) {
                mTvFileTime.setText(TimeFormatUtils.formatDate(audioFileBean.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
                createTime = TimeFormatUtils.formatDate(audioFileBean.getModifiedTime(), "yyyy-MM-dd");
                playUrl = audioFileBean.getFileLocalPath();
                status = audioFileBean.getSwitchTextStatus();
                name = audioFileBean.getTitle();
                if (audioFileBean.getFileType() == 1) {
                    format = StringUtils.getAudioExtension(StringUtils.getFileName(audioFileBean.getFileLocalPath()));
                } else {
                    format = StringUtils.getAudioExtension(audioFileBean.getFileLocalPath());
                }


                // A transcript that fails to parse is only logged, leaving
                // orderRealTimeTextNewBean null or unchanged.
                if (audioFileBean.getContentText() != null) {
                    try {
                        orderRealTimeTextNewBean = new Gson().fromJson(audioFileBean.getContentText(), new TypeToken<OrderRealTimeTextNewBean>() {
                        }.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Analytics events are sent only for files without a switch-text order, keyed by
                // file source 1 to 4.
                if (audioFileBean.getSwitchTextOrderId() == null) {
                    new StringBuilder().append(audioFileBean.getFileSource()).append("==").append(audioFileBean.getSwitchTextOrderId());
                    if (audioFileBean.getFileSource() == 1) {   //录音
                        MobclickAgent.onEvent(this, "Zhtj_Recoord_FileDetailFunction_Click");
                    } else if (audioFileBean.getFileSource() == 2) {   //实时
                        MobclickAgent.onEvent(this, "Zhtj_ASRDetailFunction_FileDetailFunction_Click");
                    } else if (audioFileBean.getFileSource() == 3) {   //导入
                        MobclickAgent.onEvent(this, "Zhtj_ImportFile_FileDetailFunction_Click");
                    } else if (audioFileBean.getFileSource() == 4) {   //链接
                        MobclickAgent.onEvent(this, "Zhtj_AudioLinkToText_FileDetailFunction_Click");
                    }
                }
            }
            new StringBuilder().append("orderId=").append(orderId);
            new StringBuilder().append("status=").append(status);
            from = bundle.getInt("key_from");
            isShowSubmitPop = bundle.getBoolean("key_is_show_submit_pop", false);
            shareIndex = bundle.getInt("key_for_share_index", 0);
            isShowMaxHit = bundle.getBoolean("key_is_show_maxhit", false);
        }
    }


    /**
     * Finds the paragraph whose time range contains currentTime and returns its text with one
     * clickable span per detail sentence; it returns null when no paragraph matches. Start and end
     * times are stored as strings, so a value that is not a number makes parseInt throw here.
     */
    private SpannableString getClickableSpan() {
        for (int p = 0; p < list_text.size(); p++) {//段落
            new StringBuilder().append("currentTime=").append(currentTime).append("====StartTime=")
                    .append(list_text.get(p).getStartTime()).append("getEndTime=").append(list_text.get(p).getEndTime());
            // Both bounds are inclusive, so when one paragraph ends exactly where the next begins,
            // the earlier paragraph wins.
            if (currentTime >= Integer.parseInt(list_text.get(p).getStartTime()) && currentTime <= Integer.parseInt(list_text.get(p).getEndTime())) {

                item_position = p;
                SpannableString sp_sentences = new SpannableString(list_text.get(p).getSentences());
                List<OrderRealTimeTextNewBean.Text.Detail> list_details = list_text.get(p).getDetail();
                new StringBuilder().append("list_details=").append(new Gson().toJson(list_details));
                item_item_toal = list_details.size();


                // Span offsets assume the paragraph's sentences equal its detail sentences joined
                // in order; a mismatch puts spans in the wrong place or throws, which the try
                // blocks below swallow.
                int start = 0;
                for (int i = 0; i < list_details.size(); i++) {//句子
                    int end;
                    OrderRealTimeTextNewBean.Text.Detail mbean = list_details.get(i);
                    String text = mbean.getSentences();
                    // Empty sentences are skipped before start is advanced, which is fine because
                    // they add no length.
                    if (text.equals("")) {
                        continue;
                    }

                    // The detail being played gets ClickableColorSpan(0) and is recorded in
                    // currentRealTimeTextBean and item_item_position for later use.
                    if (currentTime >= Integer.parseInt(mbean.getStartTime()) && currentTime <= Integer.parseInt(mbean.getEndTime())) {
                        currentRealTimeTextBean = mbean;
                        new StringBuilder().append("当前播放这条数据json").append(new Gson().toJson(currentRealTimeTextBean));

                        item_item_position = i;
                        new StringBuilder().append("text==").append(text);
                        new StringBuilder().append("执行了当前播放的==s=").append(start).append("====e=").append(start + text.length());

                        new StringBuilder().append("currentTime==").append(currentTime);
                        new StringBuilder().append("Duration==").append(mediaPlayer.n()).append("==")
                                .append(TimeFormatUtils.formatDuration(mediaPlayer.n()));
                        new StringBuilder().append("StartTime==").append(Integer.parseInt(mbean.getStartTime()))
                                .append("==").append(TimeFormatUtils.formatTime(Integer.parseInt(mbean.getStartTime())));
                        new StringBuilder().append("EndTime==").append(Integer.parseInt(mbean.getEndTime()))
                                .append("==").append(TimeFormatUtils.formatTime(Integer.parseInt(mbean.getEndTime())));
                        new StringBuilder().append("text==").append(mbean.getSentences());


                        end = start + text.length();
                        try {
                            if (sp_sentences.length() > 0)
                                sp_sentences.setSpan(new ClickableColorSpan(0) {
                                    @Override
                                    public void onClick(@NonNull View widget) {
                                        setDoubleClick(widget, mbean.getStartTime(), mbean.getEndTime());
                                    }
                                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        //当前播放的字段之前和之后处理

                        end = start + text.length();//要么大于，要么小于
                        try {
                            if (sp_sentences.length() > 0) {
                                if (list_mark != null && list_mark.size() > 0) {


                                    boolean isMark = false;
                                    for (OrderRealTimeTextNewBean.Mark mark : list_mark) {
                                        // A detail counts as marked only when both its start and
                                        // end time strings equal a mark's exactly; it then gets
                                        // style 2 instead of 1.
                                        if (mark.getStartTime().equals(mbean.getStartTime()) &&
                                                mark.getEndTime().equals(mbean.getEndTime())) {
                                            isMark = true;
                                            break;
                                        }
                                    }

                                    if (isMark) {
                                        sp_sentences.setSpan(new ClickableColorSpan(2) {
                                            @Override
                                            public void onClick(@NonNull View widget) {
                                                setDoubleClick(widget, mbean.getStartTime(), mbean.getEndTime());
                                            }
                                        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    } else {
                                        sp_sentences.setSpan(new ClickableColorSpan(1) {
                                            @Override
                                            public void onClick(@NonNull View widget) {
                                                setDoubleClick(widget, mbean.getStartTime(), mbean.getEndTime());
                                            }
                                        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                } else {
                                    sp_sentences.setSpan(new ClickableColorSpan(1) {
                                        @Override
                                        public void onClick(@NonNull View widget) {
                                            setDoubleClick(widget, mbean.getStartTime(), mbean.getEndTime());
                                        }
                                    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Running character offset of the next detail inside sp_sentences.
                    start += text.length();

                }

                return sp_sentences;
            }
        }

        return null;
    }

    /**
     * Joins all paragraph sentences with no separator; an empty list gives "".
     */
    private String getContent() {
        StringBuilder stringBuilder = new StringBuilder();
        if (list_text != null && list_text.size() > 0) {
            for (OrderRealTimeTextNewBean.Text bean : list_text) {
                stringBuilder.append(bean.getSentences());
            }
        }
        return stringBuilder.toString();
    }


    /**
     * Builds new detail entries for one paragraph with the character range [start, end) of the
     * joined sentences removed. Offsets are cumulative across details, so sentences must be the
     * concatenation of every detail's text in list order; otherwise substring can throw, and the
     * method then returns null instead of a list.
     */
    private List<OrderRealTimeTextNewBean.Text.Detail> getDelData(int start, int end, List<OrderRealTimeTextNewBean.Text.Detail> list, String sentences) {

        new StringBuilder().append("start=").append(start).append(",,,end=").append(end).append(",,,list.size").append(list.size());
        try {
            List<OrderRealTimeTextNewBean.Text.Detail> list_detail = new ArrayList<>();
            int index = 0;
            for (int i = 0; i < list.size(); i++) {
                OrderRealTimeTextNewBean.Text.Detail bean = new OrderRealTimeTextNewBean.Text.Detail();
                bean.setStartTime(list.get(i).getStartTime());
                bean.setEndTime(list.get(i).getEndTime());

                int end_index = index + list.get(i).getSentences().length();
                new StringBuilder().append("index=").append(index).append(",,,end_index=").append(end_index);
                // A detail lying wholly inside [start, end) matches none of these conditions and
                // is dropped. Example: start=3, end=7, a detail at 4..6 is removed, one at 0..5
                // keeps only 0..3.
                if (index < start || end_index > end) {

                    if (index >= start && index < end && end_index >= end) {
                        String after_sentences = sentences.substring(end, end_index);
                        bean.setSentences(after_sentences);
                        list_detail.add(bean);
                    } else if (index < start && end_index >= start && end_index < end) {
                        String before_sentences = sentences.substring(index, start);
                        bean.setSentences(before_sentences);
                        list_detail.add(bean);
                    } else if (index < start && end_index >= end) {
                        String before_sentences = sentences.substring(index, start);
                        String after_sentences = sentences.substring(end, end_index);
                        bean.setSentences(before_sentences + after_sentences);
                        list_detail.add(bean);
                    } else if (index <= start && end_index <= end && end_index >= start) {
                        String before_sentences = sentences.substring(index, start);
                        bean.setSentences(before_sentences);
                        list_detail.add(bean);
                    } else {
                        bean.setSentences(list.get(i).getSentences());
                        list_detail.add(bean);
                    }
                }

                // Advanced for every detail, including dropped ones, so later offsets still refer
                // to the original sentences.
                index += list.get(i).getSentences().length();
            }

            return list_detail;
        } catch (Exception e) {
            e.printStackTrace();
            e.toString();
        }
        return null;
    }


    /**
     * 获取关键字
     */
    private String getKeyword() {
        return mEtSearch.getText().toString().trim();
    }

    /**
     * 返回target中所有key的位置，可以重复
     */
    private List<Integer> getKeywordPositions(String target, String key) {
        List<Integer> indexs = new ArrayList<>();
        int index = target.indexOf(key);
        while (index >= 0) {
            indexs.add(index);
            index = target.indexOf(key, index + 1);
        }
        return indexs;
    }


    //返回下一个匹配的位置
    private int getNextMatchPosition(int current) {
        int count = list_text.size();
        if (count == 0) {
            return -1;
        }
        String keyword = getKeyword();
        for (int i = current + 1; i < count; i++) {
            if (list_text.get(i).getSentences().contains(keyword)) {
                return i;
            }
        }
        for (int i = 0; i < current; i++) {
            if (list_text.get(i).getSentences().contains(keyword)) {
                return i;
            }
        }
        return -1;
    }

    //返回上一个匹配的位置
    private int getPreviousMatchPosition(int current) {
        int count = list_text.size();
        if (count == 0) {
            return -1;
        }
        String keyword = getKeyword();
        for (int i = current - 1; i >= 0; i--) {
            if (list_text.get(i).getSentences().contains(keyword)) {
                return i;
            }
        }
        // The wrap-around includes current itself, unlike the forward search, so the only match
        // can be the current paragraph.
        for (int i = count-1; i >= current; i--) {
            if (list_text.get(i).getSentences().contains(keyword)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the bottom pixel of the layout line holding the given character offset. getLayout()
     * is null before the view has been laid out, which would throw here.
     */
    private int getTextViewSelectionBottomY(TextView textView, int currentSelectionEndX) {
        // 获取TextView的布局
        Layout layout = textView.getLayout();

        // 创建一个Rect来存储行的边界
        Rect bounds = new Rect();

        // 获取包含给定字符偏移的行的边界
        int startLine = layout.getLineForOffset(currentSelectionEndX);
        layout.getLineBounds(startLine, bounds);

        int yAxisBottom = bounds.bottom;
        float xAxisLeft = layout.getPrimaryHorizontal(currentSelectionEndX);
        float xAxisRight = layout.getSecondaryHorizontal(currentSelectionEndX);

        new StringBuilder().append("yAxisBottom:").append(currentSelectionEndX).append("===").append(yAxisBottom);

        return yAxisBottom;
    }

}
