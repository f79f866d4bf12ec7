/*
 * Binds recognition-language entries into rows with a remotely loaded icon, a list name, a VIP
 * badge and a selection check. Hidden views use INVISIBLE rather than GONE, so the badge and check
 * keep their space and rows stay aligned.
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

public class LangSelectAsrAdapter extends BaseQuickAdapter<liveSupportLangConfigBean.LiveSupportLang.Value, BaseViewHolder> {
    public LangSelectAsrAdapter() {
        super(R.layout.item_lang_asr_select);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, liveSupportLangConfigBean.LiveSupportLang.Value item) {
        TextView tvName = helper.getView(R.id.tv_name);
        ImageView im_vip = helper.getView(R.id.im_vip);
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        // Glide loads the icon asynchronously into the recycled image view, applying the request
        // options built by the helper.
        Glide.with(getContext()).load(item.getIcon()).apply(AppUtils2.createErrorOptions()).into(iv_icon);
        ImageView iv_selec = helper.getView(R.id.iv_selec);
        // Check mode or a current VIP status hides the badge before the item's own flag is read.
        if (AppPrefs.isCheckModeEnabled()) {
            im_vip.setVisibility(View.INVISIBLE);

        } else {
            if (AppPrefs.isCurrentVip()) {
                im_vip.setVisibility(View.INVISIBLE);
            } else {
                // The flag is compared as a string: "1" shows the badge, while "2" or any other
                // value hides it.
                if (item.getIs_only_vip_use().equals("2")) {
                    im_vip.setVisibility(View.INVISIBLE);
                } else if (item.getIs_only_vip_use().equals("1")) {
                    im_vip.setVisibility(View.VISIBLE);
                } else {
                    im_vip.setVisibility(View.INVISIBLE);
                }
            }
        }
        item.getList_name();
        tvName.setText(item.getList_name());
        // Text color is reset on every bind, so a recycled row never keeps a color set elsewhere.
        tvName.setTextColor(getContext().getResources().getColor(R.color.text_black_1b1f));

        // Only the selected item shows its check; the INVISIBLE branch clears the check left on a
        // recycled row.
        if (item.isSelect()) {
            iv_selec.setVisibility(View.VISIBLE);
        } else {
            iv_selec.setVisibility(View.INVISIBLE);
        }
    }
}
