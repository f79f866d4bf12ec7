/*
 * Shows a popup anchored below a view, with a scrolling list of language categories for picking
 * either a speaking or a target language. onCreateContentView builds the view and the adapter.
 * bindLanguages marks the current code in the list, sets the title and hands the list to the
 * adapter. A tap in the adapter is forwarded to the listener together with the type saved by the
 * last bindLanguages call, so bindLanguages needs the content view to exist first.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup;

import android.animation.Animator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.adpter.LangSelectTightTranslateV1Adapter;

import com.google.gson.Gson;

import java.util.List;

import anim.PopupAnimations;

import razerdp.basepopup.BasePopupWindow;

import cn.daltaro.voice.recorder.luyinji.R;

public class LangSelectV1TightTranslatePop extends BasePopupWindow {
    public LangSelectTightTranslateV1Adapter langAdapter;
    //0:不处理 1：asr,2:tra
    public int type;
    public TextView titleView;
    public LangSelectV1TightTranslatePop.LangSelectListener langSelectListener;
    public View rootView;
    public String asrCode;
    public String translateCode;
    public Context context;


    public LangSelectV1TightTranslatePop(Context context) {
        super(context);
        this.context=context;

        setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);

    }

    /**
     * Both animators use rootView, which is set in onCreateContentView.
     */
    @Override
    public Animator onCreateShowAnimator() {
        return PopupAnimations.getShowAnimator(rootView);
    }

    @Override
    public Animator onCreateDismissAnimator() {
        return PopupAnimations.getDismissAnimator(rootView);
    }

    @Override
    public View onCreateContentView() {
        rootView = createPopupById(R.layout.pop_lan_asr_trans_lang_v1);
        initView();
        return rootView;
    }

    public final void initView() {
        rootView.findViewById(R.id.iv_dis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        rootView.findViewById(R.id.view_dis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        RecyclerView rvLang = rootView.findViewById(R.id.rv_lang);
        titleView = rootView.findViewById(R.id.tv_title);
        rvLang.setLayoutManager(new LinearLayoutManager(getContext()));
        langAdapter = new LangSelectTightTranslateV1Adapter(context);
        rvLang.setAdapter(langAdapter);
        // The type passed on is the one stored by the most recent bindLanguages, not one tied to
        // the tapped row.
        langAdapter.setOnLangSelectListener(new LangSelectTightTranslateV1Adapter.TightTranslateLangSelectListener() {
            @Override
            public void onLanguageSelected(LanguageListBean.OnlyTranslate.LanguageSelfCodeList code) {
                if (langSelectListener != null) {
                    langSelectListener.onLangSelect(type,code);
                }
            }
        });
    }

    /**
     * isBaseTra only matters for type 2. Types other than 1 and 2 leave the selection flags
     * untouched but still get the target title.
     */
    public void bindLanguages(int type,List<LanguageListBean.OnlyTranslate> list,  String language_self_code_asr, String language_self_code_tra,boolean isBaseTra) {

        this.asrCode = language_self_code_asr;
        this.translateCode = language_self_code_tra;
        this.type =type;
        new StringBuilder().append( "language_self_code_asr:").append(language_self_code_asr);
        new StringBuilder().append( "language_self_code_tra:").append(language_self_code_tra);
        new StringBuilder().append( "mlist:").append(new Gson().toJson(list));
        new StringBuilder().append( "type:").append(type);
        // Removes the first category with cate_is_often equal to 1 whose language list is null or
        // empty. This edits the caller's list in place, and the break means only one such category
        // is removed.
        if(list!=null && list.size()>0){
            for (int i = 0; i < list.size(); i++) {
                if(list.get(i).getCate_is_often()==1){
                    if(list.get(i).getLanguage_self_code_list()==null || list.get(i).getLanguage_self_code_list().size()==0){
                        list.remove(i);
                        break;
                    }
                }
            }
        }

        new StringBuilder().append( "language_self_code_asr:").append(language_self_code_asr);
        new StringBuilder().append( "language_self_code_tra:").append(language_self_code_tra);
        if(type==1){
            // Every item matching the recognition code gets the colour highlight, but only the
            // first match gets the selected flag, and all other items are cleared. For example, a
            // code listed in two categories is coloured in both and selected only in the first.
            boolean allfalse=false;

            for (LanguageListBean.OnlyTranslate language : list) {
                for (LanguageListBean.OnlyTranslate.LanguageSelfCodeList code : language.getLanguage_self_code_list()) {
                    if (code.getLanguage_self_code().equals(language_self_code_asr)) {
                        // 找到选中的语言
                        code.setColorSelect(true);
                        if(allfalse==false){
                            code.setSelect(true);
                            allfalse=true;
                        }else{
                            code.setSelect(false);
                        }

                    } else {
                        // 重置其他语言的选中状态和颜色
                        code.setColorSelect(false);
                        code.setSelect(false);
                    }
                }
            }
        }else{
            if(type==2){
                boolean allfalse=false;
                for (LanguageListBean.OnlyTranslate language : list) {
                    for (LanguageListBean.OnlyTranslate.LanguageSelfCodeList code : language.getLanguage_self_code_list()) {
                        // Marks by target code in the same way, except that the first match gets
                        // the selected flag only when isBaseTra is true; otherwise matches are
                        // coloured and none is selected.
                        if (code.getLanguage_self_code().equals(language_self_code_tra)) {


                            //用翻译的code去找第一个位置要和语言code吻合的
                            code.setColorSelect(true);
                            if(isBaseTra==true){
                                if(allfalse==false){
                                    code.setSelect(true);
                                    allfalse=true;
                                }else{
                                    code.setSelect(false);
                                }
                            }else{
                                code.setSelect(false);
                            }

                        } else {

                            code.setColorSelect(false);
                            code.setSelect(false);
                        }
                    }
                }
            }
        }

        // Any type other than 1 gets the target-language title.
        if(type==1){
            titleView.setText("说话语言");
        }else{
            titleView.setText("目标翻译语言");
        }


        // The adapter receives the same list object that was passed in, including the removal and
        // flag changes above.
        langAdapter.setNewInstance(list);

    }
    public void setOnLangSelectListener(LangSelectV1TightTranslatePop.LangSelectListener listener) {
        this.langSelectListener = listener;
    }

    public interface LangSelectListener {
        void onLangSelect(int type, LanguageListBean.OnlyTranslate.LanguageSelfCodeList code);
    }

}
