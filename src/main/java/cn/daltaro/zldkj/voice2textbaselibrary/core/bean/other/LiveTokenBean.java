/*
 * Holds a token response made of a user section with one int limit and a list of platform entries,
 * each carrying ids, keys, a token and two int time values for one engine platform number. All
 * classes only store and return the values they are given and compute nothing, so checks such as
 * expiry are done elsewhere.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

import java.util.List;

public class LiveTokenBean {

    private int serialNumber;
    private User user;
    /**
     * One entry per engine platform as received; this class does not index them by
     * engine_platform, so finding one means scanning the list.
     */
    private List<Platform> platform;

    public List<Platform> getPlatform() {
        return platform;
    }

    public User getUser() {
        return user;
    }

    public void setPlatform(List<Platform> platform) {
        this.platform = platform;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Single int limit stored as given; 0 when never set.
     */
    public static class User {

        private int enable_use_live_max_time;

        public int getEnable_use_live_max_time() {
            return enable_use_live_max_time;
        }

        public void setEnable_use_live_max_time(int enable_use_live_max_time) {
            this.enable_use_live_max_time = enable_use_live_max_time;
        }
    }

    /**
     * Credentials and token data for one engine platform, with every field settable independently.
     */
    public static class Platform {

        private String app_id;
        private int engine_platform;
        /**
         * Both time values are plain ints; this class never compares them or derives a remaining
         * time.
         */
        private int expired_time;
        private String secret_id;
        /**
         * Key string held and returned unchanged; no masking or encoding happens here.
         */
        private String secret_key;
        private String token;
        private int token_generate_time;

        public String getApp_id() {
            return app_id;
        }

        public int getEngine_platform() {
            return engine_platform;
        }

        public int getExpired_time() {
            return expired_time;
        }

        public String getSecret_id() {
            return secret_id;
        }

        public String getSecret_key() {
            return secret_key;
        }

        public String getToken() {
            return token;
        }

        public int getToken_generate_time() {
            return token_generate_time;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public void setEngine_platform(int engine_platform) {
            this.engine_platform = engine_platform;
        }

        public void setExpired_time(int expired_time) {
            this.expired_time = expired_time;
        }

        public void setSecret_id(String secret_id) {
            this.secret_id = secret_id;
        }

        public void setSecret_key(String secret_key) {
            this.secret_key = secret_key;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setToken_generate_time(int token_generate_time) {
            this.token_generate_time = token_generate_time;
        }
    }
}
