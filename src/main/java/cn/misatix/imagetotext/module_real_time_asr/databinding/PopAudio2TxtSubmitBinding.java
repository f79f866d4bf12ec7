/*
 * Turns a LinearLayout-rooted view tree of forty-two views into public final fields typed to the
 * classes the submit screen uses, so callers touch views without repeated lookups. inflate
 * inflates the pop_audio_2_txt_submit layout, optionally adds it to a parent, and always passes
 * the root to bind. bind is the single point that finds views: it walks the IDs in a fixed order
 * and stops at the first absent one. On success it returns a binding whose fields are all
 * non-null. On a missing view it throws NullPointerException naming the resource, and no partial
 * binding is built.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import cn.misatix.imagetotext.module_real_time_asr.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Only bind can create an instance, because the constructor is private.
 */
public final class PopAudio2TxtSubmitBinding implements ViewBinding {
    /**
     * Stored as LinearLayout since bind casts the supplied root to that class.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The declared class of each field is enforced when bind assigns the found view. For example,
     * a view with ID iv_ch that is not an ImageView throws ClassCastException there instead of
     * producing a binding.
     */
    @NonNull
    public final ImageView ivCh;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivDb;

    @NonNull
    public final ImageView ivDbVip;

    @NonNull
    public final ImageView ivEn;

    @NonNull
    public final ImageView ivEnVip;

    @NonNull
    public final ImageView ivNavigationBarLeft;

    @NonNull
    public final ImageView ivPlayPause;

    @NonNull
    public final ImageView ivSc;

    @NonNull
    public final ImageView ivScVip;

    @NonNull
    public final ImageView ivSeekLeft;

    @NonNull
    public final ImageView ivSeekRight;

    /**
     * Declared as RelativeLayout, unlike llContainerPlayer, llLangHelp, llTime and llVip, which
     * are LinearLayout. The ll prefix does not decide the class; this declaration and the layout
     * must agree.
     */
    @NonNull
    public final RelativeLayout llCh;

    @NonNull
    public final LinearLayout llContainerPlayer;

    @NonNull
    public final RelativeLayout llDb;

    @NonNull
    public final RelativeLayout llEn;

    @NonNull
    public final LinearLayout llLangHelp;

    @NonNull
    public final RelativeLayout llSc;

    @NonNull
    public final LinearLayout llTime;

    @NonNull
    public final LinearLayout llVip;

    @NonNull
    public final RecyclerView rvHit;

    @NonNull
    public final RecyclerView rvLang;

    /**
     * A NestedScrollView from androidx core; bind assigns it from the lookup like any other view,
     * with no extra setup.
     */
    @NonNull
    public final NestedScrollView scrollview;

    @NonNull
    public final SeekBar seekbarPlaybar;

    @NonNull
    public final TextView tvBtnSubmit;

    @NonNull
    public final TextView tvCh;

    @NonNull
    public final TextView tvDb;

    @NonNull
    public final TextView tvDurtion;

    @NonNull
    public final TextView tvEn;

    @NonNull
    public final TextView tvFormat;

    @NonNull
    public final TextView tvLang;

    @NonNull
    public final TextView tvMyCanuseDur;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNavigationBarCenter;

    @NonNull
    public final TextView tvNavigationBarRight;

    @NonNull
    public final TextView tvNeedDur;

    @NonNull
    public final TextView tvSc;

    @NonNull
    public final TextView tvSchedule;

    @NonNull
    public final TextView tvSize;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTotalTime;

    /**
     * Typed as plain View, so the layout may give this ID any view class without breaking bind.
     */
    @NonNull
    public final View viewFinsh;

