/*
 * Connects the popup_cloud_more_new layout to typed view references, with a RelativeLayout root.
 * inflate builds the view tree from the layout resource. bind resolves eighteen child views by ID
 * and passes them to the private constructor, which stores them in final fields. Compared with
 * PopupCloudMoreBinding, it also requires iv_down_vip, ll_more_edit, ll_more_switch_format and
 * tv_more_switchText_title, but not iv_export or iv_upload. Because both classes draw IDs from the
 * same R class, a tree from one layout can pass lookups it shares with the other and then fail on
 * the views it lacks.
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
 * Implements ViewBinding, so generic code can reach the root through getRoot without knowing this
 * class.
 */
public final class PopupCloudMoreNewBinding implements ViewBinding {
    /**
     * Held as RelativeLayout because bind casts the root to that class; a layout whose root
     * changes class makes that cast fail.
     */
    @NonNull
    private final RelativeLayout rootView;
    /**
     * All view fields are public, final and set only in the constructor, so a binding always
     * refers to the views of the single tree it was built from.
     */
    @NonNull
    public final ImageView ivDown;
    @NonNull
    public final ImageView ivDownVip;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final LinearLayout llMoreDel;
    @NonNull
    public final LinearLayout llMoreDown;
    @NonNull
    public final LinearLayout llMoreEdit;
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
    public final LinearLayout llMoreSwitchFormat;
    @NonNull
    public final LinearLayout llMoreSwitchText;
    @NonNull
    public final LinearLayout llMoreUpload;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvDown;
    @NonNull
    public final TextView tvMoreSwitchTextTitle;
    @NonNull
    public final TextView tvShare;

    /**
     * Only bind calls this constructor, and only after all eighteen lookups have returned non-null
     * views.
     */
    private PopupCloudMoreNewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDown,
            @NonNull ImageView ivDownVip, @NonNull ImageView ivShare, @NonNull LinearLayout llMoreDel,
            @NonNull LinearLayout llMoreDown, @NonNull LinearLayout llMoreEdit,
            @NonNull LinearLayout llMoreExport, @NonNull LinearLayout llMoreMove,
            @NonNull LinearLayout llMoreRename, @NonNull LinearLayout llMoreShare,
            @NonNull LinearLayout llMoreSitting, @NonNull LinearLayout llMoreSwitchFormat,
            @NonNull LinearLayout llMoreSwitchText, @NonNull LinearLayout llMoreUpload,
            @NonNull TextView tvCancel, @NonNull TextView tvDown,
            @NonNull TextView tvMoreSwitchTextTitle, @NonNull TextView tvShare) {
        this.rootView = rootView;
        this.ivDown = ivDown;
        this.ivDownVip = ivDownVip;
        this.ivShare = ivShare;
        this.llMoreDel = llMoreDel;
        this.llMoreDown = llMoreDown;
        this.llMoreEdit = llMoreEdit;
        this.llMoreExport = llMoreExport;
        this.llMoreMove = llMoreMove;
        this.llMoreRename = llMoreRename;
        this.llMoreShare = llMoreShare;
        this.llMoreSitting = llMoreSitting;
        this.llMoreSwitchFormat = llMoreSwitchFormat;
        this.llMoreSwitchText = llMoreSwitchText;
        this.llMoreUpload = llMoreUpload;
        this.tvCancel = tvCancel;
        this.tvDown = tvDown;
        this.tvMoreSwitchTextTitle = tvMoreSwitchTextTitle;
        this.tvShare = tvShare;
    }

    /**
     * Returns the bound root as RelativeLayout, the class bind cast it to.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passing no parent leaves the root unattached and without container layout parameters, so the
     * caller must add getRoot() to a window or view itself.
     */
    @NonNull
    public static PopupCloudMoreNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupCloudMoreNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false, so inflate returns the layout's own root rather than the
        // parent, and bind always receives the tree it expects.
        View root = inflater.inflate(R.layout.popup_cloud_more_new, parent, false);
        // Attaching is a separate addView. A true flag with a null parent throws
        // NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a lookup failure leaves the root already attached to the
        // parent.
        return bind(root);
    }

    @NonNull
    public static PopupCloudMoreNewBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so the first missing view can be reported by name.
        int id;
        // Any failed lookup breaks out of this labeled block to the throw below, carrying the
        // failed ID in id. Success returns from within the block.
        missingId: {
            // The order here fixes which ID is reported when several are missing. For example,
            // with ll_more_edit and tv_share both absent, the lookup for ll_more_edit fails first
            // and is the one named.
            id = R.id.iv_down;
            // findChildViewById looks only among the root's descendants and yields null on no
            // match, which is what each check below tests.
            ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
            if (ivDown == null) {
                break missingId;
            }

            // This ID and ll_more_edit, ll_more_switch_format and tv_more_switchText_title are
            // required here but not by PopupCloudMoreBinding, so trees of the other layout fail on
            // them.
            id = R.id.iv_down_vip;
            ImageView ivDownVip = ViewBindings.findChildViewById(rootView, id);
            if (ivDownVip == null) {
                break missingId;
            }

            id = R.id.iv_share;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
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

            id = R.id.ll_more_edit;
            LinearLayout llMoreEdit = ViewBindings.findChildViewById(rootView, id);
            if (llMoreEdit == null) {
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

            id = R.id.ll_more_switch_format;
            LinearLayout llMoreSwitchFormat = ViewBindings.findChildViewById(rootView, id);
            if (llMoreSwitchFormat == null) {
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

            id = R.id.tv_more_switchText_title;
            TextView tvMoreSwitchTextTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMoreSwitchTextTitle == null) {
                break missingId;
            }

            id = R.id.tv_share;
            TextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a RelativeLayout, for example
            // a LinearLayout-rooted tree that has all eighteen IDs.
            return new PopupCloudMoreNewBinding((RelativeLayout) rootView, ivDown, ivDownVip,
                ivShare, llMoreDel, llMoreDown, llMoreEdit, llMoreExport, llMoreMove, llMoreRename,
                llMoreShare, llMoreSitting, llMoreSwitchFormat, llMoreSwitchText, llMoreUpload,
                tvCancel, tvDown, tvMoreSwitchTextTitle, tvShare);
        }
        // getResourceName converts the integer ID into its package:type/entry name so the message
        // identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so it reaches callers of both inflate overloads. Editing the layout to drop
        // or rename any required ID makes every bind fail here.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
