/*
 * Builds rows for a list of PurchaseHistoryBean entries under the ViewSource contract. getCount
 * reports the list size, and getView inflates a fresh item_purchase_history_new row and fills it
 * with the newer date text, the nickname and the purchase text. Glide loads the avatar into the
 * round image view only when the avatar string is non-empty, showing def_header while it loads.
 */
package adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.PurchaseHistoryBean;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

import cn.daltaro.voice.recorder.luyinji.R;

public class PurchaseHistoryNewAdapter extends BaseItemAdapter {
    public List<PurchaseHistoryBean> items;

    public PurchaseHistoryNewAdapter(List<PurchaseHistoryBean> items) {
        this.items = items;
    }

    @Override
    public View getView(int positon, Context context, ViewGroup parent) {
        // No row is reused: each call inflates again, with a null root, so the root's layout
        // parameters are ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.item_purchase_history_new, null);
        ViewHolder holder = new ViewHolder(view);
        // Uses getDate_text_new rather than getDate_text, unlike PurchaseHistoryAdapter.
        holder.dateText.setText(items.get(positon).getDate_text_new());
        holder.nameText.setText(items.get(positon).getNickname());
        holder.contentText.setText(items.get(positon).getPurchase_text());
        // A null or empty avatar string skips the load, leaving the layout's own image in place.
        if (!TextUtils.isEmpty(items.get(positon).getAvator())) {
            Glide.with(context).load(items.get(positon).getAvator()).placeholder(R.drawable.def_header).into(holder.avatarView);
        }
        return view;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Holds the row's four child views, found by id right after inflation.
     */
    public class ViewHolder {
        public QMUIRadiusImageView avatarView;
        public TextView dateText, nameText, contentText;

        public ViewHolder(View view) {
            dateText = (TextView) view.findViewById(R.id.tv_time);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            contentText = (TextView) view.findViewById(R.id.tv_content);
            avatarView = (QMUIRadiusImageView) view.findViewById(R.id.iv_heard);
        }
    }
}
