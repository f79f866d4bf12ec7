/*
 * Binds item_ai_keyword, exposing its root LinearLayout twice, as the private root and as the
 * public liBaseItem, along with the tv_name TextView. inflate builds the tree and passes the root
 * to bind. bind resolves tv_name and returns the binding, or throws NullPointerException naming
 * tv_name when it is absent.
 */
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

public final class ItemAiKeywordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, so changes made through liBaseItem apply to the root
   * returned by getRoot.
   */
  @NonNull
  public final LinearLayout liBaseItem;

  @NonNull
  public final TextView tvName;

  private ItemAiKeywordBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout liBaseItem,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.liBaseItem = liBaseItem;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent because attachToRoot is false; a requested
    // attach then needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_ai_keyword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiKeywordBinding bind(@NonNull View rootView) {
    // The root layout itself serves as the base item.
    LinearLayout liBaseItem = (LinearLayout) rootView;

    // Unlike the other bindings, the root cast runs before any lookup, so a non-LinearLayout root
    // fails with ClassCastException even when tv_name exists.
    int id;
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The same root is passed for both rootView and liBaseItem.
      return new ItemAiKeywordBinding((LinearLayout) rootView, liBaseItem, tvName);
    }
    // Only tv_name can be missing at this point, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
