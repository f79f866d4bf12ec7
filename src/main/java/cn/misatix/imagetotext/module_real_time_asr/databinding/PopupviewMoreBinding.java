/*
 * Wraps the more-actions popup layout as one object with a final field per view. The root is a
 * RelativeLayout that holds nine LinearLayout action rows and a cancel TextView. Either inflate
 * overload reads the layout and passes its root to bind. bind looks up each child by id in a fixed
 * order and builds the object only when all ten are found; otherwise it throws, naming the first
 * id it could not find. Callers then reach the views through the public fields and getRoot.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.misatix.imagetotext.module_real_time_asr.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds no state beyond the view references fixed at construction, and the private constructor
 * means instances come only from bind.
 */
public final class PopupviewMoreBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; bind casts the view it receives to this
     * type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llMoreDel;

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
    public final LinearLayout llMoreSwitchFormat;

    @NonNull
    public final LinearLayout llMoreSwitchText;

    @NonNull
    public final LinearLayout llMoreUpload;

    @NonNull
    public final TextView tvCancel;

    /**
     * Only bind calls this, after every lookup returned non-null, so none of the fields is ever
     * null.
     */
    private PopupviewMoreBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout llMoreDel, @NonNull LinearLayout llMoreEdit,
            @NonNull LinearLayout llMoreExport, @NonNull LinearLayout llMoreMove,
            @NonNull LinearLayout llMoreRename, @NonNull LinearLayout llMoreShare,
            @NonNull LinearLayout llMoreSwitchFormat, @NonNull LinearLayout llMoreSwitchText,
            @NonNull LinearLayout llMoreUpload, @NonNull TextView tvCancel) {
        this.rootView = rootView;
        this.llMoreDel = llMoreDel;
        this.llMoreEdit = llMoreEdit;
        this.llMoreExport = llMoreExport;
        this.llMoreMove = llMoreMove;
        this.llMoreRename = llMoreRename;
        this.llMoreShare = llMoreShare;
        this.llMoreSwitchFormat = llMoreSwitchFormat;
        this.llMoreSwitchText = llMoreSwitchText;
        this.llMoreUpload = llMoreUpload;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent layout params and is not attached; the
     * caller must place getRoot into a container itself.
     */
    @NonNull
    public static PopupviewMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupviewMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attach to false lets the inflater use the parent's layout
        // params for the root without adding it. Attaching is then done by hand below, which needs
        // a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.popupview_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view that already holds this layout. The root must be a RelativeLayout, or the
     * cast in the return throws ClassCastException.
     */
    @NonNull
    public static PopupviewMoreBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view, which is then reported.
        int id;
        missingId: {
            id = R.id.ll_more_del;
            LinearLayout llMoreDel = ViewBindings.findChildViewById(rootView, id);
            if (llMoreDel == null) {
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

            // Reached only when all ten lookups found their view.
            return new PopupviewMoreBinding((RelativeLayout) rootView, llMoreDel, llMoreEdit,
                    llMoreExport, llMoreMove, llMoreRename, llMoreShare, llMoreSwitchFormat,
                    llMoreSwitchText, llMoreUpload, tvCancel);
        }
        // id still holds the last value assigned before the break; for example, it is
        // R.id.ll_more_move when the first three views exist and the fourth does not.
        // getResourceName turns it into a package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
