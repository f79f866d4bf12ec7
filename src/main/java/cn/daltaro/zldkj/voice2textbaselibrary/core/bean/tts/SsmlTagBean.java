/*
 * Records one SSML tag inserted into edited text, with its content, insert positions, pause time
 * and pinyin.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts;

import java.io.Serializable;

public class SsmlTagBean implements Serializable {
    /**
     * Fields are public, so code can write them directly and skip the setters; both routes change
     * the same state.
     */
    public String str;             //标签里的内容
    public int selection;          //标签拼音或停顿插入位置
    public int showSelection;      //用户在编辑框中能看到的标签拼音或停顿插入位置（此时在编辑框中的位置）
    public int showEndSelection;   //用户在编辑框中能看到的标签内容在文本中位置的尾端（此时），由于标签内容可能为单个字或者多个字的词语
    /**
     * A long that defaults to 0 until set; the unit is not fixed here.
     */
    public long breaktime;         //标签停顿时间
    public String pinyin;          //标签拼音内容

    public String getStr() {
        return str;
    }

    public int getSelection() {
        return selection;
    }

    public int getShowSelection() {
        return showSelection;
    }

    public int getShowEndSelection() {
        return showEndSelection;
    }

    public long getBreaktime() {
        return breaktime;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public void setSelection(int selection) {
        this.selection = selection;
    }

    public void setShowSelection(int showSelection) {
        this.showSelection = showSelection;
    }

    public void setShowEndSelection(int showEndSelection) {
        this.showEndSelection = showEndSelection;
    }

    public void setBreaktime(long breaktime) {
        this.breaktime = breaktime;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
