/*
 * Holds string keys that name events, grouped by the page or theme they come from, following the
 * from_xxx rule noted below. Each key is a compile-time String constant, so callers get the text
 * copied in, and the text itself is what identifies the event. Each value is its field name in
 * lower case, with two exceptions: the three MENU_AUDIO_* keys read 'auido', and
 * MENU_GENERAL_RECYCLE and MY_MENU_RECYCLE read 'reycle'. Every value in the class is distinct
 * from every other.
 */
package app.constants2;

/**
 * Only constants are declared here; nothing in this class sends or records an event.
 */
public class EventKeys {

    /**
     * 事件名称
     */
    //Event 命名原则 from_xxx ; from:代表来自那个页面 xxx:代表什么事件

    //Fragment
    public static final String FGT_MENU = "fgt_menu";//菜单
    public static final String FGT_FILE = "fgt_file";//文件
    public static final String FGT_MY = "fgt_my";//我的
    public static final String FGT_RECORD = "fgt_record";//录音

    public static final String FGT_UP = "fgt_up";
    public static final String FGT_DOWN = "fgt_down";


    // theme:file ,audio ,video  audio:see button
    public static final String ACTY_SEARCH = "acty_search";
    /**
     * Submit and detail keys for the same screen are separate values, so the two actions stay
     * distinguishable.
     */
    public static final String ACTY_V2T_SUBMIT = "acty_v2t_submit";
    public static final String ACTY_V2A_SUBMIT = "acty_v2a_submit";
    public static final String ACTY_PLAYER_DETAIL = "acty_player_detail";
    public static final String ACTY_SWITCH_SUBMIT = "acty_switch_submit";
    public static final String ACTY_SWITCH_DETAIL = "acty_switch_detail";
    public static final String ACTY_TUTORIA_LIST = "acty_tutoria_list";
    public static final String ACTY_EXTRA_SHARE_IMPORT = "acty_extra_share_import";
    /**
     * Shares its comment with NAV_MORE_BATCH but not its value; the acty_ and nav_more_ prefixes
     * keep the source of the same action apart, as the naming rule requires.
     */
    public static final String ACTY_BATCH_MANGE = "acty_batch_mange";//批量管理
    public static final String ACTY_EDIT = "acty_edit";//编辑

    //file_folder
    //theme:file
    public static final String FGT_SELECFILE_LOCAL = "fgt_selecfile_local";//选择本地音频
    public static final String FGT_SELECFILE_SD = "fgt_selecfile_sd";//选择SD卡中音频

    //nav_more
    public static final String NAV_MORE_BATCH = "nav_more_batch";//批量管理
    public static final String NAV_MORE_TRANSLIST = "nav_more_translist";//转写列表
    public static final String NAV_MORE_IMPORT = "nav_more_import";//导入
    public static final String NAV_MORE_NEW_FOLDER = "nav_more_new_folder";//新建文件夹
    /**
     * Same comment as NAV_MORE_NEW_FOLDER, yet a different value, so the two entry points produce
     * different keys.
     */
    public static final String FOLDER_NEW_FOLDER = "folder_new_folder";//新建文件夹

    public static final String TUTORIAL_HIT_IMAGES = "tutorial_hit_images";//提示图片点击事件
    public static final String TUTORIAL_HIT_GO = "tutorial_hit_go";//提示文字选中事件
    /**
     * Shares its comment with TUTORIAL_HIT_GO; only the value separates the two events.
     */
    public static final String TUTORIAL_NO_HIT = "tutorial_no_hit";//提示文字选中事件

    //theme: More import
    public static final String ACTY_IMPORT = "acty_import";

    /**
     * The BATCH_*, EDIT_FILE_* and PLAYER_* groups below repeat several of these actions (delete,
     * upload, export, move, cut) under their own prefixes, so the same action is keyed by where it
     * was triggered.
     */
    public static final String ITEM_MORE_RENAME = "item_more_rename";//重命名
    public static final String ITEM_MORE_MOVE = "item_more_move";//移动
    public static final String ITEM_MORE_CUT = "item_more_cut";//编辑
    public static final String ITEM_MORE_DEL = "item_more_del";//删除
    public static final String ITEM_MORE_SWITCH = "item_more_switch";//分离
    public static final String ITEM_MORE_EXPORT = "item_more_export";//另存为
    public static final String ITEM_MORE_UPLOAD = "item_more_upload";//上传
    public static final String ITEM_MORE_DOWN = "item_more_down";//下载

    /**
     * The values read "menu_auido_…", unlike the field names; because the string is the key,
     * changing it would produce a different event key rather than rename this one.
     */
    public static final String MENU_AUDIO_CUT = "menu_auido_cut";//音频剪切
    public static final String MENU_AUDIO_SWITCH = "menu_auido_switch";//音频分离
    public static final String MENU_AUDIO_V2A = "menu_auido_v2a";//视频转音频

