/*
 * Binds one privilege of a VIP package per row. convert fills the holder's title, shows the
 * exclusive mark only when is_proprietary is 1, and loads the icon URL with Glide.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.my.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import cn.daltaro.voice.recorder.luyinji.mvp.ui.my.viewholder.ComboDesViewHolder;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;

/**
 * The privileges of a VIP package (item_vip_privilege): icon, title and the exclusive mark.
 */
public class ComboDesAdapter extends BaseQuickAdapter<GoodListBean.GoodsDescribeArrayBean.DescribeArrayBean, ComboDesViewHolder> {

    public ComboDesAdapter(int layoutResId, @Nullable List<GoodListBean.GoodsDescribeArrayBean.DescribeArrayBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull ComboDesViewHolder holder, GoodListBean.GoodsDescribeArrayBean.DescribeArrayBean item) {
        holder.getTvName().setText(item.getTitle());
        // Rows are recycled, so GONE is set explicitly for every value other than 1; otherwise a
        // reused row would keep an earlier mark.
        holder.getTvExclusive().setVisibility(item.getIs_proprietary() == 1 ? View.VISIBLE : View.GONE);
        // Glide.with(view) ties the load to that view's lifecycle, and into() on the recycled view
        // replaces any earlier load.
        Glide.with(holder.getIvIcon()).load(item.getIcon_url()).into(holder.getIvIcon());
    }
}
