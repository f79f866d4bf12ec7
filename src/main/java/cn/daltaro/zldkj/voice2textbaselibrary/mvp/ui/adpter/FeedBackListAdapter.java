/*
 * Renders a user's feedback entries as question-and-reply cards whose long text can collapse to
 * about three lines. convert first hides both expand bars, then posts the measuring to each
 * TextView so setCollapsibleText runs after layout, when the view's width is known. The expanded
 * state is stored on the bean itself (isExpansionQ/isExpansionA), so it survives when recycled
 * rows are rebound. The click listeners flip that flag and then either show the full text or
 * re-collapse it. A reply is measured and made toggleable only when the status is 2; any other
 * status shows a red awaiting-reply placeholder instead.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.adpter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.UserFeedbackListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import app.util.DateFormatUtils;

import cn.daltaro.voice.recorder.luyinji.R;

public class FeedBackListAdapter extends BaseQuickAdapter<UserFeedbackListBean, BaseViewHolder> {

    public FeedBackListAdapter(@Nullable List<UserFeedbackListBean> data) {
        // The row layout is fixed to item_feedback_list; only the data list comes from the caller
        // and may be null.
        super(R.layout.item_feedback_list, data);
    }

    /**
     * Runs from a posted callback so the question view already has a width, and passes in the
     * bean's stored question expansion flag.
     */
    private void updateQuestionText(UserFeedbackListBean item, TextView tvQ, LinearLayout llMoreQ, TextView tvExpandQ, ImageView ivExpandQ) {
        setCollapsibleText(item.getContent(), tvQ, llMoreQ, tvExpandQ, ivExpandQ, item.isExpansionQ());
    }

    private void updateAnswerText(UserFeedbackListBean item, TextView tvA, LinearLayout llMoreA, TextView tvExpandA, ImageView ivExpandA) {
        setCollapsibleText(item.getReply(), tvA, llMoreA, tvExpandA, ivExpandA, item.isExpansionA());
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, UserFeedbackListBean item) {
        LinearLayout llMoreQ = helper.getView(R.id.ll_more_q);
        LinearLayout llMoreA = helper.getView(R.id.ll_more_a);
        TextView tvQ = helper.getView(R.id.tv_q);
        TextView tvA = helper.getView(R.id.tv_a);
        TextView tvExpandQ = helper.getView(R.id.tv_expand_q);
        TextView tvExpandA = helper.getView(R.id.tv_expand_a);
        ImageView ivExpandQ = helper.getView(R.id.iv_expand_q);
        ImageView ivExpandA = helper.getView(R.id.iv_expand_a);

        // 初始设置为隐藏多余的布局，直到文本测量完成
        llMoreQ.setVisibility(View.GONE);
        llMoreA.setVisibility(View.GONE);

        // 确保在文本设置后测量其宽度
        tvQ.post(() -> updateQuestionText(item, tvQ, llMoreQ, tvExpandQ, ivExpandQ));
        // Status 2 is the only case with a reply to show: its text is measured and collapsed like
        // the question's, and the reply time is made visible.
        if (item.getStatus() == 2) {
            tvA.setTextColor(Color.parseColor("#222222"));
            helper.setVisible(R.id.tv_a_time, true);
            tvA.post(() -> updateAnswerText(item, tvA, llMoreA, tvExpandA, ivExpandA));
        } else {
            // For any other status the placeholder is shown in red with no reply time, and the
            // reply bar stays hidden by the GONE set above.
            tvA.setText("待回复");
            tvA.setTextColor(Color.parseColor("#FA2222"));
            helper.setVisible(R.id.tv_a_time, false);
        }

        // Both timestamps are multiplied by 1000L, so the bean holds seconds and formatTime
        // receives milliseconds. The long literal keeps the product in long arithmetic. For
        // example, 3,000,000 s times 1000 would exceed the int range.
        helper.setText(R.id.tv_q_time, DateFormatUtils.formatTime(item.getCreate_time() * 1000L));
        helper.setText(R.id.tv_a_time, DateFormatUtils.formatTime(item.getUpdate_time() * 1000L));

        // SingleClickListener delivers taps through onMultiClick. The flag is flipped first, so
        // the branch below reads the new state.
        llMoreQ.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View view) {
                item.setExpansionQ(!item.isExpansionQ());
                if (item.isExpansionQ()) {
                    // Expanding skips measurement entirely: it shows the full text with the
                    // collapse label and the up arrow.
                    tvQ.setText(item.getContent());
                    tvExpandQ.setText("收起");
                    ivExpandQ.setImageResource(R.mipmap.item_msg_more_up);
                } else {
                    // Collapsing re-runs the measurement with isExpanded false, which rebuilds the
                    // truncated text and restores the expand label and the down arrow.
                    setCollapsibleText(item.getContent(), tvQ, llMoreQ, tvExpandQ, ivExpandQ, false);
                }
            }
        });
        if (item.getStatus() == 2) {

            llMoreA.setOnClickListener(new SingleClickListener() {
                @Override
                public void onMultiClick(View view) {
                    item.setExpansionA(!item.isExpansionA());
                    if (item.isExpansionA()) {
                        tvA.setText(item.getReply());
                        tvExpandA.setText("收起");
                        ivExpandA.setImageResource(R.mipmap.item_msg_more_up);
                    } else {
                        setCollapsibleText(item.getReply(), tvA, llMoreA, tvExpandA, ivExpandA, false);
                    }
                }
            });

        }
    }

    // Shows the text whole if it fits in about three lines, otherwise with a toggle and, unless expanded, truncated with "..."
    public void setCollapsibleText(String text, TextView textView, LinearLayout moreLayout, TextView tvExpand, ImageView ivExpand, boolean isExpanded) {
        // This is the pixel width the whole string would take on one line, using this TextView's
        // paint.
        float textWidth = textView.getPaint().measureText(text);
        int viewWidth = textView.getWidth();
        // The text counts as fitting if it is at most three view-widths long. For example, a 300
        // px view holds text up to 900 px, and then the full text is shown with the toggle bar
        // hidden. Before layout getWidth() returns 0, which is why convert posts this call.
        if (viewWidth >= textWidth / 3) {
            textView.setText(text);
            moreLayout.setVisibility(View.GONE);
        } else {
            moreLayout.setVisibility(View.VISIBLE);
            String subText = text;
            float textWidth2 = textView.getPaint().measureText(subText);
            float ellipsisWidth = textView.getPaint().measureText("...");
            // Trims one character at a time until three widths, minus an 80 px margin, leave more
            // room than the ellipsis. With a 300 px view and a 20 px ellipsis, the loop cuts until
            // the text measures under 800 px (900 − w − 80 > 20).
            while (viewWidth * 3 - textWidth2 - 80 <= ellipsisWidth) {
                subText = subText.substring(0, subText.length() - 1);
                textWidth2 = textView.getPaint().measureText(subText);
            }
            // The trimming above runs even when expanded; the flag only picks which text is shown
            // and which label and arrow the bar gets.
            textView.setText(isExpanded ? text : subText + "...");
            if (isExpanded) {
                tvExpand.setText("收起");
                ivExpand.setImageResource(R.mipmap.item_msg_more_up);
            } else {
                tvExpand.setText("展开全部");
                ivExpand.setImageResource(R.mipmap.item_msg_more);
            }
        }
    }
}
