/*
 * A popup anchored below a view lists language groups and marks the current language for either
 * recognition (type 1) or translation (type 2). The caller passes the group list and both current
 * codes to updateSelection. It removes an empty "often" group, sets the select and colour flags on
 * every entry, sets the title and gives the list to the adapter. When an entry is tapped in the
 * adapter, the tap goes to OnLangSelectListener together with the type stored by the latest
 * updateSelection. Show and dismiss use PopupAnimations animators built on the content view.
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
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean.LiveTranslate;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.adpter.LangSelectTranslateV1Adapter;

import com.google.gson.Gson;

import java.util.List;

import anim.PopupAnimations;

import razerdp.basepopup.BasePopupWindow;

import cn.daltaro.voice.recorder.luyinji.R;

/**
 * 转译语言
 */
public class LangSelectV1TranslatePop extends BasePopupWindow {
    public View contentView;
    public Context context;
    /**
     * Created in initView, so it is null until onCreateContentView has run; updateSelection relies
     * on it.
     */
    public LangSelectTranslateV1Adapter adapter;
    /**
     * Optional; while null, taps in the list are dropped after the adapter reports them.
     */
    public OnLangSelectListener langSelectListener;

    /**
     * Current recognition and translation codes from the latest updateSelection; each entry's code
     * is compared against them.
     */
    public String asrLangCode, traLangCode;
    /**
     * Assigned in initView from the inflated layout.
     */
    public TextView tvTitle;
    public int type; // 记录切换语言界面打开的类型， 1：识别语言 2：翻译

