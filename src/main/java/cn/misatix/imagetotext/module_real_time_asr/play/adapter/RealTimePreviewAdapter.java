/*
 * Binds real-time transcription segments to rows of item_realtime_preview, with an optional
 * speaker initial and full name, an optional start time, and the segment text split into spans,
 * one span per detail sentence. The setters only store flags and the mark list. convert reads them
 * each time it binds a row, so rows already on screen keep their old look until they are bound
 * again. Each non-empty detail sentence gets a ClickableColorSpan, laid end to end from offset
 * zero. A detail whose start and end times both equal those of some mark gets type 2; every other
 * detail gets type 1.
 */
package cn.misatix.imagetotext.module_real_time_asr.play.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.TimeFormatUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextNewBean;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.ClickableTextMovementMethod;
import cn.misatix.imagetotext.module_real_time_asr.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class RealTimePreviewAdapter extends BaseQuickAdapter<OrderRealTimeTextNewBean.Text, BaseViewHolder> {
    /**
     * Read in convert; when false, the matching views are set to GONE instead of being filled.
     */
    public boolean isVisibilityTime = false;
    public boolean isVisibilityName = false;
    /**
     * Holds the same list reference that is handed to the base adapter.
     */
    public List<OrderRealTimeTextNewBean.Text> data;
    /**
     * Marks compared against detail start and end times in convert; a null or empty list gives
     * every detail span type 1.
     */
    public List<OrderRealTimeTextNewBean.Mark> list_mark;

    public RealTimePreviewAdapter(@Nullable List<OrderRealTimeTextNewBean.Text> data) {
        super(R.layout.item_realtime_preview, data);
        this.data = data;
        // Long presses on the result text and taps on the avatar, name and time views are reported
        // through the base adapter's child click listeners.
        addChildLongClickViewIds(R.id.et_result);
        addChildClickViewIds(R.id.iv_heard, R.id.tv_name, R.id.tv_name_all, R.id.tv_time);
    }

    /**
     * Stores the reference only; it is not copied, and no refresh is triggered here.
     */
    public void setMark(List<OrderRealTimeTextNewBean.Mark> list_mark) {
        this.list_mark = list_mark;

    }


    public void setVisibilityName(boolean show) {
        isVisibilityName = show;

    }

    public void setVisibilityTime(boolean show) {
        isVisibilityTime = show;

    }


    @Override
    public void convert(@NonNull BaseViewHolder holder, OrderRealTimeTextNewBean.Text text) {

        int position = getItemPosition(text);
        String positionNum = position + "";
        ImageView iv_heard = holder.getView(R.id.iv_heard);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_name_all = holder.getView(R.id.tv_name_all);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView et_result = holder.getView(R.id.et_result);

        // The avatar is hidden on every bind, whatever the flags say.
        iv_heard.setVisibility(View.GONE);
        if (isVisibilityName) {
            tv_name.setVisibility(View.VISIBLE);
            tv_name_all.setVisibility(View.VISIBLE);
            tv_name_all.setText(text.getSpeakerName());
            if (!TextUtils.isEmpty(text.getSpeakerName())) {
                // Strips the prefix and shows the first character after it: "说话人-3" splits into ""
                // and "3", giving "3". With limit -1 the split always yields a second element, so
                // "说话人-" alone gives an empty tail and falls back to the first character of the
                // full name.
                if (text.getSpeakerName().startsWith("说话人-")) {
                    String speakerName = text.getSpeakerName().split("说话人-", -1)[1];
                    if (speakerName.length() > 0) {
                        tv_name.setText(speakerName.substring(0, 1));
                    } else {
                        tv_name.setText(text.getSpeakerName().substring(0, 1));
                    }
                } else if (text.getSpeakerName().startsWith("说话人")) {
                    String speakerName = text.getSpeakerName().split("说话人", -1)[1];
                    if (speakerName.length() > 0) {
                        tv_name.setText(speakerName.substring(0, 1));
                    } else {
                        tv_name.setText(text.getSpeakerName().substring(0, 1));
                    }
                } else {
                    // Names without either prefix show their first character.
                    tv_name.setText(text.getSpeakerName().substring(0, 1));
                }
            }

        } else {
            tv_name.setVisibility(View.GONE);
            tv_name_all.setVisibility(View.GONE);
        }


        if (isVisibilityTime) {
            tv_time.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(text.getStartTime())) {
                tv_time.setText(TimeFormatUtils.formatIntTime(Integer.parseInt(text.getStartTime())));

            }

        } else {
            tv_time.setVisibility(View.GONE);
        }

        SpannableString ss = null;
        try {
            List<OrderRealTimeTextNewBean.Text.Detail> detail = text.getDetail();
            ss = new SpannableString(text.getSentences());
            // Running offset into the full sentence. Span positions assume the detail sentences,
            // joined in order, spell out the full text: details "ab", "", "cde" give spans [0,2)
            // and [2,5).
            int temp = 0;
            for (int index = 0; index < detail.size(); index++) {
              final   OrderRealTimeTextNewBean.Text.Detail detail1 = detail.get(index);
                String dst = detail1.getSentences();
                // Skipping an empty detail leaves the offset unchanged, the same as adding a zero
                // length.
                if (dst.equals("")) {
                    continue;
                }
                if (list_mark != null && list_mark.size() > 0) {

                    //这里是找出选中的是哪个标记
                    boolean isMark =false;
                    // A match needs both start and end time to be equal; the first match ends the
                    // scan.
                    for (OrderRealTimeTextNewBean.Mark mark1 : list_mark) {
                        if(mark1.getStartTime().equals(detail1.getStartTime()) && mark1.getEndTime().equals(detail1.getEndTime())){
                            isMark = true;
                            break;
                        }
                    }

                    if(isMark){

                        // onClick is empty; the span is used only for how it draws.
                        ss.setSpan(new ClickableColorSpan(2) {
                            @Override
                            public void onClick(@NonNull View widget) {

                            }
                        }, temp, temp + dst.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }else {

                        ss.setSpan(new ClickableColorSpan(1) {
                            @Override
                            public void onClick(@NonNull View widget) {

                            }
                        }, temp, temp + dst.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else {

                    ss.setSpan(new ClickableColorSpan(1) {
                        @Override
                        public void onClick(@NonNull View widget) {

                        }
                    }, temp, temp + dst.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Advancing after each span keeps the next span starting where this one ended.
                temp += dst.length();
            }
            //设置TextView
            et_result.setText(ss);
            // A null detail list, or a span running past the text end (IndexOutOfBoundsException),
            // lands in the catch below. In that case the segment text is shown without spans.
            et_result.setMovementMethod(ClickableTextMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
            et_result.setText(text.getSentences());
        }


    }


    /**
     * 定义颜色的span
     */
    public abstract class ClickableColorSpan extends ClickableSpan {
        /**
         * Selects the style in updateDrawState. This adapter only creates types 1 and 2, and any
         * value outside 0 to 4 leaves the paint untouched.
         */
        private int type;//0可点击，1普通文本，2找到了

        public ClickableColorSpan(int type) {
            this.type = type;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            if (type == 0) {
                ds.setColor(Color.parseColor("#0077FF"));
                ds.setUnderlineText(false);
            }
            if (type == 1) {
                ds.setColor(Color.parseColor("#000000"));
                ds.setUnderlineText(false);
            }
            if (type == 2) {
                ds.bgColor = Color.parseColor("#FBE997");
                ds.setUnderlineText(false);
            }
            if (type == 3) {
                ds.bgColor = Color.parseColor("#FF9933");
                ds.setUnderlineText(false);
            }
            if (type == 4) {
                ds.bgColor = Color.parseColor("#4C88FF");
                ds.setUnderlineText(false);
            }
        }
    }


}
