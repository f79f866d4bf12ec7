/*
 * Builds a two-level language picker. Each outer row is a category that shows its name and holds a
 * nested RecyclerView, whose LangSelectTightTranslateV1ItemAdapter lists that category's
 * languages. A tap on a nested row is looked up by position in the category's list and handed to
 * the listener set through setOnLangSelectListener, if one is set. The Context given to the
 * constructor is used for each nested LinearLayoutManager.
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

public class LangSelectTightTranslateV1Adapter extends BaseQuickAdapter<LanguageListBean.OnlyTranslate, BaseViewHolder> {


    public TightTranslateLangSelectListener listener;


    public LangSelectTightTranslateV1Adapter(Context context) {
        super(R.layout.item_lang_asr_select_v1);

        this.context=context;
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, LanguageListBean.OnlyTranslate item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        // A null item or a blank category name clears the text, so a recycled row never keeps a
        // stale name.
        if (item!=null && !TextUtils.isEmpty(item.getCate_name())){
            tv_name.setText(item.getCate_name());
        }else {
            tv_name.setText("");
        }
        RecyclerView rv_lang = helper.getView(R.id.rv_lang);
        // A new layout manager and a new item adapter are created on every bind, so nested lists
        // are never shared between recycled rows.
        rv_lang.setLayoutManager(new LinearLayoutManager(context));

        LangSelectTightTranslateV1ItemAdapter adapter = new LangSelectTightTranslateV1ItemAdapter();
        rv_lang.setAdapter(adapter);

        // A null or empty language list leaves the new nested adapter without data.
        if (item.getLanguage_self_code_list()!=null && item.getLanguage_self_code_list().size()>0){
            adapter.setNewInstance(item.getLanguage_self_code_list());
        }

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position indexes the same list that was given to the nested adapter, so it
                // maps directly to the tapped language bean.
                if (listener != null)
                    listener.onLanguageSelected(item.getLanguage_self_code_list().get(position));
            }
        });


    }

    public Context context;

    public void setOnLangSelectListener(TightTranslateLangSelectListener listener) {
        this.listener = listener;
    }


    public void setType(int type) {
        this.type = type;
    }

    public int type;

    /**
     * Receives the language bean of the tapped nested row.
     */
    public interface TightTranslateLangSelectListener {
        void onLanguageSelected(LanguageListBean.OnlyTranslate.LanguageSelfCodeList languageSelfCodeList);
    }
}
