/*
 * Ties the views of the activity_real_time_asr_t layout to final, typed fields. inflate creates
 * the tree from that layout and passes its root to bind; bind resolves 28 child ids in sequence
 * and calls the private constructor only once all are present. The fields and lookup order match
 * ActivityRealTimeAsrBinding, except that tvResultTime is typed AppCompatTextView here, so code
 * written against one binding's field types may need changes for the other. A missing id ends bind
 * with a NullPointerException naming the resource.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.SmallAudioView;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.util.ScrollBottomScrollView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * getRoot returns the top view of the layout; every other field is assigned once and refers into
 * the single tree this binding was built for.
 */
public final class ActivityRealTimeAsrTBinding implements ViewBinding {
  /**
   * Root of the tree, stored privately and exposed only through getRoot; bind casts it to
   * LinearLayout before it arrives here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmallAudioView audioView;

  @NonNull
  public final EditText etResult;

  @NonNull
  public final ImageView ivCloseHit;

  @NonNull
  public final ImageView ivCloseHit1;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivEtName;

  @NonNull
  public final ImageView ivFloatingWindow;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final ImageView ivNavigationBarLeft;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivRtHit;

  /**
   * Declared as LinearLayout, as is ivStop below, so callers get layout methods rather than
   * ImageView ones.
   */
  @NonNull
  public final LinearLayout ivSave;

  @NonNull
  public final LinearLayout ivStop;

  @NonNull
  public final LottieAnimationView laLeft;

  @NonNull
  public final LottieAnimationView laRight;

  @NonNull
  public final LinearLayout llEditName;

  @NonNull
  public final LinearLayout llNoVip;

  @NonNull
  public final LinearLayout llResultInfo;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final LinearLayout llVip1;

  @NonNull
  public final ScrollBottomScrollView scrollView;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvGoRecord;

  @NonNull
  public final TextView tvLang;

  @NonNull
  public final TextView tvNoVipHit;

  @NonNull
  public final TextView tvNoVipTime;

  @NonNull
  public final TextView tvResultNum;

  /**
   * Typed AppCompatTextView, narrower than the TextView of the other text fields; the layout must
   * put an AppCompatTextView or a subclass at tv_result_time.
   */
  @NonNull
  public final AppCompatTextView tvResultTime;

  /**
   * Only bind calls this; arguments are positional and many share a type, as in the ImageView run,
   * so a reordering would compile and bind the wrong views. Keep this list and the call in bind in
   * step.
   */
  private ActivityRealTimeAsrTBinding(@NonNull LinearLayout rootView,
      @NonNull SmallAudioView audioView, @NonNull EditText etResult,
      @NonNull ImageView ivCloseHit, @NonNull ImageView ivCloseHit1, @NonNull ImageView ivDel,
      @NonNull ImageView ivEtName, @NonNull ImageView ivFloatingWindow, @NonNull ImageView ivMark,
      @NonNull ImageView ivNavigationBarLeft, @NonNull ImageView ivPlayPause,
      @NonNull ImageView ivRtHit, @NonNull LinearLayout ivSave, @NonNull LinearLayout ivStop,
      @NonNull LottieAnimationView laLeft, @NonNull LottieAnimationView laRight,
      @NonNull LinearLayout llEditName, @NonNull LinearLayout llNoVip,
      @NonNull LinearLayout llResultInfo, @NonNull LinearLayout llVip,
      @NonNull LinearLayout llVip1, @NonNull ScrollBottomScrollView scrollView,
      @NonNull TextView tvFileName, @NonNull TextView tvGoRecord, @NonNull TextView tvLang,
      @NonNull TextView tvNoVipHit, @NonNull TextView tvNoVipTime, @NonNull TextView tvResultNum,
      @NonNull AppCompatTextView tvResultTime) {
    this.rootView = rootView;
    this.audioView = audioView;
    this.etResult = etResult;
    this.ivCloseHit = ivCloseHit;
    this.ivCloseHit1 = ivCloseHit1;
    this.ivDel = ivDel;
    this.ivEtName = ivEtName;
    this.ivFloatingWindow = ivFloatingWindow;
    this.ivMark = ivMark;
    this.ivNavigationBarLeft = ivNavigationBarLeft;
    this.ivPlayPause = ivPlayPause;
    this.ivRtHit = ivRtHit;
    this.ivSave = ivSave;
    this.ivStop = ivStop;
    this.laLeft = laLeft;
    this.laRight = laRight;
    this.llEditName = llEditName;
    this.llNoVip = llNoVip;
    this.llResultInfo = llResultInfo;
    this.llVip = llVip;
    this.llVip1 = llVip1;
    this.scrollView = scrollView;
    this.tvFileName = tvFileName;
    this.tvGoRecord = tvGoRecord;
    this.tvLang = tvLang;
    this.tvNoVipHit = tvNoVipHit;
    this.tvNoVipTime = tvNoVipTime;
    this.tvResultNum = tvResultNum;
    this.tvResultTime = tvResultTime;
  }

