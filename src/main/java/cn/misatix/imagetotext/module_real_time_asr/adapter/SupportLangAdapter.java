/*
 * Lists supported languages in a fixed row layout, showing only each bean's code_name_zh value.
 */
package cn.misatix.imagetotext.module_real_time_asr.adapter;

import androidx.annotation.NonNull;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SupportLanguageBean;
import cn.misatix.imagetotext.module_real_time_asr.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SupportLangAdapter extends BaseQuickAdapter<SupportLanguageBean, BaseViewHolder> {


    public SupportLangAdapter() {
        super(R.layout.item_support_lang);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SupportLanguageBean item) {
        helper.setText(R.id.tv_lang, item.getCode_name_zh());
    }
}
