/*
 * Holds one row of the import selection list and returns its title TextView, found by id through
 * BaseViewHolder's getView.
 */
package viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import cn.daltaro.voice.recorder.luyinji.R;

/** Row of the import selection: the file's title. */
public class ImportFileViewHolder extends BaseViewHolder {

    public ImportFileViewHolder(@NonNull View view) {
        super(view);
    }

    public TextView getNameView() {
        return getView(R.id.tv_title);
    }
}
