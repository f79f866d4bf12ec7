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
 * The type Dialog live vip single max time binding.
 */
public final class DialogLiveVipSingleMaxTimeBinding implements ViewBinding {
    /**
     * Root view, cast from the inflated root in bind().
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The Tv content.
     */
    @NonNull
    public final TextView tvContent;

    /**
     * The Tv only record.
     */
    @NonNull
    public final TextView tvOnlyRecord;

    /**
     * The Tv save.
     */
    @NonNull
    public final TextView tvSave;

    /**
     * Only bind() calls this, with all children already checked non-null.
     */
    private DialogLiveVipSingleMaxTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent,
                                              @NonNull TextView tvOnlyRecord, @NonNull TextView tvSave) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvOnlyRecord = tvOnlyRecord;
        this.tvSave = tvSave;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate dialog live vip single max time binding.
     *
     * @param inflater the inflater
     * @return the dialog live vip single max time binding
     */
    @NonNull
    public static DialogLiveVipSingleMaxTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate dialog live vip single max time binding.
     *
     * @param inflater   the inflater
     * @param parent     the parent
     * @param attachToParent the attach to parent
     * @return the dialog live vip single max time binding
     */
    @NonNull
    public static DialogLiveVipSingleMaxTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // The layout is inflated detached and then added by hand, so bind() gets the layout root.
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_live_vip_single_max_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind dialog live vip single max time binding.
     *
     * @param rootView the root view
     * @return the dialog live vip single max time binding
     */
    @NonNull
    public static DialogLiveVipSingleMaxTimeBinding bind(@NonNull View rootView) {
        int id;
        // The lookups go tv_content, tv_only_record, tv_save. Whichever comes first with a null
        // result is reported.
        missingId:
        {
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_only_record;
            TextView tvOnlyRecord = ViewBindings.findChildViewById(rootView, id);
            if (tvOnlyRecord == null) {
                break missingId;
            }

            id = R.id.tv_save;
            TextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            // This cast assumes a LinearLayout root. Any other root type throws
            // ClassCastException.
            return new DialogLiveVipSingleMaxTimeBinding((LinearLayout) rootView, tvContent, tvOnlyRecord, tvSave);
        }
        // id holds the ID of the view that was not found when control leaves the block by break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
