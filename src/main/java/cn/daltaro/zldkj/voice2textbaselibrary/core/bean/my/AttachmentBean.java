/*
 * Groups five settings entries behind plain getters and setters, each entry held as the same
 * nested ChildBean type. Nothing is computed here: a caller reads a slot, then reads the ChildBean
 * fields inside it. Any slot left unset returns null, so callers must check the slot before
 * reading its fields.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my;

public class AttachmentBean {

    /**
     * All five slots share one type, so code that handles one entry can handle any of them; no
     * slot is created by default.
     */
    private ChildBean personality_ad_recommend;
    private ChildBean refund;
    private ChildBean appeal;
    private ChildBean account_password_login;
    private ChildBean distribution_ad;

    public ChildBean getPersonality_ad_recommend() {
        return personality_ad_recommend;
    }

    public ChildBean getRefund() {
        return refund;
    }

    public ChildBean getAppeal() {
        return appeal;
    }

    public ChildBean getAccount_password_login() {
        return account_password_login;
    }

    public ChildBean getDistribution_ad() {
        return distribution_ad;
    }

    public void setPersonality_ad_recommend(ChildBean personality_ad_recommend) {
        this.personality_ad_recommend = personality_ad_recommend;
    }

    public void setRefund(ChildBean refund) {
        this.refund = refund;
    }

    public void setAppeal(ChildBean appeal) {
        this.appeal = appeal;
    }

    public void setAccount_password_login(ChildBean account_password_login) {
        this.account_password_login = account_password_login;
    }

    public void setDistribution_ad(ChildBean distribution_ad) {
        this.distribution_ad = distribution_ad;
    }

    /**
     * Shared shape for every slot of the outer class; its only number is status, and every other
     * field, including the time and version fields, is kept as an unparsed String.
     */
    public static class ChildBean {

        private String hit_des;
        /**
         * An int, so it reads 0 when never set; the code attaches no meaning to particular values.
         */
        private int status;
        private String url;
        /**
         * Time text is stored as given; nothing here parses it, so comparing or ordering times is
         * left to callers.
         */
        private String on_time;
        private String effect_version;
        private String hit_title;
        private String effect_channel;
        private String on_channel;
        private String effect_time;

        public String getHit_des() {
            return hit_des;
        }

        public int getStatus() {
            return status;
        }

        public String getUrl() {
            return url;
        }

        public String getOn_time() {
            return on_time;
        }

        public String getEffect_version() {
            return effect_version;
        }

        public String getHit_title() {
            return hit_title;
        }

        public String getEffect_channel() {
            return effect_channel;
        }

        public String getOn_channel() {
            return on_channel;
        }

        public String getEffect_time() {
            return effect_time;
        }

        public void setHit_des(String hit_des) {
            this.hit_des = hit_des;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Accepts any string, including null or empty, without checking its form.
         */
        public void setUrl(String url) {
            this.url = url;
        }

        public void setOn_time(String on_time) {
            this.on_time = on_time;
        }

        public void setEffect_version(String effect_version) {
            this.effect_version = effect_version;
        }

        public void setHit_title(String hit_title) {
            this.hit_title = hit_title;
        }

        public void setEffect_channel(String effect_channel) {
            this.effect_channel = effect_channel;
        }

        public void setOn_channel(String on_channel) {
            this.on_channel = on_channel;
        }

        public void setEffect_time(String effect_time) {
            this.effect_time = effect_time;
        }
    }
}
