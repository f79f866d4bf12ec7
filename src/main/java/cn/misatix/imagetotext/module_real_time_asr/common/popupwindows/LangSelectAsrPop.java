/*
 * Shows a bottom-anchored popup with two tabs: a language list, and a panel with a speak-language
 * row, a translate-language row, a swap icon and a submit button. Every user action is passed to
 * an OnLangSelectListener. onCreateContentView inflates the layout and calls initView, which binds
 * the views, wires their clicks through initevent, and picks the starting tab from the
 * "code_id_sole_ll_tab" preference. setdata fills the list and installs the item-tap handler.
 * setdata and the text setters use views and the adapter that exist only after onCreateContentView
 * has run. Both close controls clear two stored language-code preferences before dismissing.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.popupwindows;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.ConfigManager;
import app.session.AppPrefs;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.liveSupportLangConfigBean;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.adapter.LangSelectAsrAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class LangSelectAsrPop extends BasePopupWindow {
    private View view;
    public RecyclerView rvLang;
    public LinearLayout li_tab;
    public TextView tv_tab_1, tv_tab_2;
    public ImageView iv_switch_lang;
    public RelativeLayout rl_translate;
    public LinearLayout ll_speak;
    public TextView tv_speak_lang;
    public LinearLayout ll_translate;
    public TextView tv_translate_lang;
    public TextView tv_subit;
    /**
     * Stays null until setOnLangSelectListener is called, and every callback site checks for null,
     * so taps made before a listener is set are dropped with no error.
     */
    private OnLangSelectListener onLangSelectListener;

    public LangSelectAsrPop(Context context) {
        super(context);
        // Gravity.BOTTOM places the popup at the bottom of its window rather than next to an
        // anchor view.
        setPopupGravity(Gravity.BOTTOM);

    }

    /**
     * Created in initView and null before that, so setdata, which calls replaceData on it, needs
     * the content view to be built first.
     */
    public LangSelectAsrAdapter adapter;
    /**
     * Holds the same entry objects that were passed to setdata, because addAll copies references.
     * setSelect(true) on a tapped item therefore also changes the caller's objects.
     */
    public List<liveSupportLangConfigBean.LiveSupportLang.Value> listLang = new ArrayList<>();
    private void initView() {
        view.findViewById(R.id.iv_dis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closing through iv_dis wipes the stored translate and speak codes, so a later
                // read of these keys does not return the previous choice.
                ConfigManager.putPref( "code_id_sole_translate_ls", "" );
                ConfigManager.putPref( "code_id_sole_speak_ls", "" );
                dismiss();
            }
        });
        // The view_dis area closes the popup the same way as iv_dis, clearing the same two
        // preferences.
        view.findViewById(R.id.view_dis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfigManager.putPref( "code_id_sole_translate_ls", "" );
                ConfigManager.putPref( "code_id_sole_speak_ls", "" );

                dismiss();
            }
        });
        rvLang = view.findViewById(R.id.rv_lang);
        rvLang.setLayoutManager(new LinearLayoutManager(getContext()));
        // The guard creates and attaches the adapter only once, so later calls keep the existing
        // instance and its data.
        if (adapter == null) {
            adapter = new LangSelectAsrAdapter();

            rvLang.setAdapter(adapter);
        }

        li_tab = view.findViewById(R.id.li_tab);
        tv_tab_1 = view.findViewById(R.id.tv_tab_1);
        tv_tab_2 = view.findViewById(R.id.tv_tab_2);
        rl_translate = view.findViewById(R.id.rl_translate);
        ll_speak = view.findViewById(R.id.ll_speak);
        tv_speak_lang = view.findViewById(R.id.tv_speak_lang);
        iv_switch_lang = view.findViewById(R.id.iv_switch_lang);
        ll_translate = view.findViewById(R.id.ll_translate);
        tv_translate_lang = view.findViewById(R.id.tv_translate_lang);
        tv_subit = view.findViewById(R.id.tv_subit);
        // Must run after all the findViewById calls above, because initevent sets listeners on
        // these fields and would fail on any that is still null.
        initevent();

        // The default is 1 when nothing is stored. A value of 1 shows the list tab, and any other
        // value shows the translate panel. For example, a stored 2 makes tv_tab_2 bold with the
        // rounded background, hides rvLang and shows rl_translate.
        int code = (int) ConfigManager.getPref("code_id_sole_ll_tab", 1);
        if (code == 1) {
            tv_tab_1.setBackgroundResource(R.drawable.bg_white_r20);
            tv_tab_1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv_tab_2.setBackgroundResource(0);
            tv_tab_2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            rvLang.setVisibility(View.VISIBLE);
            rl_translate.setVisibility(View.GONE);

        } else {
            tv_tab_2.setBackgroundResource(R.drawable.bg_white_r20);
            tv_tab_2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv_tab_1.setBackgroundResource(0);
            tv_tab_1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            rvLang.setVisibility(View.GONE);
            rl_translate.setVisibility(View.VISIBLE);
        }
    }

    private void initevent() {
        // Tab 1 repeats the styling of the code == 1 branch in initView but neither writes the tab
        // preference nor calls the listener.
        tv_tab_1.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                tv_tab_1.setBackgroundResource(R.drawable.bg_white_r20);
                tv_tab_1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_tab_2.setBackgroundResource(0);
                tv_tab_2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                rvLang.setVisibility(View.VISIBLE);
                rl_translate.setVisibility(View.GONE);

            }
        });
        tv_tab_2.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                tv_tab_2.setBackgroundResource(R.drawable.bg_white_r20);
                tv_tab_2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_tab_1.setBackgroundResource(0);
                tv_tab_1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                rvLang.setVisibility(View.GONE);
                rl_translate.setVisibility(View.VISIBLE);
                // Only switching to tab 2 notifies the listener. The caller can use this to
                // refresh the speak and translate labels.
                if (onLangSelectListener != null) {
                    onLangSelectListener.onTranslateTab();
                }

            }
        });
        // This handler and the three below only forward to the listener. The popup changes no text
        // itself; the caller sets labels through setLiTabSpeak and setLiTabTranslate.
        ll_speak.setOnClickListener(new SingleClickListener() {

            @Override
            public void onMultiClick(View v) {
                if (onLangSelectListener != null) {
                    onLangSelectListener.onSpeakLang();
                }

            }
        });
        iv_switch_lang.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (onLangSelectListener != null) {
                    onLangSelectListener.onSwitchLang();
                }
            }
        });
        ll_translate.setOnClickListener(new SingleClickListener() {

            @Override
            public void onMultiClick(View v) {
                if (onLangSelectListener != null) {
                    onLangSelectListener.onTranslateLang();
                }

            }
        });
        tv_subit.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (onLangSelectListener != null) {
                    onLangSelectListener.subit();
                }
            }
        });


    }

    @Override
    public View onCreateContentView() {
        // The layout is inflated and stored in view before initView runs, because initView finds
        // every child through view.
        view = createPopupById(R.layout.pop_asr_lang_select_new);
        initView();
        return view;
    }

    /**
     * Needs the content view to be built, since tv_speak_lang is assigned in initView.
     */
    public void setLiTabSpeak(String name) {
        tv_speak_lang.setText(name);
    }

    public void setLiTabTranslate(String name) {
        tv_translate_lang.setText(name);
    }


    /**
     * false uses GONE rather than INVISIBLE, so the hidden tab strip takes no space in the layout.
     */
    public void setLi_tab(boolean istrans) {
        if (istrans)
            li_tab.setVisibility(View.VISIBLE);
        else
            li_tab.setVisibility(View.GONE);
    }

    public void setOnLangSelectListener(OnLangSelectListener onLangSelectListener) {
        this.onLangSelectListener = onLangSelectListener;
    }

    /**
     * Each call replaces the list contents and installs a new item-click listener, which replaces
     * the one from the previous call.
     */
    public void setdata(List<liveSupportLangConfigBean.LiveSupportLang.Value> listlang) {
        listLang.clear();
        listLang.addAll(listlang);
        for (int i = 0; i < listlang.size(); i++) {
            StringBuilder sb = new StringBuilder();
            sb.append(listlang.get(i).isSelect()).append("---").append(listlang.get(i).getName());

        }
        adapter.replaceData(listLang);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The popup closes first; the code then decides whether the tapped entry is marked
                // selected.
                dismiss();
                liveSupportLangConfigBean.LiveSupportLang.Value value;
                // In check mode and for VIP users, the tapped entry is marked selected. Otherwise
                // it is marked only when its is_only_vip_use equals "2". For example, a non-VIP
                // tap on an entry with "1" leaves its flag unchanged, but the entry still reaches
                // the listener below.
                if (AppPrefs.isCheckModeEnabled()) {
                    value = (liveSupportLangConfigBean.LiveSupportLang.Value) adapter.getItem(position);
                    value.setSelect(true);

                } else {
                    if (AppPrefs.isVip()) {
                        value = (liveSupportLangConfigBean.LiveSupportLang.Value) adapter.getItem(position);
                        value.setSelect(true);
                    } else {
                        //权限是否可用
                        if (listLang.get(position).getIs_only_vip_use().equals("2")) {
                            value = (liveSupportLangConfigBean.LiveSupportLang.Value) adapter.getItem(position);
                            value.setSelect(true);

                        } else {
                            value = (liveSupportLangConfigBean.LiveSupportLang.Value) adapter.getItem(position);


                        }
                    }
                }
                if (onLangSelectListener != null) {
                    // Only entries whose platform is "hs" or "yt" produce a callback, and both
                    // call onLangSelect with the same arguments. Any other platform string ends
                    // the tap with no callback. getPlatform must not return null, since equals is
                    // called on its result.
                    if (value.getPlatform().equals("hs")) {
                        onLangSelectListener.onLangSelect(value.getName(), value.getCode_id_sole(), value, position);

                    } else if (value.getPlatform().equals("yt")) {
                        onLangSelectListener.onLangSelect(value.getName(), value.getCode_id_sole(), value, position);
                    }
                }

            }
        });
    }

    /**
     * The host implements this interface: onLangSelect gets list taps with the entry's position,
     * and the other five methods match the tab, row, swap and submit controls.
     */
    public interface OnLangSelectListener {
        void onLangSelect(String name, String code, liveSupportLangConfigBean.LiveSupportLang.Value value, int position);

        void onSpeakLang();

        void onTranslateLang();

        void onTranslateTab();

        void onSwitchLang();

        void subit();
    }

}
