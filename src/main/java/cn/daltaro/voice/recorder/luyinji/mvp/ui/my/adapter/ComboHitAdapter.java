/*
 * Lets the base adapter bind each notice string, then recolours every occurrence of each
 * configured match text in that config's colour and writes the spanned text back into tv_hit.
 * setSpecialConfig swaps the list and redraws all rows, so rows bound earlier get recoloured.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.my.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;

/**
 * The numbered notices of a goods list (item_vip_hit); the parts of a notice that a special config
 * names (match_txt) show in that config's colour.
 */
public class ComboHitAdapter extends cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.adpter.ComboHitAdapter {
    public List<GoodListBean.GoodsNoticeSpecialConfig> specialConfig = new ArrayList<>();

    public ComboHitAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    public void setSpecialConfig(List<GoodListBean.GoodsNoticeSpecialConfig> config) {
        // A null config becomes an empty list, so convert's isEmpty check never meets null.
        specialConfig = config != null ? config : new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        super.convert(helper, item);
        // With no config, the text the base adapter bound is left as it is.
        if (item == null || specialConfig.isEmpty()) {
            return;
        }
        SpannableString text = new SpannableString(item);
        for (GoodListBean.GoodsNoticeSpecialConfig config : specialConfig) {
            String match = config.getMatch_txt();
            // An empty match is skipped: indexOf("") returns the same position again, so the
            // search below would never advance.
            if (TextUtils.isEmpty(match) || TextUtils.isEmpty(config.getColor())) {
                continue;
            }
            int color;
            // An unparsable colour skips only that config entry. The other entries still apply.
            try {
                color = Color.parseColor(config.getColor());
            } catch (IllegalArgumentException e) {
                continue;
            }
            // The search resumes after the end of each hit, so hits never overlap. For "aaa" with
            // match "aa", only characters 0 to 2 are coloured.
            for (int at = item.indexOf(match); at >= 0; at = item.indexOf(match, at + match.length())) {
                text.setSpan(new ForegroundColorSpan(color), at, at + match.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        helper.setText(R.id.tv_hit, text);
    }
}