    public static final String MENU_GENERAL_IMPORT = "menu_general_import";//导入
    public static final String MENU_GENERAL_V2T = "menu_general_v2t";//音视频转文字
    public static final String MENU_GENERAL_A2T = "menu_general_a2t";//录音转文字
    /**
     * Value reads "reycle", as MY_MENU_RECYCLE does, while ACTY_RECYCLE reads "recycle"; code that
     * matches on text must use each exact spelling.
     */
    public static final String MENU_GENERAL_RECYCLE = "menu_general_reycle";//进入回收站
    public static final String MENU_GENERAL_ORDER = "menu_general_order";//转写订单列表

    public static final String BATCH_DEL = "batch_del";//删除
    public static final String BATCH_UPLOAD = "batch_upload";//上传
    public static final String BATCH_EXPORT = "batch_export";//另存为
    public static final String BATCH_MOVE = "batch_move";// 移动

    //theme:Player
    public static final String EDIT_FILE_CUT = "edit_file_cut";//剪辑
    public static final String EDIT_FILE_DEL = "edit_file_del";//删除

    public static final String PLAYER_CUT = "player_cut";
    public static final String PLAYER_SWITCH = "player_switch";
    public static final String PLAYER_SHARE = "player_share";
    public static final String PLAYER_UPLOAD = "player_upload";
    public static final String PLAYER_EXPORT = "player_export";
    public static final String PLAYER_MENU_LIST = "player_menu_list";

    //theme:share
    public static final String EXTRA_SHARE_FROM = "extra_share_from";
    public static final String EXTRA_SHARE_IMPORT = "extra_share_import";

    //theme:menu

    public static final String ACTY_FEEDBACK = "acty_feedback";//意见反馈
    public static final String ACTY_ABOUT_US = "acty_about_us";//关于我们
    public static final String ACTY_SAMPLERATE_SET = "acty_samplerate_set";//采样率设置
    public static final String ACTY_RECORD_SET = "acty_record_set";//录音设置
    public static final String ACTY_APP_SET = "acty_app_set";//软件设置
    public static final String ACTY_RECYCLE = "acty_recycle";//回收站
    public static final String ACTY_CLOUD = "acty_cloud";//云端
    public static final String ACTY_MAIN = "acty_main";//主页
    public static final String ACTY_LOGIN = "acty_login";//登陆


    public static final String ACTY_SWITCH_ORDER = "acty_switch_order";//分离转写
    /**
     * The "nva_" and "subimt_" spellings are part of the values and must be matched exactly.
     */
    public static final String NVA_MORE_SWITCH_ORDER = "nva_more_switch_order";//转写列表转写
    public static final String SUBIMT_SWITCH_FORMAT_SUC = "subimt_switch_format_suc";//分离转写

    /**
     * Four failure keys share one comment; only the bare _erro form and the suffixes 1 to 3 tell
     * them apart.
     */
    public static final String SUBIMT_SWITCH_FORMAT_SUC_ERRO = "subimt_switch_format_suc_erro";//分离转写
    public static final String SUBIMT_SWITCH_FORMAT_SUC_ERRO1= "subimt_switch_format_suc_erro1";//分离转写
    public static final String SUBIMT_SWITCH_FORMAT_SUC_ERRO2= "subimt_switch_format_suc_erro2";//分离转写
    public static final String SUBIMT_SWITCH_FORMAT_SUC_ERRO3= "subimt_switch_format_suc_erro3";//分离转写

    public static final String FGT_BUYVIP = "fgt_buyvip";

    //首页 abutme
    public static final String MY_GOLD_ENDTIME = "my_gold_endtime";//黄金会员
    /**
     * The my_ prefix groups every key from this page together, whatever entry it names.
     */
    public static final String MY_CARD_AD = "my_card_ad";//广告
    public static final String MY_DIAMOND_ENDTIME = "my_diamond_endtime";//钻石会员
    public static final String MY_MENU_ZAN = "my_menu_zan";//赞一个
    public static final String MY_MENU_GO_COMBO = "my_menu_go_combo";//购买套餐
    public static final String MY_SWITCH_SURPLUS= "my_switch_surplus";//剩余转写时长
    public static final String MY_MENU_RECYCLE = "my_menu_reycle";//我的回收站
    public static final String MY_MENU_CLEAR = "my_menu_clear";//清除缓存
    public static final String MY_MENU_ABOUTME = "my_menu_aboutme";//关于我们
    public static final String MY_MENU_FEEDBACK = "my_menu_feedback";//帮助与反馈
    public static final String MY_MENU_SERVICE_QQ = "my_menu_service_qq";//官方QQ群
    public static final String MY_MENU_SERVICE_WX = "my_menu_service_wx";//官方服务微信
    public static final String MY_MENU_UPDATA = "my_menu_updata";//软件升级
    public static final String MY_MENU_HELP = "my_menu_help";//使用帮助

