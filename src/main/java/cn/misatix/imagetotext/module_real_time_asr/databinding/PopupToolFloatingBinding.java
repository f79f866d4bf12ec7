/*
 * Connects the popup_tool_floating layout to typed view references. A LinearLayout root holds four
 * image views, three RelativeLayout rows and four text views. inflate creates the tree and hands
 * it to bind, which resolves all eleven views by ID before calling the private constructor. The
 * numbered rows and their text and icon views are bound as three parallel groups with One, Two and
 * Three suffixes. A missing ID or a root of another class makes bind throw, so no partly bound
 * instance exists.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.misatix.imagetotext.module_real_time_asr.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding, so getRoot gives generic code the layout's root.
 */
public final class PopupToolFloatingBinding implements ViewBinding {
    /**
     * Stored as LinearLayout because bind casts the root to that class.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivDis;
    @NonNull
    public final ImageView ivIconOne;
    @NonNull
    public final ImageView ivIconThree;
    @NonNull
    public final ImageView ivIconTwo;
    /**
     * The three RelativeLayout rows have matching text views with the same One, Two and Three
     * suffixes, and each group is bound independently.
     */
    @NonNull
    public final RelativeLayout rlLangOne;
    @NonNull
    public final RelativeLayout rlLangThree;
    @NonNull
    public final RelativeLayout rlLangTwo;
    @NonNull
    public final TextView tvLangOne;
    @NonNull
    public final TextView tvLangThree;
    @NonNull
    public final TextView tvLangTwo;
    @NonNull
    public final TextView tvSubit;

    /**
     * Private, so instances are created only by bind after every lookup has returned a view.
     */
    private PopupToolFloatingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDis,
                                     @NonNull ImageView ivIconOne, @NonNull ImageView ivIconThree,
                                     @NonNull ImageView ivIconTwo, @NonNull RelativeLayout rlLangOne,
                                     @NonNull RelativeLayout rlLangThree, @NonNull RelativeLayout rlLangTwo,
                                     @NonNull TextView tvLangOne, @NonNull TextView tvLangThree,
                                     @NonNull TextView tvLangTwo, @NonNull TextView tvSubit) {
        this.rootView = rootView;
        this.ivDis = ivDis;
        this.ivIconOne = ivIconOne;
        this.ivIconThree = ivIconThree;
        this.ivIconTwo = ivIconTwo;
        this.rlLangOne = rlLangOne;
        this.rlLangThree = rlLangThree;
        this.rlLangTwo = rlLangTwo;
        this.tvLangOne = tvLangOne;
        this.tvLangThree = tvLangThree;
        this.tvLangTwo = tvLangTwo;
        this.tvSubit = tvSubit;
    }

    /**
     * Returns the root view exactly as passed to bind.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent means the root gets no container layout parameters and is not attached; the caller
     * adds getRoot() itself.
     */
    @NonNull
    public static PopupToolFloatingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupToolFloatingBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the layout's own root is returned, never the parent, and
        // bind searches the right tree.
        View root = inflater.inflate(R.layout.popup_tool_floating, parent, false);
        // A true flag requires a non-null parent; otherwise addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so a failed lookup leaves the root already inside the parent.
        return bind(root);
    }

    @NonNull
    public static PopupToolFloatingBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so the first missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this labeled block with id set to the missing ID. Success
        // returns inside it.
        missingId: {
            id = R.id.iv_dis;
            ImageView ivDis = ViewBindings.findChildViewById(rootView, id);
            if (ivDis == null) {
                break missingId;
            }

            // The icons are looked up in the order one, three, two. If iv_icon_two and
            // iv_icon_three are both missing, the reported ID is iv_icon_three.
            id = R.id.iv_icon_one;
            // findChildViewById searches the root's descendants, not the root, and returns null
            // when the ID is absent.
            ImageView ivIconOne = ViewBindings.findChildViewById(rootView, id);
            if (ivIconOne == null) {
                break missingId;
            }

            id = R.id.iv_icon_three;
            ImageView ivIconThree = ViewBindings.findChildViewById(rootView, id);
            if (ivIconThree == null) {
                break missingId;
            }

            id = R.id.iv_icon_two;
            ImageView ivIconTwo = ViewBindings.findChildViewById(rootView, id);
            if (ivIconTwo == null) {
                break missingId;
            }

            id = R.id.rl_lang_one;
            RelativeLayout rlLangOne = ViewBindings.findChildViewById(rootView, id);
            if (rlLangOne == null) {
                break missingId;
            }

            id = R.id.rl_lang_three;
            RelativeLayout rlLangThree = ViewBindings.findChildViewById(rootView, id);
            if (rlLangThree == null) {
                break missingId;
            }

            id = R.id.rl_lang_two;
            RelativeLayout rlLangTwo = ViewBindings.findChildViewById(rootView, id);
            if (rlLangTwo == null) {
                break missingId;
            }

            id = R.id.tv_lang_one;
            TextView tvLangOne = ViewBindings.findChildViewById(rootView, id);
            if (tvLangOne == null) {
                break missingId;
            }

            id = R.id.tv_lang_three;
            TextView tvLangThree = ViewBindings.findChildViewById(rootView, id);
            if (tvLangThree == null) {
                break missingId;
            }

            id = R.id.tv_lang_two;
            TextView tvLangTwo = ViewBindings.findChildViewById(rootView, id);
            if (tvLangTwo == null) {
                break missingId;
            }

            id = R.id.tv_subit;
            TextView tvSubit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubit == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout, even when all
            // eleven IDs were found.
            return new PopupToolFloatingBinding((LinearLayout) rootView, ivDis, ivIconOne,
                ivIconThree, ivIconTwo, rlLangOne, rlLangThree, rlLangTwo, tvLangOne, tvLangThree,
                tvLangTwo, tvSubit);
        }
        // getResourceName gives the package:type/entry name of the failed ID, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so it escapes inflate and bind. Removing or renaming any of these eleven IDs
        // in the layout fails here at runtime.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
