/*
 * Wraps the activity_switch_txt_detail layout so callers get each needed child view as a typed,
 * non-null field instead of looking views up one by one. Both inflate methods end in bind. bind
 * can also be called on a root inflated elsewhere. bind looks up fourteen children by ID in a
 * fixed order and builds the holder only when all are found; otherwise it throws, naming the first
 * ID it could not find. The root view is cast to LinearLayout, so the layout's top-level element
 * must be one.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.misatix.imagetotext.module_real_time_asr.R;

/**
 * Every field is final and set once in the private constructor, so instances come only from bind
 * and never change which views they point at.
 */
public final class ActivitySwitchTxtDetailBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which satisfies the ViewBinding contract.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText edDetail;

    @NonNull
    public final ImageView ivPlayPause;

    @NonNull
    public final LinearLayout llContainerCopy;

    @NonNull
    public final LinearLayout llContainerMore;

    @NonNull
    public final LinearLayout llContainerOp;

    @NonNull
    public final LinearLayout llContainerPlayer;

    @NonNull
    public final LinearLayout llContainerShare;

    @NonNull
    public final LinearLayout llContainerTxt;

    @NonNull
    public final LinearLayout llContainerWord;

    @NonNull
    public final ScrollView scrollViewShow;

    @NonNull
    public final SeekBar seekbarPlaybar;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvSchedule;

    @NonNull
    public final TextView tvTotalTime;

    private ActivitySwitchTxtDetailBinding(@NonNull LinearLayout rootView, @NonNull EditText edDetail,
            @NonNull ImageView ivPlayPause, @NonNull LinearLayout llContainerCopy,
            @NonNull LinearLayout llContainerMore, @NonNull LinearLayout llContainerOp,
            @NonNull LinearLayout llContainerPlayer, @NonNull LinearLayout llContainerShare,
            @NonNull LinearLayout llContainerTxt, @NonNull LinearLayout llContainerWord,
            @NonNull ScrollView scrollViewShow, @NonNull SeekBar seekbarPlaybar,
            @NonNull TextView tvContent, @NonNull TextView tvSchedule, @NonNull TextView tvTotalTime) {
        this.rootView = rootView;
        this.edDetail = edDetail;
        this.ivPlayPause = ivPlayPause;
        this.llContainerCopy = llContainerCopy;
        this.llContainerMore = llContainerMore;
        this.llContainerOp = llContainerOp;
        this.llContainerPlayer = llContainerPlayer;
        this.llContainerShare = llContainerShare;
        this.llContainerTxt = llContainerTxt;
        this.llContainerWord = llContainerWord;
        this.scrollViewShow = scrollViewShow;
        this.seekbarPlaybar = seekbarPlaybar;
        this.tvContent = tvContent;
        this.tvSchedule = tvSchedule;
        this.tvTotalTime = tvTotalTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same view that was given to bind, typed as LinearLayout through a covariant
        // override of ViewBinding.getRoot.
        return rootView;
    }

    @NonNull
    public static ActivitySwitchTxtDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the layout is inflated standalone and the caller must
        // add the root to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySwitchTxtDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout root itself rather than
        // the parent. Attaching is then done by hand on the next lines, and the parent, when
        // given, is still passed in.
        View root = inflater.inflate(R.layout.activity_switch_txt_detail, parent, false);
        if (attachToParent) {
            // Precondition: when attachToParent is true, parent must not be null, or this call
            // throws NullPointerException.
            parent.addView(root);
        }
        // Binding runs after any attach, so the lookups below see the finished subtree either way.
        return bind(root);
    }

    @NonNull
    public static ActivitySwitchTxtDetailBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds that view's ID for the error message.
        int id;
        // Each lookup stores its ID in id before searching, so a break leaves id naming the view
        // that failed. For example, if tv_schedule is absent, the first twelve lookups succeed, id
        // is R.id.tv_schedule, and control jumps past the return to the exception below.
        missingId: {
            id = R.id.ed_detail;
            // ViewBindings.findChildViewById searches the descendants of rootView for the ID and
            // yields null when none matches, which is the only case that triggers the break.
            EditText edDetail = ViewBindings.findChildViewById(rootView, id);
            if (edDetail == null) {
                break missingId;
            }

            id = R.id.iv_play_pause;
            ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayPause == null) {
                break missingId;
            }

            id = R.id.ll_container_copy;
            LinearLayout llContainerCopy = ViewBindings.findChildViewById(rootView, id);
            if (llContainerCopy == null) {
                break missingId;
            }

            id = R.id.ll_container_more;
            LinearLayout llContainerMore = ViewBindings.findChildViewById(rootView, id);
            if (llContainerMore == null) {
                break missingId;
            }

            id = R.id.ll_container_op;
            LinearLayout llContainerOp = ViewBindings.findChildViewById(rootView, id);
            if (llContainerOp == null) {
                break missingId;
            }

            id = R.id.ll_container_player;
            LinearLayout llContainerPlayer = ViewBindings.findChildViewById(rootView, id);
            if (llContainerPlayer == null) {
                break missingId;
            }

            id = R.id.ll_container_share;
            LinearLayout llContainerShare = ViewBindings.findChildViewById(rootView, id);
            if (llContainerShare == null) {
                break missingId;
            }

            id = R.id.ll_container_txt;
            LinearLayout llContainerTxt = ViewBindings.findChildViewById(rootView, id);
            if (llContainerTxt == null) {
                break missingId;
            }

            id = R.id.ll_container_word;
            LinearLayout llContainerWord = ViewBindings.findChildViewById(rootView, id);
            if (llContainerWord == null) {
                break missingId;
            }

            id = R.id.scrollView_show;
            ScrollView scrollViewShow = ViewBindings.findChildViewById(rootView, id);
            if (scrollViewShow == null) {
                break missingId;
            }

            id = R.id.seekbar_playbar;
            SeekBar seekbarPlaybar = ViewBindings.findChildViewById(rootView, id);
            if (seekbarPlaybar == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_schedule;
            TextView tvSchedule = ViewBindings.findChildViewById(rootView, id);
            if (tvSchedule == null) {
                break missingId;
            }

            id = R.id.tv_total_time;
            TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalTime == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups found a view. The cast throws
            // ClassCastException if the given root is not a LinearLayout.
            return new ActivitySwitchTxtDetailBinding((LinearLayout) rootView, edDetail, ivPlayPause,
                    llContainerCopy, llContainerMore, llContainerOp, llContainerPlayer,
                    llContainerShare, llContainerTxt, llContainerWord, scrollViewShow, seekbarPlaybar,
                    tvContent, tvSchedule, tvTotalTime);
        }
        // getResourceName turns the numeric ID into its package:type/name form so the message is
        // readable; it throws Resources.NotFoundException if the ID is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Missing views surface as NullPointerException at bind time, before any field could be
        // read as null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
