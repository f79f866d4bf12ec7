/*
 * Holds eleven independent values as private fields, each exposed through one getter and one
 * setter that only assign or return it, with no checks or conversion. No method reads any other
 * field, so the class enforces no link between values and the caller decides which combinations
 * make sense.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order;

public class GetStsAccountBean {
    /**
     * Kept as a long while voicetext_time_surplus is an int, so code that mixes the two works in
     * long arithmetic.
     */
    private long cloud_size_surplus;
    private String file_dir;
    private String bucketname;
    private String endpoint;
    private int voicetext_time_surplus;
    private String res_base_url;
    private String accesskey;
    /**
     * An int with no named constants in this class; a bean whose status was never set reports 0.
     */
    private int status;
    /**
     * accesskey, accesskeysecret and securitytoken are three separate strings; a caller that needs
     * all of them must read each getter, since nothing here bundles or checks them together.
     */
    private String accesskeysecret;
    private String securitytoken;
    /**
     * expiration is kept as the raw string and nothing here parses it, so any comparison against a
     * clock has to parse it first.
     */
    private String expiration;

    public String getAccesskey() {
        return accesskey;
    }

    public String getAccesskeysecret() {
        return accesskeysecret;
    }

    public String getBucketname() {
        return bucketname;
    }

    public long getCloud_size_surplus() {
        return cloud_size_surplus;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getFile_dir() {
        return file_dir;
    }

    public String getRes_base_url() {
        return res_base_url;
    }

    public String getSecuritytoken() {
        return securitytoken;
    }

    public int getStatus() {
        return status;
    }

    public int getVoicetext_time_surplus() {
        return voicetext_time_surplus;
    }

    public void setAccesskey(String accesskey) {
        this.accesskey = accesskey;
    }

    public void setAccesskeysecret(String accesskeysecret) {
        this.accesskeysecret = accesskeysecret;
    }

    public void setBucketname(String bucketname) {
        this.bucketname = bucketname;
    }

    public void setCloud_size_surplus(long cloud_size_surplus) {
        this.cloud_size_surplus = cloud_size_surplus;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setFile_dir(String file_dir) {
        this.file_dir = file_dir;
    }

    public void setRes_base_url(String res_base_url) {
        this.res_base_url = res_base_url;
    }

    public void setSecuritytoken(String securitytoken) {
        this.securitytoken = securitytoken;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVoicetext_time_surplus(int voicetext_time_surplus) {
        this.voicetext_time_surplus = voicetext_time_surplus;
    }
}
