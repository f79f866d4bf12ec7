/*
 * Wraps a list of SearchResultNodeDetail notes in a single data field; the list is stored as
 * given, and it stays null until setData runs.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.node;

import java.util.List;

public class Node {

    private List<SearchResultNodeDetail> data;

    public List<SearchResultNodeDetail> getData() {
        return data;
    }

    public void setData(List<SearchResultNodeDetail> data) {
        this.data = data;
    }
}
