/*
 * Shows the folder list in a sliding popup and turns taps on it into RxBus events. A row tap posts
 * FolderSwitchEvent, and the add button posts AddNewFolderEvent for logged-in users. The edit and
 * delete buttons open a rename or confirm dialog that writes to the folder database. It then posts
 * FolderUpdateEvent with a code saying whether the changed folder was the current folder, the save
 * folder, both or neither. The folders list is shared by the adapter, the switch event and the
 * rename duplicate check, and updateFolders swaps it in both places.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.FolderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBFolderUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.AddNewFolderEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.FolderSwitchEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.FolderUpdateEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.adpter.FolderAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xw.repo.XEditText;

import app.dialog.ConfirmDialog2;
import app.dialog.InputDialog;

import app.prefs.UserStore;

import java.util.List;

import anim.PopupAnimations;

import razerdp.basepopup.BasePopupWindow;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import app.util.ActivityRouter;

import app.session.AppPrefs;

import cn.daltaro.voice.recorder.luyinji.R;

public class FolderListPopup extends BasePopupWindow {


  public RecyclerView recyclerView;
  public View contentView;

  public ImageView addButton;

  /**
   * Same list handed to the adapter; positions from adapter clicks index into it, so it must stay
   * in step with the adapter's data.
   */
  public List<FolderBean> folders;

  //适配器
  public FolderAdapter folderAdapter;

  public BaseActivity activity;

  /**
   * Created lazily on the first delete request and reused for later ones, as is the rename dialog
   * below.
   */
  public ConfirmDialog2 deleteDialog;

  public InputDialog renameDialog;
  public Context popupContext;

  /**
   * context must be a BaseActivity because of the cast below. It also serves the layout manager,
   * the dialogs and string lookups.
   */
  public FolderListPopup(Context context, List<FolderBean> folders) {
    super(context);
    this.folders = folders;
    this.popupContext = context;
    activity = (BaseActivity) context;
    recyclerView = findViewById(R.id.recycler_view);
    addButton = findViewById(R.id.iv_add);
    initRecyclerView();

    addButton.setOnClickListener(view -> {
      onAddClick(context, view);
    });
  }

  /**
   * Show slides from -1.0 to 0.0 and dismiss runs the reverse, from 0.0 to -1.0, so the popup
   * leaves the way it came in.
   */
  @Override public Animation onCreateShowAnimation() {
    return PopupAnimations.translateAnimation(-1.0F, 0.0F);
  }

  @Override public Animation onCreateDismissAnimation() {
    return PopupAnimations.translateAnimation(0.0F, -1.0F);
  }

  @Override public View onCreateContentView() {
    contentView =
        createPopupById(R.layout.popup_folder);
    return contentView;
  }

  /**
   * The adapter is built over the folders list itself, so the rows and the folder looked up by
   * position in onItemChildClick come from the same data.
   */
  public final void initRecyclerView() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(popupContext);
    recyclerView.setLayoutManager(layoutManager);
    folderAdapter = new FolderAdapter(R.layout.item_folder, folders);
    recyclerView.setAdapter(folderAdapter);
    folderAdapter.setOnItemChildClickListener((adapter1, view, position) -> onItemChildClick(adapter1, view, position));
  }

  /**
   * Updates both the field and the adapter, so switch events and the rename duplicate check see
   * the new folders.
   */
  public void updateFolders(List<FolderBean> folders) {
    this.folders = folders;
    folderAdapter.replaceData(folders);
  }

  /**
   * Dispatches by the id of the tapped child view; ids other than the three handled ones are
   * ignored.
   */
  private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    FolderBean item = folderAdapter.getItem(position);
    int id = view.getId();
    if (id == R.id.ll_container) {
      // The popup closes before the switch event goes out, and the event carries both the folder
      // id and its name.
      dismiss();
      RxBus.getInstance().post(new FolderSwitchEvent(folders.get(position).getFolderId(), folders.get(position)
          .getFolderName()));
    } else if (id == R.id.tv_edit) {
      showRenameDialog(item);
    } else if (id == R.id.tv_del) {
      // A folder holding at least one audio file cannot be deleted; the user gets a toast and no
      // dialog opens.
      if (DBAudioFileUtils.queryNumFileByFolderId(item.getFolderId()) > 0) {
        //当前文件夹有语音文件，无法删除！
        activity.showToast(popupContext.getString(R.string.toast_cannot_del));
      } else {
        showDeleteConfirm(item);
      }
    }
  }

  /**
   * A logged-out user gets a toast, is sent to login and posts no event; only logged-in users
   * trigger AddNewFolderEvent.
   */
  private void onAddClick(Context context, View view) {
    if (!AppPrefs.isLoggedIn()) {
      activity.showToast("请先登录");
      ActivityRouter.openLogin(context);
      return;
    }
    RxBus.getInstance().post(new AddNewFolderEvent());
  }

  public final void showDeleteConfirm(FolderBean folder) {
    if (deleteDialog == null) {
      deleteDialog = new ConfirmDialog2(popupContext,"确认删除文件夹？",null,"删除");
      deleteDialog.setRightButtonColorScheme(1);
    }

    // The listener is set again on every call, so the delete button acts on the folder passed this
    // time rather than on the one from the dialog's first use.
    deleteDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
      @Override
      public void leftBtn() {
        deleteDialog.dismiss();
      }

      @Override
      public void rightBtn() {
        deleteDialog.dismiss();
        // The row is deleted before the event goes out. The event code comes from the stored ids:
        // 3 when the folder is both the current and the save folder, 1 for current only, 2 for
        // save only, 0 otherwise.
        DBFolderUtils.deleteFolderByFolderId(folder.getFolderId());
        if (AppPrefs.getCurFolderId() == folder.getFolderId()
            && AppPrefs.getSaveFolderId() == folder.getFolderId()) {
          RxBus.getInstance().post(new FolderUpdateEvent(3));
        } else {
          if (AppPrefs.getCurFolderId() == folder.getFolderId()) {
            RxBus.getInstance().post(new FolderUpdateEvent(1));
          } else {
            if (AppPrefs.getSaveFolderId() == folder.getFolderId()) {
              RxBus.getInstance().post(new FolderUpdateEvent(2));
            } else {
              RxBus.getInstance().post(new FolderUpdateEvent(0));
            }
          }
        }
      }

      @Override
      public void ondis() {

      }
    });
    deleteDialog.show();
  }

  public final void showRenameDialog(FolderBean folder) {
    if (null == renameDialog) {
      //创建输入框
      renameDialog = new InputDialog(popupContext, popupContext.getResources().getString(
          R.string.dialog_title_rename),null,
          null);
    }
    // The same input field is reused for each folder, so its hint and the folder's present name
    // are reset on every call.
    XEditText editText = renameDialog.getInputEdit();
    editText.setHint(
        popupContext.getString(R.string.edit_hit_def));
    editText.setText(folder.getFolderName());

    editText.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

      }

      // The setText below fires this watcher again, but the second pass finds no comma, so it
      // stops there. The cursor is then put at the end, so typing "a,b" leaves "ab" with the
      // cursor at 2.
      @Override public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        //限制不能使用英文逗号
        if (charSequence.toString().contains(",")) {
          // Removes every comma wherever it was typed or pasted.
          String withoutCommas = charSequence.toString().replace(",", "");
          editText.setText(withoutCommas);
          editText.setSelection(withoutCommas.length());
        }
      }

      @Override public void afterTextChanged(Editable editable) {

      }
    });

    renameDialog.setOnDialogClickListener(new InputDialog.ClickListener() {
      @Override
      public void leftBtn() {
        renameDialog.dismiss();
      }

      @Override
      public void rightBtn() {
        // Leading and trailing spaces are trimmed before the checks. A name of only spaces counts
        // as empty, shows a toast and keeps the dialog open.
        String userInput = editText.getText().toString().trim();

        if (TextUtils.isEmpty(userInput)) {//文件夹名为空
          activity.showToast(popupContext.getString(
              R.string.toast_edit_empty));

        } else {
          // The new name is compared exactly against every other folder. The folder being renamed
          // is skipped, so saving its unchanged name succeeds. A clash shows a toast and returns
          // with the dialog still open.
          for (int i = 0; i < folders.size(); i++) {
             if(folders.get(i).getFolderId()!=folder.getFolderId()){
               if (folders.get(i).getFolderName().equals(userInput)) {//文件夹名重复
                 activity.showToast(popupContext.getString(R.string.toast_filename_repetition));
                 return;
               }
             }
          }
          renameDialog.dismiss();
          // After the database write, the stored name is updated for whichever of the current and
          // save folders this is. The event code is 6 for both, 4 for current only, 5 for save
          // only and 0 otherwise.
          DBFolderUtils.updataFolderNameByFolderId(userInput,folder.getFolderId());
          if (AppPrefs.getCurFolderId() == folder.getFolderId()
              && AppPrefs.getSaveFolderId() == folder.getFolderId()) {
            UserStore.put("save_folder_name", userInput);
            UserStore.put("cur_folder_name", userInput);
            RxBus.getInstance().post(new FolderUpdateEvent(6));
          } else {
            if (AppPrefs.getCurFolderId() == folder.getFolderId()) {
              UserStore.put("cur_folder_name", userInput);
              RxBus.getInstance().post(new FolderUpdateEvent(4));
            } else {
              if (AppPrefs.getSaveFolderId() == folder.getFolderId()) {

                UserStore.put("save_folder_name", userInput);
                RxBus.getInstance().post(new FolderUpdateEvent(5));
              } else {
                RxBus.getInstance().post(new FolderUpdateEvent(0));
              }

            }


          }

          activity.showToast(popupContext.getString(R.string.toast_updata));
        }
      }
    });
    renameDialog.show();
  }
}
