package app.contract;

import android.app.Activity;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.node.NodeDetail;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.TtsTokenBean;

/**
 * What the live speech-to-text screens do with the answers of RecordPresenter's getTtsToken and
 * addNode. The live screens request neither, and the tree has no screen that shows a saved note or
 * uses a text-to-speech token, so nothing further is opened.
 */
public class RealTimeAsrHelper {

    public static void openTextToken(Activity activity, TtsTokenBean token, int type) {
    }

    public static void openNodeDetail(Activity activity, NodeDetail nodeDetail) {
    }
}
