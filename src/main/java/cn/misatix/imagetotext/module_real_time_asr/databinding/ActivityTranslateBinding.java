/*
 * Binds the translate screen's root LinearLayout to thirteen child views: one navigation
 * ImageView, seven LinearLayout containers and five TextViews. A caller gets an instance from
 * inflate, which inflates the layout and passes it to bind, or from bind directly on an already
 * inflated view. bind resolves the children in a fixed order and builds the object only when all
 * of them exist. Otherwise it throws before any instance is made. Afterwards the fields never
 * change, since each one is final and assigned once in the private constructor.
 */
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

public final class ActivityTranslateBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the child fields are public because they are final and cannot be
   * reassigned by callers.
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

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLang;

  @NonNull
  public final TextView tvNavigationBarCenter;

  @NonNull
  public final TextView tvTextNums;

  @NonNull
  public final TextView tvTransContent;

  /**
   * Arguments must arrive in the same order bind finds them. The seven LinearLayout parameters
   * share one type, so swapping two of them would still compile but wire a field to the wrong
   * container.
   */
  private ActivityTranslateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNavigationBarLeft, @NonNull LinearLayout llContainerCopy,
      @NonNull LinearLayout llContainerMore, @NonNull LinearLayout llContainerOp,
      @NonNull LinearLayout llContainerShare, @NonNull LinearLayout llContainerTrans,
      @NonNull LinearLayout llContainerTxt, @NonNull LinearLayout llContainerWord,
      @NonNull TextView tvContent, @NonNull TextView tvLang,
      @NonNull TextView tvNavigationBarCenter, @NonNull TextView tvTextNums,
      @NonNull TextView tvTransContent) {
    this.rootView = rootView;
    this.ivNavigationBarLeft = ivNavigationBarLeft;
    this.llContainerCopy = llContainerCopy;
    this.llContainerMore = llContainerMore;
    this.llContainerOp = llContainerOp;
    this.llContainerShare = llContainerShare;
    this.llContainerTrans = llContainerTrans;
    this.llContainerTxt = llContainerTxt;
    this.llContainerWord = llContainerWord;
    this.tvContent = tvContent;
    this.tvLang = tvLang;
    this.tvNavigationBarCenter = tvNavigationBarCenter;
    this.tvTextNums = tvTextNums;
    this.tvTransContent = tvTransContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the returned root has no parent. The caller must
   * place getRoot() into a container or set it as content.
   */
  @NonNull
  public static ActivityTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so layout parameters can be built from it;
   * attachment happens separately via addView. attachToParent true requires a non-null parent, or
   * addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTranslateBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call with one break.
    // Lookups run in the order listed, so when several views are missing, only the earliest one in
    // this sequence is reported.
    missingId: {
      id = R.id.iv_navigation_bar_left;
      // findChildViewById returns whatever type the call site expects. A view with this id that is
      // not an ImageView fails here with ClassCastException, not with the missing-view message.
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

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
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

      id = R.id.tv_text_nums;
      TextView tvTextNums = ViewBindings.findChildViewById(rootView, id);
      if (tvTextNums == null) {
        break missingId;
      }

      id = R.id.tv_trans_content;
      TextView tvTransContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTransContent == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast requires the inflated root to
      // be a LinearLayout, otherwise ClassCastException is thrown.
      return new ActivityTranslateBinding((LinearLayout) rootView, ivNavigationBarLeft,
          llContainerCopy, llContainerMore, llContainerOp, llContainerShare, llContainerTrans,
          llContainerTxt, llContainerWord, tvContent, tvLang, tvNavigationBarCenter, tvTextNums,
          tvTransContent);
    }
    // Reached only through a break, so id holds one of the thirteen ids checked above and always
    // has a resource name to report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
