package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.misatix.imagetotext.module_real_time_asr.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The type Dialog error hit binding.
 */
public final class DialogErrorHitBinding implements ViewBinding {
    /**
     * Root view of the layout, cast to LinearLayout in bind().
     */
    @NonNull
    private final LinearLayout rootView;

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
     * The Tv submit.
     */
    @NonNull
    public final TextView tvSubmit;

    /**
     * Only bind() calls this, after all three child lookups have succeeded.
     */
    private DialogErrorHitBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent, @NonNull TextView tvErrorMsg,
                                  @NonNull TextView tvSubmit) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvErrorMsg = tvErrorMsg;
        this.tvSubmit = tvSubmit;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate dialog error hit binding.
     *
     * @param inflater the inflater
     * @return the dialog error hit binding
     */
    @NonNull
    public static DialogErrorHitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate dialog error hit binding.
     *
     * @param inflater   the inflater
     * @param parent     the parent
     * @param attachToParent the attach to parent
     * @return the dialog error hit binding
     */
    @NonNull
    public static DialogErrorHitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // The layout is inflated detached, so the root handed to bind() is the layout root and
        // never the parent. When asked, it is attached afterwards.
        View root = inflater.inflate(R.layout.dialog_error_hit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind dialog error hit binding.
     *
     * @param rootView the root view
     * @return the dialog error hit binding
     */
    @NonNull
    public static DialogErrorHitBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in a fixed order, and id always holds the one being tried. The first
        // null skips to the error path with that ID.
        missingId:
        {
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

            id = R.id.tv_submit;
            TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            // The root is cast without a check. A root that is not a LinearLayout throws
            // ClassCastException instead of the missing-view error.
            return new DialogErrorHitBinding((LinearLayout) rootView, tvContent, tvErrorMsg, tvSubmit);
        }
        // Reached only by a break, so id names the view that could not be found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
