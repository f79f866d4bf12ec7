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
 * The type Dialog live vip single max time new binding.
 */
public final class DialogLiveVipSingleMaxTimeNewBinding implements ViewBinding {
    /**
     * Root view of the layout, returned by getRoot.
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
     * The Tv msg.
     */
    @NonNull
    public final TextView tvMsg;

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
     * All five children are non-null here, because bind() breaks out before construction if any
     * lookup fails.
     */
    private DialogLiveVipSingleMaxTimeNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imDis,
                                                 @NonNull TextView tvContent, @NonNull TextView tvMsg,
                                                 @NonNull TextView tvOnlyRecord, @NonNull TextView tvSave) {
        this.rootView = rootView;
        this.imDis = imDis;
        this.tvContent = tvContent;
        this.tvMsg = tvMsg;
        this.tvOnlyRecord = tvOnlyRecord;
        this.tvSave = tvSave;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate dialog live vip single max time new binding.
     *
     * @param inflater the inflater
     * @return the dialog live vip single max time new binding
     */
    @NonNull
    public static DialogLiveVipSingleMaxTimeNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate dialog live vip single max time new binding.
     *
     * @param inflater   the inflater
     * @param parent     the parent
     * @param attachToParent the attach to parent
     * @return the dialog live vip single max time new binding
     */
    @NonNull
    public static DialogLiveVipSingleMaxTimeNewBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated without attaching so that bind() sees the layout root. The caller
        // must pass a parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_live_vip_single_max_time_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind dialog live vip single max time new binding.
     *
     * @param rootView the root view
     * @return the dialog live vip single max time new binding
     */
    @NonNull
    public static DialogLiveVipSingleMaxTimeNewBinding bind(@NonNull View rootView) {
        int id;
        // Five lookups run in a fixed order. Only the first missing ID is reported, because the
        // block exits at the first null.
        missingId:
        {
            id = R.id.im_dis;
            ImageView imDis = ViewBindings.findChildViewById(rootView, id);
            if (imDis == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_msg;
            TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvMsg == null) {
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

            // The root is cast to LinearLayout without a check.
            return new DialogLiveVipSingleMaxTimeNewBinding((LinearLayout) rootView, imDis, tvContent, tvMsg,
                    tvOnlyRecord, tvSave);
        }
        // This is reached only after a break. id still names the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
