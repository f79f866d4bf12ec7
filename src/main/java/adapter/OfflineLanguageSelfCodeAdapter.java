/*
 * Gives a WheelView the text for each language inside an offline-transcription group, which is the
 * language's name; everything else is left to the base wheel adapter.
 */
package adapter;

import android.content.Context;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.WheelView.widget.WheelView;

/** Wheel rows of the languages in one offline-transcription group: each language's name. */
public class OfflineLanguageSelfCodeAdapter extends WheelView.WheelAdapter<LanguageListBean.OnlyOffline.LanguageSelfCodeList> {

    public OfflineLanguageSelfCodeAdapter(Context context) {
        super(context);
    }

    @Override
    public CharSequence getItemText(LanguageListBean.OnlyOffline.LanguageSelfCodeList item) {
        return item.getLanguage_name();
    }
}
