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
 * The type Dialog record del binding.
 */
public final class DialogRecordDelBinding implements ViewBinding {
    /**
     * Root view, returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The Tv cancel.
     */
    @NonNull
    public final TextView tvCancel;

    /**
     * The Tv content.
     */
    @NonNull
    public final TextView tvContent;

    /**
     * The Tv save.
     */
    @NonNull
    public final TextView tvSave;

    /**
     * The Tv title.
     */
    @NonNull
    public final TextView tvTitle;

    /**
     * Reached only from bind() after all four children have been found.
     */
    private DialogRecordDelBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
                                   @NonNull TextView tvContent, @NonNull TextView tvSave, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvContent = tvContent;
        this.tvSave = tvSave;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate dialog record del binding.
     *
     * @param inflater the inflater
     * @return the dialog record del binding
     */
    @NonNull
    public static DialogRecordDelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate dialog record del binding.
     *
     * @param inflater   the inflater
     * @param parent     the parent
     * @param attachToParent the attach to parent
     * @return the dialog record del binding
     */
    @NonNull
    public static DialogRecordDelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // The layout is inflated detached so that bind() receives its root. It is attached
        // manually afterwards, which requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_record_del, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind dialog record del binding.
     *
     * @param rootView the root view
     * @return the dialog record del binding
     */
    @NonNull
    public static DialogRecordDelBinding bind(@NonNull View rootView) {
        int id;
        // The children are looked up as tv_cancel, tv_content, tv_save, tv_title. The first one
        // missing ends the block and is the one reported.
        missingId:
        {
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_save;
            TextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // This is an unchecked cast of the root view to LinearLayout.
            return new DialogRecordDelBinding((LinearLayout) rootView, tvCancel, tvContent, tvSave, tvTitle);
        }
        // id still holds the ID of the failed lookup, because it is set before every check.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
