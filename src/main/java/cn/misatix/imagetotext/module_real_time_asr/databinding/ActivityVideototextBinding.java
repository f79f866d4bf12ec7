/*
 * Binds the video-to-text screen's root LinearLayout to a FrameLayout content area, a navigation
 * ImageView, three LinearLayouts, two TextViews and two plain Views. The field and id names pair
 * the local video and short video children as two tabs. The inflate methods pass the inflated root
 * to bind. bind looks up all nine children in order and only then calls the private constructor,
 * so a returned binding never holds a null field.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.misatix.imagetotext.module_real_time_asr.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityVideototextBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout idContent;

  @NonNull
  public final ImageView ivNavigationBarLeft;

  @NonNull
  public final LinearLayout liLocalVideo;

  @NonNull
  public final LinearLayout liShortVideo;

  @NonNull
  public final LinearLayout liTab;

  @NonNull
  public final TextView tvLocalVideo;

  @NonNull
  public final TextView tvShortVideo;

  /**
   * Typed as plain View, so the lookup in bind accepts any widget with this id and callers get
   * only View methods without a cast.
   */
  @NonNull
  public final View viewLocalVideo;

  @NonNull
  public final View viewShortVideo;

  /**
   * Argument order must follow the field order. Several parameters share a type (three
   * LinearLayouts, two TextViews, two Views), so a swap would compile and silently misbind.
   */
  private ActivityVideototextBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout idContent, @NonNull ImageView ivNavigationBarLeft,
      @NonNull LinearLayout liLocalVideo, @NonNull LinearLayout liShortVideo,
      @NonNull LinearLayout liTab, @NonNull TextView tvLocalVideo, @NonNull TextView tvShortVideo,
      @NonNull View viewLocalVideo, @NonNull View viewShortVideo) {
    this.rootView = rootView;
    this.idContent = idContent;
    this.ivNavigationBarLeft = ivNavigationBarLeft;
    this.liLocalVideo = liLocalVideo;
    this.liShortVideo = liShortVideo;
    this.liTab = liTab;
    this.tvLocalVideo = tvLocalVideo;
    this.tvShortVideo = tvShortVideo;
    this.viewLocalVideo = viewLocalVideo;
    this.viewShortVideo = viewShortVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and false, leaving the root unattached for the caller to place.
   */
  @NonNull
  public static ActivityVideototextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is done by addView rather than by the inflater, and needs a non-null parent when
   * attachToParent is true.
   */
  @NonNull
  public static ActivityVideototextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_videototext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideototextBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // A break from any lookup skips the constructor. id then names the view that was not found.
    // Because id_content is checked first, a layout missing both the content frame and a tab
    // reports only id_content.
    missingId: {
      id = R.id.id_content;
      FrameLayout idContent = ViewBindings.findChildViewById(rootView, id);
      if (idContent == null) {
        break missingId;
      }

      id = R.id.iv_navigation_bar_left;
      ImageView ivNavigationBarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigationBarLeft == null) {
        break missingId;
      }

      id = R.id.li_local_video;
      LinearLayout liLocalVideo = ViewBindings.findChildViewById(rootView, id);
      if (liLocalVideo == null) {
        break missingId;
      }

      id = R.id.li_short_video;
      LinearLayout liShortVideo = ViewBindings.findChildViewById(rootView, id);
      if (liShortVideo == null) {
        break missingId;
      }

      id = R.id.li_tab;
      LinearLayout liTab = ViewBindings.findChildViewById(rootView, id);
      if (liTab == null) {
        break missingId;
      }

      id = R.id.tv_local_video;
      TextView tvLocalVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalVideo == null) {
        break missingId;
      }

      id = R.id.tv_short_video;
      TextView tvShortVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvShortVideo == null) {
        break missingId;
      }

      id = R.id.view_local_video;
      // Since the target type is View, this check fails only when the id is absent, never because
      // of the view's class.
      View viewLocalVideo = ViewBindings.findChildViewById(rootView, id);
      if (viewLocalVideo == null) {
        break missingId;
      }

      id = R.id.view_short_video;
      View viewShortVideo = ViewBindings.findChildViewById(rootView, id);
      if (viewShortVideo == null) {
        break missingId;
      }

      // Runs once all nine children were found; the cast requires the layout root to be a
      // LinearLayout.
      return new ActivityVideototextBinding((LinearLayout) rootView, idContent, ivNavigationBarLeft,
          liLocalVideo, liShortVideo, liTab, tvLocalVideo, tvShortVideo, viewLocalVideo,
          viewShortVideo);
    }
    // Only reached through a break, so id is one of the nine ids checked above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
