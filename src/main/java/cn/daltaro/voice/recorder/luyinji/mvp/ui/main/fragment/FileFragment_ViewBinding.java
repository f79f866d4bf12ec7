/*
 * Binds views from a FileFragment layout into the fragment's fields and sends clicks on nine of
 * them to the fragment's single onViewClicked method. The constructor looks up each view by id in
 * the given root and casts it where a fragment field receives it. It keeps every clickable view in
 * a field of its own so that unbind can later remove the listeners. The fragment reference lives
 * until unbind clears it, so unbind can run only once per binding.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.PlayPauseView;

import com.xw.repo.XEditText;

public class FileFragment_ViewBinding implements Unbinder {
  /**
   * Target whose fields are filled in; unbind sets it to null, and that null is the check that
   * stops a second unbind.
   */
  public FileFragment fragment;

  /**
   * Each View field holds a clickable view only so unbind can remove its listener; for the last
   * four, no fragment field receives the view, so these are the only references kept.
   */
  public View folderNameView;

  public View playPauseTarget;

  public View ivPlayListView;

  public View llContainerPlaybarView;

  public View ivNavCloudView;

  public View ivFolderDownView;

  public View ivNavMoreView;

  public View ivClearView;

  public View ivNavSearchView;

  /**
   * Must run on the UI thread; every lookup is required, so a layout missing any of these ids
   * makes construction fail, with the description string naming the field or method in the error.
   */
  @UiThread
  public FileFragment_ViewBinding(FileFragment fragment, View source) {
    this.fragment = fragment;

    View view;
    // The same view serves both the tvFolderName field and a click handler, so it is fetched once
    // untyped and then cast.
    view = Utils.findRequiredView(source, R.id.tv_folder_name, "field 'tvFolderName' and method 'onViewClicked'");
    fragment.tvFolderName = Utils.castView(view, R.id.tv_folder_name, "field 'tvFolderName'", TextView.class);
    folderNameView = view;
    // These listeners share ButterKnife's debounce, so a second tap that arrives right after a
    // handled one on any of these views is dropped rather than reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same handler, so onViewClicked has to tell them apart by
        // the id of v.
        fragment.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one step.
    fragment.llNavigationBar = Utils.findRequiredViewAsType(source, R.id.ll_navigation_bar, "field 'llNavigationBar'", LinearLayout.class);
    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    fragment.tvAudioName = Utils.findRequiredViewAsType(source, R.id.tv_audio_name, "field 'tvAudioName'", TextView.class);
    // The view with id search_bar must be a SeekBar, or the cast fails here.
    fragment.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.playPauseView, "field 'playPauseView' and method 'onViewClicked'");
    fragment.playPauseView = Utils.castView(view, R.id.playPauseView, "field 'playPauseView'", PlayPauseView.class);
    playPauseTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_list, "field 'ivPlayList' and method 'onViewClicked'");
    fragment.ivPlayList = Utils.castView(view, R.id.iv_play_list, "field 'ivPlayList'", ImageView.class);
    ivPlayListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container_playbar, "field 'llContainerPlaybar' and method 'onViewClicked'");
    fragment.llContainerPlaybar = Utils.castView(view, R.id.ll_container_playbar, "field 'llContainerPlaybar'", LinearLayout.class);
    llContainerPlaybarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.llContainerEmpty = Utils.findRequiredViewAsType(source, R.id.ll_container_empty, "field 'llContainerEmpty'", LinearLayout.class);
    fragment.tvTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_time_start, "field 'tvTimeStart'", TextView.class);
    fragment.tvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_end, "field 'tvTimeEnd'", TextView.class);
    fragment.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    fragment.ed_search = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'ed_search'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_nav_cloud, "field 'iv_nav_cloud' and method 'onViewClicked'");
    fragment.iv_nav_cloud = Utils.castView(view, R.id.iv_nav_cloud, "field 'iv_nav_cloud'", ImageView.class);
    ivNavCloudView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    // For these four views only the click handler is bound; the fragment gets no field for them.
    view = Utils.findRequiredView(source, R.id.iv_folder_down, "method 'onViewClicked'");
    ivFolderDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_nav_more, "method 'onViewClicked'");
    ivNavMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onViewClicked'");
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_nav_search, "method 'onViewClicked'");
    ivNavSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FileFragment target = this.fragment;
    // A second call finds the fragment already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // Clearing the fragment's fields keeps it from holding views after its view hierarchy is gone.
    target.tvFolderName = null;
    target.llNavigationBar = null;
    target.recyclerView = null;
    target.tvAudioName = null;
    target.searchBar = null;
    target.playPauseView = null;
    target.ivPlayList = null;
    target.llContainerPlaybar = null;
    target.llContainerEmpty = null;
    target.tvTimeStart = null;
    target.tvTimeEnd = null;
    target.ll_search = null;
    target.ed_search = null;
    target.iv_nav_cloud = null;

    // Each listener captures the fragment, so it is detached before the view reference is dropped.
    folderNameView.setOnClickListener(null);
    folderNameView = null;
    playPauseTarget.setOnClickListener(null);
    playPauseTarget = null;
    ivPlayListView.setOnClickListener(null);
    ivPlayListView = null;
    llContainerPlaybarView.setOnClickListener(null);
    llContainerPlaybarView = null;
    ivNavCloudView.setOnClickListener(null);
    ivNavCloudView = null;
    ivFolderDownView.setOnClickListener(null);
    ivFolderDownView = null;
    ivNavMoreView.setOnClickListener(null);
    ivNavMoreView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    ivNavSearchView.setOnClickListener(null);
    ivNavSearchView = null;
  }
}
