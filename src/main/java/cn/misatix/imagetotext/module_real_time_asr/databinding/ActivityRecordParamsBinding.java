/*
 * Binds the views of the activity_record_params layout, a tree of check boxes, radio groups, radio
 * buttons, text views and nested ConstraintLayouts, to typed final fields. Either inflate overload
 * inflates the layout detached and passes its root to bind. bind looks up twenty-three required
 * ids one after another, builds the binding only when all are found, and otherwise throws naming
 * the first missing id. The root must be a ConstraintLayout, and a binding refers to exactly one
 * inflated tree.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.misatix.imagetotext.module_real_time_asr.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, through the private constructor, so every public field is
 * non-null once a binding exists.
 */
public final class ActivityRecordParamsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the passed view to
   * ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mAudioQualityTv;

  @NonNull
  public final CheckBox mAutoNrCb;

  /**
   * A nested ConstraintLayout found by its own id, distinct from the root; mInnerRecordCl,
   * mQualityCl and mSamplingCl are bound the same way.
   */
  @NonNull
  public final ConstraintLayout mAutoNrCl;

  @NonNull
  public final TextView mAutoNrTv;

  @NonNull
  public final ImageView mBackIv;

  @NonNull
  public final RadioGroup mBitRateRg;

  @NonNull
  public final CheckBox mInnerRecordCb;

  @NonNull
  public final ConstraintLayout mInnerRecordCl;

  @NonNull
  public final TextView mInnerRecordTv;

  @NonNull
  public final ConstraintLayout mQualityCl;

  /**
   * The five quality buttons and three sampling buttons are separate fields, so code can check or
   * label each one directly; which group each belongs to is set by the layout, not by this class.
   */
  @NonNull
  public final RadioButton mQualityRb1;

  @NonNull
  public final RadioButton mQualityRb2;

  @NonNull
  public final RadioButton mQualityRb3;

  @NonNull
  public final RadioButton mQualityRb4;

  @NonNull
  public final RadioButton mQualityRb5;

  @NonNull
  public final TextView mResetTv;

  @NonNull
  public final ConstraintLayout mSamplingCl;

  @NonNull
  public final RadioButton mSamplingRb1;

  @NonNull
  public final RadioButton mSamplingRb2;

  @NonNull
  public final RadioButton mSamplingRb3;

  @NonNull
  public final RadioGroup mSamplingRg;

  @NonNull
  public final TextView mSamplingTv;

  @NonNull
  public final TextView mTitleTv;

  /**
   * Takes the root plus twenty-three views positionally, many of the same type, so adding a view
   * means inserting it at the same position here and in the constructor call in bind, or
   * same-typed fields such as the radio buttons could silently swap.
   */
  private ActivityRecordParamsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mAudioQualityTv, @NonNull CheckBox mAutoNrCb,
      @NonNull ConstraintLayout mAutoNrCl, @NonNull TextView mAutoNrTv, @NonNull ImageView mBackIv,
      @NonNull RadioGroup mBitRateRg, @NonNull CheckBox mInnerRecordCb,
      @NonNull ConstraintLayout mInnerRecordCl, @NonNull TextView mInnerRecordTv,
      @NonNull ConstraintLayout mQualityCl, @NonNull RadioButton mQualityRb1,
      @NonNull RadioButton mQualityRb2, @NonNull RadioButton mQualityRb3,
      @NonNull RadioButton mQualityRb4, @NonNull RadioButton mQualityRb5,
      @NonNull TextView mResetTv, @NonNull ConstraintLayout mSamplingCl,
      @NonNull RadioButton mSamplingRb1, @NonNull RadioButton mSamplingRb2,
      @NonNull RadioButton mSamplingRb3, @NonNull RadioGroup mSamplingRg,
      @NonNull TextView mSamplingTv, @NonNull TextView mTitleTv) {
    this.rootView = rootView;
    this.mAudioQualityTv = mAudioQualityTv;
    this.mAutoNrCb = mAutoNrCb;
    this.mAutoNrCl = mAutoNrCl;
    this.mAutoNrTv = mAutoNrTv;
    this.mBackIv = mBackIv;
    this.mBitRateRg = mBitRateRg;
    this.mInnerRecordCb = mInnerRecordCb;
    this.mInnerRecordCl = mInnerRecordCl;
    this.mInnerRecordTv = mInnerRecordTv;
    this.mQualityCl = mQualityCl;
    this.mQualityRb1 = mQualityRb1;
    this.mQualityRb2 = mQualityRb2;
    this.mQualityRb3 = mQualityRb3;
    this.mQualityRb4 = mQualityRb4;
    this.mQualityRb5 = mQualityRb5;
    this.mResetTv = mResetTv;
    this.mSamplingCl = mSamplingCl;
    this.mSamplingRb1 = mSamplingRb1;
    this.mSamplingRb2 = mSamplingRb2;
    this.mSamplingRb3 = mSamplingRb3;
    this.mSamplingRg = mSamplingRg;
    this.mSamplingTv = mSamplingTv;
    this.mTitleTv = mTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container layout params are applied and the root stays detached
   * for the caller to attach.
   */
  @NonNull
  public static ActivityRecordParamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so parent only supplies layout params; attaching here would make the inflater
    // return the parent instead of the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_record_params, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks ids up in field order among rootView's descendants and stops at the first one missing;
   * if mAutoNrCb and mTitleTv are both absent, only mAutoNrCb is reported.
   */
  @NonNull
  public static ActivityRecordParamsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.mAudioQualityTv;
      TextView mAudioQualityTv = ViewBindings.findChildViewById(rootView, id);
      if (mAudioQualityTv == null) {
        break missingId;
      }

      id = R.id.mAutoNrCb;
      CheckBox mAutoNrCb = ViewBindings.findChildViewById(rootView, id);
      if (mAutoNrCb == null) {
        break missingId;
      }

      id = R.id.mAutoNrCl;
      ConstraintLayout mAutoNrCl = ViewBindings.findChildViewById(rootView, id);
      if (mAutoNrCl == null) {
        break missingId;
      }

      id = R.id.mAutoNrTv;
      TextView mAutoNrTv = ViewBindings.findChildViewById(rootView, id);
      if (mAutoNrTv == null) {
        break missingId;
      }

      id = R.id.mBackIv;
      ImageView mBackIv = ViewBindings.findChildViewById(rootView, id);
      if (mBackIv == null) {
        break missingId;
      }

      id = R.id.mBitRateRg;
      RadioGroup mBitRateRg = ViewBindings.findChildViewById(rootView, id);
      if (mBitRateRg == null) {
        break missingId;
      }

      id = R.id.mInnerRecordCb;
      CheckBox mInnerRecordCb = ViewBindings.findChildViewById(rootView, id);
      if (mInnerRecordCb == null) {
        break missingId;
      }

      id = R.id.mInnerRecordCl;
      ConstraintLayout mInnerRecordCl = ViewBindings.findChildViewById(rootView, id);
      if (mInnerRecordCl == null) {
        break missingId;
      }

      id = R.id.mInnerRecordTv;
      TextView mInnerRecordTv = ViewBindings.findChildViewById(rootView, id);
      if (mInnerRecordTv == null) {
        break missingId;
      }

      id = R.id.mQualityCl;
      ConstraintLayout mQualityCl = ViewBindings.findChildViewById(rootView, id);
      if (mQualityCl == null) {
        break missingId;
      }

      id = R.id.mQualityRb1;
      RadioButton mQualityRb1 = ViewBindings.findChildViewById(rootView, id);
      if (mQualityRb1 == null) {
        break missingId;
      }

      id = R.id.mQualityRb2;
      RadioButton mQualityRb2 = ViewBindings.findChildViewById(rootView, id);
      if (mQualityRb2 == null) {
        break missingId;
      }

      id = R.id.mQualityRb3;
      RadioButton mQualityRb3 = ViewBindings.findChildViewById(rootView, id);
      if (mQualityRb3 == null) {
        break missingId;
      }

      id = R.id.mQualityRb4;
      RadioButton mQualityRb4 = ViewBindings.findChildViewById(rootView, id);
      if (mQualityRb4 == null) {
        break missingId;
      }

      id = R.id.mQualityRb5;
      RadioButton mQualityRb5 = ViewBindings.findChildViewById(rootView, id);
      if (mQualityRb5 == null) {
        break missingId;
      }

      id = R.id.mResetTv;
      TextView mResetTv = ViewBindings.findChildViewById(rootView, id);
      if (mResetTv == null) {
        break missingId;
      }

      id = R.id.mSamplingCl;
      ConstraintLayout mSamplingCl = ViewBindings.findChildViewById(rootView, id);
      if (mSamplingCl == null) {
        break missingId;
      }

      id = R.id.mSamplingRb1;
      RadioButton mSamplingRb1 = ViewBindings.findChildViewById(rootView, id);
      if (mSamplingRb1 == null) {
        break missingId;
      }

      id = R.id.mSamplingRb2;
      RadioButton mSamplingRb2 = ViewBindings.findChildViewById(rootView, id);
      if (mSamplingRb2 == null) {
        break missingId;
      }

      id = R.id.mSamplingRb3;
      RadioButton mSamplingRb3 = ViewBindings.findChildViewById(rootView, id);
      if (mSamplingRb3 == null) {
        break missingId;
      }

      id = R.id.mSamplingRg;
      RadioGroup mSamplingRg = ViewBindings.findChildViewById(rootView, id);
      if (mSamplingRg == null) {
        break missingId;
      }

      id = R.id.mSamplingTv;
      TextView mSamplingTv = ViewBindings.findChildViewById(rootView, id);
      if (mSamplingTv == null) {
        break missingId;
      }

      id = R.id.mTitleTv;
      TextView mTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mTitleTv == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups succeed; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityRecordParamsBinding((ConstraintLayout) rootView, mAudioQualityTv, mAutoNrCb,
          mAutoNrCl, mAutoNrTv, mBackIv, mBitRateRg, mInnerRecordCb, mInnerRecordCl,
          mInnerRecordTv, mQualityCl, mQualityRb1, mQualityRb2, mQualityRb3, mQualityRb4,
          mQualityRb5, mResetTv, mSamplingCl, mSamplingRb1, mSamplingRb2, mSamplingRb3, mSamplingRg,
          mSamplingTv, mTitleTv);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the layout id instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means each call to bind or inflate either returns a
    // binding with every field set or fails with an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
