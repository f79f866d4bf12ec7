package cn.daltaro.zldkj.voice2textbaselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The live-transcription screens' small sound wave: the recorder's AudioView in a smaller box. */
public class SmallAudioView extends AudioView {

    public SmallAudioView(Context context) {
        super(context);
    }

    public SmallAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