  /**
   * Hands back the root captured at construction, which is the view bind was given.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, leaving the new root detached for the caller to
   * add.
   */
  @NonNull
  public static ActivityRealTimeAsrTBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the root by hand; attachToParent true with a null
   * parent fails at addView, while false leaves parent without the new child.
   */
  @NonNull
  public static ActivityRealTimeAsrTBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true the inflater would return parent, not the new root, and bind would
    // then search the wrong view.
    View root = inflater.inflate(R.layout.activity_real_time_asr_t, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves ids one at a time in declaration order; only the first absent one is reported, so if
   * both la_left and tv_go_record are missing, the error names la_left.
   */
  @NonNull
  public static ActivityRealTimeAsrTBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Every lookup first stores its id, so a break leaves id naming the view that failed, and any
    // views already found are discarded.
    missingId: {
      id = R.id.audioView;
      // Returns null when nothing under rootView has this id; a non-null result is cast to the
      // type of the local it is assigned to.
      SmallAudioView audioView = ViewBindings.findChildViewById(rootView, id);
      if (audioView == null) {
        break missingId;
      }

      id = R.id.et_result;
      EditText etResult = ViewBindings.findChildViewById(rootView, id);
      if (etResult == null) {
        break missingId;
      }

      id = R.id.iv_close_hit;
      ImageView ivCloseHit = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseHit == null) {
        break missingId;
      }

      id = R.id.iv_close_hit1;
      ImageView ivCloseHit1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseHit1 == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_et_name;
      ImageView ivEtName = ViewBindings.findChildViewById(rootView, id);
      if (ivEtName == null) {
        break missingId;
      }

      id = R.id.iv_floating_window;
      ImageView ivFloatingWindow = ViewBindings.findChildViewById(rootView, id);
      if (ivFloatingWindow == null) {
        break missingId;
      }

      id = R.id.iv_mark;
      ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
        break missingId;
      }

      id = R.id.iv_navigation_bar_left;
      ImageView ivNavigationBarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigationBarLeft == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_rt_hit;
      ImageView ivRtHit = ViewBindings.findChildViewById(rootView, id);
      if (ivRtHit == null) {
        break missingId;
      }

      id = R.id.iv_save;
      LinearLayout ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.iv_stop;
      LinearLayout ivStop = ViewBindings.findChildViewById(rootView, id);
      if (ivStop == null) {
        break missingId;
      }

      id = R.id.la_left;
      LottieAnimationView laLeft = ViewBindings.findChildViewById(rootView, id);
      if (laLeft == null) {
        break missingId;
      }

      id = R.id.la_right;
      LottieAnimationView laRight = ViewBindings.findChildViewById(rootView, id);
      if (laRight == null) {
        break missingId;
      }

      id = R.id.ll_edit_name;
      LinearLayout llEditName = ViewBindings.findChildViewById(rootView, id);
      if (llEditName == null) {
        break missingId;
      }

      id = R.id.ll_no_vip;
      LinearLayout llNoVip = ViewBindings.findChildViewById(rootView, id);
      if (llNoVip == null) {
        break missingId;
      }

      id = R.id.ll_result_info;
      LinearLayout llResultInfo = ViewBindings.findChildViewById(rootView, id);
      if (llResultInfo == null) {
        break missingId;
      }

      id = R.id.ll_vip;
      LinearLayout llVip = ViewBindings.findChildViewById(rootView, id);
      if (llVip == null) {
        break missingId;
      }

      id = R.id.ll_vip1;
      LinearLayout llVip1 = ViewBindings.findChildViewById(rootView, id);
      if (llVip1 == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollBottomScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_go_record;
      TextView tvGoRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvGoRecord == null) {
        break missingId;
      }

      id = R.id.tv_lang;
      TextView tvLang = ViewBindings.findChildViewById(rootView, id);
      if (tvLang == null) {
        break missingId;
      }

      id = R.id.tv_no_vip_hit;
      TextView tvNoVipHit = ViewBindings.findChildViewById(rootView, id);
      if (tvNoVipHit == null) {
        break missingId;
      }

      id = R.id.tv_no_vip_time;
      TextView tvNoVipTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNoVipTime == null) {
        break missingId;
      }

      id = R.id.tv_result_num;
      TextView tvResultNum = ViewBindings.findChildViewById(rootView, id);
      if (tvResultNum == null) {
        break missingId;
      }

      id = R.id.tv_result_time;
      // A plain TextView at tv_result_time would fail this assignment with ClassCastException
      // rather than the missing-view error.
      AppCompatTextView tvResultTime = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTime == null) {
        break missingId;
      }

      // Runs only when all 28 lookups found a view; the cast of rootView fails with
      // ClassCastException if the layout's top view is not a LinearLayout.
      return new ActivityRealTimeAsrTBinding((LinearLayout) rootView, audioView, etResult,
          ivCloseHit, ivCloseHit1, ivDel, ivEtName, ivFloatingWindow, ivMark, ivNavigationBarLeft,
          ivPlayPause, ivRtHit, ivSave, ivStop, laLeft, laRight, llEditName, llNoVip, llResultInfo,
          llVip, llVip1, scrollView, tvFileName, tvGoRecord, tvLang, tvNoVipHit, tvNoVipTime,
          tvResultNum, tvResultTime);
    }
    // getResourceName gives the id as a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message ends with that resource
    // name, such as the name for et_result when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
