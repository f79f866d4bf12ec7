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
 * The type Dialog live vip max time new binding.
 */
public final class DialogLiveVipMaxTimeNewBinding implements ViewBinding {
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
     * The Tv submit.
     */
    @NonNull
    public final TextView tvSubmit;

    /**
     * Reached only from bind() once all four children have been found.
     */
    private DialogLiveVipMaxTimeNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imDis,
                                           @NonNull TextView tvContent, @NonNull TextView tvMsg, @NonNull TextView tvSubmit) {
        this.rootView = rootView;
        this.imDis = imDis;
        this.tvContent = tvContent;
        this.tvMsg = tvMsg;
        this.tvSubmit = tvSubmit;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate dialog live vip max time new binding.
     *
     * @param inflater the inflater
     * @return the dialog live vip max time new binding
     */
    @NonNull
    public static DialogLiveVipMaxTimeNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate dialog live vip max time new binding.
     *
     * @param inflater   the inflater
     * @param parent     the parent
     * @param attachToParent the attach to parent
     * @return the dialog live vip max time new binding
     */
    @NonNull
    public static DialogLiveVipMaxTimeNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Inflation never attaches to the parent, so bind() sees the layout root. Attaching with a
        // null parent throws at addView.
        View root = inflater.inflate(R.layout.dialog_live_vip_max_time_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind dialog live vip max time new binding.
     *
     * @param rootView the root view
     * @return the dialog live vip max time new binding
     */
    @NonNull
    public static DialogLiveVipMaxTimeNewBinding bind(@NonNull View rootView) {
        int id;
        // The children are checked in order im_dis, tv_content, tv_msg, tv_submit. The error names
        // the first one that is absent, even when later ones are absent too.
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

            id = R.id.tv_submit;
            TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            // This is an unchecked cast of the root to LinearLayout.
            return new DialogLiveVipMaxTimeNewBinding((LinearLayout) rootView, imDis, tvContent, tvMsg, tvSubmit);
        }
        // Only the break path gets here, and id still holds the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
