/*
 * Gives typed access to the pop_audio_share_file layout, which has four LinearLayout entries and a
 * dismiss TextView under a LinearLayout root. inflate builds the tree without attaching it,
 * optionally adds it to parent, and then calls bind. bind checks each id in turn and throws on the
 * first one that is absent, so a returned binding always holds all five views.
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
 * Binding for {@code R.layout.pop_audio_share_file}.
 */
public final class PopAudioShareFileBinding implements ViewBinding {
	/**
	 * Set only from bind's cast of its argument; getRoot returns it to callers.
	 */
	@NonNull private final LinearLayout rootView;

	@NonNull public final LinearLayout llShareMore;

	@NonNull public final LinearLayout llShareQq;

	@NonNull public final LinearLayout llShareSave;

	@NonNull public final LinearLayout llShareWx;

	@NonNull public final TextView tvDismiss;

	private PopAudioShareFileBinding(@NonNull LinearLayout rootView,
			@NonNull LinearLayout llShareMore, @NonNull LinearLayout llShareQq,
			@NonNull LinearLayout llShareSave, @NonNull LinearLayout llShareWx,
			@NonNull TextView tvDismiss) {
		this.rootView = rootView;
		this.llShareMore = llShareMore;
		this.llShareQq = llShareQq;
		this.llShareSave = llShareSave;
		this.llShareWx = llShareWx;
		this.tvDismiss = tvDismiss;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static PopAudioShareFileBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static PopAudioShareFileBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot stays false so that inflate returns the layout's own root, which is the
		// view bind expects, rather than parent; parent then only contributes layout params.
		View root = inflater.inflate(R.layout.pop_audio_share_file, parent, false);
		// Requires a non-null parent when true, since addView is called on it directly.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static PopAudioShareFileBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first required view that is missing.
		int id;
		missingId: {
			// Lookups run in the order more, qq, save, wx, dismiss. When several ids are missing,
			// only the first one in this order appears in the exception.
			id = R.id.ll_share_more;
			// A view with this id but of a different type causes a ClassCastException here, not
			// the missing-view message.
			LinearLayout llShareMore = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (llShareMore == null) {
				break missingId;
			}

			id = R.id.ll_share_qq;
			LinearLayout llShareQq = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (llShareQq == null) {
				break missingId;
			}

			id = R.id.ll_share_save;
			LinearLayout llShareSave = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (llShareSave == null) {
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

			// The root cast throws ClassCastException if the layout's top element is not a
			// LinearLayout.
			return new PopAudioShareFileBinding((LinearLayout) rootView, llShareMore, llShareQq,
					llShareSave, llShareWx, tvDismiss);
		}
		String missingId = rootView.getResources().getResourceName(id);
		// Reached from any break, so bind either returns a complete binding or throws; it never
		// returns null.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
