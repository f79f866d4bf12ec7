/*
 * Binds the cloud list layout's root LinearLayout to a search field of type XEditText, an
 * ExpandableListView, a navigation ImageView, a RecyclerView and a title TextView. inflate
 * inflates the layout without attaching it, optionally adds it to a parent, and passes it to bind.
 * bind resolves all five children in order and builds the instance only when each one exists;
 * otherwise it throws naming the first missing id.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.misatix.imagetotext.module_real_time_asr.R;

import com.xw.repo.XEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActyCloudBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XEditText edSearch;

  @NonNull
  public final ExpandableListView expandedListview;

  @NonNull
  public final ImageView ivNavigationBarLeft;

  @NonNull
  public final RecyclerView rvFilelist;

  @NonNull
  public final TextView tvNavigationBarCenter;

  /**
   * Called only from bind, after all five children were found.
   */
  private ActyCloudBinding(@NonNull LinearLayout rootView, @NonNull XEditText edSearch,
      @NonNull ExpandableListView expandedListview, @NonNull ImageView ivNavigationBarLeft,
      @NonNull RecyclerView rvFilelist, @NonNull TextView tvNavigationBarCenter) {
    this.rootView = rootView;
    this.edSearch = edSearch;
    this.expandedListview = expandedListview;
    this.ivNavigationBarLeft = ivNavigationBarLeft;
    this.rvFilelist = rvFilelist;
    this.tvNavigationBarCenter = tvNavigationBarCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the returned root is not attached anywhere.
   */
  @NonNull
  public static ActyCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, lets the inflater create layout parameters; addView does the
   * attaching. attachToParent true with a null parent throws a NullPointerException.
   */
  @NonNull
  public static ActyCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.acty_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActyCloudBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the listed order and each failure breaks out with id still set. A layout
    // lacking both rv_filelist and tv_navigation_bar_center reports rv_filelist.
    missingId: {
      id = R.id.ed_search;
      // The result is assigned to an XEditText local. A view with this id of another class throws
      // ClassCastException here, not the missing-view exception.
      XEditText edSearch = ViewBindings.findChildViewById(rootView, id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.expandedListview;
      ExpandableListView expandedListview = ViewBindings.findChildViewById(rootView, id);
      if (expandedListview == null) {
        break missingId;
      }

      id = R.id.iv_navigation_bar_left;
      ImageView ivNavigationBarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigationBarLeft == null) {
        break missingId;
      }

      id = R.id.rv_filelist;
      RecyclerView rvFilelist = ViewBindings.findChildViewById(rootView, id);
      if (rvFilelist == null) {
        break missingId;
      }

      id = R.id.tv_navigation_bar_center;
      TextView tvNavigationBarCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigationBarCenter == null) {
        break missingId;
      }

      // The cast requires the layout's root view to be a LinearLayout.
      return new ActyCloudBinding((LinearLayout) rootView, edSearch, expandedListview,
          ivNavigationBarLeft, rvFilelist, tvNavigationBarCenter);
    }
    // Only reached through a break, so id is one of the five ids checked above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
