/*
 * Gives typed access to the pop_audio_share_file_sm layout: four LinearLayout entries (more, pyq,
 * qq, wx) and a dismiss TextView under a LinearLayout root. Callers inflate, or pass an existing
 * root to bind. bind verifies each id in turn and builds the binding only when none is missing.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.misatix.imagetotext.module_real_time_asr.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for {@code R.layout.pop_audio_share_file_sm}.
 */
public final class PopAudioShareFileSmBinding implements ViewBinding {
	/**
	 * Holds bind's argument cast to LinearLayout and is returned by getRoot; any other root type
	 * fails that cast.
	 */
	@NonNull private final LinearLayout rootView;

	@NonNull public final LinearLayout llShareMore;

	@NonNull public final LinearLayout llSharePyq;

	@NonNull public final LinearLayout llShareQq;

	@NonNull public final LinearLayout llShareWx;

	@NonNull public final TextView tvDismiss;

	private PopAudioShareFileSmBinding(@NonNull LinearLayout rootView,
			@NonNull LinearLayout llShareMore, @NonNull LinearLayout llSharePyq,
			@NonNull LinearLayout llShareQq, @NonNull LinearLayout llShareWx,
			@NonNull TextView tvDismiss) {
		this.rootView = rootView;
		this.llShareMore = llShareMore;
		this.llSharePyq = llSharePyq;
		this.llShareQq = llShareQq;
		this.llShareWx = llShareWx;
		this.tvDismiss = tvDismiss;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static PopAudioShareFileSmBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static PopAudioShareFileSmBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The false flag keeps inflate returning the layout root instead of parent, because bind
		// needs the root; attaching, if requested, happens on the next line.
		View root = inflater.inflate(R.layout.pop_audio_share_file_sm, parent, false);
		// parent must be non-null when attachToParent is true, or addView throws a
		// NullPointerException.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static PopAudioShareFileSmBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first required view that is missing.
		int id;
		missingId: {
			// The checks run in the order more, pyq, qq, wx, dismiss. For example, if both
			// ll_share_pyq and ll_share_wx are absent, the exception names ll_share_pyq, because
			// id still holds that value when the break occurs.
			id = R.id.ll_share_more;
			// Each cast assumes the layout uses that exact widget type for the id; a mismatch
			// throws ClassCastException.
			LinearLayout llShareMore = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (llShareMore == null) {
				break missingId;
			}

			id = R.id.ll_share_pyq;
			LinearLayout llSharePyq = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (llSharePyq == null) {
				break missingId;
			}

			id = R.id.ll_share_qq;
			LinearLayout llShareQq = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (llShareQq == null) {
				break missingId;
			}

			id = R.id.ll_share_wx;
			LinearLayout llShareWx = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (llShareWx == null) {
				break missingId;
			}

			id = R.id.tv_dismiss;
			TextView tvDismiss = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvDismiss == null) {
				break missingId;
			}

			// Runs only after all five lookups succeed, so every field of the new binding is
			// non-null.
			return new PopAudioShareFileSmBinding((LinearLayout) rootView, llShareMore, llSharePyq,
					llShareQq, llShareWx, tvDismiss);
		}
		// Converts the failing numeric id into its resource name, so the NullPointerException
		// identifies the view that is missing.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
