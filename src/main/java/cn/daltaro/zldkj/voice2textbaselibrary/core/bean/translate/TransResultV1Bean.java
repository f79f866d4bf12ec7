/*
 * Holds a list of result strings; the getter returns the stored list itself, and it is null until
 * set.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.translate;

import java.util.List;

public class TransResultV1Bean {

    private List<String> result_text_list;

    public List<String> getResult_text_list() {
        return result_text_list;
    }

    public void setResult_text_list(List<String> result_text_list) {
        this.result_text_list = result_text_list;
    }
}
