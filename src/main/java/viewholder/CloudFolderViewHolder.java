/*
 * Holds one row of the cloud folder picker and returns its name TextView, found by id through
 * BaseViewHolder's getView.
 */
package viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import cn.daltaro.voice.recorder.luyinji.R;

/** Row of the cloud folder picker: the folder name. */
public class CloudFolderViewHolder extends BaseViewHolder {

    public CloudFolderViewHolder(@NonNull View view) {
        super(view);
    }

    public TextView getNameView() {
        return getView(R.id.tv_folder_name);
    }
}
