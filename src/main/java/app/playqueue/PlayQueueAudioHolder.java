/*
 * Mutable holder for one PlayQueueAudioBean. The reference can be read or swapped after
 * construction, so code holding the same holder sees the change.
 */
package app.playqueue;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.PlayQueueAudioBean;

public class PlayQueueAudioHolder {
    public PlayQueueAudioBean audio;

    public PlayQueueAudioHolder(PlayQueueAudioBean audio) {
        this.audio = audio;
    }

    public PlayQueueAudioBean getAudio() {
        return audio;
    }

    public void setAudio(PlayQueueAudioBean audio) {
        this.audio = audio;
    }
}
