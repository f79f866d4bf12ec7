package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.adpter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import androidx.annotation.NonNull;

import app.util.AppUtils2;

import cn.daltaro.voice.recorder.luyinji.R;

/**
 * Binds one live-translation language row: flag, name, check mark and highlight colour. The flag
 * and name are read from the entry's nested translate-language object, while the check mark and
 * colour follow the entry's own select and colour-select flags.
 */
public class LangSelectTranslateV1ItemAdapter extends BaseQuickAdapter<LanguageListBean.LiveTranslate.LanguageSelfCodeList, BaseViewHolder> {


    public int type;


    public LangSelectTranslateV1ItemAdapter() {
        super(R.layout.item_lang_asr_select_v1_item);
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, LanguageListBean.LiveTranslate.LanguageSelfCodeList item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        // A null item leaves the row's views exactly as the previous bind left them.
        if (item==null){
        }else {
            // Glide loads the flag only when its URL is non-null, applying AppUtils2's error
            // options.
            if (item.getTranslate_lang().getNational_flag_url()!=null){
                Glide.with(getContext())
                        .load(item.getTranslate_lang().getNational_flag_url())
                        .apply(AppUtils2.createErrorOptions())
                        .into(iv_icon);
            }

            // A null name leaves the recycled text unchanged.
            if (item.getTranslate_lang().getLanguage_name()!=null){
                tv_name.setText(item.getTranslate_lang().getLanguage_name());
            }
            ImageView iv_selec = helper.getView(R.id.iv_selec);

            // The unselected state uses INVISIBLE, so the mark keeps its space and names line up.
            if (item.isSelect()){
                iv_selec.setVisibility(View.VISIBLE);
            }else {
                iv_selec.setVisibility(View.INVISIBLE);
            }

            // Text colour follows its own flag, independent of the check mark.
            if (item.isColorSelect()){
                tv_name.setTextColor(Color.parseColor("#2187FF"));
            }else {
                tv_name.setTextColor(Color.parseColor("#262626"));
            }
        }
    }


    public void setType(int type) {
        this.type = type;
    }
}
