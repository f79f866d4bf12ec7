/*
 * Binds transcript sentences and their translations into rows, with optional full speaker name,
 * start time and a one-character speaker badge. The two visibility flags are set through setters
 * and read on each bind, so a change shows only on rows bound afterwards. ClickableColorSpan lets
 * callers colour spans by a numeric type.
 */
package cn.misatix.imagetotext.module_real_time_asr.order.adapter;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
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

public class TranslateAdapter extends BaseQuickAdapter<OrderRealTimeTextNewBean.Text, BaseViewHolder> {

    public int endcontentleng;
    public List<OrderRealTimeTextNewBean.Text> data;

    /**
     * Both flags default to false, so names, times and badges stay hidden until the setters are
     * called.
     */
    public boolean isVisibilityName;
    public boolean isVisibilityTime;

    public TranslateAdapter(@Nullable List<OrderRealTimeTextNewBean.Text> data) {
        super(R.layout.item_translate, data);
    }

    public void setEndContentLeng(List<OrderRealTimeTextNewBean.Text> data,int endcontentleng) {
        this.data = data;
        this.endcontentleng = endcontentleng;
    }

  public void setVisibilityName(boolean isVisibilityName) {
        this.isVisibilityName = isVisibilityName;
  }

  public void setVisibilityTime(boolean isVisibilityTime) {
        this.isVisibilityTime = isVisibilityTime;
  }

    @Override
    public void convert(@NonNull BaseViewHolder holder, OrderRealTimeTextNewBean.Text item) {
        int itemPosition = getItemPosition(item);
        new StringBuilder().append(itemPosition).append("");
        ImageView iv_heard = holder.getView(R.id.iv_heard);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_name_all = holder.getView(R.id.tv_name_all);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_result = holder.getView(R.id.tv_result);
        TextView tv_result_translation = holder.getView(R.id.tv_result_translation);

        tv_result.setText(item.getSentences());
        // A null translation sets an empty string, which also clears text left in a recycled row.
        if (item.getSentences_tra() != null) {
            String gson_v1 = item.getSentences_tra();
            tv_result_translation.setText(item.getSentences_tra());
        } else {
            tv_result_translation.setText("");
        }

//isVisibilityTime 控制完整发音人姓名和时间的显示
        if (isVisibilityTime) {
            // INVISIBLE rather than GONE keeps each row's layout the same whether or not name and
            // time are shown.
            tv_name_all.setVisibility(View.VISIBLE);
            tv_time.setVisibility(View.VISIBLE);
            tv_name_all.setText(item.getSpeakerName());
            // startTime must be an integer string; Integer.parseInt throws NumberFormatException
            // for anything else, including null.
            tv_time.setText(TimeFormatUtils.formatTime(Integer.parseInt(item.getStartTime())));
        } else {
            tv_name_all.setVisibility(View.INVISIBLE);
            tv_time.setVisibility(View.INVISIBLE);
        }

        // 说话人-1 形式取编号首字符，否则取姓名首字符
        if (!TextUtils.isEmpty(item.getSpeakerName()) && isVisibilityName) {
            tv_name.setVisibility(View.VISIBLE);

            // The prefix with "-" is tested first because "说话人" also matches it; reversing the
            // order would make "说话人-2" show "-".
            if (item.getSpeakerName().startsWith("说话人-")) {
                String tag = item.getSpeakerName().substring("说话人-".length());
                if (tag.length() > 0) {
                    tv_name.setText(tag.substring(0, 1));
                } else {
                    tv_name.setText(item.getSpeakerName().substring(0, 1));
                }
            } else if (item.getSpeakerName().startsWith("说话人")) {
                String tag = item.getSpeakerName().substring("说话人".length());
                if (tag.length() > 0) {
                    tv_name.setText(tag.substring(0, 1));
                } else {
                    tv_name.setText(item.getSpeakerName().substring(0, 1));
                }
            } else {
                tv_name.setText(item.getSpeakerName().substring(0, 1));
            }
        } else {
            tv_name.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Styles a span by type: 0 and 1 set a text colour, 2 to 4 set a background colour, and each
     * clears the underline. Any other type leaves the paint unchanged. Subclasses must supply
     * onClick, and as an inner class it needs an adapter instance.
     */
    public abstract class ClickableColorSpan extends ClickableSpan {
        private int type;

        public ClickableColorSpan(int type) {
            this.type = type;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            if(type==0) {
                //正文 颜色
                ds.setColor(Color.parseColor("#BAB8BF"));
                ds.setUnderlineText(false);
            }

            if(type==1) {
                //正文 颜色
                ds.setColor(Color.parseColor("#000000"));
                ds.setUnderlineText(false);
            }

            if(type==2) {
                //背景 颜色 黄色
                ds.bgColor = Color.parseColor("#FBE997");

                ds.setUnderlineText(false);
            }
            if(type==3) {
                //背景 颜色 橙色
                ds.bgColor = Color.parseColor("#FF9933");

                ds.setUnderlineText(false);
            }
            if(type==4) {
                //背景 颜色 蓝色
                ds.bgColor = Color.parseColor("#4C88FF");

                ds.setUnderlineText(false);
            }

        }
    }

}