    public static final String LOGIN_WX ="login_wx";//微信
    public static final String LOGIN_QQ = "login_qq";
    public static final String LOGIN_BTN = "login_btn";
    public static final String CLOUD_LIST_SEARCH = "cloud_list_search";

    public static final String ACTY_WELCOME = "acty_welcome";

    /**
     * Belongs with the COMBO_* order keys near the end of the class, though it is declared here.
     */
    public static final String COMBO_ALI_SWITCH_ORDER = "combo_ali_switch_order";
    public static final String FGT_BUYSWITCH = "fgt_buyswitch";

    public static final String PLAYER_PLAYMODE= "player_playmode";
    /**
     * Different from the PRAISE_*_KEY lookup keys in AppConstants; none of the values coincide.
     */
    public static final String PRAISE_SEND_VIP_SUC = "praise_send_vip_suc";


    public static final String PRAISE_PASSIVITY_GO = "praise_passivity_go";//被动好评弹窗

    public static final String NUM_PERIOD_GO_VIP = "num_period_go_vip";


    public static final String PRAISE_GO = "praise_go";//好评

    public static final String PRAISE_PASSIVITY_GO_HUAWEI= "praise_passivity_go_huawei";

    public static final String NUM_PERIOD_CANSEL = "num_period_cansel";

    /**
     * Seven keys in one pattern: one for arrival, five for opening into different targets, and one
     * for dismissal.
     */
    public static final String JPUSH_MSG_ARRIVED ="jpush_msg_arrived";
    public static final String JPUSH_MSG_OPEN_MAIN ="jpush_msg_open_main";
    public static final String JPUSH_MSG_OPEN_VIP ="jpush_msg_open_vip";
    public static final String JPUSH_MSG_OPEN_SWITCH ="jpush_msg_open_switch";
    public static final String JPUSH_MSG_OPEN_H5 ="jpush_msg_open_h5";
    public static final String JPUSH_MSG_OPEN_ORDER ="jpush_msg_open_order";
    public static final String JPUSH_MSG_DISMISS ="jpush_msg_dismiss";

    //分享
    public static final String SHARE_APP_QZONE = "share_app_qzone"; //分享
    public static final String SHARE_APP_WXCIRCLE = "share_app_wxcircle"; //分享
    public static final String SHARE_APP_WX = "share_app_wx"; //分享
    public static final String SHARE_APP_QQ = "share_app_qq"; //分享
    public static final String SHARE_APP_SINA = "share_app_sina"; //分享
    public static final String SHARE_APP_DING = "share_app_ding"; //分享

    /**
     * Mirrors the six SHARE_APP_* keys suffix for suffix; only the share_file_ prefix separates
     * sharing a file from sharing the app.
     */
    public static final String SHARE_FILE_QZONE = "share_file_qzone"; //文件分享
    public static final String SHARE_FILE_WXCIRCLE = "share_file_wxcircle"; //文件
    public static final String SHARE_FILE_WX = "share_file_wx"; //文件分享
    public static final String SHARE_FILE_QQ= "share_file_qq"; //文件分享
    public static final String SHARE_FILE_SINA = "share_file_sina"; //文件分享
    public static final String SHARE_FILE_DING = "share_file_ding"; //文件分享

    /**
     * Success and error each exist in a plain form and an _ALI_ form for both vip and switch, next
     * to order and submit keys for each.
     */
    public static final String VIP_SUCCESS="vip_success";
    public static final String VIP_ALI_SUCCESS="vip_ali_success";
    public static final String COMBO_VIP_ORDER="combo_vip_order";
    public static final String COMBO_VIP_SUBMIT="combo_vip_submit";
    public static final String COMBO_ALI_VIP_ORDER="combo_ali_vip_order";
    public static final String VIP_ERRO="vip_erro";
    public static final String VIP_ALI_ERRO="vip_ali_erro";
    public static final String SWITCH_ALI_SUCCESS="switch_ali_success";
    public static final String SWITCH_ALI_ERRO="switch_ali_erro";
    public static final String COMBO_SWITCH_ORDER="combo_switch_order";
    public static final String COMBO_SWITCH_SUBMIT="combo_switch_submit";
    public static final String SWITCH_SUCCESS="switch_success";
    public static final String SWITCH_ERRO="switch_erro";

    public static final String FILE_CLOUD = "file_cloud";
    /**
     * The _WAV and _MP3 suffixes match AppConstants.FORMAT_WAV and FORMAT_MP3 in lower case.
     */
    public static final String RECORD_SET_SAVE="record_set_save";
    public static final String RECORD_SAVE="record_save";
    public static final String RECORD_SET_FORMAT="record_set_format";
    public static final String RECORD_SET_FORMAT_WAV="record_set_format_wav";
    public static final String RECORD_SET_FORMAT_MP3="record_set_format_mp3";

}
