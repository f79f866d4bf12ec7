/*
 * Binds the view tree inflated from layout_share_file_list_pop_audio to typed fields. inflate
 * creates the tree and passes its root to bind, which resolves eighteen required children by id
 * before calling the private constructor. Any missing child stops construction with an exception
 * naming that child's id. The only state is the set of final references, and each instance points
 * into a single tree.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.misatix.imagetotext.module_real_time_asr.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutShareFileListPopAudioBinding implements ViewBinding {
  /**
   * Only reachable through getRoot; bind requires the root of the tree to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field holds the child whose id is the field name in snake_case, for example
   * ivZmVip from R.id.iv_zm_vip. All are non-null after construction.
   */
  @NonNull
  public final ImageView ivAudioFileVip;

  @NonNull
  public final ImageView ivAudioVideoVip;

  @NonNull
  public final ImageView ivCtVip;

  @NonNull
  public final ImageView ivPdfVip;

  @NonNull
  public final ImageView ivSmUrlVip;

  @NonNull
  public final ImageView ivTxtVip;

  @NonNull
  public final ImageView ivWordVip;

  @NonNull
  public final ImageView ivZmVip;

  @NonNull
  public final LinearLayout liAudioVideo;

  @NonNull
  public final LinearLayout llAudioFile;

  @NonNull
  public final LinearLayout llAudioSmUrl;

  @NonNull
  public final LinearLayout llAudioUrl;

  @NonNull
  public final LinearLayout llCt;

  @NonNull
  public final LinearLayout llPdf;

  @NonNull
  public final LinearLayout llTxt;

  @NonNull
  public final LinearLayout llWord;

  @NonNull
  public final LinearLayout llZm;

  @NonNull
  public final TextView tvDismiss;

  /**
   * Callable only from bind, so every view passed here belongs to the tree under rootView.
   */
  private LayoutShareFileListPopAudioBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAudioFileVip, @NonNull ImageView ivAudioVideoVip,
      @NonNull ImageView ivCtVip, @NonNull ImageView ivPdfVip, @NonNull ImageView ivSmUrlVip,
      @NonNull ImageView ivTxtVip, @NonNull ImageView ivWordVip, @NonNull ImageView ivZmVip,
      @NonNull LinearLayout liAudioVideo, @NonNull LinearLayout llAudioFile,
      @NonNull LinearLayout llAudioSmUrl, @NonNull LinearLayout llAudioUrl,
      @NonNull LinearLayout llCt, @NonNull LinearLayout llPdf, @NonNull LinearLayout llTxt,
      @NonNull LinearLayout llWord, @NonNull LinearLayout llZm, @NonNull TextView tvDismiss) {
    this.rootView = rootView;
    this.ivAudioFileVip = ivAudioFileVip;
    this.ivAudioVideoVip = ivAudioVideoVip;
    this.ivCtVip = ivCtVip;
    this.ivPdfVip = ivPdfVip;
    this.ivSmUrlVip = ivSmUrlVip;
    this.ivTxtVip = ivTxtVip;
    this.ivWordVip = ivWordVip;
    this.ivZmVip = ivZmVip;
    this.liAudioVideo = liAudioVideo;
    this.llAudioFile = llAudioFile;
    this.llAudioSmUrl = llAudioSmUrl;
    this.llAudioUrl = llAudioUrl;
    this.llCt = llCt;
    this.llPdf = llPdf;
    this.llTxt = llTxt;
    this.llWord = llWord;
    this.llZm = llZm;
    this.tvDismiss = tvDismiss;
  }

  /**
   * Hands back the RelativeLayout captured at construction, typed more narrowly than the
   * ViewBinding interface requires.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareFileListPopAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareFileListPopAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving parent lets the XML root receive parent-based layout
    // parameters, while keeping the return value the layout root that bind expects rather than the
    // parent.
    View root = inflater.inflate(R.layout.layout_share_file_list_pop_audio, parent, false);
    // Manual attach; a null parent with attachToParent true would fail here, so callers wanting
    // attachment must supply one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareFileListPopAudioBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    // The lookup order decides the reported id: if both iv_ct_vip and ll_word are absent, the
    // exception names iv_ct_vip, because the search stops at the first null.
    missingId: {
      id = R.id.iv_audio_file_vip;
      ImageView ivAudioFileVip = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioFileVip == null) {
        break missingId;
      }

      id = R.id.iv_audio_video_vip;
      ImageView ivAudioVideoVip = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioVideoVip == null) {
        break missingId;
      }

      id = R.id.iv_ct_vip;
      ImageView ivCtVip = ViewBindings.findChildViewById(rootView, id);
      if (ivCtVip == null) {
        break missingId;
      }

      id = R.id.iv_pdf_vip;
      ImageView ivPdfVip = ViewBindings.findChildViewById(rootView, id);
      if (ivPdfVip == null) {
        break missingId;
      }

      id = R.id.iv_sm_url_vip;
      ImageView ivSmUrlVip = ViewBindings.findChildViewById(rootView, id);
      if (ivSmUrlVip == null) {
        break missingId;
      }

      id = R.id.iv_txt_vip;
      ImageView ivTxtVip = ViewBindings.findChildViewById(rootView, id);
      if (ivTxtVip == null) {
        break missingId;
      }

      id = R.id.iv_word_vip;
      ImageView ivWordVip = ViewBindings.findChildViewById(rootView, id);
      if (ivWordVip == null) {
        break missingId;
      }

      id = R.id.iv_zm_vip;
      ImageView ivZmVip = ViewBindings.findChildViewById(rootView, id);
      if (ivZmVip == null) {
        break missingId;
      }

      // This id starts with li_ rather than ll_, and the field name liAudioVideo follows it, so
      // the two must be renamed together if either changes.
      id = R.id.li_audio_video;
      LinearLayout liAudioVideo = ViewBindings.findChildViewById(rootView, id);
      if (liAudioVideo == null) {
        break missingId;
      }

      id = R.id.ll_audio_file;
      LinearLayout llAudioFile = ViewBindings.findChildViewById(rootView, id);
      if (llAudioFile == null) {
        break missingId;
      }

      id = R.id.ll_audio_sm_url;
      LinearLayout llAudioSmUrl = ViewBindings.findChildViewById(rootView, id);
      if (llAudioSmUrl == null) {
        break missingId;
      }

      id = R.id.ll_audio_url;
      LinearLayout llAudioUrl = ViewBindings.findChildViewById(rootView, id);
      if (llAudioUrl == null) {
        break missingId;
      }

      id = R.id.ll_ct;
      LinearLayout llCt = ViewBindings.findChildViewById(rootView, id);
      if (llCt == null) {
        break missingId;
      }

      id = R.id.ll_pdf;
      LinearLayout llPdf = ViewBindings.findChildViewById(rootView, id);
      if (llPdf == null) {
        break missingId;
      }

      id = R.id.ll_txt;
      LinearLayout llTxt = ViewBindings.findChildViewById(rootView, id);
      if (llTxt == null) {
        break missingId;
      }

      id = R.id.ll_word;
      LinearLayout llWord = ViewBindings.findChildViewById(rootView, id);
      if (llWord == null) {
        break missingId;
      }

      id = R.id.ll_zm;
      LinearLayout llZm = ViewBindings.findChildViewById(rootView, id);
      if (llZm == null) {
        break missingId;
      }

      id = R.id.tv_dismiss;
      TextView tvDismiss = ViewBindings.findChildViewById(rootView, id);
      if (tvDismiss == null) {
        break missingId;
      }

      // Runs only after all eighteen lookups found their view; the cast throws ClassCastException
      // if the root is not a RelativeLayout.
      return new LayoutShareFileListPopAudioBinding((RelativeLayout) rootView, ivAudioFileVip,
          ivAudioVideoVip, ivCtVip, ivPdfVip, ivSmUrlVip, ivTxtVip, ivWordVip, ivZmVip,
          liAudioVideo, llAudioFile, llAudioSmUrl, llAudioUrl, llCt, llPdf, llTxt, llWord, llZm,
          tvDismiss);
    }
    // Turns the last id tried, which is the first missing one, into its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
