/*
 * Holds typed references to the views of the record-parameters layout, so callers can reach them
 * without repeated id lookups. Both inflate overloads build the view tree from
 * R.layout.activity_record_params_new and pass its root to bind. bind finds each required child by
 * id in a fixed order. It either returns a fully populated instance or throws, naming the first id
 * it could not find. Because the constructor is private, bind is the only way to get an instance,
 * so every public field is non-null once an object exists.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.misatix.imagetotext.module_real_time_asr.R;

public final class ActivityRecordParamsNewBinding implements ViewBinding {
  /**
   * The inflated root. Its declared type matches the cast in bind, so getRoot gives callers a
   * LinearLayout without a cast on their side.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * These fields are set once from bind's lookups and point into the same tree under rootView.
   * They are references, not copies, so changes made through them act on the displayed views.
   */
  @NonNull
  public final CheckBox mAutoNrCb;

  @NonNull
  public final ImageView mBackIv;

  @NonNull
  public final RadioGroup mBitRateRg;

  @NonNull
  public final CheckBox mInnerRecordCb;

  @NonNull
  public final TextView mInnerRecordTv;

  /**
   * Each of the five quality buttons and three sampling buttons must exist in the layout, even if
   * a caller uses only some of them, because bind fails when any single lookup fails.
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
  public final RadioButton mSamplingRb1;

  @NonNull
  public final RadioButton mSamplingRb2;

  @NonNull
  public final RadioButton mSamplingRb3;

  @NonNull
  public final RadioGroup mSamplingRg;

  @NonNull
  public final TextView mTitleTv;

  /**
   * Field names drop the underscores of their layout ids and capitalise the next letter, so rb_mp3
   * becomes rbMp3 and rb_vocal_tract_d becomes rbVocalTractD. Ids already in camel case, such as
   * mAutoNrCb, keep their spelling.
   */
  @NonNull
  public final RadioButton rbMp3;

  @NonNull
  public final RadioButton rbVocalTractD;

  @NonNull
  public final RadioButton rbVocalTractS;

  @NonNull
  public final RadioButton rbWav;

  @NonNull
  public final RadioGroup rgFormat;

  @NonNull
  public final RadioGroup rgVocalTract;

  /**
   * Private, so an instance can only come from bind after every lookup has succeeded. It stores
   * its arguments unchanged.
   */
  private ActivityRecordParamsNewBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox mAutoNrCb, @NonNull ImageView mBackIv, @NonNull RadioGroup mBitRateRg,
      @NonNull CheckBox mInnerRecordCb, @NonNull TextView mInnerRecordTv,
      @NonNull RadioButton mQualityRb1, @NonNull RadioButton mQualityRb2,
      @NonNull RadioButton mQualityRb3, @NonNull RadioButton mQualityRb4,
      @NonNull RadioButton mQualityRb5, @NonNull TextView mResetTv,
      @NonNull RadioButton mSamplingRb1, @NonNull RadioButton mSamplingRb2,
      @NonNull RadioButton mSamplingRb3, @NonNull RadioGroup mSamplingRg,
      @NonNull TextView mTitleTv, @NonNull RadioButton rbMp3, @NonNull RadioButton rbVocalTractD,
      @NonNull RadioButton rbVocalTractS, @NonNull RadioButton rbWav, @NonNull RadioGroup rgFormat,
      @NonNull RadioGroup rgVocalTract) {
    this.rootView = rootView;
    this.mAutoNrCb = mAutoNrCb;
    this.mBackIv = mBackIv;
    this.mBitRateRg = mBitRateRg;
    this.mInnerRecordCb = mInnerRecordCb;
    this.mInnerRecordTv = mInnerRecordTv;
    this.mQualityRb1 = mQualityRb1;
    this.mQualityRb2 = mQualityRb2;
    this.mQualityRb3 = mQualityRb3;
    this.mQualityRb4 = mQualityRb4;
    this.mQualityRb5 = mQualityRb5;
    this.mResetTv = mResetTv;
    this.mSamplingRb1 = mSamplingRb1;
    this.mSamplingRb2 = mSamplingRb2;
    this.mSamplingRb3 = mSamplingRb3;
    this.mSamplingRg = mSamplingRg;
    this.mTitleTv = mTitleTv;
    this.rbMp3 = rbMp3;
    this.rbVocalTractD = rbVocalTractD;
    this.rbVocalTractS = rbVocalTractS;
    this.rbWav = rbWav;
    this.rgFormat = rgFormat;
    this.rgVocalTract = rgVocalTract;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to derive layout params from, and the root is left
   * detached.
   */
  @NonNull
  public static ActivityRecordParamsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordParamsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params
    // from the parent without adding the root. The returned view is therefore the layout's own top
    // view, not the parent.
    View root = inflater.inflate(R.layout.activity_record_params_new, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it. The
    // add happens before bind, so if a child is missing the exception is thrown with the root
    // already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordParamsNewBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return. At that point id
    // still holds the id that was being searched for.
    missingId: {
      id = R.id.mAutoNrCb;
      // findChildViewById searches beneath rootView and returns null when no descendant has the
      // id.
      CheckBox mAutoNrCb = ViewBindings.findChildViewById(rootView, id);
      if (mAutoNrCb == null) {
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

      id = R.id.mInnerRecordTv;
      TextView mInnerRecordTv = ViewBindings.findChildViewById(rootView, id);
      if (mInnerRecordTv == null) {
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

      id = R.id.mTitleTv;
      TextView mTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mTitleTv == null) {
        break missingId;
      }

      // Lookup order decides what gets reported. If both rb_mp3 and rg_format are absent, the
      // exception names rb_mp3, because its lookup runs first.
      id = R.id.rb_mp3;
      RadioButton rbMp3 = ViewBindings.findChildViewById(rootView, id);
      if (rbMp3 == null) {
        break missingId;
      }

      id = R.id.rb_vocal_tract_d;
      RadioButton rbVocalTractD = ViewBindings.findChildViewById(rootView, id);
      if (rbVocalTractD == null) {
        break missingId;
      }

      id = R.id.rb_vocal_tract_s;
      RadioButton rbVocalTractS = ViewBindings.findChildViewById(rootView, id);
      if (rbVocalTractS == null) {
        break missingId;
      }

      id = R.id.rb_wav;
      RadioButton rbWav = ViewBindings.findChildViewById(rootView, id);
      if (rbWav == null) {
        break missingId;
      }

      id = R.id.rg_format;
      RadioGroup rgFormat = ViewBindings.findChildViewById(rootView, id);
      if (rgFormat == null) {
        break missingId;
      }

      id = R.id.rg_vocal_tract;
      RadioGroup rgVocalTract = ViewBindings.findChildViewById(rootView, id);
      if (rgVocalTract == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout. Any other root type throws
      // ClassCastException here, even though every child was found.
      return new ActivityRecordParamsNewBinding((LinearLayout) rootView, mAutoNrCb, mBackIv,
          mBitRateRg, mInnerRecordCb, mInnerRecordTv, mQualityRb1, mQualityRb2, mQualityRb3,
          mQualityRb4, mQualityRb5, mResetTv, mSamplingRb1, mSamplingRb2, mSamplingRb3, mSamplingRg,
          mTitleTv, rbMp3, rbVocalTractD, rbVocalTractS, rbWav, rgFormat, rgVocalTract);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name of
    // the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise made on bind and on both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
