/*
 * Shows a full-screen popup below an anchor where the user picks one of two preset source → target
 * language pairs or the third row, then reports the choice to an OnLangSelectListener. setdata
 * reads the supplied list and fills the two pair slots from each item's select_lang flags. It then
 * decides which rows are shown and which type is preselected, and resolves matching list items
 * into langbean_one and langbean_two. Row clicks and setmore change langtype, the highlight drawn
 * by setui and the stored beans; the confirm button hands the current beans to subit. The view
 * fields are bound in initview during onCreateContentView, so setdata, setmore and setui need the
 * content view to exist first.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.popupwindows;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.AppUtils3;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;
import cn.misatix.imagetotext.module_real_time_asr.R;

import java.util.List;

import anim.PopupAnimations;

import razerdp.basepopup.BasePopupWindow;

public class ToolFloatingV1Popup extends BasePopupWindow {
    private TextView tv_lang_one, tv_lang_two, tv_lang_three, tv_subit;
    private ImageView iv_icon_one, iv_icon_two, iv_icon_three;
    private RelativeLayout rl_lang_one, rl_lang_two, rl_lang_three;

    private View view;
    public int langtype;//选择语言的类型 1 双语一 2 双语二 3 单语
    /**
     * Names (lang…) and codes (code_id_sole…) of the two pair slots: 1 and 2 are the slots, a is
     * the side filled from the discern flag and b the side filled from the translate flag. They
     * start as empty strings because every slot check in setdata compares with ""; a null here
     * would throw there.
     */
    public String lang1a = "", code_id_sole1a = "", lang1b = "", code_id_sole1b = "",
            lang2a = "",code_id_sole2a = "", lang2b = "", code_id_sole2b = "";
    public List<LanguageListBean.LiveTranslate.LanguageSelfCodeList> listTraLang;//双语翻译的语言
    /**
     * Set only by setmore; clicks on rows one and two leave it as it was, so subit and more may
     * receive it together with a pair.
     */
    private LanguageListBean.OnlyLive.LanguageSelfCodeList langbean;//单语
    private LanguageListBean.LiveTranslate.LanguageSelfCodeList langbean_one;//双语
    private LanguageListBean.LiveTranslate.LanguageSelfCodeList langbean_two;

    private OnLangSelectListener onLangSelectListener;
    private Context mContext;

    /**
     * Fills the screen and positions the popup below its anchor view.
     */
    public ToolFloatingV1Popup(Context context) {
        super(context);
        mContext = context;
        //设置弹窗的宽高
        setPopupWindowFullScreen(true);
        setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);
    }

    /**
     * Binds the row views and wires the clicks; it runs once from onCreateContentView, and every
     * other method that touches these fields depends on it having run.
     */
    private void initview() {
        view.findViewById(R.id.iv_dis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tv_lang_one = view.findViewById(R.id.tv_lang_one);
        iv_icon_one = view.findViewById(R.id.iv_icon_one);
        tv_lang_two = view.findViewById(R.id.tv_lang_two);
        iv_icon_two = view.findViewById(R.id.iv_icon_two);
        tv_lang_three = view.findViewById(R.id.tv_lang_three);
        iv_icon_three = view.findViewById(R.id.iv_icon_three);
        rl_lang_one = view.findViewById(R.id.rl_lang_one);
        rl_lang_two = view.findViewById(R.id.rl_lang_two);
        rl_lang_three = view.findViewById(R.id.rl_lang_three);
        tv_subit = view.findViewById(R.id.tv_subit);

        // Choosing a pair row records its type, moves the highlight to it and re-resolves
        // langbean_one and langbean_two from that slot's codes.
        rl_lang_one.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                langtype = 1;
                setui(1);
                setlangbean();
            }
        });
        rl_lang_two.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                langtype = 2;
                setui(2);
                setlangbean();
            }
        });
        rl_lang_three.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Row three only becomes the selected type once its label differs from "更多", that
                // is after setmore has written a language onto it; the more callback fires in both
                // cases with the beans as they stand.
                if (!tv_lang_three.getText().toString().equals("更多")) {
                    langtype = 3;
                    setui(3);
                }
                if (onLangSelectListener != null) {
                    onLangSelectListener.more(langbean, langbean_one, langbean_two);
                }
            }
        });
        // Confirm does not dismiss the popup; it only passes the current beans to subit.
        tv_subit.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (onLangSelectListener != null) {
                    onLangSelectListener.subit(langbean, langbean_one, langbean_two);
                }
            }
        });
    }

    /**
     * Resolves the beans for the slot named by langtype by comparing each stored code with
     * getTranslate_lang().getLanguage_self_code() of every list item. The loops do not stop at a
     * match, so the last match wins, and with no match the previous bean stays. For langtype 3
     * nothing changes. listTraLang must already have been set by setdata.
     */
    private void setlangbean() {
        if (langtype == 1) {
            for (int i = 0; i < listTraLang.size(); i++) {
                if (code_id_sole1a.equals(listTraLang.get(i).getTranslate_lang().getLanguage_self_code())) {
                    langbean_one = listTraLang.get(i);
                }
            }
            for (int i = 0; i < listTraLang.size(); i++) {
                if (code_id_sole1b.equals(listTraLang.get(i).getTranslate_lang().getLanguage_self_code())) {
                    langbean_two = listTraLang.get(i);
                }
            }
        } else if (langtype == 2) {
            for (int i = 0; i < listTraLang.size(); i++) {
                if (code_id_sole2a.equals(listTraLang.get(i).getTranslate_lang().getLanguage_self_code())) {
                    langbean_one = listTraLang.get(i);
                }
            }
            for (int i = 0; i < listTraLang.size(); i++) {
                if (code_id_sole2b.equals(listTraLang.get(i).getTranslate_lang().getLanguage_self_code())) {
                    langbean_two = listTraLang.get(i);
                }
            }
        }
    }

    /**
     * Inflates the layout and wires it before returning it, so view is set before the animators
     * below use it.
     */
    @Override
    public View onCreateContentView() {
        view = createPopupById(R.layout.popup_tool_floating);
        initview();
        return view;
    }


    @Override
    public Animator onCreateShowAnimator() {
        return PopupAnimations.createShowAnimator(view);
    }

    @Override
    public Animator onCreateDismissAnimator() {
        return PopupAnimations.createDismissAnimator(view);
    }

    public void setOnLangSelectListener(OnLangSelectListener onLangSelectListener) {
        this.onLangSelectListener = onLangSelectListener;
    }

    /**
     * Both callbacks receive the single-language bean and the two pair beans; which of them are
     * null depends on the last setdata, setmore or row click.
     */
    public interface OnLangSelectListener {
        void subit(LanguageListBean.OnlyLive.LanguageSelfCodeList langbean, LanguageListBean.LiveTranslate.LanguageSelfCodeList langbean_one, LanguageListBean.LiveTranslate.LanguageSelfCodeList langbean_two);

        void more(LanguageListBean.OnlyLive.LanguageSelfCodeList langbean, LanguageListBean.LiveTranslate.LanguageSelfCodeList langbean_one, LanguageListBean.LiveTranslate.LanguageSelfCodeList langbean_two);
    }


    /**
     * Stores the list, then classifies each item that has select_lang: discern 1 or 2 fills side a
     * of slot 1 or 2, otherwise translate 1 or 2 fills side b. Discern is checked first, so an
     * item carrying both flags fills only an a side, and a later item with the same flag
     * overwrites an earlier one. Names come from getTranslate_lang() while codes come from the
     * item itself.
     */
    public void setdata(List<LanguageListBean.LiveTranslate.LanguageSelfCodeList> listTraLang1) {
        listTraLang = listTraLang1;
        for (int i = 0; i < listTraLang1.size(); i++) {
            if (listTraLang1.get(i).getTranslate_lang().getExtconf().getSelect_lang() != null) {
                if (listTraLang1.get(i).getTranslate_lang().getExtconf().getSelect_lang().getDiscern() == 1) {
                    lang1a = listTraLang1.get(i).getTranslate_lang().getLanguage_name();
                    code_id_sole1a = listTraLang1.get(i).getLanguage_self_code();
                } else if (listTraLang1.get(i).getTranslate_lang().getExtconf().getSelect_lang().getDiscern() == 2) {
                    lang2a = listTraLang1.get(i).getTranslate_lang().getLanguage_name();
                    code_id_sole2a = listTraLang1.get(i).getLanguage_self_code();
                } else if (listTraLang1.get(i).getTranslate_lang().getExtconf().getSelect_lang().getTranslate() == 1) {
                    lang1b = listTraLang1.get(i).getTranslate_lang().getLanguage_name();
                    code_id_sole1b = listTraLang1.get(i).getLanguage_self_code();
                } else if (listTraLang1.get(i).getTranslate_lang().getExtconf().getSelect_lang().getTranslate() == 2) {
                    lang2b = listTraLang1.get(i).getTranslate_lang().getLanguage_name();
                    code_id_sole2b = listTraLang1.get(i).getLanguage_self_code();
                }
            }
        }
        // The source side and the target side are each copied on their own. For example, if lang1a
        // is empty and lang2a is "English", slot one borrows English.
        // A slot that is entirely empty is left empty, so the single-slot rules below apply.
        if (!(lang1a.equals("") && lang1b.equals("")) && !(lang2a.equals("") && lang2b.equals(""))) {
            if (lang1a.equals("") && !lang2a.equals("")) {
                lang1a = lang2a;
                code_id_sole1a = code_id_sole2a;
            } else if (!lang1a.equals("") && lang2a.equals("")) {
                lang2a = lang1a;
                code_id_sole2a = code_id_sole1a;
            }
            if (lang1b.equals("") && !lang2b.equals("")) {
                lang1b = lang2b;
                code_id_sole1b = code_id_sole2b;
            } else if (!lang1b.equals("") && lang2b.equals("")) {
                lang2b = lang1b;
                code_id_sole2b = code_id_sole1b;
            }
        }

        // Row visibility and the preselected type follow from which slots are complete after the
        // copying above. Example: slot 1 empty and slot 2 holding both sides hides row one and
        // selects 2. A mix no branch covers, such as slot 1 with only a source and slot 2 empty,
        // changes neither visibility, langtype nor the beans.
        if (lang1a.equals("") && lang1b.equals("") && lang2a.equals("") && lang2b.equals("")) {
            //四个都为空
            rl_lang_one.setVisibility(View.GONE);
            rl_lang_two.setVisibility(View.GONE);
            // With nothing to pair, the third row becomes the selection and both pair beans are
            // cleared.
            langtype = 3;
            langbean_one = null;
            langbean_two = null;
        } else if (lang1a.equals("") && lang1b.equals("") && !lang2a.equals("") && !lang2b.equals("")) {
            rl_lang_one.setVisibility(View.GONE);
            langtype = 2;
            // Here the beans are found by language name and the first match is taken, unlike
            // setlangbean, which matches by code and keeps the last match.
            for (int i = 0; i < listTraLang1.size(); i++) {
                if (lang2a.equals(listTraLang1.get(i).getTranslate_lang().getLanguage_name())) {
                    langbean_one = listTraLang1.get(i);
                    break;
                }
            }
            for (int i = 0; i < listTraLang1.size(); i++) {
                if (lang2b.equals(listTraLang1.get(i).getTranslate_lang().getLanguage_name())) {
                    langbean_two = listTraLang1.get(i);
                    break;
                }
            }
        } else if (!lang1a.equals("") && !lang1b.equals("") && lang2a.equals("") && lang2b.equals("")) {
            rl_lang_two.setVisibility(View.GONE);
            langtype = 1;
            for (int i = 0; i < listTraLang1.size(); i++) {
                if (lang1a.equals(listTraLang1.get(i).getTranslate_lang().getLanguage_name())) {
                    langbean_one = listTraLang1.get(i);
                    break;
                }
            }
            for (int i = 0; i < listTraLang1.size(); i++) {
                if (lang1b.equals(listTraLang1.get(i).getTranslate_lang().getLanguage_name())) {
                    langbean_two = listTraLang1.get(i);
                    break;
                }
            }
        } else if (!lang1a.equals("") && !lang1b.equals("") && !lang2a.equals("") && !lang2b.equals("")) {
            //都有
            langtype = 1;
            // Both rows are shown again and slot 1 is preselected, with its beans looked up by
            // name as above.
            rl_lang_one.setVisibility(View.VISIBLE);
            rl_lang_two.setVisibility(View.VISIBLE);
            for (int i = 0; i < listTraLang1.size(); i++) {
                if (lang1a.equals(listTraLang1.get(i).getTranslate_lang().getLanguage_name())) {
                    langbean_one = listTraLang1.get(i);
                    break;
                }
            }
            for (int i = 0; i < listTraLang1.size(); i++) {
                if (lang1b.equals(listTraLang1.get(i).getTranslate_lang().getLanguage_name())) {
                    langbean_two = listTraLang1.get(i);
                    break;
                }
            }
        }
        // When no branch matched, langtype keeps its earlier value, which is 0 on a first call,
        // and setui then highlights no row.
        setui(langtype);
        // Each label joins the source and target names with an arrow after passing them through
        // AppUtils3.removeBracketContent; an empty slot still gets a label holding just the arrow.
        tv_lang_one.setText(AppUtils3.removeBracketContent(lang1a) + "  →  " + AppUtils3.removeBracketContent(lang1b));
        tv_lang_two.setText(AppUtils3.removeBracketContent(lang2a) + "  →  " + AppUtils3.removeBracketContent(lang2b));
        new StringBuilder().append(lang1a).append("==").append(lang1b).append("==").append(lang2a).append("==")
                .append(lang2b);
    }


    /**
     * Applies a choice made outside this popup to row three: a single language takes precedence
     * over a pair and clears the pair beans, while a complete pair clears the single bean. Row
     * three is highlighted even when all arguments are null, in which case the beans and label
     * stay as they were; langtype is left unchanged here.
     */
    public void setmore(LanguageListBean.OnlyLive.LanguageSelfCodeList langbean2, LanguageListBean.LiveTranslate.LanguageSelfCodeList langbean_one2, LanguageListBean.LiveTranslate.LanguageSelfCodeList langbean_two2) {
        setui(3);
        if (langbean2 != null) {
            langbean = langbean2;
            langbean_one = null;
            langbean_two = null;
            // The label is built with AppUtils3.getFirstChar from the language name; a pair is
            // shown as source → target in the same way.
            tv_lang_three.setText(AppUtils3.getFirstChar(langbean.getLanguage_name()));
        } else if (langbean_one2 != null && langbean_two2 != null) {
            langbean = null;
            langbean_one = langbean_one2;
            langbean_two = langbean_two2;
            tv_lang_three.setText(AppUtils3.getFirstChar(langbean_one.getTranslate_lang().getLanguage_name()) + "  →  " + AppUtils3.getFirstChar(langbean_two.getTranslate_lang().getLanguage_name()));
        }

    }


    /**
     * Resets all three rows to the unselected look, then gives the requested row the selected
     * look: blue border and text, its icon shown, and for row three the alternate arrow drawable.
     * Any value other than 1, 2 or 3 leaves every row unselected.
     */
    public void setui(int lang) {
        rl_lang_one.setBackgroundResource(R.drawable.bg_666666_line_r7);
        tv_lang_one.setTextColor(Color.parseColor("#262626"));
        iv_icon_one.setVisibility(View.GONE);

        rl_lang_two.setBackgroundResource(R.drawable.bg_666666_line_r7);
        tv_lang_two.setTextColor(Color.parseColor("#262626"));
        iv_icon_two.setVisibility(View.GONE);

        rl_lang_three.setBackgroundResource(R.drawable.bg_666666_line_r7);
        tv_lang_three.setTextColor(Color.parseColor("#262626"));
        iv_icon_three.setVisibility(View.GONE);
        tv_lang_three.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_floating_tool_xia_false, 0);

        switch (lang) {
            case 1:
                rl_lang_one.setBackgroundResource(R.drawable.bg_1e63ff_line_r7);
                tv_lang_one.setTextColor(Color.parseColor("#1e63ff"));
                iv_icon_one.setVisibility(View.VISIBLE);
                break;
            case 2:
                rl_lang_two.setBackgroundResource(R.drawable.bg_1e63ff_line_r7);
                tv_lang_two.setTextColor(Color.parseColor("#1e63ff"));
                iv_icon_two.setVisibility(View.VISIBLE);
                break;
            case 3:
                rl_lang_three.setBackgroundResource(R.drawable.bg_1e63ff_line_r7);
                tv_lang_three.setTextColor(Color.parseColor("#1e63ff"));
                iv_icon_three.setVisibility(View.VISIBLE);
                tv_lang_three.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_floating_tool_xia_true, 0);
                break;
        }
    }

}
