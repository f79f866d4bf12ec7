/*
 * Turns a LinearLayout-rooted view tree into thirteen typed, final view references so callers can
 * reach them without their own lookups. Both inflate overloads inflate the pop_asr_lang_select_new
 * layout and pass its root to bind, which can also be called on a tree inflated elsewhere. bind
 * looks each view up by ID in a fixed order. It either builds the binding with every reference
 * present or throws before any instance exists, so a binding that exists never holds a null view.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.misatix.imagetotext.module_real_time_asr.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so instances come only from bind after every lookup has succeeded.
 */
public final class PopAsrLangSelectNewBinding implements ViewBinding {
    /**
     * Kept as LinearLayout because bind casts the root to that type before construction.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each field's declared type is the class bind assigns the found view into. If the layout
     * changes a view's class, that typed assignment throws ClassCastException, so this type has to
     * change with it.
     */
    @NonNull
    public final LinearLayout ivDis;

    @NonNull
    public final ImageView ivSwitchLang;

    @NonNull
    public final LinearLayout liTab;

    @NonNull
    public final LinearLayout llSpeak;

    @NonNull
    public final LinearLayout llTranslate;

    @NonNull
    public final RelativeLayout rlTranslate;

    @NonNull
    public final RecyclerView rvLang;

    @NonNull
    public final TextView tvSpeakLang;

    @NonNull
    public final TextView tvSubit;

    @NonNull
    public final TextView tvTab1;

    @NonNull
    public final TextView tvTab2;

    @NonNull
    public final TextView tvTranslateLang;

    /**
     * Declared as plain View, so any view class with this ID satisfies the lookup.
     */
    @NonNull
    public final View viewDis;

    /**
     * Arguments are positional and several share a type. Swapping two TextView arguments would
     * still compile but bind the wrong views, so this order must match the call at the end of
     * bind.
     */
    private PopAsrLangSelectNewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ivDis,
                                       @NonNull ImageView ivSwitchLang, @NonNull LinearLayout liTab,
                                       @NonNull LinearLayout llSpeak, @NonNull LinearLayout llTranslate,
                                       @NonNull RelativeLayout rlTranslate, @NonNull RecyclerView rvLang,
                                       @NonNull TextView tvSpeakLang, @NonNull TextView tvSubit,
                                       @NonNull TextView tvTab1, @NonNull TextView tvTab2,
                                       @NonNull TextView tvTranslateLang, @NonNull View viewDis) {
        this.rootView = rootView;
        this.ivDis = ivDis;
        this.ivSwitchLang = ivSwitchLang;
        this.liTab = liTab;
        this.llSpeak = llSpeak;
        this.llTranslate = llTranslate;
        this.rlTranslate = rlTranslate;
        this.rvLang = rvLang;
        this.tvSpeakLang = tvSpeakLang;
        this.tvSubit = tvSubit;
        this.tvTab1 = tvTab1;
        this.tvTab2 = tvTab2;
        this.tvTranslateLang = tvTranslateLang;
        this.viewDis = viewDis;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // The return type narrows ViewBinding's View to LinearLayout, so callers can use layout
        // methods without casting.
        return rootView;
    }

    @NonNull
    public static PopAsrLangSelectNewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, no parent LayoutParams are applied to the root, and it stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopAsrLangSelectNewBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so it returns the root itself rather than the
        // parent. The parent is still passed so the root's layout attributes are resolved against
        // it. With attachToParent true, parent must be non-null, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.pop_asr_lang_select_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopAsrLangSelectNewBinding bind(@NonNull View rootView) {
        // The first missing view leaves the block with its ID kept for the error message.
        int id;
        // id is declared before the labelled block so it stays in scope after a break.
        missingId: {
            // Lookups run in this order, so when several views are missing the error names the
            // earliest. For example, if iv_dis is found and iv_switch_lang is absent, id is left
            // at iv_switch_lang.
            id = R.id.iv_dis;
            LinearLayout ivDis = ViewBindings.findChildViewById(rootView, id);
            if (ivDis == null) {
                break missingId;
            }

            id = R.id.iv_switch_lang;
            ImageView ivSwitchLang = ViewBindings.findChildViewById(rootView, id);
            if (ivSwitchLang == null) {
                break missingId;
            }

            id = R.id.li_tab;
            LinearLayout liTab = ViewBindings.findChildViewById(rootView, id);
            if (liTab == null) {
                break missingId;
            }

            id = R.id.ll_speak;
            LinearLayout llSpeak = ViewBindings.findChildViewById(rootView, id);
            if (llSpeak == null) {
                break missingId;
            }

            id = R.id.ll_translate;
            LinearLayout llTranslate = ViewBindings.findChildViewById(rootView, id);
            if (llTranslate == null) {
                break missingId;
            }

            id = R.id.rl_translate;
            RelativeLayout rlTranslate = ViewBindings.findChildViewById(rootView, id);
            if (rlTranslate == null) {
                break missingId;
            }

            id = R.id.rv_lang;
            RecyclerView rvLang = ViewBindings.findChildViewById(rootView, id);
            if (rvLang == null) {
                break missingId;
            }

            id = R.id.tv_speak_lang;
            TextView tvSpeakLang = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeakLang == null) {
                break missingId;
            }

            id = R.id.tv_subit;
            TextView tvSubit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubit == null) {
                break missingId;
            }

            id = R.id.tv_tab_1;
            TextView tvTab1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTab1 == null) {
                break missingId;
            }

            id = R.id.tv_tab_2;
            TextView tvTab2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTab2 == null) {
                break missingId;
            }

            id = R.id.tv_translate_lang;
            TextView tvTranslateLang = ViewBindings.findChildViewById(rootView, id);
            if (tvTranslateLang == null) {
                break missingId;
            }

            id = R.id.view_dis;
            View viewDis = ViewBindings.findChildViewById(rootView, id);
            if (viewDis == null) {
                break missingId;
            }

            // This cast runs only after all thirteen lookups succeed. A root that is not a
            // LinearLayout then throws ClassCastException rather than the missing-view error.
            return new PopAsrLangSelectNewBinding((LinearLayout) rootView, ivDis, ivSwitchLang,
                    liTab, llSpeak, llTranslate, rlTranslate, rvLang, tvSpeakLang, tvSubit, tvTab1,
                    tvTab2, tvTranslateLang, viewDis);
        }
        // getResourceName gives the package:type/entry form, so the message ends in something like
        // id/iv_switch_lang.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
