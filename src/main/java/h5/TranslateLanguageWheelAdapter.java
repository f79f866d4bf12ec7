/*
 * Lets a WheelView list the LanguageSelfCodeList entries of a group, one row per entry; only the
 * row text comes from here, the rest from WheelView.WheelAdapter.
 */
package h5;

import android.content.Context;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.WheelView.widget.WheelView;

/** Wheel rows of the languages in one speech-recognition group: each language's name. */
public class TranslateLanguageWheelAdapter extends WheelView.WheelAdapter<LanguageListBean.OnlyLive.LanguageSelfCodeList> {

    public TranslateLanguageWheelAdapter(Context context) {
        super(context);
    }

    @Override
    public CharSequence getItemText(LanguageListBean.OnlyLive.LanguageSelfCodeList item) {
        // Returned unchanged, so the row reads exactly the stored name.
        return item.getLanguage_name();
    }
}
