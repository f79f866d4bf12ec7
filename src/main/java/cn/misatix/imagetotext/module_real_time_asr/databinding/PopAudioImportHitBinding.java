/*
 * Wraps the pop_audio_import_hit layout so callers get typed references to its twenty views
 * instead of looking each one up by id. Both inflate overloads build the view tree and hand it to
 * bind, and a caller that already holds an inflated root can call bind directly. bind resolves
 * every id in a fixed order and only constructs an instance when all of them are present. Every
 * reference is final and set once in the constructor, so a binding stays tied to the single tree
 * it was built from.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.misatix.imagetotext.module_real_time_asr.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for {@code R.layout.pop_audio_import_hit}.
 */
public final class PopAudioImportHitBinding implements ViewBinding {
	/**
	 * Root of the inflated tree, exposed only through getRoot; bind casts the view it is given to
	 * LinearLayout, so the layout's top element must be one.
	 */
	@NonNull private final LinearLayout rootView;

	@NonNull public final ImageView ivDis;

	@NonNull public final ImageView ivFdSwitch;

	@NonNull public final ImageView ivNameSwitch;

	@NonNull public final ImageView ivTimeSwitch;

	/**
	 * Must really be a RecyclerView in the layout, because bind casts the view found under
	 * recycler_view to that type.
	 */
	@NonNull public final RecyclerView recyclerView;

	@NonNull public final RelativeLayout rlGjc;

	@NonNull public final RelativeLayout rlQwzy;

	@NonNull public final RelativeLayout rlZjsl;

	@NonNull public final TextView tvAiHitTitle;

	@NonNull public final TextView tvChapter;

	@NonNull public final TextView tvContent;

	@NonNull public final TextView tvFdName;

	@NonNull public final TextView tvFullText;

	@NonNull public final TextView tvGjc;

	@NonNull public final TextView tvImport;

	@NonNull public final TextView tvKeyWord;

	@NonNull public final TextView tvName;

	@NonNull public final TextView tvQwzy;

	@NonNull public final TextView tvZjsl;

	/**
	 * Declared as plain View, so bind accepts whatever widget carries the view_finsh id without a
	 * cast.
	 */
	@NonNull public final View viewFinsh;

