package viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import cn.daltaro.voice.recorder.luyinji.R;

/** Row of the folder list: the folder name and its edit and delete actions. */
public class FolderViewHolder extends BaseViewHolder {

    public FolderViewHolder(@NonNull View view) {
        super(view);
    }

    public TextView getNameView() {
        return getView(R.id.tv_folder_name);
    }

    /**
     * Edit and delete are typed as plain View, so any kind of view in the layout serves.
     */
    public View getEditView() {
        return getView(R.id.tv_edit);
    }

    public View getDeleteView() {
        return getView(R.id.tv_del);
    }
}
