/*
 * Connects the popup_cloud_more layout to typed view references. inflate turns the layout resource
 * into a view tree. bind then looks up sixteen child views by ID and passes them, with the
 * LinearLayout root, to the private constructor. Both inflate overloads end in bind, and bind can
 * also be called directly on a tree inflated elsewhere. An instance holds only final references
 * set at construction, so callers read views through its fields and getRoot without further
 * lookups. A missing view or a root of another class makes bind throw instead of returning a
 * partial binding.
 */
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
 * Implements ViewBinding, so code that accepts any binding can reach this layout's root through
 * getRoot.
 */
public final class PopupCloudMoreBinding implements ViewBinding {
    /**
     * Typed as LinearLayout because bind casts the root view to that class before storing it.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * Each public view field is assigned once in the constructor, from lookups that bind has
     * already checked for null, so callers can use the fields without null checks.
     */
    @NonNull
    public final ImageView ivDown;
    @NonNull
    public final ImageView ivExport;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final ImageView ivUpload;
    @NonNull
    public final LinearLayout llMoreDel;
    @NonNull
    public final LinearLayout llMoreDown;
    @NonNull
    public final LinearLayout llMoreExport;
    @NonNull
    public final LinearLayout llMoreMove;
    @NonNull
    public final LinearLayout llMoreRename;
    @NonNull
    public final LinearLayout llMoreShare;
    @NonNull
    public final LinearLayout llMoreSitting;
    @NonNull
    public final LinearLayout llMoreSwitchText;
    @NonNull
    public final LinearLayout llMoreUpload;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvDown;
    @NonNull
    public final TextView tvShare;

    /**
     * Private, so instances come only from bind, and only after every lookup has succeeded.
     */
    private PopupCloudMoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDown,
                                  @NonNull ImageView ivExport, @NonNull ImageView ivShare, @NonNull ImageView ivUpload,
                                  @NonNull LinearLayout llMoreDel, @NonNull LinearLayout llMoreDown,
                                  @NonNull LinearLayout llMoreExport, @NonNull LinearLayout llMoreMove,
                                  @NonNull LinearLayout llMoreRename, @NonNull LinearLayout llMoreShare,
                                  @NonNull LinearLayout llMoreSitting, @NonNull LinearLayout llMoreSwitchText,
                                  @NonNull LinearLayout llMoreUpload, @NonNull TextView tvCancel,
                                  @NonNull TextView tvDown, @NonNull TextView tvShare) {
        this.rootView = rootView;
        this.ivDown = ivDown;
        this.ivExport = ivExport;
        this.ivShare = ivShare;
        this.ivUpload = ivUpload;
        this.llMoreDel = llMoreDel;
        this.llMoreDown = llMoreDown;
        this.llMoreExport = llMoreExport;
        this.llMoreMove = llMoreMove;
        this.llMoreRename = llMoreRename;
        this.llMoreShare = llMoreShare;
        this.llMoreSitting = llMoreSitting;
        this.llMoreSwitchText = llMoreSwitchText;
        this.llMoreUpload = llMoreUpload;
        this.tvCancel = tvCancel;
        this.tvDown = tvDown;
        this.tvShare = tvShare;
    }

    /**
     * Returns the view that was passed to bind, narrowed to LinearLayout so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no container to build layout parameters for the root, and
     * the root is left unattached; the caller must add it somewhere itself.
     */
    @NonNull
    public static PopupCloudMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupCloudMoreBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters for the root,
        // while attachToRoot stays false. With true, inflate would return the parent instead of
        // the layout's own root, and bind would then search the wrong tree.
        View root = inflater.inflate(R.layout.popup_cloud_more, parent, false);
        // A true flag needs a non-null parent; with a null parent the addView call below throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so if a lookup fails, the root is already in the parent
        // when the exception propagates.
        return bind(root);
    }

    @NonNull
    public static PopupCloudMoreBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so the first missing view can be reported by name.
        int id;
        // Every failed lookup breaks to the code after this labeled block, with id still holding
        // the ID that failed. The success path returns from inside the block and never reaches the
        // throw.
        missingId: {
            // Lookups run in field order, so when several views are absent only the first is
            // reported. For example, if iv_share and tv_cancel are both missing, the message names
            // iv_share.
            id = R.id.iv_down;
            // findChildViewById searches below rootView, not rootView itself, and returns null
            // when no child has the ID.
            ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
            if (ivDown == null) {
                break missingId;
            }

            id = R.id.iv_export;
            ImageView ivExport = ViewBindings.findChildViewById(rootView, id);
            if (ivExport == null) {
                break missingId;
            }

            id = R.id.iv_share;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.iv_upload;
            ImageView ivUpload = ViewBindings.findChildViewById(rootView, id);
            if (ivUpload == null) {
                break missingId;
            }

            id = R.id.ll_more_del;
            LinearLayout llMoreDel = ViewBindings.findChildViewById(rootView, id);
            if (llMoreDel == null) {
                break missingId;
            }

            id = R.id.ll_more_down;
            LinearLayout llMoreDown = ViewBindings.findChildViewById(rootView, id);
            if (llMoreDown == null) {
                break missingId;
            }

            id = R.id.ll_more_export;
            LinearLayout llMoreExport = ViewBindings.findChildViewById(rootView, id);
            if (llMoreExport == null) {
                break missingId;
            }

            id = R.id.ll_more_move;
            LinearLayout llMoreMove = ViewBindings.findChildViewById(rootView, id);
            if (llMoreMove == null) {
                break missingId;
            }

            id = R.id.ll_more_rename;
            LinearLayout llMoreRename = ViewBindings.findChildViewById(rootView, id);
            if (llMoreRename == null) {
                break missingId;
            }

            id = R.id.ll_more_share;
            LinearLayout llMoreShare = ViewBindings.findChildViewById(rootView, id);
            if (llMoreShare == null) {
                break missingId;
            }

            id = R.id.ll_more_sitting;
            LinearLayout llMoreSitting = ViewBindings.findChildViewById(rootView, id);
            if (llMoreSitting == null) {
                break missingId;
            }

            id = R.id.ll_more_switchText;
            LinearLayout llMoreSwitchText = ViewBindings.findChildViewById(rootView, id);
            if (llMoreSwitchText == null) {
                break missingId;
            }

            id = R.id.ll_more_upload;
            LinearLayout llMoreUpload = ViewBindings.findChildViewById(rootView, id);
            if (llMoreUpload == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_down;
            TextView tvDown = ViewBindings.findChildViewById(rootView, id);
            if (tvDown == null) {
                break missingId;
            }

            id = R.id.tv_share;
            TextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout, for example
            // when bind receives a tree from another layout that reuses these IDs.
            return new PopupCloudMoreBinding((LinearLayout) rootView, ivDown, ivExport, ivShare,
                ivUpload, llMoreDel, llMoreDown, llMoreExport, llMoreMove, llMoreRename, llMoreShare,
                llMoreSitting, llMoreSwitchText, llMoreUpload, tvCancel, tvDown, tvShare);
        }
        // getResourceName turns the numeric ID into its full resource name, of the form
        // package:type/entry, so the message names something like id/tv_share instead of a bare
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked and leaves both inflate and bind. Renaming or removing any of
        // these sixteen IDs in the layout makes every bind of it fail here at runtime.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
