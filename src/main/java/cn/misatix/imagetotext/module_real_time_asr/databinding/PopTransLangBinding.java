/*
 * Binds the pop_trans_lang layout: a LinearLayout root, one RecyclerView and eight TextViews.
 * inflate builds the tree from the resource, optionally attaches it to a parent, then calls bind,
 * which resolves the nine child ids one after another. The first id without a view stops the
 * lookups and raises a NullPointerException carrying that id's resource name. Otherwise every
 * field is filled and the instance is returned.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.misatix.imagetotext.module_real_time_asr.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopTransLangBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvLang;

  @NonNull
  public final TextView tvDismiss;

  @NonNull
  public final TextView tvEn;

  @NonNull
  public final TextView tvFra;

  @NonNull
  public final TextView tvJp;

  @NonNull
  public final TextView tvKor;

  @NonNull
  public final TextView tvSpa;

  @NonNull
  public final TextView tvTh;

  @NonNull
  public final TextView tvZh;

  /**
   * Private; bind has checked every argument non-null before this runs.
   */
  private PopTransLangBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvLang,
      @NonNull TextView tvDismiss, @NonNull TextView tvEn, @NonNull TextView tvFra,
      @NonNull TextView tvJp, @NonNull TextView tvKor, @NonNull TextView tvSpa,
      @NonNull TextView tvTh, @NonNull TextView tvZh) {
    this.rootView = rootView;
    this.rvLang = rvLang;
    this.tvDismiss = tvDismiss;
    this.tvEn = tvEn;
    this.tvFra = tvFra;
    this.tvJp = tvJp;
    this.tvKor = tvKor;
    this.tvSpa = tvSpa;
    this.tvTh = tvTh;
    this.tvZh = tvZh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view bind was given, already cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static PopTransLangBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates without a parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTransLangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout root, which bind needs; with true,
    // inflate would return parent instead.
    View root = inflater.inflate(R.layout.pop_trans_lang, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTransLangBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups follow field order: the RecyclerView first, then the eight TextViews.
      id = R.id.rv_lang;
      RecyclerView rvLang = ViewBindings.findChildViewById(rootView, id);
      if (rvLang == null) {
        break missingId;
      }

      id = R.id.tv_dismiss;
      TextView tvDismiss = ViewBindings.findChildViewById(rootView, id);
      if (tvDismiss == null) {
        break missingId;
      }

      id = R.id.tv_en;
      TextView tvEn = ViewBindings.findChildViewById(rootView, id);
      if (tvEn == null) {
        break missingId;
      }

      id = R.id.tv_fra;
      TextView tvFra = ViewBindings.findChildViewById(rootView, id);
      if (tvFra == null) {
        break missingId;
      }

      id = R.id.tv_jp;
      TextView tvJp = ViewBindings.findChildViewById(rootView, id);
      if (tvJp == null) {
        break missingId;
      }

      id = R.id.tv_kor;
      TextView tvKor = ViewBindings.findChildViewById(rootView, id);
      if (tvKor == null) {
        break missingId;
      }

      id = R.id.tv_spa;
      TextView tvSpa = ViewBindings.findChildViewById(rootView, id);
      if (tvSpa == null) {
        break missingId;
      }

      id = R.id.tv_th;
      TextView tvTh = ViewBindings.findChildViewById(rootView, id);
      if (tvTh == null) {
        break missingId;
      }

      id = R.id.tv_zh;
      TextView tvZh = ViewBindings.findChildViewById(rootView, id);
      if (tvZh == null) {
        break missingId;
      }

      // Reached only if all nine lookups returned non-null views; the cast requires a LinearLayout
      // root.
      return new PopTransLangBinding((LinearLayout) rootView, rvLang, tvDismiss, tvEn, tvFra, tvJp,
          tvKor, tvSpa, tvTh, tvZh);
    }
    // For example, if tv_kor is absent, five lookups succeed, the sixth breaks with id equal to
    // R.id.tv_kor, and the message names tv_kor.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
