/*
 * Binds the item_realtime layout: a LinearLayout root holding an EditText, an ImageView, a nested
 * LinearLayout and three TextViews. inflate creates the tree, and bind fills the fields by looking
 * up children by id in order and throwing at the first that is absent. liBaseItem is not looked up
 * at all: it is the root itself, so it and getRoot return the same LinearLayout.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.misatix.imagetotext.module_real_time_asr.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRealtimeBinding implements ViewBinding {
  /**
   * Private; getRoot and liBaseItem both expose this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etResult;

  @NonNull
  public final ImageView ivHeard;

  @NonNull
  public final LinearLayout liBaseItem;

  @NonNull
  public final LinearLayout liSp;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameAll;

  @NonNull
  public final TextView tvTime;

  private ItemRealtimeBinding(@NonNull LinearLayout rootView, @NonNull EditText etResult,
      @NonNull ImageView ivHeard, @NonNull LinearLayout liBaseItem, @NonNull LinearLayout liSp,
      @NonNull TextView tvName, @NonNull TextView tvNameAll, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.etResult = etResult;
    this.ivHeard = ivHeard;
    this.liBaseItem = liBaseItem;
    this.liSp = liSp;
    this.tvName = tvName;
    this.tvNameAll = tvNameAll;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRealtimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRealtimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below rather than by the inflater, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_realtime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRealtimeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.et_result;
      // etResult is typed as EditText here, so the view under this id must be an EditText or this
      // assignment throws ClassCastException.
      EditText etResult = ViewBindings.findChildViewById(rootView, id);
      if (etResult == null) {
        break missingId;
      }

      id = R.id.iv_heard;
      ImageView ivHeard = ViewBindings.findChildViewById(rootView, id);
      if (ivHeard == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself is used. The cast runs after the first two
      // lookups, so with a non-LinearLayout root a missing et_result or iv_heard is reported
      // before any ClassCastException.
      LinearLayout liBaseItem = (LinearLayout) rootView;

      id = R.id.li_sp;
      // li_sp is looked up beneath the root, so it is a different LinearLayout from liBaseItem.
      LinearLayout liSp = ViewBindings.findChildViewById(rootView, id);
      if (liSp == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_all;
      TextView tvNameAll = ViewBindings.findChildViewById(rootView, id);
      if (tvNameAll == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as liBaseItem, so both fields refer to one view.
      return new ItemRealtimeBinding((LinearLayout) rootView, etResult, ivHeard, liBaseItem, liSp,
          tvName, tvNameAll, tvTime);
    }
    // Example: if et_result, iv_heard and li_sp are present but tv_name is not, id holds
    // R.id.tv_name, the last two lookups are skipped, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
