/*
 * Gives a WheelView the text for each offline-transcription language group, which is the group's
 * category name; the base wheel adapter does the rest.
 */
package adapter;

import android.content.Context;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.WheelView.widget.WheelView;

/** Wheel rows of the offline-transcription language groups: each group's name. */
public class OfflineLanguageAdapter extends WheelView.WheelAdapter<LanguageListBean.OnlyOffline> {

    public OfflineLanguageAdapter(Context context) {
        super(context);
    }

    @Override
    public CharSequence getItemText(LanguageListBean.OnlyOffline item) {
        return item.getCate_name();
    }
}
