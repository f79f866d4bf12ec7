/*
 * Fills each package cell from its price bean: the name, the currency symbol and current price,
 * the struck-out original price, an optional marketing label, an optional price detail, and the
 * selected state. Every view is set on each call, so a recycled cell shows nothing left over from
 * the previous row.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.my.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import app.util.StringUtils;
import cn.daltaro.voice.recorder.luyinji.mvp.ui.my.viewholder.ComboVIPViewHolder;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;

/**
 * The packages of a goods list (item_vip_combo): name, price, the struck-out original price, the
 * hot label, and which one is selected (GoodsPriceArrayBean.isSelec).
 */
public class ComboVIPAdapter extends BaseQuickAdapter<GoodListBean.GoodsPriceArrayBean, ComboVIPViewHolder> {

    public ComboVIPAdapter(int layoutResId, @Nullable List<GoodListBean.GoodsPriceArrayBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull ComboVIPViewHolder holder, GoodListBean.GoodsPriceArrayBean item) {
        holder.getTvCombo().setText(item.getGoods_name());
        holder.getTvRmbStr().setText(StringUtils.getCurrencySymbol());
        holder.getTvPrice().setText(item.getGoods_true_price());
        holder.getTvOldPrice().setText(StringUtils.getCurrencySymbol() + item.getGoods_price());
        // setFlags replaces all of the paint's flags. Anti-aliasing is set along with
        // strike-through so the text keeps it.
        holder.getTvOldPrice().getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        boolean hasLabel = !TextUtils.isEmpty(item.getGoods_marketing_label());
        // An empty label collapses the hot container. The text is still set, which is harmless
        // because the container is hidden.
        holder.llContainerHot.setVisibility(hasLabel ? View.VISIBLE : View.GONE);
        holder.tvHotTitle.setText(item.getGoods_marketing_label());
        boolean hasDetail = !TextUtils.isEmpty(item.getGoods_price_detail());
        holder.llContainerZh.setVisibility(hasDetail ? View.VISIBLE : View.GONE);
        holder.getTvZh().setText(item.getGoods_price_detail());
        // The container's selected state and the tick icon both follow isSelec, so selecting a
        // package means updating the beans and then redrawing.
        holder.llContainer.setSelected(item.isSelec());
        holder.ivSelec.setVisibility(item.isSelec() ? View.VISIBLE : View.GONE);
    }
}
