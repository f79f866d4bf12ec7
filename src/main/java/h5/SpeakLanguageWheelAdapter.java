/*
 * Lets a WheelView list LanguageListBean.OnlyLive groups, using each group's cate_name as its row
 * text.
 */
package h5;

import android.content.Context;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.WheelView.widget.WheelView;

/** Wheel rows of the speech-recognition language groups: each group's name. */
public class SpeakLanguageWheelAdapter extends WheelView.WheelAdapter<LanguageListBean.OnlyLive> {

    public SpeakLanguageWheelAdapter(Context context) {
        super(context);
    }

    @Override
    public CharSequence getItemText(LanguageListBean.OnlyLive item) {
        // Returned unchanged, including null.
        return item.getCate_name();
    }
}
