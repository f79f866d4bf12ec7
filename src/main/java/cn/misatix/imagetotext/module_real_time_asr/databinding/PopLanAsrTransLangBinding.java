/*
 * Binds the pop_lan_asr_trans_lang layout: a LinearLayout under iv_dis, the rv_lang RecyclerView,
 * a title TextView and a plain view_dis View, all under a LinearLayout root. inflate creates the
 * tree and passes it to bind. bind checks the four ids in order and throws, naming the first
 * absent id, instead of returning a partial binding.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.misatix.imagetotext.module_real_time_asr.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for {@code R.layout.pop_lan_asr_trans_lang}.
 */
public final class PopLanAsrTransLangBinding implements ViewBinding {
	@NonNull private final LinearLayout rootView;

	/**
	 * Typed LinearLayout here, not ImageView, because bind casts the iv_dis lookup to
	 * LinearLayout; this layout must use that widget type for the id.
	 */
	@NonNull public final LinearLayout ivDis;

	@NonNull public final RecyclerView rvLang;

	@NonNull public final TextView tvTitle;

	/**
	 * Plain View with no cast, so any widget carrying view_dis passes the check.
	 */
	@NonNull public final View viewDis;

	private PopLanAsrTransLangBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ivDis,
			@NonNull RecyclerView rvLang, @NonNull TextView tvTitle, @NonNull View viewDis) {
		this.rootView = rootView;
		this.ivDis = ivDis;
		this.rvLang = rvLang;
		this.tvTitle = tvTitle;
		this.viewDis = viewDis;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static PopLanAsrTransLangBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static PopLanAsrTransLangBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is false so that the returned view is the layout root that bind casts, not
		// parent.
		View root = inflater.inflate(R.layout.pop_lan_asr_trans_lang, parent, false);
		// When true, parent must be non-null because addView is called on it.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static PopLanAsrTransLangBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first required view that is missing.
		int id;
		missingId: {
			// Lookup order is iv_dis, rv_lang, tv_title, view_dis; the first missing id in that
			// order is the one reported.
			id = R.id.iv_dis;
			LinearLayout ivDis = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (ivDis == null) {
				break missingId;
			}

			id = R.id.rv_lang;
			RecyclerView rvLang = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
			if (rvLang == null) {
				break missingId;
			}

			id = R.id.tv_title;
			TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvTitle == null) {
				break missingId;
			}

			id = R.id.view_dis;
			View viewDis = ViewBindings.findChildViewById(rootView, id);
			if (viewDis == null) {
				break missingId;
			}

			// Constructed only when all four lookups succeeded; rootView must be a LinearLayout
			// for this cast.
			return new PopLanAsrTransLangBinding((LinearLayout) rootView, ivDis, rvLang, tvTitle,
					viewDis);
		}
		String missingId = rootView.getResources().getResourceName(id);
		// Every break lands here, so a failed bind always throws and never returns null.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
