/*
 * Holds one feedback entry with its content, reply, status and timestamps, plus two view-state
 * flags, isExpansionA and isExpansionQ, each starting false. Every member is a plain getter or
 * setter with no logic.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my;

public class UserFeedbackListBean {
    private String channel;
    private String contact;
    private String content;
    /**
     * Stored as a long and never converted here; this code does not fix its unit.
     */
    private long create_time;
    /**
     * The id is a String here, so compare it with equals rather than ==.
     */
    private String id;
    private String package_name;
    private String platform;
    private String reply;
    private int status;
    private long update_time;
    private String user_id;
    private int user_is_read;
    private String version;
    /**
     * The explicit false matches Java's default; the accessors are isExpansionA and setExpansionA,
     * so the bean property name drops the is prefix.
     */
    private boolean isExpansionA=false;

    public boolean isExpansionA() {
        return isExpansionA;
    }

    /**
     * The parameter is expansionA while the field is isExpansionA, so the assignment needs no this
     * qualifier.
     */
    public void setExpansionA(boolean expansionA) {
        isExpansionA = expansionA;
    }

    public boolean isExpansionQ() {
        return isExpansionQ;
    }

    public void setExpansionQ(boolean expansionQ) {
        isExpansionQ = expansionQ;
    }

    /**
     * Toggled independently of isExpansionA; neither setter touches the other flag.
     */
    private boolean isExpansionQ=false;

    public String getChannel() {
        return channel;
    }

    public String getContact() {
        return contact;
    }

    public String getContent() {
        return content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getPlatform() {
        return platform;
    }

    public String getReply() {
        return reply;
    }

    public int getStatus() {
        return status;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public String getUser_id() {
        return user_id;
    }

    public int getUser_is_read() {
        return user_is_read;
    }

    public String getVersion() {
        return version;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * An int, not a boolean; any value is stored as given.
     */
    public void setUser_is_read(int user_is_read) {
        this.user_is_read = user_is_read;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
