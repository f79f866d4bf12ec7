/*
 * Binds the rename popup layout, a LinearLayout root with one XEditText input and two TextViews,
 * into one object with a final field per view. The inflate overloads feed the inflated root to
 * bind. bind finds the three children by id and throws a NullPointerException naming the first one
 * it could not find.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.misatix.imagetotext.module_real_time_asr.R;

import com.xw.repo.XEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopupviewUpdataNameBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final XEditText edContent;

    @NonNull
    public final TextView tvLeft;

    @NonNull
    public final TextView tvRight;

    /**
     * Only bind calls this, and only after all three lookups succeed, so the fields are never
     * null.
     */
    private PopupviewUpdataNameBinding(@NonNull LinearLayout rootView,
            @NonNull XEditText edContent, @NonNull TextView tvLeft, @NonNull TextView tvRight) {
        this.rootView = rootView;
        this.edContent = edContent;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupviewUpdataNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupviewUpdataNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. A true attachToParent adds the root
        // afterwards and then needs parent to be non-null.
        View root = inflater.inflate(R.layout.popupview_updata_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The view passed in must be a LinearLayout, or the cast on return fails. Lookups run in the
     * order input, left text, right text.
     */
    @NonNull
    public static PopupviewUpdataNameBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view, which is then reported.
        int id;
        missingId: {
            id = R.id.ed_content;
            XEditText edContent = ViewBindings.findChildViewById(rootView, id);
            if (edContent == null) {
                break missingId;
            }

            id = R.id.tv_left;
            TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvLeft == null) {
                break missingId;
            }

            id = R.id.tv_right;
            TextView tvRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            return new PopupviewUpdataNameBinding((LinearLayout) rootView, edContent, tvLeft,
                    tvRight);
        }
        // Names the id of the failed lookup; for example, it names tv_left when the input exists
        // but tv_left does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
