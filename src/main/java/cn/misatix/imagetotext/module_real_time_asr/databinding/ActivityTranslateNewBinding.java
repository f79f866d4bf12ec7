/*
 * Binds the new translate layout's root LinearLayout to eleven child views: the navigation
 * ImageView and title TextView, seven LinearLayout containers, a RecyclerView and a language
 * TextView. It uses the same container and navigation ids as ActivityTranslateBinding but inflates
 * a different layout, activity_translate_new, and exposes a list in place of the content text
 * views. inflate hands the inflated root to bind. bind verifies every child in order and either
 * returns a fully populated instance or throws naming the first absent id.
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

public final class ActivityTranslateNewBinding implements ViewBinding {
  /**
   * Private, exposed through getRoot, which returns it typed as LinearLayout rather than View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNavigationBarLeft;

  @NonNull
  public final LinearLayout llContainerCopy;

  @NonNull
  public final LinearLayout llContainerMore;

  @NonNull
  public final LinearLayout llContainerOp;

  @NonNull
  public final LinearLayout llContainerShare;

  @NonNull
  public final LinearLayout llContainerTrans;

  @NonNull
  public final LinearLayout llContainerTxt;

  @NonNull
  public final LinearLayout llContainerWord;

  /**
   * Holds the list view only; its adapter and layout manager are not set by this class, so callers
   * must supply both before items can appear.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvLang;

  @NonNull
  public final TextView tvNavigationBarCenter;

  /**
   * Only bind calls this. Argument order has to match the field order because the seven
   * LinearLayout parameters are interchangeable to the compiler.
   */
  private ActivityTranslateNewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNavigationBarLeft, @NonNull LinearLayout llContainerCopy,
      @NonNull LinearLayout llContainerMore, @NonNull LinearLayout llContainerOp,
      @NonNull LinearLayout llContainerShare, @NonNull LinearLayout llContainerTrans,
      @NonNull LinearLayout llContainerTxt, @NonNull LinearLayout llContainerWord,
      @NonNull RecyclerView rvList, @NonNull TextView tvLang,
      @NonNull TextView tvNavigationBarCenter) {
    this.rootView = rootView;
    this.ivNavigationBarLeft = ivNavigationBarLeft;
    this.llContainerCopy = llContainerCopy;
    this.llContainerMore = llContainerMore;
    this.llContainerOp = llContainerOp;
    this.llContainerShare = llContainerShare;
    this.llContainerTrans = llContainerTrans;
    this.llContainerTxt = llContainerTxt;
    this.llContainerWord = llContainerWord;
    this.rvList = rvList;
    this.tvLang = tvLang;
    this.tvNavigationBarCenter = tvNavigationBarCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the caller receives an unattached root.
   */
  @NonNull
  public static ActivityTranslateNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Even with a parent, the inflater never attaches; the explicit addView does. A null parent with
   * attachToParent true throws a NullPointerException from addView.
   */
  @NonNull
  public static ActivityTranslateNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_translate_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTranslateNewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Every failed lookup breaks out of this block with id still set to that lookup's id. The
    // statements after the block therefore report exactly which view was missing, for example
    // rv_list if the list is absent but all containers were found.
    missingId: {
      id = R.id.iv_navigation_bar_left;
      ImageView ivNavigationBarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigationBarLeft == null) {
        break missingId;
      }

      id = R.id.ll_container_copy;
      LinearLayout llContainerCopy = ViewBindings.findChildViewById(rootView, id);
      if (llContainerCopy == null) {
        break missingId;
      }

      id = R.id.ll_container_more;
      LinearLayout llContainerMore = ViewBindings.findChildViewById(rootView, id);
      if (llContainerMore == null) {
        break missingId;
      }

      id = R.id.ll_container_op;
      LinearLayout llContainerOp = ViewBindings.findChildViewById(rootView, id);
      if (llContainerOp == null) {
        break missingId;
      }

      id = R.id.ll_container_share;
      LinearLayout llContainerShare = ViewBindings.findChildViewById(rootView, id);
      if (llContainerShare == null) {
        break missingId;
      }

      id = R.id.ll_container_trans;
      LinearLayout llContainerTrans = ViewBindings.findChildViewById(rootView, id);
      if (llContainerTrans == null) {
        break missingId;
      }

      id = R.id.ll_container_txt;
      LinearLayout llContainerTxt = ViewBindings.findChildViewById(rootView, id);
      if (llContainerTxt == null) {
        break missingId;
      }

      id = R.id.ll_container_word;
      LinearLayout llContainerWord = ViewBindings.findChildViewById(rootView, id);
      if (llContainerWord == null) {
        break missingId;
      }

      id = R.id.rv_list;
      // A view with this id of a type other than RecyclerView causes ClassCastException on this
      // assignment rather than the missing-view error.
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_lang;
      TextView tvLang = ViewBindings.findChildViewById(rootView, id);
      if (tvLang == null) {
        break missingId;
      }

      id = R.id.tv_navigation_bar_center;
      TextView tvNavigationBarCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigationBarCenter == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityTranslateNewBinding((LinearLayout) rootView, ivNavigationBarLeft,
          llContainerCopy, llContainerMore, llContainerOp, llContainerShare, llContainerTrans,
          llContainerTxt, llContainerWord, rvList, tvLang, tvNavigationBarCenter);
    }
    // Only reachable by a break, so id is always one of the eleven ids above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
