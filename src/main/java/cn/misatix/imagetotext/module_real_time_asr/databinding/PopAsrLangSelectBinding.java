/*
 * Binds the pop_asr_lang_select layout, the largest here with thirteen child views: four
 * LinearLayouts, a RelativeLayout, an ImageView, a RecyclerView, five TextViews and a plain View.
 * inflate builds the tree from that layout, adds it to a parent on request, then calls bind. bind
 * looks up each child by ID in field order and throws on the first one absent. It passes the found
 * views plus the root, cast to LinearLayout, to the private constructor. Instances hold only these
 * final references.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.misatix.imagetotext.module_real_time_asr.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopAsrLangSelectBinding implements ViewBinding {
  /**
   * Private, so callers reach the root through getRoot, which returns it as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ivDis;

  @NonNull
  public final ImageView ivSwitchLang;

  @NonNull
  public final LinearLayout liTab;

  @NonNull
  public final LinearLayout llSpeak;

  @NonNull
  public final LinearLayout llTranslate;

  @NonNull
  public final RelativeLayout rlTranslate;

  @NonNull
  public final RecyclerView rvLang;

  @NonNull
  public final TextView tvSpeakLang;

  @NonNull
  public final TextView tvSubit;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  @NonNull
  public final TextView tvTranslateLang;

  /**
   * Declared as View, so the lookup accepts any widget carrying view_dis; subtype methods need a
   * cast.
   */
  @NonNull
  public final View viewDis;

  private PopAsrLangSelectBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ivDis,
      @NonNull ImageView ivSwitchLang, @NonNull LinearLayout liTab, @NonNull LinearLayout llSpeak,
      @NonNull LinearLayout llTranslate, @NonNull RelativeLayout rlTranslate,
      @NonNull RecyclerView rvLang, @NonNull TextView tvSpeakLang, @NonNull TextView tvSubit,
      @NonNull TextView tvTab1, @NonNull TextView tvTab2, @NonNull TextView tvTranslateLang,
      @NonNull View viewDis) {
    this.rootView = rootView;
    this.ivDis = ivDis;
    this.ivSwitchLang = ivSwitchLang;
    this.liTab = liTab;
    this.llSpeak = llSpeak;
    this.llTranslate = llTranslate;
    this.rlTranslate = rlTranslate;
    this.rvLang = rvLang;
    this.tvSpeakLang = tvSpeakLang;
    this.tvSubit = tvSubit;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
    this.tvTranslateLang = tvTranslateLang;
    this.viewDis = viewDis;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAsrLangSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes have no container to resolve against, and
    // the tree is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAsrLangSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the root is added via
    // addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.pop_asr_lang_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a failed lookup throws with the root already in parent.
    return bind(root);
  }

  @NonNull
  public static PopAsrLangSelectBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID for the error message.
    int id;
    // A layout that has iv_dis through rv_lang but lacks tv_speak_lang leaves id at
    // R.id.tv_speak_lang when the break fires; later IDs such as view_dis are never checked.
    missingId: {
      id = R.id.iv_dis;
      LinearLayout ivDis = ViewBindings.findChildViewById(rootView, id);
      if (ivDis == null) {
        break missingId;
      }

      id = R.id.iv_switch_lang;
      ImageView ivSwitchLang = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchLang == null) {
        break missingId;
      }

      id = R.id.li_tab;
      LinearLayout liTab = ViewBindings.findChildViewById(rootView, id);
      if (liTab == null) {
        break missingId;
      }

      id = R.id.ll_speak;
      LinearLayout llSpeak = ViewBindings.findChildViewById(rootView, id);
      if (llSpeak == null) {
        break missingId;
      }

      id = R.id.ll_translate;
      LinearLayout llTranslate = ViewBindings.findChildViewById(rootView, id);
      if (llTranslate == null) {
        break missingId;
      }

      id = R.id.rl_translate;
      RelativeLayout rlTranslate = ViewBindings.findChildViewById(rootView, id);
      if (rlTranslate == null) {
        break missingId;
      }

      id = R.id.rv_lang;
      RecyclerView rvLang = ViewBindings.findChildViewById(rootView, id);
      if (rvLang == null) {
        break missingId;
      }

      id = R.id.tv_speak_lang;
      TextView tvSpeakLang = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakLang == null) {
        break missingId;
      }

      id = R.id.tv_subit;
      TextView tvSubit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubit == null) {
        break missingId;
      }

      id = R.id.tv_tab_1;
      TextView tvTab1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab1 == null) {
        break missingId;
      }

      id = R.id.tv_tab_2;
      TextView tvTab2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab2 == null) {
        break missingId;
      }

      id = R.id.tv_translate_lang;
      TextView tvTranslateLang = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslateLang == null) {
        break missingId;
      }

      id = R.id.view_dis;
      View viewDis = ViewBindings.findChildViewById(rootView, id);
      if (viewDis == null) {
        break missingId;
      }

      // Thirteen non-null children plus the root; the cast fails with ClassCastException before
      // construction if the root is not a LinearLayout.
      return new PopAsrLangSelectBinding((LinearLayout) rootView, ivDis, ivSwitchLang, liTab,
          llSpeak, llTranslate, rlTranslate, rvLang, tvSpeakLang, tvSubit, tvTab1, tvTab2,
          tvTranslateLang, viewDis);
    }
    // Converts the integer ID into its package:type/entry resource name so the exception text
    // shows the XML ID; this runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
