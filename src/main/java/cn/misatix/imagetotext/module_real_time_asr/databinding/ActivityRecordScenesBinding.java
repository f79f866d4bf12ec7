/*
 * Gives typed access to the views of the record-scenes layout, whose root is a ConstraintLayout.
 * The inflate overloads inflate R.layout.activity_record_scenes and delegate to bind. bind looks
 * up twenty-five children in a fixed order and stops at the first one it cannot find, reporting
 * its resource name in a NullPointerException. Several fields are typed as library classes: a
 * Lottie animation view, a WaveLineView and an androidx ViewPager. The layout must declare those
 * exact classes or subclasses for binding to succeed. Only bind can construct an instance, so no
 * field is ever null on a live object.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.misatix.imagetotext.module_real_time_asr.R;

import com.airbnb.lottie.LottieAnimationView;

import jaygoo.widget.wlv.WaveLineView;

public final class ActivityRecordScenesBinding implements ViewBinding {
  /**
   * The inflated root. Its type must agree with the cast in bind, because getRoot returns this
   * field as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by the ids iv_0, iv_1 and iv_2. The field names drop the underscore.
   */
  @NonNull
  public final ImageView iv0;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final FrameLayout liA;

  @NonNull
  public final LinearLayout liVp;

  @NonNull
  public final ImageView mAllowIv;

  @NonNull
  public final TextView mAudioChannelTv;

  /**
   * Declared as the third-party WaveLineView. The view with id mAudioView must be that class or a
   * subclass, otherwise assigning the lookup result in bind throws ClassCastException instead of
   * the missing-view message.
   */
  @NonNull
  public final WaveLineView mAudioView;

  /**
   * Its id is mAudioView_line. Removing the underscore and capitalising the following letter gives
   * the field name mAudioViewLine.
   */
  @NonNull
  public final ImageView mAudioViewLine;

  @NonNull
  public final ImageView mBackIv;

  @NonNull
  public final ImageView mDeleteIv;

  @NonNull
  public final TextView mDurationTv;

  @NonNull
  public final TextView mModeNameTv;

  @NonNull
  public final ImageView mPlayIv;

  /**
   * Declared as the Lottie library's LottieAnimationView, so the same type rule as mAudioView
   * applies to the view with id mPlayLav.
   */
  @NonNull
  public final LottieAnimationView mPlayLav;

  @NonNull
  public final TextView mQualityTv;

  @NonNull
  public final TextView mSamplingTv;

  @NonNull
  public final ImageView mSaveRecordIv;

  /**
   * Declared as a LinearLayout, so the layout's view with id mScenesCl must be a LinearLayout or a
   * subclass of it.
   */
  @NonNull
  public final LinearLayout mScenesCl;

  @NonNull
  public final TextView mScenesDescTv;

  @NonNull
  public final ImageView mSettingIv;

  @NonNull
  public final TextView mTitleTv;

  @NonNull
  public final RelativeLayout rlA;

  @NonNull
  public final RelativeLayout rlAudio;

  /**
   * Declared as the androidx.viewpager ViewPager. A view of any class outside that hierarchy under
   * id vp_guide fails the assignment in bind.
   */
  @NonNull
  public final ViewPager vpGuide;

  /**
   * Private, so a half-filled instance cannot exist. Only bind calls it, and only after all
   * twenty-five lookups have returned views.
   */
  private ActivityRecordScenesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv0,
      @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull FrameLayout liA,
      @NonNull LinearLayout liVp, @NonNull ImageView mAllowIv,
      @NonNull TextView mAudioChannelTv, @NonNull WaveLineView mAudioView,
      @NonNull ImageView mAudioViewLine, @NonNull ImageView mBackIv, @NonNull ImageView mDeleteIv,
      @NonNull TextView mDurationTv, @NonNull TextView mModeNameTv, @NonNull ImageView mPlayIv,
      @NonNull LottieAnimationView mPlayLav, @NonNull TextView mQualityTv,
      @NonNull TextView mSamplingTv, @NonNull ImageView mSaveRecordIv,
      @NonNull LinearLayout mScenesCl, @NonNull TextView mScenesDescTv,
      @NonNull ImageView mSettingIv, @NonNull TextView mTitleTv, @NonNull RelativeLayout rlA,
      @NonNull RelativeLayout rlAudio, @NonNull ViewPager vpGuide) {
    this.rootView = rootView;
    this.iv0 = iv0;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.liA = liA;
    this.liVp = liVp;
    this.mAllowIv = mAllowIv;
    this.mAudioChannelTv = mAudioChannelTv;
    this.mAudioView = mAudioView;
    this.mAudioViewLine = mAudioViewLine;
    this.mBackIv = mBackIv;
    this.mDeleteIv = mDeleteIv;
    this.mDurationTv = mDurationTv;
    this.mModeNameTv = mModeNameTv;
    this.mPlayIv = mPlayIv;
    this.mPlayLav = mPlayLav;
    this.mQualityTv = mQualityTv;
    this.mSamplingTv = mSamplingTv;
    this.mSaveRecordIv = mSaveRecordIv;
    this.mScenesCl = mScenesCl;
    this.mScenesDescTv = mScenesDescTv;
    this.mSettingIv = mSettingIv;
    this.mTitleTv = mTitleTv;
    this.rlA = rlA;
    this.rlAudio = rlAudio;
    this.vpGuide = vpGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordScenesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is neither attached nor
    // given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordScenesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to derive layout params. Attaching is left to the explicit
    // addView below, so inflate always returns the layout's own root.
    View root = inflater.inflate(R.layout.activity_record_scenes, parent, false);
    // A true attachToParent with a null parent would fail on this call. The root is added before
    // bind runs, so it stays in parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordScenesBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // Each break jumps past the return to the error path with id still set to the failed lookup.
    // Lookups after the first failure are never attempted.
    missingId: {
      id = R.id.iv_0;
      ImageView iv0 = ViewBindings.findChildViewById(rootView, id);
      if (iv0 == null) {
        break missingId;
      }

      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.li_a;
      FrameLayout liA = ViewBindings.findChildViewById(rootView, id);
      if (liA == null) {
        break missingId;
      }

      id = R.id.li_vp;
      LinearLayout liVp = ViewBindings.findChildViewById(rootView, id);
      if (liVp == null) {
        break missingId;
      }

      id = R.id.mAllowIv;
      ImageView mAllowIv = ViewBindings.findChildViewById(rootView, id);
      if (mAllowIv == null) {
        break missingId;
      }

      id = R.id.mAudioChannelTv;
      TextView mAudioChannelTv = ViewBindings.findChildViewById(rootView, id);
      if (mAudioChannelTv == null) {
        break missingId;
      }

      id = R.id.mAudioView;
      // Both a null result and a wrong class are caught here: null leads to the break, while a
      // view of another class throws ClassCastException at the assignment itself.
      WaveLineView mAudioView = ViewBindings.findChildViewById(rootView, id);
      if (mAudioView == null) {
        break missingId;
      }

      id = R.id.mAudioView_line;
      ImageView mAudioViewLine = ViewBindings.findChildViewById(rootView, id);
      if (mAudioViewLine == null) {
        break missingId;
      }

      id = R.id.mBackIv;
      ImageView mBackIv = ViewBindings.findChildViewById(rootView, id);
      if (mBackIv == null) {
        break missingId;
      }

      id = R.id.mDeleteIv;
      ImageView mDeleteIv = ViewBindings.findChildViewById(rootView, id);
      if (mDeleteIv == null) {
        break missingId;
      }

      id = R.id.mDurationTv;
      TextView mDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (mDurationTv == null) {
        break missingId;
      }

      id = R.id.mModeNameTv;
      TextView mModeNameTv = ViewBindings.findChildViewById(rootView, id);
      if (mModeNameTv == null) {
        break missingId;
      }

      id = R.id.mPlayIv;
      ImageView mPlayIv = ViewBindings.findChildViewById(rootView, id);
      if (mPlayIv == null) {
        break missingId;
      }

      id = R.id.mPlayLav;
      LottieAnimationView mPlayLav = ViewBindings.findChildViewById(rootView, id);
      if (mPlayLav == null) {
        break missingId;
      }

      id = R.id.mQualityTv;
      TextView mQualityTv = ViewBindings.findChildViewById(rootView, id);
      if (mQualityTv == null) {
        break missingId;
      }

      id = R.id.mSamplingTv;
      TextView mSamplingTv = ViewBindings.findChildViewById(rootView, id);
      if (mSamplingTv == null) {
        break missingId;
      }

      id = R.id.mSaveRecordIv;
      ImageView mSaveRecordIv = ViewBindings.findChildViewById(rootView, id);
      if (mSaveRecordIv == null) {
        break missingId;
      }

      id = R.id.mScenesCl;
      LinearLayout mScenesCl = ViewBindings.findChildViewById(rootView, id);
      if (mScenesCl == null) {
        break missingId;
      }

      id = R.id.mScenesDescTv;
      TextView mScenesDescTv = ViewBindings.findChildViewById(rootView, id);
      if (mScenesDescTv == null) {
        break missingId;
      }

      id = R.id.mSettingIv;
      ImageView mSettingIv = ViewBindings.findChildViewById(rootView, id);
      if (mSettingIv == null) {
        break missingId;
      }

      id = R.id.mTitleTv;
      TextView mTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mTitleTv == null) {
        break missingId;
      }

      // Because rl_a is looked up before rl_audio, a layout lacking both reports rl_a.
      id = R.id.rl_a;
      RelativeLayout rlA = ViewBindings.findChildViewById(rootView, id);
      if (rlA == null) {
        break missingId;
      }

      id = R.id.rl_audio;
      RelativeLayout rlAudio = ViewBindings.findChildViewById(rootView, id);
      if (rlAudio == null) {
        break missingId;
      }

      id = R.id.vp_guide;
      ViewPager vpGuide = ViewBindings.findChildViewById(rootView, id);
      if (vpGuide == null) {
        break missingId;
      }

      // Succeeds only when the root passed to bind is a ConstraintLayout. A root of any other
      // class throws ClassCastException after all children have been found.
      return new ActivityRecordScenesBinding((ConstraintLayout) rootView, iv0, iv1, iv2, liA,
          liVp, mAllowIv, mAudioChannelTv, mAudioView, mAudioViewLine, mBackIv, mDeleteIv,
          mDurationTv, mModeNameTv, mPlayIv, mPlayLav, mQualityTv, mSamplingTv, mSaveRecordIv,
          mScenesCl, mScenesDescTv, mSettingIv, mTitleTv, rlA, rlAudio, vpGuide);
    }
    // Runs only after a break. Its local name reuses the block label, which Java permits because
    // labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // For a missing vp_guide, the message ends with the resolved name of the form
    // package:id/vp_guide.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
