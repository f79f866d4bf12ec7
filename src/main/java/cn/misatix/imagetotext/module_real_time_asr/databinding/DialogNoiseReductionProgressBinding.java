/*
 * Binds the noise-reduction progress dialog layout to typed view references. The two-argument-free
 * inflate delegates to the three-argument one, which inflates
 * R.layout.dialog_noise_reduction_progress detached, optionally adds it to the parent, then passes
 * it to bind. bind resolves seven child views by id in a fixed order and either builds the binding
 * or throws a NullPointerException naming the first id it could not find. Callers then read the
 * public final fields, such as progressBar and progressPercentage, directly; nothing is looked up
 * again after bind.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.misatix.imagetotext.module_real_time_asr.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The type Dialog noise reduction progress binding.
 */
public final class DialogNoiseReductionProgressBinding implements ViewBinding {
    /**
     * Holds the view that was inflated or passed to bind, cast to LinearLayout; getRoot returns
     * this same object.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The Iv dis.
     */
    @NonNull
    public final ImageView ivDis;

    /**
     * The Ll 1.
     */
    @NonNull
    public final LinearLayout ll1;

    /**
     * The Progress bar.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * The Progress percentage.
     */
    @NonNull
    public final TextView progressPercentage;

    /**
     * The Status text.
     */
    @NonNull
    public final TextView statusText;

    /**
     * The Tv content.
     */
    @NonNull
    public final TextView tvContent;

    /**
     * The Tv title.
     */
    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this, and only after every lookup succeeded, so no field is ever null.
     */
    private DialogNoiseReductionProgressBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDis,
                                                @NonNull LinearLayout ll1, @NonNull ProgressBar progressBar,
                                                @NonNull TextView progressPercentage, @NonNull TextView statusText,
                                                @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivDis = ivDis;
        this.ll1 = ll1;
        this.progressBar = progressBar;
        this.progressPercentage = progressPercentage;
        this.statusText = statusText;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate dialog noise reduction progress binding.
     *
     * @param inflater the inflater
     * @return the dialog noise reduction progress binding
     */
    @NonNull
    public static DialogNoiseReductionProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout parameters from, so the
        // root's layout attributes are not applied and the view comes back detached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate dialog noise reduction progress binding.
     *
     * @param inflater   the inflater
     * @param parent     the parent
     * @param attachToParent the attach to parent
     * @return the dialog noise reduction progress binding
     */
    @NonNull
    public static DialogNoiseReductionProgressBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so the call returns the layout root rather than the
        // parent; attaching is done by hand below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_noise_reduction_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind dialog noise reduction progress binding.
     *
     * @param rootView the root view
     * @return the dialog noise reduction progress binding
     */
    @NonNull
    public static DialogNoiseReductionProgressBinding bind(@NonNull View rootView) {
        // Keeps the id of the lookup in progress, so after a break it names exactly the view that
        // was missing.
        int id;
        // Any failed lookup breaks out of this labeled block to the throw after it; the
        // constructor is reached only when all seven views were found.
        missingId:
        {
            id = R.id.iv_dis;
            // findChildViewById searches the root's descendants, not the root itself, which is why
            // the root is cast rather than looked up.
            ImageView ivDis = ViewBindings.findChildViewById(rootView, id);
            if (ivDis == null) {
                break missingId;
            }

            id = R.id.ll_1;
            LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
            if (ll1 == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progressPercentage;
            TextView progressPercentage = ViewBindings.findChildViewById(rootView, id);
            if (progressPercentage == null) {
                break missingId;
            }

            id = R.id.statusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails here with ClassCastException, not with the
            // missing-id exception.
            return new DialogNoiseReductionProgressBinding((LinearLayout) rootView, ivDis, ll1, progressBar,
                    progressPercentage, statusText, tvContent, tvTitle);
        }
        // getResourceName turns the numeric id into a readable name; for a missing ProgressBar the
        // message would end in id/progressBar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
