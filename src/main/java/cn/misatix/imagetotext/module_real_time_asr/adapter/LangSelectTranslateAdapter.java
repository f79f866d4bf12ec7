/*
 * Binds language entries for a picker whose badge rule depends on a mode number set by the caller.
 * setType only stores the value and does not refresh the list, so rows already bound keep their
 * badge until they are rebound.
 */
package cn.misatix.imagetotext.module_real_time_asr.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import app.session.AppPrefs;
import app.util.AppUtils2;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.liveSupportLangConfigBean;
import cn.misatix.imagetotext.module_real_time_asr.R;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class LangSelectTranslateAdapter extends BaseQuickAdapter<liveSupportLangConfigBean.LiveSupportLang.Value, BaseViewHolder> {
    /**
     * Read in convert: 1 uses the live-speak flag, 2 the live-translate flag, and 0 (the default)
     * or any other value hides the badge.
     */
    public int type;

    public void setType(int type) {
        this.type = type;
    }

    public LangSelectTranslateAdapter() {
        super(R.layout.item_lang_asr_select);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, liveSupportLangConfigBean.LiveSupportLang.Value item) {
        TextView tvName = helper.getView(R.id.tv_name);
        ImageView im_vip = helper.getView(R.id.im_vip);
        ImageView iv_icon = helper.getView(R.id.iv_icon);

        Glide.with(getContext()).load(item.getIcon()).apply(AppUtils2.createErrorOptions()).into(iv_icon);
        ImageView iv_selec = helper.getView(R.id.iv_selec);

        if (AppPrefs.isCheckModeEnabled()) {
            im_vip.setVisibility(View.INVISIBLE);
        } else {
            if (AppPrefs.isCurrentVip()) {
                im_vip.setVisibility(View.INVISIBLE);

            } else {
                // For non-VIP users outside check mode, the badge shows only when the current
                // mode's flag equals "on"; for example, type 2 with fn_live_translate "on" shows
                // it whatever fn_live_speak holds.
                if (type == 1) {
                    if (item.getFn_live_speak().equals("on")) {
                        im_vip.setVisibility(View.VISIBLE);

                    } else {
                        im_vip.setVisibility(View.INVISIBLE);

                    }

                } else if (type == 2) {
                    if (item.getFn_live_translate().equals("on")) {
                        im_vip.setVisibility(View.VISIBLE);

                    } else {
                        im_vip.setVisibility(View.INVISIBLE);

                    }

                } else {
                    im_vip.setVisibility(View.INVISIBLE);

                }
            }
        }


        // Text color is never set here, so it stays as the layout defines it.
        tvName.setText(item.getName());


        // The check uses INVISIBLE when unselected, so the row keeps the icon's slot.
        if (item.isSelect()) {
            iv_selec.setVisibility(View.VISIBLE);
        } else {
            iv_selec.setVisibility(View.INVISIBLE);

        }
    }
}
