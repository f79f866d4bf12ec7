/*
 * Renders language entries as rows with a name, a VIP badge and a selection check. The badge is
 * first decided from app-wide preferences, then the name is set, and a later name rule can hide
 * the badge again, so that rule wins. Under one particular package name, selection is shown
 * through text color instead of the check icon.
 */
package cn.misatix.imagetotext.module_real_time_asr.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import app.prefs.ConfigManager;
import app.session.AppPrefs;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageBean;
import cn.misatix.imagetotext.module_real_time_asr.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class LangSelectAdapter extends BaseQuickAdapter<LanguageBean, BaseViewHolder> {
    public LangSelectAdapter() {
        super(R.layout.item_lang_select);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LanguageBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        ImageView im_vip = helper.getView(R.id.im_vip);
        // Check mode and current VIP status both hide the badge, so the remote preference is
        // consulted only for other users.
        if (AppPrefs.isCheckModeEnabled()) {
            im_vip.setVisibility(View.GONE);
        } else {
            if (AppPrefs.isCurrentVip()) {
                im_vip.setVisibility(View.GONE);
            } else {
                // The preference defaults to 2 when unset: a value of 1 shows the badge, while 2
                // or any other value hides it.
                if (((Integer) ConfigManager.getPref("fn_json_lang", Integer.valueOf(2))).intValue() == 1) {
                    im_vip.setVisibility(View.VISIBLE);
                } else if (((Integer) ConfigManager.getPref("fn_json_lang", Integer.valueOf(2))).intValue() == 2) {
                    im_vip.setVisibility(View.GONE);
                } else {
                    im_vip.setVisibility(View.GONE);

                }
            }
        }

        tvName.setText(item.getName());

        // Runs after the badge logic so the fixed default-language entry never shows a badge;
        // append adds a suffix to the name that setText just placed.
        if (item.getName().equals("普通话")) {
            tvName.append("（默认）");
            im_vip.setVisibility(View.GONE);
        }
        // Under this package the check icon is always hidden and selection shows as blue versus
        // dark text; otherwise the icon is gone unless the item is selected, and text color is not
        // touched.
        if (getContext().getPackageName().equals("cn.zhixiohao.speechtotext")) {
            helper.setGone(R.id.iv_selec, true);
            if (item.isSelect()) {
                tvName.setTextColor(getContext().getResources().getColor(R.color.blue_4c));
            } else {
                tvName.setTextColor(getContext().getResources().getColor(R.color.text_black_1b1f));
            }
        } else {
            if (item.isSelect()) {
                helper.setGone(R.id.iv_selec, false);
            } else {
                helper.setGone(R.id.iv_selec, true);
            }
        }
    }
}