	/**
	 * Private so that instances only come from bind, which has already checked every argument for
	 * null before calling this.
	 */
	private PopAudioImportHitBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDis,
			@NonNull ImageView ivFdSwitch, @NonNull ImageView ivNameSwitch,
			@NonNull ImageView ivTimeSwitch, @NonNull RecyclerView recyclerView,
			@NonNull RelativeLayout rlGjc, @NonNull RelativeLayout rlQwzy,
			@NonNull RelativeLayout rlZjsl, @NonNull TextView tvAiHitTitle,
			@NonNull TextView tvChapter, @NonNull TextView tvContent, @NonNull TextView tvFdName,
			@NonNull TextView tvFullText, @NonNull TextView tvGjc, @NonNull TextView tvImport,
			@NonNull TextView tvKeyWord, @NonNull TextView tvName, @NonNull TextView tvQwzy,
			@NonNull TextView tvZjsl, @NonNull View viewFinsh) {
		this.rootView = rootView;
		this.ivDis = ivDis;
		this.ivFdSwitch = ivFdSwitch;
		this.ivNameSwitch = ivNameSwitch;
		this.ivTimeSwitch = ivTimeSwitch;
		this.recyclerView = recyclerView;
		this.rlGjc = rlGjc;
		this.rlQwzy = rlQwzy;
		this.rlZjsl = rlZjsl;
		this.tvAiHitTitle = tvAiHitTitle;
		this.tvChapter = tvChapter;
		this.tvContent = tvContent;
		this.tvFdName = tvFdName;
		this.tvFullText = tvFullText;
		this.tvGjc = tvGjc;
		this.tvImport = tvImport;
		this.tvKeyWord = tvKeyWord;
		this.tvName = tvName;
		this.tvQwzy = tvQwzy;
		this.tvZjsl = tvZjsl;
		this.viewFinsh = viewFinsh;
	}

	/**
	 * Returns the LinearLayout that was passed to bind, never the parent it may have been added
	 * to.
	 */
	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	/**
	 * Inflates with no parent: the root gets no layout params from a container and is not attached
	 * anywhere.
	 */
	@NonNull
	public static PopAudioImportHitBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * parent is optional for layout params, but it is required when attachToParent is true.
	 */
	@NonNull
	public static PopAudioImportHitBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot stays false even when attaching, because with true LayoutInflater returns
		// the parent rather than the layout root, and bind would then search and cast the wrong
		// view; parent only supplies layout params here.
		View root = inflater.inflate(R.layout.pop_audio_import_hit, parent, false);
		// A null parent with attachToParent true makes the addView call below throw a
		// NullPointerException.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * Each lookup goes through ViewBindings.findChildViewById on rootView; a null result jumps out
	 * of the labelled block and into the error path.
	 */
	@NonNull
	public static PopAudioImportHitBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first required view that is missing.
		int id;
		missingId: {
			// id is reassigned before each lookup so that, after a break, it still holds the id
			// that failed. The order of checks decides which id is reported: if both tv_chapter
			// and tv_name are absent, the message names tv_chapter.
			id = R.id.iv_dis;
			// If the id exists but belongs to another widget type, this cast throws
			// ClassCastException instead of the missing-view error.
			ImageView ivDis = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (ivDis == null) {
				break missingId;
			}

			id = R.id.iv_fd_switch;
			ImageView ivFdSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (ivFdSwitch == null) {
				break missingId;
			}

			id = R.id.iv_name_switch;
			ImageView ivNameSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (ivNameSwitch == null) {
				break missingId;
			}

			id = R.id.iv_time_switch;
			ImageView ivTimeSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (ivTimeSwitch == null) {
				break missingId;
			}

			id = R.id.recycler_view;
			RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
			if (recyclerView == null) {
				break missingId;
			}

			id = R.id.rl_gjc;
			RelativeLayout rlGjc = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (rlGjc == null) {
				break missingId;
			}

			id = R.id.rl_qwzy;
			RelativeLayout rlQwzy = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (rlQwzy == null) {
				break missingId;
			}

			id = R.id.rl_zjsl;
			RelativeLayout rlZjsl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (rlZjsl == null) {
				break missingId;
			}

			id = R.id.tv_ai_hit_title;
			TextView tvAiHitTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvAiHitTitle == null) {
				break missingId;
			}

			id = R.id.tv_chapter;
			TextView tvChapter = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvChapter == null) {
				break missingId;
			}

			id = R.id.tv_content;
			TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvContent == null) {
				break missingId;
			}

			id = R.id.tv_fd_name;
			TextView tvFdName = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvFdName == null) {
				break missingId;
			}

			id = R.id.tv_full_text;
			TextView tvFullText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvFullText == null) {
				break missingId;
			}

			id = R.id.tv_gjc;
			TextView tvGjc = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvGjc == null) {
				break missingId;
			}

			id = R.id.tv_import;
			TextView tvImport = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvImport == null) {
				break missingId;
			}

			id = R.id.tv_key_word;
			TextView tvKeyWord = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvKeyWord == null) {
				break missingId;
			}

			id = R.id.tv_name;
			TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvName == null) {
				break missingId;
			}

			id = R.id.tv_qwzy;
			TextView tvQwzy = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvQwzy == null) {
				break missingId;
			}

			id = R.id.tv_zjsl;
			TextView tvZjsl = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvZjsl == null) {
				break missingId;
			}

			id = R.id.view_finsh;
			// No cast here, so any view type with this id passes the check.
			View viewFinsh = ViewBindings.findChildViewById(rootView, id);
			if (viewFinsh == null) {
				break missingId;
			}

			// Reached only when all twenty lookups returned a view; the root cast still fails if
			// rootView itself is not a LinearLayout.
			return new PopAudioImportHitBinding((LinearLayout) rootView, ivDis, ivFdSwitch,
					ivNameSwitch, ivTimeSwitch, recyclerView, rlGjc, rlQwzy, rlZjsl, tvAiHitTitle,
					tvChapter, tvContent, tvFdName, tvFullText, tvGjc, tvImport, tvKeyWord, tvName,
					tvQwzy, tvZjsl, viewFinsh);
		}
		// The block label and this local String share the name missingId, but labels and variables
		// live in separate namespaces. getResourceName turns the numeric id into its readable
		// resource name for the message.
		String missingId = rootView.getResources().getResourceName(id);
		// Every failed lookup ends here, so bind never returns null; callers get either a complete
		// binding or this exception.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
