/*
 * Lists the local audio files chosen for import with a count label and lets the user ask for one
 * to be removed. Tapping a row's delete icon only posts ImpotFileSelecDelEvent with the row
 * position and file path. The popup does not change its own list, so the rows and the count change
 * only when updateFiles is called with a new list.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile.ImpotFileSelecDelEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.adpter.ImportFileSelecAdapter;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import anim.PopupAnimations;

import razerdp.basepopup.BasePopupWindow;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import cn.daltaro.voice.recorder.luyinji.R;

public class ImpotFileSelecPopup extends BasePopupWindow {


  public View contentView;
  public TextView countText;


  public List<LocalAudioFileBean> files;

  public ImportFileSelecAdapter adapter;
  public Context context;
  public RecyclerView recyclerView;

  /**
   * files must be non-null, since its size is read for the count label right away; three files
   * give "已选择3个文件".
   */
  public ImpotFileSelecPopup(Context context, List<LocalAudioFileBean> files) {
    super(context);
    this.context = context;
    this.files = files;
    recyclerView = findViewById(R.id.recycler_view);
    TextView cancelText=findViewById(R.id.tv_cancel);
    countText=findViewById(R.id.tv_num);
    countText.setText("已选择"+this.files.size()+"个文件");
    cancelText.setOnClickListener(new SingleClickListener() {
      @Override public void onMultiClick(View v) {
        dismiss();
      }
    });



    initAdapter();
  }

  @Override public Animator onCreateShowAnimator() {
    return PopupAnimations.showAnimator(contentView);
  }

  @Override public Animator onCreateDismissAnimator() {
    return PopupAnimations.dismissAnimator(contentView);
  }

  @Override public View onCreateContentView() {
    contentView =
        createPopupById(R.layout.popup_import_selec);
    return contentView;
  }

  public final void initAdapter() {
    // The adapter wraps the files list itself, so a click position also indexes the path read in
    // onItemChildClick.
    adapter = new ImportFileSelecAdapter(R.layout.item_play_queue, files);
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);
    adapter.setOnItemChildClickListener((adapter, view, position) -> {
      onItemChildClick(adapter, view, position);
    });
  }

  private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    if (view.getId() == R.id.iv_del) {
      // The path is read from files at the tapped position, which matches the adapter row because
      // both use the same list.
      RxBus.getInstance().post(new ImpotFileSelecDelEvent(position,files.get(position).getPath()));
    }
  }

  /**
   * The count label and the adapter are refreshed together from the new list, so the shown total
   * matches the rows.
   */
  public void updateFiles(List<LocalAudioFileBean> files) {
    this.files = files;
    countText.setText("已选择"+this.files.size()+"个文件");
    adapter.replaceData(this.files);

  }
}
