package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LocalFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The batch screen's folders, each expanding to its audio files with a check box. The checked
 * files (by record id) stay checked across setData calls while they are still listed.
 */
public class FolderAdapter extends FolderGroupAdapter {

    /**
     * Keyed by record id, not by row position, so a check stays with its file when rows are
     * rebuilt or reordered. Ids of files no longer listed stay here but are never returned.
     */
    private final Set<Long> selectedIds = new HashSet<>();

    public FolderAdapter(Context context, List<LocalFileBean> folders) {
        super(context, folders);
    }

    /** The checked files, folder by folder, in list order. */
    public List<AudioFileBean> getSelectedItems() {
        List<AudioFileBean> selected = new ArrayList<>();
        for (LocalFileBean folder : folders) {
            for (AudioFileBean file : folder.getList()) {
                if (selectedIds.contains(file.getAudioId())) {
                    selected.add(file);
                }
            }
        }
        return selected;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Only a CheckBox is reused; any other recycled view is replaced.
        CheckBox view = convertView instanceof CheckBox ? (CheckBox) convertView : new CheckBox(context);
        AudioFileBean file = getChild(groupPosition, childPosition);
        // Cleared first so that restoring a recycled box's checked state does not add or remove
        // the file of the row it last showed.
        view.setOnCheckedChangeListener(null);
        view.setText(file.getTitle());
        view.setChecked(selectedIds.contains(file.getAudioId()));
        view.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                selectedIds.add(file.getAudioId());
            } else {
                selectedIds.remove(file.getAudioId());
            }
        });
        return view;
    }
}
