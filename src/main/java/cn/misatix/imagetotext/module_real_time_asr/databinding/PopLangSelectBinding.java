/*
 * Binds the pop_lang_select layout, which holds a LinearLayout under iv_dis and the rv_lang
 * RecyclerView inside a LinearLayout root. inflate creates the tree, attaches it only on request,
 * and passes the root to bind. bind looks up both ids and either returns a complete binding or
 * throws, naming the first missing id.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.misatix.imagetotext.module_real_time_asr.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for {@code R.layout.pop_lang_select}.
 */
public final class PopLangSelectBinding implements ViewBinding {
	@NonNull private final LinearLayout rootView;

	@NonNull public final LinearLayout ivDis;

	@NonNull public final RecyclerView rvLang;

	private PopLangSelectBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ivDis,
			@NonNull RecyclerView rvLang) {
		this.rootView = rootView;
		this.ivDis = ivDis;
		this.rvLang = rvLang;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static PopLangSelectBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static PopLangSelectBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating with attachToRoot false returns the layout's own root for bind, even when
		// parent is given for layout params.
		View root = inflater.inflate(R.layout.pop_lang_select, parent, false);
		// A null parent here with attachToParent true throws a NullPointerException from addView.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static PopLangSelectBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first required view that is missing.
		int id;
		missingId: {
			// iv_dis is checked before rv_lang, so if both are missing the message names iv_dis;
			// the cast needs a LinearLayout under that id.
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

			// The root cast throws ClassCastException if the layout's top element is not a
			// LinearLayout.
			return new PopLangSelectBinding((LinearLayout) rootView, ivDis, rvLang);
		}
		String missingId = rootView.getResources().getResourceName(id);
		// getResourceName turns the failing id into its name, so the exception identifies which
		// view the layout lacks.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
