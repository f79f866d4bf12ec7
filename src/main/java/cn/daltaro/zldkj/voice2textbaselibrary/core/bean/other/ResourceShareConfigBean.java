package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

/**
 * Each *_vip string is documented as "1" on and "0" off or hidden; being strings, compare with
 * equals and treat null as absent.
 */
public class ResourceShareConfigBean {

    /**
     * audio_fn : {"auido_file_vip":"听写音频 : 是否开启对应权益. 值 : 1-开启; 0-关闭/隐藏","video_file_vip":"听写视频 : 是否开启对应权益. 值 : 1-开启; 0-关闭/隐藏"}
     * note_fn : {"auido_file_vip":"原文音频 : 是否开启对应权益. 值 : 1-开启; 0-关闭/隐藏","video_file_vip":"原文视频 : 是否开启对应权益. 值 : 1-开启; 0-关闭/隐藏"}
     * textToVoice_fn : {"auido_file_vip":"朗读音频 : 是否开启对应权益. 值 : 1-开启; 0-关闭/隐藏","video_file_vip":"朗读视频 : 是否开启对应权益. 值 : 1-开启; 0-关闭/隐藏"}
     * translate_fn : {"auido_file_vip":"音译音频 : 是否开启对应权益. 值 : 1-开启; 0-关闭/隐藏"}
     */

    private AudioFn audio_fn;
    private NoteFn note_fn;
    private TextToVoiceFn textToVoice_fn;
    private TranslateFn translate_fn;

    public AudioFn getAudio_fn() {
        return audio_fn;
    }

    public NoteFn getNote_fn() {
        return note_fn;
    }

    public TextToVoiceFn getTextToVoice_fn() {
        return textToVoice_fn;
    }

    public TranslateFn getTranslate_fn() {
        return translate_fn;
    }

    public void setAudio_fn(AudioFn audio_fn) {
        this.audio_fn = audio_fn;
    }

    public void setNote_fn(NoteFn note_fn) {
        this.note_fn = note_fn;
    }

    public void setTextToVoice_fn(TextToVoiceFn textToVoice_fn) {
        this.textToVoice_fn = textToVoice_fn;
    }

    public void setTranslate_fn(TranslateFn translate_fn) {
        this.translate_fn = translate_fn;
    }

    public static class AudioFn {
        /**
         * auido_file_vip : 听写音频 : 是否开启对应权益. 值 : 1-开启; 0-关闭/隐藏
         * video_file_vip : 听写视频 : 是否开启对应权益. 值 : 1-开启; 0-关闭/隐藏
         */

        private String auido_file_vip;
        /**
         * The field spelled auido_file_vip is matched by name; correcting the spelling would stop
         * it binding.
         */
        private String video_file_vip;

        public String getAuido_file_vip() {
            return auido_file_vip;
        }

        public String getVideo_file_vip() {
            return video_file_vip;
        }

        public void setAuido_file_vip(String auido_file_vip) {
            this.auido_file_vip = auido_file_vip;
        }

        public void setVideo_file_vip(String video_file_vip) {
            this.video_file_vip = video_file_vip;
        }
    }

    public static class NoteFn {
        /**
         * auido_file_vip : 原文音频 : 是否开启对应权益. 值 : 1-开启; 0-关闭/隐藏
         * video_file_vip : 原文视频 : 是否开启对应权益. 值 : 1-开启; 0-关闭/隐藏
         */

        private String auido_file_vip;
        private String video_file_vip;

        public String getAuido_file_vip() {
            return auido_file_vip;
        }

        public String getVideo_file_vip() {
            return video_file_vip;
        }

        public void setAuido_file_vip(String auido_file_vip) {
            this.auido_file_vip = auido_file_vip;
        }

        public void setVideo_file_vip(String video_file_vip) {
            this.video_file_vip = video_file_vip;
        }
    }

    public static class TextToVoiceFn {
        /**
         * auido_file_vip : 朗读音频 : 是否开启对应权益. 值 : 1-开启; 0-关闭/隐藏
         * video_file_vip : 朗读视频 : 是否开启对应权益. 值 : 1-开启; 0-关闭/隐藏
         */

        private String auido_file_vip;
        private String video_file_vip;

        public String getAuido_file_vip() {
            return auido_file_vip;
        }

        public String getVideo_file_vip() {
            return video_file_vip;
        }

        public void setAuido_file_vip(String auido_file_vip) {
            this.auido_file_vip = auido_file_vip;
        }

        public void setVideo_file_vip(String video_file_vip) {
            this.video_file_vip = video_file_vip;
        }
    }

    /**
     * Has only an audio flag, unlike the other three groups, so there is no video getter here.
     */
    public static class TranslateFn {
        /**
         * auido_file_vip : 音译音频 : 是否开启对应权益. 值 : 1-开启; 0-关闭/隐藏
         */

        private String auido_file_vip;

        public String getAuido_file_vip() {
            return auido_file_vip;
        }

        public void setAuido_file_vip(String auido_file_vip) {
            this.auido_file_vip = auido_file_vip;
        }
    }
}
