package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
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
public class FolderAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private List<LocalFileBean> folders;
    private final Set<Long> selectedIds = new HashSet<>();

    public FolderAdapter(Context context, List<LocalFileBean> folders) {
        this.context = context;
        this.folders = folders;
    }

    public void setData(List<LocalFileBean> folders) {
        this.folders = folders;
        notifyDataSetChanged();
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
    public int getGroupCount() {
        return folders.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return folders.get(groupPosition).getList().size();
    }

    @Override
    public LocalFileBean getGroup(int groupPosition) {
        return folders.get(groupPosition);
    }

    @Override
    public AudioFileBean getChild(int groupPosition, int childPosition) {
        return folders.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(3 * padding, padding, padding, padding);
        LocalFileBean folder = getGroup(groupPosition);
        view.setText(folder.getFolderName() + " (" + folder.getFolderFileNum() + ")");
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CheckBox view = convertView instanceof CheckBox ? (CheckBox) convertView : new CheckBox(context);
        AudioFileBean file = getChild(groupPosition, childPosition);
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

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
