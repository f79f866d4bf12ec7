/*
 * Binds the same entry type as the recognition picker into the plain list row without an icon. It
 * shows the item's name rather than its list name, hides views with GONE, and applies the same
 * default-language and package-specific rules as the LanguageBean list.
 */
package cn.misatix.imagetotext.module_real_time_asr.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import app.session.AppPrefs;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.liveSupportLangConfigBean;
import cn.misatix.imagetotext.module_real_time_asr.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class LangSelectNewAdapter extends BaseQuickAdapter<liveSupportLangConfigBean.LiveSupportLang.Value, BaseViewHolder> {
    public LangSelectNewAdapter() {
        super(R.layout.item_lang_select);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, liveSupportLangConfigBean.LiveSupportLang.Value item) {
        TextView tvName = helper.getView(R.id.tv_name);
        ImageView im_vip = helper.getView(R.id.im_vip);
        ImageView iv_selec = helper.getView(R.id.iv_selec);
        // Check mode or a current VIP status hides the badge; only other users reach the per-item
        // flag.
        if (AppPrefs.isCheckModeEnabled()) {
            im_vip.setVisibility(View.GONE);
        } else {
            if (AppPrefs.isCurrentVip()) {
                im_vip.setVisibility(View.GONE);
            } else {
                // The string flag "1" shows the badge; "2" or any other value hides it.
                if (item.getIs_only_vip_use().equals("2")) {
                    im_vip.setVisibility(View.GONE);
                } else if (item.getIs_only_vip_use().equals("1")) {
                    im_vip.setVisibility(View.VISIBLE);
                } else {
                    im_vip.setVisibility(View.GONE);
                }
            }
        }

        tvName.setText(item.getName());

        // The fixed default-language entry gets a suffix and loses its badge, overriding whatever
        // the flag decided above.
        if (item.getName().equals("普通话")) {
            tvName.append("（默认）");
            im_vip.setVisibility(View.GONE);
        }
        // Under this package the check is always hidden and selection is shown as blue text;
        // otherwise the check is VISIBLE or INVISIBLE by selection and text color is left alone.
        if (getContext().getPackageName().equals("cn.zhixiohao.speechtotext")) {
            helper.setGone(R.id.iv_selec, true);
            if (item.isSelect()) {
                tvName.setTextColor(getContext().getResources().getColor(R.color.blue_4c));
            } else {
                tvName.setTextColor(getContext().getResources().getColor(R.color.text_black_1b1f));
            }
        } else {
            if (item.isSelect()) {
                iv_selec.setVisibility(View.VISIBLE);
            } else {
                iv_selec.setVisibility(View.INVISIBLE);
            }
        }
    }
}
