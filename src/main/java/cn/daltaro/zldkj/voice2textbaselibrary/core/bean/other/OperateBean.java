/*
 * Records one group index with a list of child entries, each holding a position and a checked
 * flag; both classes are Serializable.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

import java.io.Serializable;
import java.util.List;

public class OperateBean implements Serializable {
    private int groupPos;
    /**
     * Null until setList is called; setList stores the caller's list reference, so later changes
     * to that list show through getList.
     */
    private List<OperateMarkBean> list;

    public int getGroupPos() {
        return groupPos;
    }

    public List<OperateMarkBean> getList() {
        return list;
    }

    public void setGroupPos(int groupPos) {
        this.groupPos = groupPos;
    }

    public void setList(List<OperateMarkBean> list) {
        this.list = list;
    }

    /**
     * Each entry starts at childPos 0 and unchecked until its setters run.
     */
    public static class OperateMarkBean implements Serializable {
        private int childPos = 0;
        private boolean isChecked = false;

        public int getChildPos() {
            return childPos;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public void setChildPos(int childPos) {
            this.childPos = childPos;
        }
    }
}
