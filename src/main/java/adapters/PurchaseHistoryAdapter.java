/*
 * Turns a list of PurchaseHistoryBean entries into item views for the ViewSource contract.
 * getCount reports the list size, and getView inflates a fresh row, binds its date and purchase
 * text, and loads the avatar with Glide only when one is set.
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

public class PurchaseHistoryAdapter extends BaseItemAdapter {
    /**
     * The list is kept by reference, so changes the caller makes show up in later getCount and
     * getView calls.
     */
    public List<PurchaseHistoryBean> items;

    public PurchaseHistoryAdapter(List<PurchaseHistoryBean> items) {
        this.items = items;
    }

    @Override
    public View getView(int positon, Context context, ViewGroup parent) {
        // A new row is inflated on every call with a null root, so no row is reused and the layout
        // root's own layout parameters are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_purchase_history, null);
        ViewHolder holder = new ViewHolder(view);
        // positon must lie in 0..getCount()-1, or List.get throws.
        holder.dateText.setText(items.get(positon).getDate_text());
        holder.purchaseText.setText(items.get(positon).getPurchase_text());
        // With a null or empty avatar string, Glide is skipped and the image view keeps what the
        // layout gives it.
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
     * Looks up the row's three child views once for each inflated row.
     */
    public class ViewHolder {
        public QMUIRadiusImageView avatarView;
        public TextView dateText, purchaseText;

        public ViewHolder(View view) {
            dateText = (TextView) view.findViewById(R.id.tv_time);
            purchaseText = (TextView) view.findViewById(R.id.tv_content);
            avatarView = (QMUIRadiusImageView) view.findViewById(R.id.iv_heard);
        }
    }
}
