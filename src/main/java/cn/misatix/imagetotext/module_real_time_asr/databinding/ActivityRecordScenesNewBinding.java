/*
 * Binds the activity_record_scenes_new layout to typed view references. The inflate overloads
 * inflate the layout detached, add it to a parent only when asked, and hand the root to bind. bind
 * resolves each required child by id and builds the holder. Every field is final and set once by
 * the private constructor, so a caller gets either an object whose references are all non-null or
 * an exception naming the first id that could not be found. The root must be a RelativeLayout,
 * since bind casts it only after every child lookup has succeeded. Each call to bind produces a
 * new holder over the given view tree.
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

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.widget.SoundWaveTView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only through bind, because the constructor is private; each holds the root plus
 * one reference per required child.
 */
public final class ActivityRecordScenesNewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to RelativeLayout so
   * callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * First of the five image views iv0 to iv4. bind looks these up before any other child, so if
   * several views are missing, the error names the earliest one in this sequence.
   */
  @NonNull
  public final ImageView iv0;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  /**
   * Typed as FrameLayout, unlike liBt (LinearLayout) and liVp (RelativeLayout), so code using
   * these three must not assume one container type from the shared prefix.
   */
  @NonNull
  public final FrameLayout liA;

  @NonNull
  public final LinearLayout liBt;

  @NonNull
  public final RelativeLayout liVp;

  @NonNull
  public final ImageView mAllowIv;

  @NonNull
  public final TextView mAudioChannelTv;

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
   * One of two LottieAnimationView fields, with soundWaveAnview; both ids must exist in the layout
   * for bind to succeed.
   */
  @NonNull
  public final LottieAnimationView mPlayLav;

  @NonNull
  public final TextView mQualityTv;

  @NonNull
  public final TextView mSamplingTv;

  @NonNull
  public final ImageView mSaveRecordIv;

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

  @NonNull
  public final RelativeLayout rlPlay;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvMark;

  @NonNull
  public final LottieAnimationView soundWaveAnview;

  /**
   * Typed as the module's own SoundWaveTView, so the view under sound_wave_view must be that class
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SoundWaveTView soundWaveView;

  @NonNull
  public final TextView tvBotMsg;

  /**
   * Holds an ImageView even though the neighbouring tv fields are TextViews, so only image methods
   * apply to it.
   */
  @NonNull
  public final ImageView tvMark;

  @NonNull
  public final TextView tvYyTis;

  @NonNull
  public final ViewPager vpGuide;

  /**
   * Only reachable from bind after every lookup returned non-null. It stores each argument
   * unchanged, in the same order as the fields are declared.
   */
  private ActivityRecordScenesNewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv0,
      @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull ImageView iv3,
      @NonNull ImageView iv4, @NonNull FrameLayout liA, @NonNull LinearLayout liBt,
      @NonNull RelativeLayout liVp, @NonNull ImageView mAllowIv, @NonNull TextView mAudioChannelTv,
      @NonNull ImageView mBackIv, @NonNull ImageView mDeleteIv, @NonNull TextView mDurationTv,
      @NonNull TextView mModeNameTv, @NonNull ImageView mPlayIv,
      @NonNull LottieAnimationView mPlayLav, @NonNull TextView mQualityTv,
      @NonNull TextView mSamplingTv, @NonNull ImageView mSaveRecordIv,
      @NonNull LinearLayout mScenesCl, @NonNull TextView mScenesDescTv,
      @NonNull ImageView mSettingIv, @NonNull TextView mTitleTv, @NonNull RelativeLayout rlA,
      @NonNull RelativeLayout rlAudio, @NonNull RelativeLayout rlPlay,
      @NonNull RelativeLayout rlTitle, @NonNull RecyclerView rvMark,
      @NonNull LottieAnimationView soundWaveAnview, @NonNull SoundWaveTView soundWaveView,
      @NonNull TextView tvBotMsg, @NonNull ImageView tvMark, @NonNull TextView tvYyTis,
      @NonNull ViewPager vpGuide) {
    this.rootView = rootView;
    this.iv0 = iv0;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.liA = liA;
    this.liBt = liBt;
    this.liVp = liVp;
    this.mAllowIv = mAllowIv;
    this.mAudioChannelTv = mAudioChannelTv;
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
    this.rlPlay = rlPlay;
    this.rlTitle = rlTitle;
    this.rvMark = rvMark;
    this.soundWaveAnview = soundWaveAnview;
    this.soundWaveView = soundWaveView;
    this.tvBotMsg = tvBotMsg;
    this.tvMark = tvMark;
    this.tvYyTis = tvYyTis;
    this.vpGuide = vpGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The caller must place getRoot() somewhere itself,
   * for example through setContentView. Without a parent, the layout_ attributes on the XML root
   * are not turned into LayoutParams.
   */
  @NonNull
  public static ActivityRecordScenesNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordScenesNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns this layout's own root rather than the
    // parent. The parent, when given, only supplies LayoutParams, and attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.activity_record_scenes_new, parent, false);
    // A true flag requires a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegating to bind means the inflate path and the bind path share the same checks.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout. ViewBindings.findChildViewById searches
   * the descendants of the root but not the root itself, and returns null when nothing matches.
   * Each typed local forces a cast, so a view of the wrong class under a correct id throws
   * ClassCastException rather than the missing-id exception.
   */
  @NonNull
  public static ActivityRecordScenesNewBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the id of the first one missing is reported.
    int id;
    // A failed lookup breaks out of this block with id still holding the id just tried, skipping
    // the return and reaching the throw below. For instance, if rl_audio is absent, id equals
    // R.id.rl_audio and the later lookups, rl_play onward, never run.
    missingId: {
      // id is reassigned before each lookup so that, whichever lookup fails, the message reports
      // exactly that id.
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

      id = R.id.iv_3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv_4;
      ImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.li_a;
      FrameLayout liA = ViewBindings.findChildViewById(rootView, id);
      if (liA == null) {
        break missingId;
      }

      id = R.id.li_bt;
      LinearLayout liBt = ViewBindings.findChildViewById(rootView, id);
      if (liBt == null) {
        break missingId;
      }

      id = R.id.li_vp;
      RelativeLayout liVp = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.rl_play;
      RelativeLayout rlPlay = ViewBindings.findChildViewById(rootView, id);
      if (rlPlay == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_mark;
      RecyclerView rvMark = ViewBindings.findChildViewById(rootView, id);
      if (rvMark == null) {
        break missingId;
      }

      id = R.id.sound_wave_anview;
      LottieAnimationView soundWaveAnview = ViewBindings.findChildViewById(rootView, id);
      if (soundWaveAnview == null) {
        break missingId;
      }

      id = R.id.sound_wave_view;
      // Besides the null check, the assignment to SoundWaveTView is where a view of a different
      // class under this id would throw.
      SoundWaveTView soundWaveView = ViewBindings.findChildViewById(rootView, id);
      if (soundWaveView == null) {
        break missingId;
      }

      id = R.id.tv_bot_msg;
      TextView tvBotMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvBotMsg == null) {
        break missingId;
      }

      id = R.id.tv_mark;
      // Assigned to an ImageView, so a TextView declared under tv_mark would fail here with
      // ClassCastException.
      ImageView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.tv_yy_tis;
      TextView tvYyTis = ViewBindings.findChildViewById(rootView, id);
      if (tvYyTis == null) {
        break missingId;
      }

      id = R.id.vp_guide;
      ViewPager vpGuide = ViewBindings.findChildViewById(rootView, id);
      if (vpGuide == null) {
        break missingId;
      }

      // Reached only when all 34 lookups returned non-null. The root is cast to RelativeLayout
      // here, so a different root type throws ClassCastException at this point and not earlier.
      return new ActivityRecordScenesNewBinding((RelativeLayout) rootView, iv0, iv1, iv2, iv3, iv4,
          liA, liBt, liVp, mAllowIv, mAudioChannelTv, mBackIv, mDeleteIv, mDurationTv,
          mModeNameTv, mPlayIv, mPlayLav, mQualityTv, mSamplingTv, mSaveRecordIv, mScenesCl,
          mScenesDescTv, mSettingIv, mTitleTv, rlA, rlAudio, rlPlay, rlTitle, rvMark,
          soundWaveAnview, soundWaveView, tvBotMsg, tvMark, tvYyTis, vpGuide);
    }
    // getResourceName turns the int id into the package:type/entry form, such as
    // <package>:id/rl_audio, so the message names the layout id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
