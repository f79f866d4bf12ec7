/*
 * Plain holder for one user's account details: profile and device fields, three membership end
 * times, transcription-time counters per tier and overall, cloud storage totals, and counts of
 * exports, shares and cloud items. It computes nothing, and each getter returns one field while
 * each setter overwrites it with no validation. Every rule between fields, such as used time
 * against its limit, is left to the code that reads them.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth;

public class UserDetailBean {
    private String area;
    /**
     * avator is spelled as it stands, and its getter and setter follow that spelling.
     */
    private String avator;
    /**
     * The three end times bvip_end_time, svip_end_time and vip_end_time are long, which holds UNIX
     * timestamps in seconds or milliseconds without overflow; this class compares none of them
     * with the current time.
     */
    private long bvip_end_time;//Bvip到期时间 UNIXstamp时间
    /**
     * Each tier's current-month max and use values are stored separately. A caller that subtracts
     * them gets the remainder: for example, max 3600 and use 1200 leave 2400 in the same unit.
     * Nothing here stops use from exceeding max or going negative.
     */
    private int bvipcurrentmonth_voicetext_time_max;
    private int bvipcurrentmonth_voicetext_time_use;
    /**
     * Tier totals are int, so they cap at 2,147,483,647 in whatever unit is set; a larger value
     * cannot be stored in these fields.
     */
    private int bviptotal_voicetext_time_use;
    private String channel;
    private int cloud_count;
    /**
     * cloud_size_count and cloud_size_use are long, like the matching fields of VoiceCloudDelBean,
     * while cloud_count is an int count held separately from them.
     */
    private long cloud_size_count;
    private long cloud_size_use;
    private long create_time;
    /**
     * equipment_id, channel, platform, package_name and version are kept as Strings with no format
     * checks, so version text like 1.2.10 is never compared numerically here.
     */
    private String equipment_id;
    private int export_count;
    /**
     * id is a String while up_id is an int, so the two identifiers cannot be swapped without
     * conversion.
     */
    private String id;
    /**
     * is_close_ad and is_lock are int flags kept as given; nothing maps them to boolean.
     */
    private int is_close_ad;
    private int is_lock;
    /**
     * last_ip is a String with no address check.
     */
    private String last_ip;
    private long last_time;
    /**
     * mobile is a String, so it keeps leading zeros and a plus sign that a numeric type would
     * drop.
     */
    private String mobile;
    private String nickname;
    private String package_name;
    private String platform;
    /**
     * public_json is held as raw text; this class never parses it, so its structure is opaque
     * here.
     */
    private String public_json;
    private String registration_id;
    private String sex;
    private int share_count;
    private long svip_end_time;//SVip到期时间 UNIXstamp时间
    private int svipcurrentmonth_voicetext_time_max;
    private int svipcurrentmonth_voicetext_time_use;
    private int sviptotal_voicetext_time_use;//SVip累计转写总时间
    private long up_create_time;
    private int up_id;
    private long update_time;
    private String user_id_authcode;
    private String version;
    private long vip_end_time;
    /**
     * voicetext_time_count and voicetext_time_use form a third count-and-use pair with no tier
     * prefix; as with the tier pairs, the class neither subtracts them nor checks that use stays
     * within count.
     */
    private int voicetext_time_count;
    private int voicetext_time_use;

    public String getArea() {
        return area;
    }

    public String getAvator() {
        return avator;
    }

    public long getBvip_end_time() {
        return bvip_end_time;
    }

    public int getBvipcurrentmonth_voicetext_time_max() {
        return bvipcurrentmonth_voicetext_time_max;
    }

    public int getBvipcurrentmonth_voicetext_time_use() {
        return bvipcurrentmonth_voicetext_time_use;
    }

    public int getBviptotal_voicetext_time_use() {
        return bviptotal_voicetext_time_use;
    }

    public String getChannel() {
        return channel;
    }

    public int getCloud_count() {
        return cloud_count;
    }

    public long getCloud_size_count() {
        return cloud_size_count;
    }

    public long getCloud_size_use() {
        return cloud_size_use;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getEquipment_id() {
        return equipment_id;
    }

    public int getExport_count() {
        return export_count;
    }

    public String getId() {
        return id;
    }

    public int getIs_close_ad() {
        return is_close_ad;
    }

    public int getIs_lock() {
        return is_lock;
    }

    public String getLast_ip() {
        return last_ip;
    }

    public long getLast_time() {
        return last_time;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPublic_json() {
        return public_json;
    }

    public String getRegistration_id() {
        return registration_id;
    }

    public String getSex() {
        return sex;
    }

    public int getShare_count() {
        return share_count;
    }

    public long getSvip_end_time() {
        return svip_end_time;
    }

    public int getSvipcurrentmonth_voicetext_time_max() {
        return svipcurrentmonth_voicetext_time_max;
    }

    public int getSvipcurrentmonth_voicetext_time_use() {
        return svipcurrentmonth_voicetext_time_use;
    }

    public int getSviptotal_voicetext_time_use() {
        return sviptotal_voicetext_time_use;
    }

    public long getUp_create_time() {
        return up_create_time;
    }

    public int getUp_id() {
        return up_id;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public String getUser_id_authcode() {
        return user_id_authcode;
    }

    public String getVersion() {
        return version;
    }

    public long getVip_end_time() {
        return vip_end_time;
    }

    public int getVoicetext_time_count() {
        return voicetext_time_count;
    }

    public int getVoicetext_time_use() {
        return voicetext_time_use;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public void setBvip_end_time(long bvip_end_time) {
        this.bvip_end_time = bvip_end_time;
    }

    public void setBvipcurrentmonth_voicetext_time_max(int bvipcurrentmonth_voicetext_time_max) {
        this.bvipcurrentmonth_voicetext_time_max = bvipcurrentmonth_voicetext_time_max;
    }

    public void setBvipcurrentmonth_voicetext_time_use(int bvipcurrentmonth_voicetext_time_use) {
        this.bvipcurrentmonth_voicetext_time_use = bvipcurrentmonth_voicetext_time_use;
    }

    public void setBviptotal_voicetext_time_use(int bviptotal_voicetext_time_use) {
        this.bviptotal_voicetext_time_use = bviptotal_voicetext_time_use;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCloud_count(int cloud_count) {
        this.cloud_count = cloud_count;
    }

    public void setCloud_size_count(long cloud_size_count) {
        this.cloud_size_count = cloud_size_count;
    }

    public void setCloud_size_use(long cloud_size_use) {
        this.cloud_size_use = cloud_size_use;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setEquipment_id(String equipment_id) {
        this.equipment_id = equipment_id;
    }

    public void setExport_count(int export_count) {
        this.export_count = export_count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_close_ad(int is_close_ad) {
        this.is_close_ad = is_close_ad;
    }

    public void setIs_lock(int is_lock) {
        this.is_lock = is_lock;
    }

    public void setLast_ip(String last_ip) {
        this.last_ip = last_ip;
    }

    public void setLast_time(long last_time) {
        this.last_time = last_time;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPublic_json(String public_json) {
        this.public_json = public_json;
    }

    public void setRegistration_id(String registration_id) {
        this.registration_id = registration_id;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setShare_count(int share_count) {
        this.share_count = share_count;
    }

    public void setSvip_end_time(long svip_end_time) {
        this.svip_end_time = svip_end_time;
    }

    public void setSvipcurrentmonth_voicetext_time_max(int svipcurrentmonth_voicetext_time_max) {
        this.svipcurrentmonth_voicetext_time_max = svipcurrentmonth_voicetext_time_max;
    }

    public void setSvipcurrentmonth_voicetext_time_use(int svipcurrentmonth_voicetext_time_use) {
        this.svipcurrentmonth_voicetext_time_use = svipcurrentmonth_voicetext_time_use;
    }

    public void setSviptotal_voicetext_time_use(int sviptotal_voicetext_time_use) {
        this.sviptotal_voicetext_time_use = sviptotal_voicetext_time_use;
    }

    public void setUp_create_time(long up_create_time) {
        this.up_create_time = up_create_time;
    }

    public void setUp_id(int up_id) {
        this.up_id = up_id;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public void setUser_id_authcode(String user_id_authcode) {
        this.user_id_authcode = user_id_authcode;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Stores the value as passed with no unit conversion, so callers who compare the three end
     * times need to set all of them in one unit.
     */
    public void setVip_end_time(long vip_end_time) {
        this.vip_end_time = vip_end_time;
    }

    public void setVoicetext_time_count(int voicetext_time_count) {
        this.voicetext_time_count = voicetext_time_count;
    }

    /**
     * Setting voicetext_time_use does not change voicetext_time_count; a caller updating usage
     * must set each field it needs.
     */
    public void setVoicetext_time_use(int voicetext_time_use) {
        this.voicetext_time_use = voicetext_time_use;
    }
}
