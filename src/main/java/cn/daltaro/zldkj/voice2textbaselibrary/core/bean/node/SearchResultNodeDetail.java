/*
 * Extends a note with a SpannableString for its matched keyword, set by the caller; it stays null
 * until setKeywordSpan runs, and Node holds lists of these.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.node;

import android.text.SpannableString;

public class SearchResultNodeDetail extends NodeDetail {
    private SpannableString keywordSpan;

    public SpannableString getKeywordSpan() {
        return keywordSpan;
    }

    public void setKeywordSpan(SpannableString keyword) {
        this.keywordSpan = keyword;
    }

}
