package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.misatix.imagetotext.module_real_time_asr.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The type Dialog err hit new binding.
 */
public final class DialogErrHitNewBinding implements ViewBinding {

    /**
     * The Li base.
     */
    @NonNull
    public final LinearLayout liBase;
    /**
     * Root of the inflated layout, returned by getRoot. It is the same object as liBase, so both
     * fields point at one view.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The Im dis.
     */
    @NonNull
    public final ImageView imDis;

    /**
     * The Tv content.
     */
    @NonNull
    public final TextView tvContent;

    /**
     * The Tv error msg.
     */
    @NonNull
    public final TextView tvErrorMsg;

    /**
     * The Tv kf.
     */
    @NonNull
    public final TextView tvKf;

    /**
     * The Tv msg.
     */
    @NonNull
    public final TextView tvMsg;

    /**
     * The Tv submit.
     */
    @NonNull
    public final TextView tvSubmit;

    /**
     * Every view argument is required. bind() only calls this after each lookup has returned
     * non-null.
     */
    private DialogErrHitNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imDis, @NonNull LinearLayout liBase,
                                   @NonNull TextView tvContent, @NonNull TextView tvErrorMsg, @NonNull TextView tvKf,
                                   @NonNull TextView tvMsg, @NonNull TextView tvSubmit) {
        this.rootView = rootView;
        this.imDis = imDis;
        this.liBase = liBase;
        this.tvContent = tvContent;
        this.tvErrorMsg = tvErrorMsg;
        this.tvKf = tvKf;
        this.tvMsg = tvMsg;
        this.tvSubmit = tvSubmit;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate dialog err hit new binding.
     *
     * @param inflater the inflater
     * @return the dialog err hit new binding
     */
    @NonNull
    public static DialogErrHitNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate dialog err hit new binding.
     *
     * @param inflater   the inflater
     * @param parent     the parent
     * @param attachToParent the attach to parent
     * @return the dialog err hit new binding
     */
    @NonNull
    public static DialogErrHitNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attachToParent false, so that bind() receives the
        // layout's own root rather than the parent. Attaching is then done by hand below.
        View root = inflater.inflate(R.layout.dialog_err_hit_new, parent, false);
        if (attachToParent) {
            // Passing attachToParent true with a null parent throws here, because the parent is
            // only nullable when nothing is attached.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind dialog err hit new binding.
     *
     * @param rootView the root view
     * @return the dialog err hit new binding
     */
    @NonNull
    public static DialogErrHitNewBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its ID in id before the null check. A break out of this labelled
        // block then reports exactly the first view that was missing.
        missingId:
        {
            id = R.id.im_dis;
            ImageView imDis = ViewBindings.findChildViewById(rootView, id);
            if (imDis == null) {
                break missingId;
            }

            // liBase needs no lookup: it is the root itself, cast to LinearLayout. A layout whose
            // root is not a LinearLayout fails here with ClassCastException, not with the
            // missing-view message.
            LinearLayout liBase = (LinearLayout) rootView;

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_error_msg;
            TextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorMsg == null) {
                break missingId;
            }

            id = R.id.tv_kf;
            TextView tvKf = ViewBindings.findChildViewById(rootView, id);
            if (tvKf == null) {
                break missingId;
            }

            id = R.id.tv_msg;
            TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvMsg == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            return new DialogErrHitNewBinding((LinearLayout) rootView, imDis, liBase, tvContent, tvErrorMsg, tvKf, tvMsg,
                    tvSubmit);
        }
        // This is reached only through a break, so id holds the resource that failed.
        // getResourceName turns it into a readable package:type/name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
