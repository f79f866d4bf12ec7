/*
 * Builds the category level of a language picker for live translation. Each outer row shows a
 * category name and hosts a nested RecyclerView, backed by a fresh
 * LangSelectTranslateV1ItemAdapter, that lists that category's language pairs. Taps in the nested
 * list are resolved by position in the category's list and forwarded to the listener registered
 * with setOnLangSelectListener, if any. The constructor's Context feeds each nested
 * LinearLayoutManager.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import androidx.annotation.NonNull;

import cn.daltaro.voice.recorder.luyinji.R;

public class LangSelectTranslateV1Adapter extends BaseQuickAdapter<LanguageListBean.LiveTranslate, BaseViewHolder> {


    public LiveTranslateLangSelectListener listener;
    public int type;


    public LangSelectTranslateV1Adapter(Context context) {
        super(R.layout.item_lang_asr_select_v1);

        this.context=context;
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, LanguageListBean.LiveTranslate item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        // Clearing the text for a null item or blank name stops a recycled row from showing the
        // previous category.
        if (item!=null && !TextUtils.isEmpty(item.getCate_name())){
            tv_name.setText(item.getCate_name());
        }else {
            tv_name.setText("");
        }
        RecyclerView rv_lang = helper.getView(R.id.rv_lang);
        // Building a new manager and item adapter per bind keeps each row's nested list
        // independent of the one it replaced.
        rv_lang.setLayoutManager(new LinearLayoutManager(context));

        LangSelectTranslateV1ItemAdapter adapter = new LangSelectTranslateV1ItemAdapter();
        rv_lang.setAdapter(adapter);

        // With a null or empty list, the nested adapter is left with no data.
        if (item.getLanguage_self_code_list()!=null && item.getLanguage_self_code_list().size()>0){
            adapter.setNewInstance(item.getLanguage_self_code_list());
        }

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The listener is optional; the position picks from the same list the nested
                // adapter was given.
                if (listener != null)
                    listener.onLanguageSelected(item.getLanguage_self_code_list().get(position));
            }
        });


    }

    public Context context;

    public void setOnLangSelectListener(LiveTranslateLangSelectListener listener) {
        this.listener = listener;
    }

    public void setType(int type) {
        this.type = type;
    }


    /**
     * Callback that receives the language entry of the tapped nested row.
     */
    public interface LiveTranslateLangSelectListener {
        void onLanguageSelected(LanguageListBean.LiveTranslate.LanguageSelfCodeList languageSelfCodeList);
    }
}
