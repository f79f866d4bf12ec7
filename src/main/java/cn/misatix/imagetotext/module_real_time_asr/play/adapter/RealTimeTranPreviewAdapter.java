/*
 * Binds the same segment rows as the plain preview adapter, but the main text comes from the
 * translation. When isfd is set, the row shows the source sentence and the translated sentence on
 * separate lines; otherwise it shows the translation alone. The speaker initial, full name and
 * start time follow the same flag-driven logic as the plain preview. The setters only store flags,
 * so a change appears only on rows bound after it.
 */
package cn.misatix.imagetotext.module_real_time_asr.play.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.TimeFormatUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextNewBean;
import cn.misatix.imagetotext.module_real_time_asr.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class RealTimeTranPreviewAdapter extends BaseQuickAdapter<OrderRealTimeTextNewBean.Text, BaseViewHolder> {
    public boolean isVisibilityTime = false;
    public boolean isVisibilityName = false;
    /**
     * When true, convert shows the source sentence above the translation; when false, only the
     * translation.
     */
    public boolean isfd = false;
    public List<OrderRealTimeTextNewBean.Text> data;


    public RealTimeTranPreviewAdapter(@Nullable List<OrderRealTimeTextNewBean.Text> data) {
        super(R.layout.item_realtime_preview, data);
        this.data = data;
        // Registers the same long-press and click views as the plain preview adapter, so the two
        // can share the same listeners.
        addChildLongClickViewIds(R.id.et_result);
        addChildClickViewIds(R.id.iv_heard, R.id.tv_name, R.id.tv_name_all, R.id.tv_time);
    }

    public void setVisibilityFd(boolean show) {
        isfd = show;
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

        iv_heard.setVisibility(View.GONE);
        if (isVisibilityName) {
            tv_name.setVisibility(View.VISIBLE);
            tv_name_all.setVisibility(View.VISIBLE);
            tv_name_all.setText(text.getSpeakerName());
            if (!TextUtils.isEmpty(text.getSpeakerName())) {
                // "说话人-3" yields "3" as the initial. Because limit -1 always leaves a second
                // element, a bare prefix falls back to the first character of the full name.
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
                // The start time string is parsed as an integer before TimeFormatUtils formats it.
                tv_time.setText(TimeFormatUtils.formatIntTime(Integer.parseInt(text.getStartTime())));

            }

        } else {
            tv_time.setVisibility(View.GONE);
        }
        if (isfd) {
            // Source "Hi" with translation "Salut" is shown as "Hi", a line break, then "Salut".
            et_result.setText(text.getSentences() + "\n" + text.getSentences_tra());
        } else {
            et_result.setText(text.getSentences_tra());
        }
    }


}
