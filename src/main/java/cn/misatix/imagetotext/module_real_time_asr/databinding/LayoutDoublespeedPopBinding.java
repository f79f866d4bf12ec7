/*
 * Binds layout_doublespeed_pop, a LinearLayout root holding twelve ImageViews, six LinearLayouts,
 * seven TextViews and a RecyclerView. inflate builds the tree and passes its root to bind, which
 * resolves all 26 child ids in a fixed order and throws on the first one absent, so a holder
 * exists only when every view was found. The fields are final references into that one inflated
 * tree, and nothing is shared between holders.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.misatix.imagetotext.module_real_time_asr.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutDoublespeedPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Twelve ImageView fields follow, paired by suffix from iv1/iv11 to iv6/iv66; each is required
   * and found by its own id.
   */
  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv11;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv22;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv33;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView iv44;

  @NonNull
  public final ImageView iv5;

  @NonNull
  public final ImageView iv55;

  @NonNull
  public final ImageView iv6;

  @NonNull
  public final ImageView iv66;

  /**
   * Despite its iv prefix, ivDis is declared and looked up as a TextView, so ImageView calls on it
   * will not compile.
   */
  @NonNull
  public final TextView ivDis;

  /**
   * li1 to li6 are required children found by id, each distinct from the root LinearLayout.
   */
  @NonNull
  public final LinearLayout li1;

  @NonNull
  public final LinearLayout li2;

  @NonNull
  public final LinearLayout li3;

  @NonNull
  public final LinearLayout li4;

  @NonNull
  public final LinearLayout li5;

  @NonNull
  public final LinearLayout li6;

  /**
   * bind only checks that the RecyclerView exists; it sets no adapter or layout manager, so
   * callers configure it before use.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * tv1 to tv6 are the last lookups in bind, so a missing one is reported only after every earlier
   * view was found.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  /**
   * Parameters follow the order in which bind resolves them; since many share a type, swapping two
   * arguments at the call site would compile and silently mix up views.
   */
  private LayoutDoublespeedPopBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv1,
      @NonNull ImageView iv11, @NonNull ImageView iv2, @NonNull ImageView iv22,
      @NonNull ImageView iv3, @NonNull ImageView iv33, @NonNull ImageView iv4,
      @NonNull ImageView iv44, @NonNull ImageView iv5, @NonNull ImageView iv55,
      @NonNull ImageView iv6, @NonNull ImageView iv66, @NonNull TextView ivDis,
      @NonNull LinearLayout li1, @NonNull LinearLayout li2, @NonNull LinearLayout li3,
      @NonNull LinearLayout li4, @NonNull LinearLayout li5, @NonNull LinearLayout li6,
      @NonNull RecyclerView recyclerView, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tv6) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.iv11 = iv11;
    this.iv2 = iv2;
    this.iv22 = iv22;
    this.iv3 = iv3;
    this.iv33 = iv33;
    this.iv4 = iv4;
    this.iv44 = iv44;
    this.iv5 = iv5;
    this.iv55 = iv55;
    this.iv6 = iv6;
    this.iv66 = iv66;
    this.ivDis = ivDis;
    this.li1 = li1;
    this.li2 = li2;
    this.li3 = li3;
    this.li4 = li4;
    this.li5 = li5;
    this.li6 = li6;
    this.recyclerView = recyclerView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDoublespeedPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDoublespeedPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies parent layout params yet returns this
    // layout's own root, which bind needs; attachToParent true requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.layout_doublespeed_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDoublespeedPopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step assigns id before searching, so the order here decides which id is reported when
      // several views are absent.
      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_11;
      ImageView iv11 = ViewBindings.findChildViewById(rootView, id);
      if (iv11 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_22;
      ImageView iv22 = ViewBindings.findChildViewById(rootView, id);
      if (iv22 == null) {
        break missingId;
      }

      id = R.id.iv_3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv_33;
      ImageView iv33 = ViewBindings.findChildViewById(rootView, id);
      if (iv33 == null) {
        break missingId;
      }

      id = R.id.iv_4;
      ImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.iv_44;
      ImageView iv44 = ViewBindings.findChildViewById(rootView, id);
      if (iv44 == null) {
        break missingId;
      }

      id = R.id.iv_5;
      ImageView iv5 = ViewBindings.findChildViewById(rootView, id);
      if (iv5 == null) {
        break missingId;
      }

      id = R.id.iv_55;
      ImageView iv55 = ViewBindings.findChildViewById(rootView, id);
      if (iv55 == null) {
        break missingId;
      }

      id = R.id.iv_6;
      ImageView iv6 = ViewBindings.findChildViewById(rootView, id);
      if (iv6 == null) {
        break missingId;
      }

      id = R.id.iv_66;
      ImageView iv66 = ViewBindings.findChildViewById(rootView, id);
      if (iv66 == null) {
        break missingId;
      }

      id = R.id.iv_dis;
      // The search result is assigned to a TextView, so a view of another type under iv_dis throws
      // ClassCastException here rather than reaching the missing-view message.
      TextView ivDis = ViewBindings.findChildViewById(rootView, id);
      if (ivDis == null) {
        break missingId;
      }

      id = R.id.li_1;
      LinearLayout li1 = ViewBindings.findChildViewById(rootView, id);
      if (li1 == null) {
        break missingId;
      }

      id = R.id.li_2;
      LinearLayout li2 = ViewBindings.findChildViewById(rootView, id);
      if (li2 == null) {
        break missingId;
      }

      id = R.id.li_3;
      LinearLayout li3 = ViewBindings.findChildViewById(rootView, id);
      if (li3 == null) {
        break missingId;
      }

      id = R.id.li_4;
      LinearLayout li4 = ViewBindings.findChildViewById(rootView, id);
      if (li4 == null) {
        break missingId;
      }

      id = R.id.li_5;
      LinearLayout li5 = ViewBindings.findChildViewById(rootView, id);
      if (li5 == null) {
        break missingId;
      }

      id = R.id.li_6;
      LinearLayout li6 = ViewBindings.findChildViewById(rootView, id);
      if (li6 == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // Found by id like the other children, so it must be a descendant of the root, not the root
      // itself.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv_6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      // Reached only after all 26 lookups succeed; the root cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new LayoutDoublespeedPopBinding((LinearLayout) rootView, iv1, iv11, iv2, iv22, iv3,
          iv33, iv4, iv44, iv5, iv55, iv6, iv66, ivDis, li1, li2, li3, li4, li5, li6, recyclerView,
          tv1, tv2, tv3, tv4, tv5, tv6);
    }
    // Example: if iv_11 is missing, id = R.id.iv_11, the message names iv_11, and the 24 later ids
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