    public LangSelectV1TranslatePop(Context context) {
        super(context);
        this.context = context;
        // Positions the popup relative to the anchor view passed when showing, with bottom
        // gravity.
        setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);
    }

    /**
     * The list is changed in place (one group may be removed and every entry's flags are
     * rewritten) before it goes to the adapter. For type 1 or 2, data must be non-null because the
     * marking loops iterate it without a check. tvTitle and adapter must already exist from
     * initView.
     */
    public void updateSelection(int iType,List<LiveTranslate> data, String cur_self_code_asr, String cur_self_code_tra) {
        this.asrLangCode = cur_self_code_asr;
        this.traLangCode = cur_self_code_tra;
        this.type = iType; // 切换语言界面打开的类型， 1：识别语言 2：翻译

        if(data!=null && data.size()>0){
            // Only the first "often" group with a null or empty code list is removed, and then the
            // loop stops. Stopping right after remove(x) also avoids the index shift that removal
            // causes. Example: with [often(empty), A, often(empty)], only index 0 is removed.
            for (int x = 0; x < data.size(); x++) { // 移除语言列表为空的常用语言组
                LiveTranslate item  = data.get(x);
                if(item.getCate_is_often() == 1){
                    if(data.get(x).getLanguage_self_code_list()==null ||
                            data.get(x).getLanguage_self_code_list().size()==0){
                        data.remove(x);
                        break;
                    }
                }
            }
        }

        new StringBuilder().append("language_self_code_asr:").append(cur_self_code_asr);
        new StringBuilder().append("language_self_code_tra:").append(cur_self_code_tra);
        // Every entry whose code equals asrLangCode gets colour-selected, but only the first match
        // in list order gets select=true. Example: if the same code appears in the often group and
        // again in a regular group, both are coloured and only the often-group entry is selected.
        // Every non-matching entry has both flags cleared.
        if( type == 1){ // 识别语言
            boolean isSetSelect = true; // 第一个识别语言 true 其它false
            for (LiveTranslate iterm:data){
                List<LiveTranslate.LanguageSelfCodeList> languageSelfCodeLists = iterm.getLanguage_self_code_list();
                // Groups without a code list are skipped rather than treated as empty.
                if(languageSelfCodeLists==null)
                    continue;
                for(LiveTranslate.LanguageSelfCodeList item : languageSelfCodeLists){ // 设置识别语言UI
                    // equals is called on the entry's code, so each entry needs a non-null code; a
                    // null asrLangCode simply matches nothing.
                    if(item.getLanguage_self_code().equals(asrLangCode)){// 表示选中识别语言
                        item.setColorSelect(true);
                        if(isSetSelect){ // 第一个识别语言时
                            new StringBuilder().append("setSelect1:==true").append(item.getTranslate_lang().getLanguage_name());
                            item.setSelect(true);
                            new StringBuilder().append("setSelect1.1:==").append(item.isSelect()).append(item.toString());
                            isSetSelect = false;
                        }else{
                            new StringBuilder().append("setSelect2:==false").append(item.getTranslate_lang().getLanguage_name()).append(item.toString());
                            item.setSelect(false);
                        }
                    }else{
                        item.setColorSelect(false);
                        new StringBuilder().append("setSelect3:==false").append(item.getTranslate_lang().getLanguage_name());
                        item.setSelect(false);
                    }
                }
            }
        }else if(type == 2){// 翻译
            // 设置翻译选中UI
            boolean selectTra = false; // 是否已经选中过其中一个
            // Same rule as the recognition branch, applied to traLangCode: all matches are
            // coloured, and only the first match is selected. With any other type value, no flags
            // are touched.
            for (LiveTranslate liveTranslateItem : data) {
                List<LiveTranslate.LanguageSelfCodeList> languageSelfCodeLists = liveTranslateItem.getLanguage_self_code_list();
                if(languageSelfCodeLists==null)
                    continue;
                for (LiveTranslate.LanguageSelfCodeList item : languageSelfCodeLists) {
                    boolean isCode = item.getLanguage_self_code().equals(traLangCode);
                    if (isCode) {
                        item.setColorSelect(true);
                        if (!selectTra) { // 第一个选中翻译
                            item.setSelect(true);
                            selectTra = true;
                        } else {
                            item.setSelect(false);
                        }
                    } else {
                        item.setColorSelect(false);
                        item.setSelect(false);
                    }
                }
            }
        }
        if(type == 1){
            tvTitle.setText("切换语言");
        }else{
            tvTitle.setText("切换语言");
        }
        // Hands the marked list to the adapter, which renders the flags set above.
        adapter.setNewInstance(data);

    }

    @Override
    public View onCreateContentView() {
        // contentView must be assigned before initView, because initView looks up every child view
        // through it.
        this.contentView = createPopupById(R.layout.pop_lan_asr_trans_lang_v1);
        initView();
        return contentView;
    }

    public final void initView() {
        // Both the close icon and the view_dis area dismiss the popup.
        contentView.findViewById(R.id.iv_dis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentView.findViewById(R.id.view_dis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        RecyclerView rvLang = contentView.findViewById(R.id.rv_lang);
        tvTitle = contentView.findViewById(R.id.tv_title);
        rvLang.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new LangSelectTranslateV1Adapter(context);
        rvLang.setAdapter(adapter);
        // type is read when the tap happens, so the listener receives the type from the most
        // recent updateSelection, not the type at creation. The item is forwarded unchanged, even
        // when it is null.
        adapter.setOnLangSelectListener(new LangSelectTranslateV1Adapter.LiveTranslateLangSelectListener() {
            @Override
            public void onLanguageSelected(LiveTranslate.LanguageSelfCodeList item) {
                if(item!=null){
                    new StringBuilder().append("item=").append(new Gson().toJson(item));
                }
                if (langSelectListener != null) {
                    langSelectListener.onLangSelect(type,item);
                }
            }
        });
    }

    @Override
    public Animator onCreateShowAnimator() {
        return PopupAnimations.createShowAnimator(contentView);
    }

    @Override
    public Animator onCreateDismissAnimator() {
        return PopupAnimations.createDismissAnimator(contentView);
    }

    public void setOnLangSelectListener(OnLangSelectListener langSelectListener) {
        this.langSelectListener = langSelectListener;
    }

    /**
     * iType is the value stored by updateSelection, which is 1 for recognition or 2 for
     * translation.
     */
    public interface OnLangSelectListener {
        void onLangSelect(int iType,LanguageListBean.LiveTranslate.LanguageSelfCodeList item);
    }
}
