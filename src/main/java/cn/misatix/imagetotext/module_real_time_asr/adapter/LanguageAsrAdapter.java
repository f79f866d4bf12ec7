/*
 * Renders recognition languages as chip-like rows that swap background and text color on the
 * checked flag. Only VIP status hides the badge here, since check mode is not consulted, and the
 * VIP flag is an int rather than a string. Backgrounds and text colors differ under one particular
 * package name.
 */
package cn.misatix.imagetotext.module_real_time_asr.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.session.AppPrefs;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageAsrBean;
import cn.misatix.imagetotext.module_real_time_asr.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class LanguageAsrAdapter extends BaseQuickAdapter<LanguageAsrBean, BaseViewHolder> {
    public LanguageAsrAdapter(int layoutResId, @Nullable List<LanguageAsrBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LanguageAsrBean item) {
        RelativeLayout ll_en = helper.getView(R.id.ll_en);
        TextView tv_en = helper.getView(R.id.tv_en);
        ImageView iv_en = helper.getView(R.id.iv_en);

        ImageView iv_en_vip = helper.getView(R.id.iv_en_vip);
        tv_en.setText(item.getName());

        // A current VIP hides the badge whatever the item's flag holds.
        if (AppPrefs.isCurrentVip()) {
            iv_en_vip.setVisibility(View.GONE);
        } else {
            // Flag 1 shows the badge; any other value hides it.
            if (item.getIs_only_vip_use() == 1) {
                iv_en_vip.setVisibility(View.VISIBLE);
            } else {
                iv_en_vip.setVisibility(View.GONE);
            }
        }

        // Checked rows share one background; only the text color depends on the package, dark
        // under it and white otherwise.
        if (item.isIscheck()) {
            ll_en.setBackgroundResource(R.drawable.shape_bg_a2t_lang_ss);
            if (getContext().getPackageName().equals("cn.zhixiohao.speechtotext")) {
                tv_en.setTextColor(Color.parseColor("#1B1F2B"));

            } else {
                tv_en.setTextColor(Color.parseColor("#ffffff"));

            }
        } else {
            // Unchecked rows get a package-specific background and color; every branch sets both,
            // so a recycled row never keeps a checked look.
            if (getContext().getPackageName().equals("cn.zhixiohao.speechtotext")) {
                ll_en.setBackgroundResource(R.drawable.shape_bg_a2t_lang_n);
                tv_en.setTextColor(Color.parseColor("#666666"));

            } else {
                ll_en.setBackgroundResource(R.drawable.shape_bg_a2t_lang_nn);
                tv_en.setTextColor(Color.parseColor("#1B1F2B"));

            }

        }


    }
}