    /**
     * The 43 parameters are matched by position, including a run of twelve ImageViews and one of
     * seventeen TextViews. A swapped pair inside such a run compiles silently and binds the wrong
     * views, so the order must track the call at the end of bind.
     */
    private PopAudio2TxtSubmitBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCh,
                                      @NonNull ImageView ivClose, @NonNull ImageView ivDb,
                                      @NonNull ImageView ivDbVip, @NonNull ImageView ivEn,
                                      @NonNull ImageView ivEnVip, @NonNull ImageView ivNavigationBarLeft,
                                      @NonNull ImageView ivPlayPause, @NonNull ImageView ivSc,
                                      @NonNull ImageView ivScVip, @NonNull ImageView ivSeekLeft,
                                      @NonNull ImageView ivSeekRight, @NonNull RelativeLayout llCh,
                                      @NonNull LinearLayout llContainerPlayer,
                                      @NonNull RelativeLayout llDb, @NonNull RelativeLayout llEn,
                                      @NonNull LinearLayout llLangHelp, @NonNull RelativeLayout llSc,
                                      @NonNull LinearLayout llTime, @NonNull LinearLayout llVip,
                                      @NonNull RecyclerView rvHit, @NonNull RecyclerView rvLang,
                                      @NonNull NestedScrollView scrollview,
                                      @NonNull SeekBar seekbarPlaybar, @NonNull TextView tvBtnSubmit,
                                      @NonNull TextView tvCh, @NonNull TextView tvDb,
                                      @NonNull TextView tvDurtion, @NonNull TextView tvEn,
                                      @NonNull TextView tvFormat, @NonNull TextView tvLang,
                                      @NonNull TextView tvMyCanuseDur, @NonNull TextView tvName,
                                      @NonNull TextView tvNavigationBarCenter,
                                      @NonNull TextView tvNavigationBarRight,
                                      @NonNull TextView tvNeedDur, @NonNull TextView tvSc,
                                      @NonNull TextView tvSchedule, @NonNull TextView tvSize,
                                      @NonNull TextView tvStatus, @NonNull TextView tvTotalTime,
                                      @NonNull View viewFinsh) {
        // Every field is final and set exactly once here, so references never change for the
        // binding's lifetime.
        this.rootView = rootView;
        this.ivCh = ivCh;
        this.ivClose = ivClose;
        this.ivDb = ivDb;
        this.ivDbVip = ivDbVip;
        this.ivEn = ivEn;
        this.ivEnVip = ivEnVip;
        this.ivNavigationBarLeft = ivNavigationBarLeft;
        this.ivPlayPause = ivPlayPause;
        this.ivSc = ivSc;
        this.ivScVip = ivScVip;
        this.ivSeekLeft = ivSeekLeft;
        this.ivSeekRight = ivSeekRight;
        this.llCh = llCh;
        this.llContainerPlayer = llContainerPlayer;
        this.llDb = llDb;
        this.llEn = llEn;
        this.llLangHelp = llLangHelp;
        this.llSc = llSc;
        this.llTime = llTime;
        this.llVip = llVip;
        this.rvHit = rvHit;
        this.rvLang = rvLang;
        this.scrollview = scrollview;
        this.seekbarPlaybar = seekbarPlaybar;
        this.tvBtnSubmit = tvBtnSubmit;
        this.tvCh = tvCh;
        this.tvDb = tvDb;
        this.tvDurtion = tvDurtion;
        this.tvEn = tvEn;
        this.tvFormat = tvFormat;
        this.tvLang = tvLang;
        this.tvMyCanuseDur = tvMyCanuseDur;
        this.tvName = tvName;
        this.tvNavigationBarCenter = tvNavigationBarCenter;
        this.tvNavigationBarRight = tvNavigationBarRight;
        this.tvNeedDur = tvNeedDur;
        this.tvSc = tvSc;
        this.tvSchedule = tvSchedule;
        this.tvSize = tvSize;
        this.tvStatus = tvStatus;
        this.tvTotalTime = tvTotalTime;
        this.viewFinsh = viewFinsh;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout bind received, narrowed from ViewBinding's View so no cast
        // is needed.
        return rootView;
    }

    @NonNull
    public static PopAudio2TxtSubmitBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach step, so the returned root is detached and has no
        // parent-derived LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopAudio2TxtSubmitBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater, so the root itself comes back rather
        // than the parent. The parent only informs how the root's layout attributes are read.
        View root = inflater.inflate(R.layout.pop_audio_2_txt_submit, parent, false);
        // Attaching is done by hand after inflation. With attachToParent true and parent null,
        // this call throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // The binding is built from the inflated root whether or not it was added to a parent.
        return bind(root);
    }

    @NonNull
    public static PopAudio2TxtSubmitBinding bind(@NonNull View rootView) {
        // The first missing view leaves the block with its ID kept for the error message.
        int id;
        // Each lookup assigns id first, so the value after a break always names the view that was
        // not found.
        missingId: {
            // findChildViewById looks among rootView's descendants and returns null when none has
            // the ID. Checks run in this order, so if iv_ch is present but both iv_close and iv_db
            // are missing, the error reports iv_close.
            id = R.id.iv_ch;
            ImageView ivCh = ViewBindings.findChildViewById(rootView, id);
            if (ivCh == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_db;
            ImageView ivDb = ViewBindings.findChildViewById(rootView, id);
            if (ivDb == null) {
                break missingId;
            }

            id = R.id.iv_db_vip;
            ImageView ivDbVip = ViewBindings.findChildViewById(rootView, id);
            if (ivDbVip == null) {
                break missingId;
            }

            id = R.id.iv_en;
            ImageView ivEn = ViewBindings.findChildViewById(rootView, id);
            if (ivEn == null) {
                break missingId;
            }

            id = R.id.iv_en_vip;
            ImageView ivEnVip = ViewBindings.findChildViewById(rootView, id);
            if (ivEnVip == null) {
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

            id = R.id.iv_sc;
            ImageView ivSc = ViewBindings.findChildViewById(rootView, id);
            if (ivSc == null) {
                break missingId;
            }

            id = R.id.iv_sc_vip;
            ImageView ivScVip = ViewBindings.findChildViewById(rootView, id);
            if (ivScVip == null) {
                break missingId;
            }

            id = R.id.iv_seek_left;
            ImageView ivSeekLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivSeekLeft == null) {
                break missingId;
            }

            id = R.id.iv_seek_right;
            ImageView ivSeekRight = ViewBindings.findChildViewById(rootView, id);
            if (ivSeekRight == null) {
                break missingId;
            }

            // The found view is cast to RelativeLayout on assignment. A LinearLayout with ID ll_ch
            // would throw ClassCastException here rather than the missing-view
            // NullPointerException.
            id = R.id.ll_ch;
            RelativeLayout llCh = ViewBindings.findChildViewById(rootView, id);
            if (llCh == null) {
                break missingId;
            }

            id = R.id.ll_container_player;
            LinearLayout llContainerPlayer = ViewBindings.findChildViewById(rootView, id);
            if (llContainerPlayer == null) {
                break missingId;
            }

            id = R.id.ll_db;
            RelativeLayout llDb = ViewBindings.findChildViewById(rootView, id);
            if (llDb == null) {
                break missingId;
            }

            id = R.id.ll_en;
            RelativeLayout llEn = ViewBindings.findChildViewById(rootView, id);
            if (llEn == null) {
                break missingId;
            }

            id = R.id.ll_lang_help;
            LinearLayout llLangHelp = ViewBindings.findChildViewById(rootView, id);
            if (llLangHelp == null) {
                break missingId;
            }

            id = R.id.ll_sc;
            RelativeLayout llSc = ViewBindings.findChildViewById(rootView, id);
            if (llSc == null) {
                break missingId;
            }

            id = R.id.ll_time;
            LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
            if (llTime == null) {
                break missingId;
            }

            id = R.id.ll_vip;
            LinearLayout llVip = ViewBindings.findChildViewById(rootView, id);
            if (llVip == null) {
                break missingId;
            }

            id = R.id.rv_hit;
            RecyclerView rvHit = ViewBindings.findChildViewById(rootView, id);
            if (rvHit == null) {
                break missingId;
            }

            id = R.id.rv_lang;
            RecyclerView rvLang = ViewBindings.findChildViewById(rootView, id);
            if (rvLang == null) {
                break missingId;
            }

            id = R.id.scrollview;
            NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
            if (scrollview == null) {
                break missingId;
            }

            // The SeekBar is only located here; nothing in this class sets its range or listener.
            id = R.id.seekbar_playbar;
            SeekBar seekbarPlaybar = ViewBindings.findChildViewById(rootView, id);
            if (seekbarPlaybar == null) {
                break missingId;
            }

            id = R.id.tv_btn_submit;
            TextView tvBtnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvBtnSubmit == null) {
                break missingId;
            }

            id = R.id.tv_ch;
            TextView tvCh = ViewBindings.findChildViewById(rootView, id);
            if (tvCh == null) {
                break missingId;
            }

            id = R.id.tv_db;
            TextView tvDb = ViewBindings.findChildViewById(rootView, id);
            if (tvDb == null) {
                break missingId;
            }

            id = R.id.tv_durtion;
            TextView tvDurtion = ViewBindings.findChildViewById(rootView, id);
            if (tvDurtion == null) {
                break missingId;
            }

            id = R.id.tv_en;
            TextView tvEn = ViewBindings.findChildViewById(rootView, id);
            if (tvEn == null) {
                break missingId;
            }

            id = R.id.tv_format;
            TextView tvFormat = ViewBindings.findChildViewById(rootView, id);
            if (tvFormat == null) {
                break missingId;
            }

            id = R.id.tv_lang;
            TextView tvLang = ViewBindings.findChildViewById(rootView, id);
            if (tvLang == null) {
                break missingId;
            }

            id = R.id.tv_my_canuse_dur;
            TextView tvMyCanuseDur = ViewBindings.findChildViewById(rootView, id);
            if (tvMyCanuseDur == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_navigation_bar_center;
            TextView tvNavigationBarCenter = ViewBindings.findChildViewById(rootView, id);
            if (tvNavigationBarCenter == null) {
                break missingId;
            }

            id = R.id.tv_navigation_bar_right;
            TextView tvNavigationBarRight = ViewBindings.findChildViewById(rootView, id);
            if (tvNavigationBarRight == null) {
                break missingId;
            }

            id = R.id.tv_need_dur;
            TextView tvNeedDur = ViewBindings.findChildViewById(rootView, id);
            if (tvNeedDur == null) {
                break missingId;
            }

            id = R.id.tv_sc;
            TextView tvSc = ViewBindings.findChildViewById(rootView, id);
            if (tvSc == null) {
                break missingId;
            }

            id = R.id.tv_schedule;
            TextView tvSchedule = ViewBindings.findChildViewById(rootView, id);
            if (tvSchedule == null) {
                break missingId;
            }

            id = R.id.tv_size;
            TextView tvSize = ViewBindings.findChildViewById(rootView, id);
            if (tvSize == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_total_time;
            TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalTime == null) {
                break missingId;
            }

            // The last of the 42 lookups. Reaching the next statement means none of them returned
            // null.
            id = R.id.view_finsh;
            View viewFinsh = ViewBindings.findChildViewById(rootView, id);
            if (viewFinsh == null) {
                break missingId;
            }

            // Runs only when every lookup succeeded. The root cast can still throw
            // ClassCastException if the tree's top view is not a LinearLayout.
            return new PopAudio2TxtSubmitBinding((LinearLayout) rootView, ivCh, ivClose, ivDb,
                    ivDbVip, ivEn, ivEnVip, ivNavigationBarLeft, ivPlayPause, ivSc, ivScVip,
                    ivSeekLeft, ivSeekRight, llCh, llContainerPlayer, llDb, llEn, llLangHelp, llSc,
                    llTime, llVip, rvHit, rvLang, scrollview, seekbarPlaybar, tvBtnSubmit, tvCh, tvDb,
                    tvDurtion, tvEn, tvFormat, tvLang, tvMyCanuseDur, tvName, tvNavigationBarCenter,
                    tvNavigationBarRight, tvNeedDur, tvSc, tvSchedule, tvSize, tvStatus, tvTotalTime,
                    viewFinsh);
        }
        // getResourceName returns the package:type/entry form, so a missing tv_name yields a
        // message ending in id/tv_name.
        String missingId = rootView.getResources().getResourceName(id);
        // Uses NullPointerException so callers see the same exception type as for any other null
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
