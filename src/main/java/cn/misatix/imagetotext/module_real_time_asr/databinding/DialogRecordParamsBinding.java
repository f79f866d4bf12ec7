/*
 * Holds typed references to the 25 children of the dialog_record_params layout, whose root is a
 * ConstraintLayout, so callers reach them through fields instead of repeated id lookups. Callers
 * start from inflate or bind; both routes end in bind, which looks up every child in a fixed order
 * and only then calls the private constructor. The first lookup that finds nothing aborts the
 * whole bind with an exception naming that id, so no partially filled binding is ever returned.
 * Fields are final and set once, and the binding keeps no other state.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.widget.CheckableConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The four CheckableConstraintLayout fields and the mScenesRg RadioGroup are bound independently
 * by their own ids; the binding itself does not link them.
 */
public final class DialogRecordParamsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mCloseIv;

  @NonNull
  public final CheckableConstraintLayout mEvidenceCollectionModeCl;

  @NonNull
  public final TextView mEvidenceCollectionModeDescTv;

  @NonNull
  public final TextView mEvidenceCollectionModeTv;

  @NonNull
  public final TextView mEvidenceCollectionQualityTv;

  @NonNull
  public final TextView mEvidenceCollectionSamplingTv;

  @NonNull
  public final CheckableConstraintLayout mMeetingModeCl;

  @NonNull
  public final TextView mMeetingModeDescTv;

  @NonNull
  public final TextView mMeetingModeTv;

  @NonNull
  public final TextView mMeetingQualityTv;

  @NonNull
  public final TextView mMeetingSamplingTv;

  @NonNull
  public final CheckableConstraintLayout mNrModeCl;

  @NonNull
  public final TextView mNrModeDescTv;

  @NonNull
  public final TextView mNrModeTv;

  @NonNull
  public final TextView mNrQualityTv;

  @NonNull
  public final TextView mNrSamplingTv;

  @NonNull
  public final TextView mNrTv;

  @NonNull
  public final TextView mParamsSetTv;

  @NonNull
  public final TextView mQualityTv;

  @NonNull
  public final TextView mSamplingTv;

  /**
   * Typed as RadioGroup, so the view carrying mScenesRg in the layout must be a RadioGroup or a
   * subclass, or bind fails.
   */
  @NonNull
  public final RadioGroup mScenesRg;

  @NonNull
  public final CheckableConstraintLayout mStandardModeCl;

  @NonNull
  public final TextView mStandardModeDescTv;

  @NonNull
  public final TextView mStandardModeTv;

  @NonNull
  public final TextView mTitleTv;

  /**
   * Private; the 26 arguments are supplied only by bind, in the same order as the fields, after
   * every lookup has succeeded.
   */
  private DialogRecordParamsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView mCloseIv,
      @NonNull CheckableConstraintLayout mEvidenceCollectionModeCl,
      @NonNull TextView mEvidenceCollectionModeDescTv, @NonNull TextView mEvidenceCollectionModeTv,
      @NonNull TextView mEvidenceCollectionQualityTv,
      @NonNull TextView mEvidenceCollectionSamplingTv,
      @NonNull CheckableConstraintLayout mMeetingModeCl, @NonNull TextView mMeetingModeDescTv,
      @NonNull TextView mMeetingModeTv, @NonNull TextView mMeetingQualityTv,
      @NonNull TextView mMeetingSamplingTv, @NonNull CheckableConstraintLayout mNrModeCl,
      @NonNull TextView mNrModeDescTv, @NonNull TextView mNrModeTv, @NonNull TextView mNrQualityTv,
      @NonNull TextView mNrSamplingTv, @NonNull TextView mNrTv, @NonNull TextView mParamsSetTv,
      @NonNull TextView mQualityTv, @NonNull TextView mSamplingTv, @NonNull RadioGroup mScenesRg,
      @NonNull CheckableConstraintLayout mStandardModeCl, @NonNull TextView mStandardModeDescTv,
      @NonNull TextView mStandardModeTv, @NonNull TextView mTitleTv) {
    this.rootView = rootView;
    this.mCloseIv = mCloseIv;
    this.mEvidenceCollectionModeCl = mEvidenceCollectionModeCl;
    this.mEvidenceCollectionModeDescTv = mEvidenceCollectionModeDescTv;
    this.mEvidenceCollectionModeTv = mEvidenceCollectionModeTv;
    this.mEvidenceCollectionQualityTv = mEvidenceCollectionQualityTv;
    this.mEvidenceCollectionSamplingTv = mEvidenceCollectionSamplingTv;
    this.mMeetingModeCl = mMeetingModeCl;
    this.mMeetingModeDescTv = mMeetingModeDescTv;
    this.mMeetingModeTv = mMeetingModeTv;
    this.mMeetingQualityTv = mMeetingQualityTv;
    this.mMeetingSamplingTv = mMeetingSamplingTv;
    this.mNrModeCl = mNrModeCl;
    this.mNrModeDescTv = mNrModeDescTv;
    this.mNrModeTv = mNrModeTv;
    this.mNrQualityTv = mNrQualityTv;
    this.mNrSamplingTv = mNrSamplingTv;
    this.mNrTv = mNrTv;
    this.mParamsSetTv = mParamsSetTv;
    this.mQualityTv = mQualityTv;
    this.mSamplingTv = mSamplingTv;
    this.mScenesRg = mScenesRg;
    this.mStandardModeCl = mStandardModeCl;
    this.mStandardModeDescTv = mStandardModeDescTv;
    this.mStandardModeTv = mStandardModeTv;
    this.mTitleTv = mTitleTv;
  }

  /**
   * Returns the same root view that was inflated or passed to bind, typed as ConstraintLayout
   * because bind casts it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent: the root gets no parent layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static DialogRecordParamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when a parent is given, because the inflater would otherwise return the
    // parent instead of the inflated root. The parent is still used to build the root's layout
    // params.
    View root = inflater.inflate(R.layout.dialog_record_params, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps root pointing at the dialog's own ConstraintLayout. A true
      // flag with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also bind a view hierarchy inflated elsewhere, as long as it holds all 25 ids with the
   * declared view classes.
   */
  @NonNull
  public static DialogRecordParamsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // The lookups run in alphabetical order of field name, not in on-screen order. If mCloseIv
      // and mTitleTv are both missing, mCloseIv is the one reported.
      id = R.id.mCloseIv;
      ImageView mCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (mCloseIv == null) {
        break missingId;
      }

      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view that has this id but is not a CheckableConstraintLayout raises ClassCastException
      // instead of being reported as missing.
      id = R.id.mEvidenceCollectionModeCl;
      CheckableConstraintLayout mEvidenceCollectionModeCl = ViewBindings.findChildViewById(rootView, id);
      if (mEvidenceCollectionModeCl == null) {
        break missingId;
      }

      id = R.id.mEvidenceCollectionModeDescTv;
      TextView mEvidenceCollectionModeDescTv = ViewBindings.findChildViewById(rootView, id);
      if (mEvidenceCollectionModeDescTv == null) {
        break missingId;
      }

      id = R.id.mEvidenceCollectionModeTv;
      TextView mEvidenceCollectionModeTv = ViewBindings.findChildViewById(rootView, id);
      if (mEvidenceCollectionModeTv == null) {
        break missingId;
      }

      id = R.id.mEvidenceCollectionQualityTv;
      TextView mEvidenceCollectionQualityTv = ViewBindings.findChildViewById(rootView, id);
      if (mEvidenceCollectionQualityTv == null) {
        break missingId;
      }

      id = R.id.mEvidenceCollectionSamplingTv;
      TextView mEvidenceCollectionSamplingTv = ViewBindings.findChildViewById(rootView, id);
      if (mEvidenceCollectionSamplingTv == null) {
        break missingId;
      }

      id = R.id.mMeetingModeCl;
      CheckableConstraintLayout mMeetingModeCl = ViewBindings.findChildViewById(rootView, id);
      if (mMeetingModeCl == null) {
        break missingId;
      }

      id = R.id.mMeetingModeDescTv;
      TextView mMeetingModeDescTv = ViewBindings.findChildViewById(rootView, id);
      if (mMeetingModeDescTv == null) {
        break missingId;
      }

      id = R.id.mMeetingModeTv;
      TextView mMeetingModeTv = ViewBindings.findChildViewById(rootView, id);
      if (mMeetingModeTv == null) {
        break missingId;
      }

      id = R.id.mMeetingQualityTv;
      TextView mMeetingQualityTv = ViewBindings.findChildViewById(rootView, id);
      if (mMeetingQualityTv == null) {
        break missingId;
      }

      id = R.id.mMeetingSamplingTv;
      TextView mMeetingSamplingTv = ViewBindings.findChildViewById(rootView, id);
      if (mMeetingSamplingTv == null) {
        break missingId;
      }

      id = R.id.mNrModeCl;
      CheckableConstraintLayout mNrModeCl = ViewBindings.findChildViewById(rootView, id);
      if (mNrModeCl == null) {
        break missingId;
      }

      id = R.id.mNrModeDescTv;
      TextView mNrModeDescTv = ViewBindings.findChildViewById(rootView, id);
      if (mNrModeDescTv == null) {
        break missingId;
      }

      id = R.id.mNrModeTv;
      TextView mNrModeTv = ViewBindings.findChildViewById(rootView, id);
      if (mNrModeTv == null) {
        break missingId;
      }

      id = R.id.mNrQualityTv;
      TextView mNrQualityTv = ViewBindings.findChildViewById(rootView, id);
      if (mNrQualityTv == null) {
        break missingId;
      }

      id = R.id.mNrSamplingTv;
      TextView mNrSamplingTv = ViewBindings.findChildViewById(rootView, id);
      if (mNrSamplingTv == null) {
        break missingId;
      }

      id = R.id.mNrTv;
      TextView mNrTv = ViewBindings.findChildViewById(rootView, id);
      if (mNrTv == null) {
        break missingId;
      }

      id = R.id.mParamsSetTv;
      TextView mParamsSetTv = ViewBindings.findChildViewById(rootView, id);
      if (mParamsSetTv == null) {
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

      // Same rule for the RadioGroup: a non-null view of another class fails with
      // ClassCastException rather than the missing-id message.
      id = R.id.mScenesRg;
      RadioGroup mScenesRg = ViewBindings.findChildViewById(rootView, id);
      if (mScenesRg == null) {
        break missingId;
      }

      id = R.id.mStandardModeCl;
      CheckableConstraintLayout mStandardModeCl = ViewBindings.findChildViewById(rootView, id);
      if (mStandardModeCl == null) {
        break missingId;
      }

      id = R.id.mStandardModeDescTv;
      TextView mStandardModeDescTv = ViewBindings.findChildViewById(rootView, id);
      if (mStandardModeDescTv == null) {
        break missingId;
      }

      id = R.id.mStandardModeTv;
      TextView mStandardModeTv = ViewBindings.findChildViewById(rootView, id);
      if (mStandardModeTv == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 25 views were found.
      id = R.id.mTitleTv;
      TextView mTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mTitleTv == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout fails with ClassCastException if bind was given a
      // root of another type.
      return new DialogRecordParamsBinding((ConstraintLayout) rootView, mCloseIv,
          mEvidenceCollectionModeCl, mEvidenceCollectionModeDescTv, mEvidenceCollectionModeTv,
          mEvidenceCollectionQualityTv, mEvidenceCollectionSamplingTv, mMeetingModeCl,
          mMeetingModeDescTv, mMeetingModeTv, mMeetingQualityTv, mMeetingSamplingTv, mNrModeCl,
          mNrModeDescTv, mNrModeTv, mNrQualityTv, mNrSamplingTv, mNrTv, mParamsSetTv, mQualityTv,
          mSamplingTv, mScenesRg, mStandardModeCl, mStandardModeDescTv, mStandardModeTv, mTitleTv);
    }
    // id was updated before each lookup, so it names exactly the lookup that broke out.
    // getResourceName resolves it in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
