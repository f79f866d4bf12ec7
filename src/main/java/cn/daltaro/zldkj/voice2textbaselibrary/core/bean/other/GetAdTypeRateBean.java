/*
 * Holds per-placement rate values for three ad sources, grouped into insert, splash and video
 * placements. Each placement is a nested bean with the same three int fields and its own defaults.
 * The defaults are field initialisers, so they hold for any rate left unset after construction.
 * The outer placement fields have no initialiser, so their getters return null until the matching
 * setter runs.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

public class GetAdTypeRateBean {

    /**
     * Unlike the nested rates, none of these three has a default, so getInsert, getSplash and
     * getVideo return null until set.
     */
    private InsertBean insert;
    private SplashBean splash;
    private VideoBean video;

    public InsertBean getInsert() {
        return insert;
    }

    public SplashBean getSplash() {
        return splash;
    }

    public VideoBean getVideo() {
        return video;
    }

    public void setInsert(InsertBean insert) {
        this.insert = insert;
    }

    public void setSplash(SplashBean splash) {
        this.splash = splash;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }
    /**
     * Defaults split 50 and 50 between the first two sources and give the third 0; nothing here
     * checks that values set later still add up to 100.
     */
    public static class InsertBean {

        private int chuanshanjia_rate = 50;
        private int youlianghui_rate = 50;
        private int tuia_rate = 0;

        public int getChuanshanjia_rate() {
            return chuanshanjia_rate;
        }

        public int getTuia_rate() {
            return tuia_rate;
        }

        public int getYoulianghui_rate() {
            return youlianghui_rate;
        }

        public void setChuanshanjia_rate(int chuanshanjia_rate) {
            this.chuanshanjia_rate = chuanshanjia_rate;
        }

        public void setTuia_rate(int tuia_rate) {
            this.tuia_rate = tuia_rate;
        }

        public void setYoulianghui_rate(int youlianghui_rate) {
            this.youlianghui_rate = youlianghui_rate;
        }
    }

    /**
     * All three defaults are 0, so an unset splash bean gives no source any rate.
     */
    public static class SplashBean {
        /**
         * chuanshanjia_rate : 0
         * youlianghui_rate : 0
         * tuia_rate : 0
         */

        private int chuanshanjia_rate = 0;
        private int youlianghui_rate = 0;
        private int tuia_rate = 0;

        public int getChuanshanjia_rate() {
            return chuanshanjia_rate;
        }

        public int getTuia_rate() {
            return tuia_rate;
        }

        public int getYoulianghui_rate() {
            return youlianghui_rate;
        }

        public void setChuanshanjia_rate(int chuanshanjia_rate) {
            this.chuanshanjia_rate = chuanshanjia_rate;
        }

        public void setTuia_rate(int tuia_rate) {
            this.tuia_rate = tuia_rate;
        }

        public void setYoulianghui_rate(int youlianghui_rate) {
            this.youlianghui_rate = youlianghui_rate;
        }
    }

    /**
     * Defaults 70, 30 and 0 sum to 100, but the setters accept any int, negatives included.
     */
    public static class VideoBean {
        /**
         * chuanshanjia_rate : 70
         * youlianghui_rate : 30
         * tuia_rate : 0
         */

        private int chuanshanjia_rate = 70;
        private int youlianghui_rate = 30;
        private int tuia_rate = 0;

        public int getChuanshanjia_rate() {
            return chuanshanjia_rate;
        }

        public int getTuia_rate() {
            return tuia_rate;
        }

        public int getYoulianghui_rate() {
            return youlianghui_rate;
        }

        public void setChuanshanjia_rate(int chuanshanjia_rate) {
            this.chuanshanjia_rate = chuanshanjia_rate;
        }

        public void setTuia_rate(int tuia_rate) {
            this.tuia_rate = tuia_rate;
        }

        public void setYoulianghui_rate(int youlianghui_rate) {
            this.youlianghui_rate = youlianghui_rate;
        }
    }
}
