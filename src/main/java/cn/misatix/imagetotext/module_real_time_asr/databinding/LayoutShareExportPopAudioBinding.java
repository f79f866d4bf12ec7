/*
 * Wraps the view tree inflated from layout_share_export_pop_audio in a typed holder. inflate
 * builds the tree from the layout resource and hands its root to bind. bind finds twenty-three
 * required children by id and passes them, with the root, to the private constructor. Callers then
 * reach the views through the public final fields and getRoot instead of repeating id lookups.
 * Each instance holds references into exactly one tree, fixed at construction. bind can also be
 * called directly on a tree inflated elsewhere, provided its root is a RelativeLayout.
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

public final class LayoutShareExportPopAudioBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot; bind casts the root
   * to RelativeLayout, so a tree with any other root type fails before an instance exists.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below holds the child that bind found under the id of the same name in
   * snake_case, for example ivPdfVip from R.id.iv_pdf_vip. None of them can be null, because bind
   * throws before construction whenever one is missing.
   */
  @NonNull
  public final ImageView imVip;

  @NonNull
  public final ImageView ivAudioFileVip;

  @NonNull
  public final ImageView ivAudioVideoVip;

  @NonNull
  public final ImageView ivPdfVip;

  @NonNull
  public final ImageView ivTxtVip;

  @NonNull
  public final ImageView ivWordVip;

  @NonNull
  public final ImageView ivWprivateUrlVip;

  @NonNull
  public final LinearLayout llPrivateUrl;

  @NonNull
  public final LinearLayout llShareFile;

  @NonNull
  public final LinearLayout llShareFriendCirle;

  @NonNull
  public final LinearLayout llShareMore;

  @NonNull
  public final LinearLayout llSharePc;

  @NonNull
  public final LinearLayout llSharePdf;

  @NonNull
  public final LinearLayout llShareQq;

  @NonNull
  public final LinearLayout llShareQrcode;

  @NonNull
  public final LinearLayout llShareSave;

  @NonNull
  public final LinearLayout llShareTxt;

  @NonNull
  public final LinearLayout llShareUrl;

  @NonNull
  public final LinearLayout llShareVideo;

  @NonNull
  public final LinearLayout llShareWord;

  @NonNull
  public final LinearLayout llShareWx;

  @NonNull
  public final LinearLayout llShareZm;

  @NonNull
  public final TextView tvDismiss;

  /**
   * Private, so instances come only from bind, which guarantees every argument was found in the
   * same tree as rootView.
   */
  private LayoutShareExportPopAudioBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imVip, @NonNull ImageView ivAudioFileVip,
      @NonNull ImageView ivAudioVideoVip, @NonNull ImageView ivPdfVip, @NonNull ImageView ivTxtVip,
      @NonNull ImageView ivWordVip, @NonNull ImageView ivWprivateUrlVip,
      @NonNull LinearLayout llPrivateUrl, @NonNull LinearLayout llShareFile,
      @NonNull LinearLayout llShareFriendCirle, @NonNull LinearLayout llShareMore,
      @NonNull LinearLayout llSharePc, @NonNull LinearLayout llSharePdf,
      @NonNull LinearLayout llShareQq, @NonNull LinearLayout llShareQrcode,
      @NonNull LinearLayout llShareSave, @NonNull LinearLayout llShareTxt,
      @NonNull LinearLayout llShareUrl, @NonNull LinearLayout llShareVideo,
      @NonNull LinearLayout llShareWord, @NonNull LinearLayout llShareWx,
      @NonNull LinearLayout llShareZm, @NonNull TextView tvDismiss) {
    this.rootView = rootView;
    this.imVip = imVip;
    this.ivAudioFileVip = ivAudioFileVip;
    this.ivAudioVideoVip = ivAudioVideoVip;
    this.ivPdfVip = ivPdfVip;
    this.ivTxtVip = ivTxtVip;
    this.ivWordVip = ivWordVip;
    this.ivWprivateUrlVip = ivWprivateUrlVip;
    this.llPrivateUrl = llPrivateUrl;
    this.llShareFile = llShareFile;
    this.llShareFriendCirle = llShareFriendCirle;
    this.llShareMore = llShareMore;
    this.llSharePc = llSharePc;
    this.llSharePdf = llSharePdf;
    this.llShareQq = llShareQq;
    this.llShareQrcode = llShareQrcode;
    this.llShareSave = llShareSave;
    this.llShareTxt = llShareTxt;
    this.llShareUrl = llShareUrl;
    this.llShareVideo = llShareVideo;
    this.llShareWord = llShareWord;
    this.llShareWx = llShareWx;
    this.llShareZm = llShareZm;
    this.tvDismiss = tvDismiss;
  }

  /**
   * Returns the exact RelativeLayout given at construction, narrowing the ViewBinding return type
   * so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for a detached tree: with no parent, the layout parameters of the XML root are not
   * resolved against any container, and nothing is attached.
   */
  @NonNull
  public static LayoutShareExportPopAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareExportPopAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asks to attach. With true,
    // LayoutInflater returns the parent instead of the inflated root, and bind needs the layout's
    // own root. The parent is still passed so that layout parameters from the XML root are
    // generated for it.
    View root = inflater.inflate(R.layout.layout_share_export_pop_audio, parent, false);
    // Attaching is done by hand after inflation; when attachToParent is true, parent must be
    // non-null at this point.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when attachToParent is true the tree is already inside parent
    // even if bind then throws.
    return bind(root);
  }

  @NonNull
  public static LayoutShareExportPopAudioBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    // Any failed lookup leaves id holding the failing resource, and the break skips the return so
    // control falls through to the throw. The order of the lookups fixes which id is reported: if
    // both iv_pdf_vip and ll_share_qq are missing, the message names iv_pdf_vip.
    missingId: {
      id = R.id.im_vip;
      // findChildViewById searches below rootView and returns null when no view carries the id.
      // Its generic result is assigned to ImageView here, so a view of an unrelated class under
      // this id fails with a ClassCastException rather than null.
      ImageView imVip = ViewBindings.findChildViewById(rootView, id);
      if (imVip == null) {
        break missingId;
      }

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

      id = R.id.iv_pdf_vip;
      ImageView ivPdfVip = ViewBindings.findChildViewById(rootView, id);
      if (ivPdfVip == null) {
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

      id = R.id.iv_wprivate_url_vip;
      ImageView ivWprivateUrlVip = ViewBindings.findChildViewById(rootView, id);
      if (ivWprivateUrlVip == null) {
        break missingId;
      }

      id = R.id.ll_private_url;
      LinearLayout llPrivateUrl = ViewBindings.findChildViewById(rootView, id);
      if (llPrivateUrl == null) {
        break missingId;
      }

      id = R.id.ll_share_file;
      LinearLayout llShareFile = ViewBindings.findChildViewById(rootView, id);
      if (llShareFile == null) {
        break missingId;
      }

      id = R.id.ll_share_friend_cirle;
      LinearLayout llShareFriendCirle = ViewBindings.findChildViewById(rootView, id);
      if (llShareFriendCirle == null) {
        break missingId;
      }

      id = R.id.ll_share_more;
      LinearLayout llShareMore = ViewBindings.findChildViewById(rootView, id);
      if (llShareMore == null) {
        break missingId;
      }

      id = R.id.ll_share_pc;
      LinearLayout llSharePc = ViewBindings.findChildViewById(rootView, id);
      if (llSharePc == null) {
        break missingId;
      }

      id = R.id.ll_share_pdf;
      LinearLayout llSharePdf = ViewBindings.findChildViewById(rootView, id);
      if (llSharePdf == null) {
        break missingId;
      }

      id = R.id.ll_share_qq;
      LinearLayout llShareQq = ViewBindings.findChildViewById(rootView, id);
      if (llShareQq == null) {
        break missingId;
      }

      id = R.id.ll_share_qrcode;
      LinearLayout llShareQrcode = ViewBindings.findChildViewById(rootView, id);
      if (llShareQrcode == null) {
        break missingId;
      }

      id = R.id.ll_share_save;
      LinearLayout llShareSave = ViewBindings.findChildViewById(rootView, id);
      if (llShareSave == null) {
        break missingId;
      }

      id = R.id.ll_share_txt;
      LinearLayout llShareTxt = ViewBindings.findChildViewById(rootView, id);
      if (llShareTxt == null) {
        break missingId;
      }

      id = R.id.ll_share_url;
      LinearLayout llShareUrl = ViewBindings.findChildViewById(rootView, id);
      if (llShareUrl == null) {
        break missingId;
      }

      id = R.id.ll_share_video;
      LinearLayout llShareVideo = ViewBindings.findChildViewById(rootView, id);
      if (llShareVideo == null) {
        break missingId;
      }

      id = R.id.ll_share_word;
      LinearLayout llShareWord = ViewBindings.findChildViewById(rootView, id);
      if (llShareWord == null) {
        break missingId;
      }

      id = R.id.ll_share_wx;
      LinearLayout llShareWx = ViewBindings.findChildViewById(rootView, id);
      if (llShareWx == null) {
        break missingId;
      }

      id = R.id.ll_share_zm;
      LinearLayout llShareZm = ViewBindings.findChildViewById(rootView, id);
      if (llShareZm == null) {
        break missingId;
      }

      id = R.id.tv_dismiss;
      TextView tvDismiss = ViewBindings.findChildViewById(rootView, id);
      if (tvDismiss == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded; the cast throws ClassCastException
      // if the root of the tree is not a RelativeLayout.
      return new LayoutShareExportPopAudioBinding((RelativeLayout) rootView, imVip,
          ivAudioFileVip, ivAudioVideoVip, ivPdfVip, ivTxtVip, ivWordVip, ivWprivateUrlVip,
          llPrivateUrl, llShareFile, llShareFriendCirle, llShareMore, llSharePc, llSharePdf,
          llShareQq, llShareQrcode, llShareSave, llShareTxt, llShareUrl, llShareVideo, llShareWord,
          llShareWx, llShareZm, tvDismiss);
    }
    // getResourceName yields the full package:type/entry name of the first missing id, so the
    // message points at the exact child absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
