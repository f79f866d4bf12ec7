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
 * The type Dialog live vip max time binding.
 */
public final class DialogLiveVipMaxTimeBinding implements ViewBinding {
    /**
     * Root view, exposed only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The Tv submit.
     */
    @NonNull
    public final TextView tvSubmit;

    private DialogLiveVipMaxTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSubmit) {
        this.rootView = rootView;
        this.tvSubmit = tvSubmit;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate dialog live vip max time binding.
     *
     * @param inflater the inflater
     * @return the dialog live vip max time binding
     */
    @NonNull
    public static DialogLiveVipMaxTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate dialog live vip max time binding.
     *
     * @param inflater   the inflater
     * @param parent     the parent
     * @param attachToParent the attach to parent
     * @return the dialog live vip max time binding
     */
    @NonNull
    public static DialogLiveVipMaxTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // The layout is inflated without attaching, and added to the parent only when
        // attachToParent is true. A null parent with true throws a NullPointerException.
        View root = inflater.inflate(R.layout.dialog_live_vip_max_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind dialog live vip max time binding.
     *
     * @param rootView the root view
     * @return the dialog live vip max time binding
     */
    @NonNull
    public static DialogLiveVipMaxTimeBinding bind(@NonNull View rootView) {
        int id;
        // There is just one required child. If tv_submit is missing, the code falls through to the
        // exception below with its ID.
        missingId:
        {
            id = R.id.tv_submit;
            TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            // This cast assumes the layout root is a LinearLayout.
            return new DialogLiveVipMaxTimeBinding((LinearLayout) rootView, tvSubmit);
        }
        // The resource name of the missing ID is put into the message to make a bad layout easy to
        // find.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
