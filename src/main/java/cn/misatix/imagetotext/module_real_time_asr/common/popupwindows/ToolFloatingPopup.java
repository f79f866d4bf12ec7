/*
 * Full-screen, anchor-relative popup offering up to three language slots, each a speech language
 * with an optional target language. setdata reads the preset pairs from list_all, fills empty
 * sides from the other slot, hides empty slots and picks langtype; setlangbean then resolves the
 * chosen slot's code ids against langSpeaklist and langTranslist. It sets their select flags,
 * keeps the matches in langbean and langbean_two, and stores their code ids under
 * code_id_sole_speak and code_id_sole_translate via ConfigManager. Slot three is filled from
 * outside through setmore, and the more and submit taps hand the current bean pair to
 * OnLangSelectListener. setdata must run before any slot is tapped, since setlangbean iterates the
 * two lists it stores.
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

import app.prefs.ConfigManager;
import app.util.AppUtils3;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SupportLanguageBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.liveSupportLangConfigBean;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;
import cn.misatix.imagetotext.module_real_time_asr.R;

import com.google.gson.Gson;

import java.util.List;

import anim.PopupAnimations;

import razerdp.basepopup.BasePopupWindow;

public class ToolFloatingPopup extends BasePopupWindow {
    private View view;
    private Context mContext;
    private ImageView iv_icon_one;
    private TextView tv_lang_one;
    private ImageView iv_icon_two;
    private TextView tv_lang_two;
    private ImageView iv_icon_three;
    private TextView tv_lang_three;
    private RelativeLayout rl_lang_one;
    private RelativeLayout rl_lang_two;
    private RelativeLayout rl_lang_three;
    private TextView tv_subit;
    /**
     * Shared with setlangbean, which rewrites each element's select flag, so callers' lists are
     * changed in place.
     */
    public List<liveSupportLangConfigBean.LiveSupportLang.Value> langSpeaklist, langTranslist;
    /**
     * Selected slot: 1 and 2 are the preset pairs and 3 is the custom slot filled by setmore; it
     * stays 0 until setdata or a tap sets it.
     */
    public int langtype;
    /**
     * Speech (a) and target (b) names and code ids of preset pairs 1 and 2; an empty string means
     * "not set" throughout setdata.
     */
    public String lang1a = "", code_id_sole1a = ""
            , lang1b = "", code_id_sole1b = ""
            , lang2a = "", code_id_sole2a = ""
            , lang2b = "", code_id_sole2b = "";
    private OnLangSelectListener onLangSelectListener;
    /**
     * Current speech and target choice passed to the listener; langbean_two is null when only a
     * speech language is set.
     */
    private liveSupportLangConfigBean.LiveSupportLang.Value langbean, langbean_two;


    public ToolFloatingPopup(Context context) {
        super(context);
        mContext = context;
        // Full-screen popup placed below its anchor.
        setPopupWindowFullScreen(true);
        setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);
    }

    private void initview() {
        view.findViewById(R.id.iv_dis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        rl_lang_one.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                langtype = 1;
                setui(langtype);
                setlangbean();
            }
        });
        rl_lang_two.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                langtype = 2;
                setui(langtype);
                setlangbean();
            }
        });
        // Slot three only becomes the selected slot when its label differs from the fixed text
        // checked below, yet every tap forwards the current pair to more, even if it came from
        // slot 1 or 2.
        rl_lang_three.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (!tv_lang_three.getText().toString().equals("更多")) {
                    langtype = 3;
                    setui(langtype);
                }
                if (onLangSelectListener != null) {
                    String langbeanJson = new Gson().toJson(langbean);
                    String langbeanJson2 = new Gson().toJson(langbean_two);
                    onLangSelectListener.more(langbean, langbean_two);
                }
            }
        });
        tv_subit.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (onLangSelectListener != null) {
                    onLangSelectListener.subit(langbean, langbean_two);
                }
            }
        });
    }


    /**
     * Marks slot three as selected before any checks, so with a null langbean only the highlight
     * changes. The speech-only case labels with getList_name and clears the stored target id to
     * ""; the pair case labels with getName on both sides.
     */
    public void setmore(liveSupportLangConfigBean.LiveSupportLang.Value langbean, liveSupportLangConfigBean.LiveSupportLang.Value langbean_two) {
        setui(3);
        if (langbean != null && langbean_two == null) {
            this.langbean = langbean;
            this.langbean_two = langbean_two;
            tv_lang_three.setText(AppUtils3.getFirstChar(langbean.getList_name()));
            ConfigManager.putPref("code_id_sole_speak", langbean.getCode_id_sole());
            ConfigManager.putPref("code_id_sole_translate", "");
        } else if (langbean != null && langbean_two != null) {
            this.langbean = langbean;
            this.langbean_two = langbean_two;
            tv_lang_three.setText(AppUtils3.getFirstChar(langbean.getName()) + "  →  " + AppUtils3.getFirstChar(langbean_two.getName()));
            ConfigManager.putPref("code_id_sole_speak", langbean.getCode_id_sole());
            ConfigManager.putPref("code_id_sole_translate", langbean_two.getCode_id_sole());
        }
    }

    /**
     * Resets all three slots to the unselected style, then highlights the one given; any value
     * other than 1 to 3 leaves every slot unselected. Slot three also swaps its trailing arrow
     * icon.
     */
    public void setui(int position) {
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
        switch (position) {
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

    @Override
    public View onCreateContentView() {
        view = createPopupById(R.layout.popup_tool_floating);
        initview();
        return view;
    }

    @Override
    public Animator onCreateShowAnimator() {
        return PopupAnimations.showAnimator(view);
    }

    @Override
    public Animator onCreateDismissAnimator() {
        return PopupAnimations.dismissAnimator(view);
    }

    public void setOnLangSelectListener(OnLangSelectListener onLangSelectListener) {
        this.onLangSelectListener = onLangSelectListener;
    }

    /**
     * Later entries overwrite earlier ones with the same flag. Each entry fills at most one field,
     * checked in this order: discern 1, discern 2, translate 1, translate 2. An entry with both
     * discern 1 and translate 1 therefore fills only lang1a.
     */
    public void setdata(List<SupportLanguageBean> list_all,
                        List<liveSupportLangConfigBean.LiveSupportLang.Value> langSpeaklist,
                        List<liveSupportLangConfigBean.LiveSupportLang.Value> langTranslist) {
        this.langSpeaklist = langSpeaklist;
        this.langTranslist = langTranslist;
        for (int i = 0; i < list_all.size(); i++) {
            if (list_all.get(i).getExt().getSelect_lang() != null) {
                if (list_all.get(i).getExt().getSelect_lang().getDiscern() == 1) {
                    lang1a = list_all.get(i).getCode_name_zh();
                    code_id_sole1a = list_all.get(i).getCode_id_sole();
                } else if (list_all.get(i).getExt().getSelect_lang().getDiscern() == 2) {
                    lang2a = list_all.get(i).getCode_name_zh();
                    code_id_sole2a = list_all.get(i).getCode_id_sole();
                } else if (list_all.get(i).getExt().getSelect_lang().getTranslate() == 1) {
                    lang1b = list_all.get(i).getCode_name_zh();
                    code_id_sole1b = list_all.get(i).getCode_id_sole();
                } else if (list_all.get(i).getExt().getSelect_lang().getTranslate() == 2) {
                    lang2b = list_all.get(i).getCode_name_zh();
                    code_id_sole2b = list_all.get(i).getCode_id_sole();
                }
            }
        }
        // Copies a lone speech or target side into the empty slot. The speech side and the target
        // side are each copied on their own. A slot that is entirely empty is left empty, so the
        // single-slot rules below apply.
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
        /*
        * 1、四个是空得情况：两个都隐藏，选中自定义
        * 2、两个是空得情况：隐藏空的那个，选中另一个
        * 3、没有是空得情况：显示两个，默认选中第一个
        * */
        if (lang1a.equals("") && lang1b.equals("") && lang2a.equals("") && lang2b.equals("")) {
            langtype = 3;
            rl_lang_one.setVisibility(View.GONE);
            rl_lang_two.setVisibility(View.GONE);
        } else if (lang1a.equals("") && lang1b.equals("") && !lang2a.equals("") && !lang2b.equals("")) {
            langtype = 2;
            rl_lang_one.setVisibility(View.GONE);
        } else if (!lang1a.equals("") && !lang1b.equals("") && lang2a.equals("") && lang2b.equals("")) {
            langtype = 1;
            rl_lang_two.setVisibility(View.GONE);
        } else if (!lang1a.equals("") && !lang1b.equals("") && !lang2a.equals("") && !lang2b.equals("")) {
            langtype = 1;
            rl_lang_one.setVisibility(View.VISIBLE);
            rl_lang_two.setVisibility(View.VISIBLE);
        }
        setui(langtype);
        // Labels are written even for hidden slots, where both sides are empty and only the arrow
        // separator remains.
        tv_lang_one.setText(AppUtils3.removeBracketContent(lang1a) + "  →  " + AppUtils3.removeBracketContent(lang1b));
        tv_lang_two.setText(AppUtils3.removeBracketContent(lang2a) + "  →  " + AppUtils3.removeBracketContent(lang2b));
        setlangbean();
    }

    /**
     * For slot 1 or 2, the last list element whose code id matches becomes the bean, and every
     * other element is deselected. If nothing matches, the bean keeps its previous value. For slot
     * 3, neither lists nor beans change and only the preferences are rewritten from the current
     * beans.
     */
    private void setlangbean() {
        if (langtype == 1) {
            for (int i = 0; i < langSpeaklist.size(); i++) {
                if (code_id_sole1a.equals(langSpeaklist.get(i).getCode_id_sole())) {
                    langbean = langSpeaklist.get(i);
                    langSpeaklist.get(i).setSelect(true);
                } else {
                    langSpeaklist.get(i).setSelect(false);
                }
            }
            for (int i = 0; i < langTranslist.size(); i++) {
                if (code_id_sole1b.equals(langTranslist.get(i).getCode_id_sole())) {
                    langbean_two = langTranslist.get(i);
                    langTranslist.get(i).setSelect(true);
                } else {
                    langTranslist.get(i).setSelect(false);
                }
            }
        } else if (langtype == 2) {
            for (int i = 0; i < langSpeaklist.size(); i++) {
                if (code_id_sole2a.equals(langSpeaklist.get(i).getCode_id_sole())) {
                    langbean = langSpeaklist.get(i);
                    langSpeaklist.get(i).setSelect(true);
                } else {
                    langSpeaklist.get(i).setSelect(false);
                }
            }
            for (int i = 0; i < langTranslist.size(); i++) {
                if (code_id_sole2b.equals(langTranslist.get(i).getCode_id_sole())) {
                    langbean_two = langTranslist.get(i);
                    langTranslist.get(i).setSelect(true);
                } else {
                    langTranslist.get(i).setSelect(false);
                }
            }
        }

        String langbeanJson = new Gson().toJson(langbean);
        String langbeanJson2 = new Gson().toJson(langbean_two);
        // Writes only non-null beans, so a null bean leaves the earlier stored id in place.
        if (langbean != null)
            ConfigManager.putPref("code_id_sole_speak", langbean.getCode_id_sole());
        if (langbean_two != null)
            ConfigManager.putPref("code_id_sole_translate", langbean_two.getCode_id_sole());
    }

    public interface OnLangSelectListener {
        /**
         * Receives the current speech bean and target bean; the second may be null for a
         * speech-only choice.
         */
        void subit(liveSupportLangConfigBean.LiveSupportLang.Value langbean, liveSupportLangConfigBean.LiveSupportLang.Value langbean2);

        void more(liveSupportLangConfigBean.LiveSupportLang.Value langbean, liveSupportLangConfigBean.LiveSupportLang.Value langbean2);

    }
}
