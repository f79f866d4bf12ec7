/*
 * Stand-in for the app's own backend (the service behind the Retrofit interface ZldApis): a small
 * HTTP server on this machine that answers the endpoints the jobs call, with the JSON shapes of the
 * beans under core/bean wrapped in BaseResponse ({status, msg, server_time, data}; status 1 is
 * success, -10022 an unknown or missing token). Its state lives in memory: users and tokens,
 * configuration and common lists, goods, coupons, cloud files and their folders, transcription,
 * text-to-speech, AI and pay orders, notes, feedback and help.
 *
 * Each request names its caller in the form field "code" (the common parameters as JSON, or as hex
 * of that JSON); where the app sends no readable code, the caller is the session of the last login
 * on this server (one device).
 *
 * Sign-in is a plain stand-in: no SMS or third-party account can be reached, so a phone login with
 * any non-empty verify code, or a quick or third-party login with an openid, is accepted and gets a
 * new token. VIP, goods purchase and pay answer unpaid: an order stays unpaid and only a test's own
 * setVip call makes a user VIP. Speech recognition, translation, AI summaries and speech synthesis
 * can't be had: a transcription order completes with no sentences, a translation and an AI task
 * echo the input text (a task that names a transcription order, the order's text), a
 * text-to-speech order holds the audio the app itself uploads. The common configuration list is
 * one table (CONFIG), the values a normal user of a released build gets. The speech
 * service the app calls directly (api/tts/v1) is answered by ffmpeg's flite voice, English only.
 * Uploaded objects (the OSS stand-in's folder oss.local.dir, or PUT under oss/) are served under
 * oss/<bucket>/<key>, the address a cloud file's voice_url_true gives.
 */
package zld.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;
import java.util.stream.Collectors;

public final class BackendServer {

    static final int SUCCESS = 1;
    static final int FAIL = -1;
    static final int TOKEN_INVALID = -10022;
    static final String BUCKET = "zld-local";
    static final long CLOUD_SIZE = 1024L * 1024 * 1024;
    static final int VIP_VOICETEXT_TIME = 10 * 3600;

    private final HttpServer server;
    private final ExecutorService executor;
    private final String baseUrl;
    private final File ossDir;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Route> routes = new HashMap<>();

    // State, guarded by this.
    private int nextId = 1;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private String sessionToken;
    private final Map<String, String> config = new LinkedHashMap<>();
    private final List<Map<String, Object>> goods = new ArrayList<>();
    private final List<Map<String, Object>> helpList = new ArrayList<>();
    private final List<Map<String, Object>> anchors = new ArrayList<>();
    private final Map<String, CloudFile> cloudFiles = new LinkedHashMap<>();
    private final Map<String, TextOrder> textOrders = new LinkedHashMap<>();
    private final Map<String, PayOrder> payOrders = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> ttsOrders = new LinkedHashMap<>();
    private final Map<String, AiTask> aiTasks = new LinkedHashMap<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private final Map<String, Map<String, Object>> noteFolders = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> notes = new LinkedHashMap<>();
    private final List<Map<String, Object>> logReports = new ArrayList<>();

    static final class User {
        String id, token, mobile, openid, nickname, sex, avatar, area, equipmentId, authcode;
        long createTime, lastTime, vipEnd, svipEnd, cloudSizeUse;
        int voicetextTimeCount, voicetextTimeUse, liveTimeUse, exportCount, shareCount;
        final Set<Integer> collectedAnchors = new LinkedHashSet<>();
        final List<Map<String, Object>> coupons = new ArrayList<>();
    }

    static final class CloudFile {
        String id, userId, folder, name, format, rate, url, textOrderId = "";
        long size, createTime, updateTime;
        int time, from, isVoicetext;
    }

    static final class TextOrder {
        String id, userId, voiceCloudId, language, contentDetail, contentEdit, contentNew;
        int status, isRole;
        long createTime;
    }

    static final class PayOrder {
        String orderSn, userId, goodsId, payChannel, couponId;
        int payStatus;
    }

    static final class AiTask {
        String taskCode, userId, orderType, orderId, dataType, text, aiorderId;
        int paid;
    }

    /** Thrown by a route to answer with a status other than success. */
    static final class Reply extends RuntimeException {
        final int status;

        Reply(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** A reply sent as it is, without the BaseResponse wrapper (the third-party hosts' calls). */
    static final class Raw {
        final Object body;

        Raw(Object body) {
            this.body = body;
        }
    }

    interface Route {
        Object handle(Call call);
    }

    final class Call {
        final Map<String, String> p;
        private final Map<String, String> code;

        Call(Map<String, String> params) {
            p = params;
            code = decodeCode(params.get("code"));
        }

        String param(String name) {
            String v = p.get(name);
            return v == null ? "" : v;
        }

        int intParam(String name, int def) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        long longParam(String name) {
            try {
                return Long.parseLong(param(name).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        String device() {
            String id = code.get("equipment_id");
            return id == null ? "" : id;
        }

        /** The signed-in caller, or null. */
        User userOrNull() {
            if (code.containsKey("token")) {
                String token = code.get("token");
                return token == null || token.isEmpty() ? null : tokens.get(token);
            }
            return sessionToken == null ? null : tokens.get(sessionToken);
        }

        User user() {
            User u = userOrNull();
            if (u == null) throw new Reply(TOKEN_INVALID, "登录已失效，请重新登录");
            return u;
        }
    }

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // The OSS stand-in (stubs/com/alibaba) keeps objects under oss.local.dir/<bucket>/<key>;
        // without that setting both take a new temporary folder.
        String dir = System.getProperty("oss.local.dir");
        if (dir == null || dir.isEmpty()) {
            dir = Files.createTempDirectory("zld-oss").toString();
            System.setProperty("oss.local.dir", dir);
        }
        ossDir = new File(dir);
        seed();
        registerRoutes();
        server.createContext("/", this::serve);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "zld-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
    }

    /** Starts the server on 127.0.0.1; port 0 takes any free port. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot listen on port " + port, e);
        }
    }

    /** The root the app's base URL setting (zld.base.url) points at, ending in "/". */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Test only: makes the user with this id or phone VIP (or takes it away). */
    public synchronized void setVip(String userIdOrPhone, boolean vip) {
        for (User u : users.values()) {
            if (u.id.equals(userIdOrPhone) || userIdOrPhone.equals(u.mobile)) {
                long end = vip ? now() + 365L * 24 * 3600 : 0;
                u.vipEnd = end;
                u.svipEnd = end;
                u.voicetextTimeCount = vip ? VIP_VOICETEXT_TIME : 0;
                return;
            }
        }
        throw new IllegalArgumentException("no such user: " + userIdOrPhone);
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/")) path = path.substring(1);
            if (path.startsWith("oss/")) {
                serveOss(ex, path.substring(4));
                return;
            }
            if (path.equals("common/font/DENG.TTF")) {
                // The export font the app downloads: a copy of this machine's Chinese font (fonts-arphic-gbsn00lp).
                send(ex, 200, "font/ttf", Files.readAllBytes(new File("/usr/share/fonts/truetype/arphic-gbsn00lp/gbsn00lp.ttf").toPath()));
                return;
            }
            Map<String, String> params = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(ex.getRequestBody());
            if (type == null || type.contains("x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            } else if (type.contains("json") && body.length > 0) {
                Map<String, String> json = parseJsonMap(new String(body, StandardCharsets.UTF_8));
                if (json != null) params.putAll(json);
            }
            if (path.equals("api/tts/v1")) {
                serveSpeech(ex, params);
                return;
            }
            Route route = routes.get(path.toLowerCase(Locale.ROOT));
            Map<String, Object> reply = new LinkedHashMap<>();
            Object data = null;
            if (route == null) {
                reply.put("status", FAIL);
                reply.put("msg", "unknown endpoint: " + path);
            } else {
                try {
                    synchronized (this) {
                        data = route.handle(new Call(params));
                    }
                    reply.put("status", SUCCESS);
                    reply.put("msg", "success");
                    if (data != null) reply.put("data", data);
                } catch (Reply r) {
                    reply.put("status", r.status);
                    reply.put("msg", r.getMessage());
                }
            }
            reply.put("server_time", now());
            Object out = data instanceof Raw ? ((Raw) data).body : reply;
            send(ex, route == null ? 404 : 200, "application/json; charset=utf-8",
                    gson.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void serveOss(HttpExchange ex, String key) throws IOException {
        File file = new File(ossDir, key);
        if (!file.getCanonicalPath().startsWith(ossDir.getCanonicalPath() + File.separator)) {
            send(ex, 403, "text/plain", new byte[0]);
        } else if ("PUT".equals(ex.getRequestMethod())) {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), readAll(ex.getRequestBody()));
            send(ex, 200, "text/plain", new byte[0]);
        } else if (file.isFile()) {
            send(ex, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
        } else {
            send(ex, 404, "text/plain", new byte[0]);
        }
    }

    /**
     * The speech synthesis service the app calls directly (Mobvoi's api/tts/v1, JSON body text,
     * audio_type): the text is spoken by the flite voice of this machine's ffmpeg and sent back as
     * MP3 bytes; text that voice can't speak (it speaks English only) or a failed run gets that
     * service's error body {"errorMessage": {"code", "desc"}}.
     */
    private void serveSpeech(HttpExchange ex, Map<String, String> params) throws IOException {
        String text = params.get("text");
        byte[] mp3 = new byte[0];
        if (text != null && !text.trim().isEmpty()) {
            File txt = File.createTempFile("tts", ".txt");
            File pcm = File.createTempFile("tts", ".pcm");
            File out = File.createTempFile("tts", ".mp3");
            try {
                Files.write(txt.toPath(), text.getBytes(StandardCharsets.UTF_8));
                if (ffmpeg("-f", "lavfi", "-i", "flite=textfile=" + txt.getPath(), "-ac", "1", "-ar", "16000",
                        "-f", "s16le", pcm.getPath()) && pcm.length() > 0
                        && ffmpeg("-f", "s16le", "-ac", "1", "-ar", "16000", "-i", pcm.getPath(), "-f", "mp3", out.getPath())) {
                    mp3 = Files.readAllBytes(out.toPath());
                }
            } finally {
                txt.delete();
                pcm.delete();
                out.delete();
            }
        }
        if (mp3.length > 0) {
            send(ex, 200, "audio/mpeg", mp3);
        } else {
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(map("errorMessage",
                    map("code", 10006, "desc", "text can't be spoken"))).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static boolean ffmpeg(String... args) {
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-hide_banner", "-loglevel", "error", "-y"));
        cmd.addAll(Arrays.asList(args));
        try {
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            return p.waitFor() == 0;
        } catch (IOException e) {
            return false;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private Map<String, String> parseJsonMap(String json) {
        try {
            Map<String, Object> m = gson.fromJson(json, new TypeToken<Map<String, Object>>() {}.getType());
            if (m == null) return null;
            Map<String, String> out = new HashMap<>();
            for (Map.Entry<String, Object> e : m.entrySet()) {
                Object v = e.getValue();
                out.put(e.getKey(), v == null ? null : v instanceof String ? (String) v : gson.toJson(v));
            }
            return out;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The common parameters in "code": JSON, or hex of JSON; anything else reads as none. */
    private Map<String, String> decodeCode(String code) {
        if (code == null) return Collections.emptyMap();
        String s = code.trim();
        if (!s.startsWith("{") && s.length() % 2 == 0 && s.matches("[0-9a-fA-F]+")) {
            byte[] bytes = new byte[s.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
            }
            s = new String(bytes, StandardCharsets.UTF_8);
        }
        Map<String, String> m = s.startsWith("{") ? parseJsonMap(s) : null;
        return m == null ? Collections.emptyMap() : m;
    }

    // ---------------------------------------------------------------- state helpers

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private String newId() {
        return String.valueOf(nextId++);
    }

    private String newSecret(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String dateTime(long seconds) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        return f.format(new Date(seconds * 1000));
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static int page(Call c, List<?> all, List<Object> out) {
        int page = Math.max(1, c.intParam("page", 1));
        int size = c.intParam("page_size", 15);
        if (size <= 0) size = 15;
        int from = Math.min(all.size(), (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        out.addAll(all.subList(from, to));
        return page;
    }

    /**
     * The common configuration list (api/common/commonList), one entry a key, as a normal user of a
     * released build gets it (check_mode lists no channel:version under review). A string is sent
     * as it is, an object or array as its JSON text, the form ConfigManager.applyConfigList parses;
     * ${base} is this server's root and ${host} its host:port.
     */
    private static final String CONFIG = """
            {
              "check_mode": "",
              "show_pay_channel": "1,2",
              "goods_type_ranknum": "2,4",
              "is_app_switchrvoiceformat": "1",
              "is_close_voicetext": "0",
              "help_url": "${base}help",
              "customer_service": "",
              "tx_yzf_url": "${base}kefu/chat?sign=zld-local",
              "voice_limit_json": {
                "voice_maxtime": {"remark": "录音单次最长(秒)", "value": 14400},
                "notvip_voice_sigle_maxtime": {"remark": "非会员录音单次最长(秒)", "value": 14400},
                "notvip_live_sigle_maxtime": {"remark": "非会员实时转写单次(秒)", "value": 300},
                "notvip_live_life_maxtime": {"remark": "非会员实时转写累计(秒)", "value": 1800},
                "vip_live_sigle_maxtime": {"remark": "会员实时转写单次(秒)", "value": 14400},
                "vip_live_month_maxtime": {"remark": "会员实时转写每月(秒)", "value": 360000},
                "vip_live_enable_voice": {"remark": "会员实时转写保存音频", "value": 1},
                "live_voice_save_pop_num": {"remark": "保存提示次数", "value": 3},
                "live_voice_line_feed_type": {"remark": "几句换一行", "value": "3,5"}
              },
              "livevoice": {
                "remark": "实时转写",
                "value": [
                  {"code_id_sole": "zh", "name": "普通话", "list_name": "中文(普通话)", "icon": "", "is_only_vip_use": "2", "onoff": "on"},
                  {"code_id_sole": "en", "name": "英语", "list_name": "英语", "icon": "", "is_only_vip_use": "2", "onoff": "on"}
                ],
                "platform_config": {
                  "yt": {"notvip_live_sigle_maxtime": 300, "notvip_live_life_maxtime": 1800, "vip_live_sigle_maxtime": 14400},
                  "hs": {"notvip_live_sigle_maxtime": 300, "notvip_live_life_maxtime": 1800, "vip_live_sigle_maxtime": 14400},
                  "tx": {"notvip_live_sigle_maxtime": 300, "notvip_live_life_maxtime": 1800, "vip_live_sigle_maxtime": 14400},
                  "lz": {"notvip_live_sigle_maxtime": 300, "notvip_live_life_maxtime": 1800, "vip_live_sigle_maxtime": 14400}
                },
                "cache_token_config": {"autoCacheCount": 0, "onoff": "off", "remark": ""},
                "translation_config": {"is_only_vip_use": 2, "is_only_vip_use_2": 2, "onoff": "on", "remark": "实时翻译"},
                "note_sszx": {"platform_config": {
                  "yt": {"notvip_live_sigle_maxtime": 300, "notvip_live_life_maxtime": 1800, "vip_live_sigle_maxtime": 14400},
                  "hs": {"notvip_live_sigle_maxtime": 300, "notvip_live_life_maxtime": 1800, "vip_live_sigle_maxtime": 14400},
                  "tx": {"notvip_live_sigle_maxtime": 300, "notvip_live_life_maxtime": 1800, "vip_live_sigle_maxtime": 14400},
                  "lz": {"notvip_live_sigle_maxtime": 300, "notvip_live_life_maxtime": 1800, "vip_live_sigle_maxtime": 14400}
                }},
                "tx_live_speakTime_config": {"max_speak_time_1": 8000, "max_speak_time_2": 15000, "remark": "毫秒"}
              },
              "voicelangsupport": {"value": [
                {"code_id_sole": "zh", "remark": "普通话", "onoff": "on", "platform": "yt,hs", "platform_ext": {
                  "yt": {"host": "${host}", "code": "zh"},
                  "hs": {"code": "volcengine_streaming", "uri": "/api/v2/asr", "address": "ws://${host}"}}},
                {"code_id_sole": "en", "remark": "英语", "onoff": "on", "platform": "yt,hs", "platform_ext": {
                  "yt": {"host": "${host}", "code": "en"},
                  "hs": {"code": "volcengine_streaming_en", "uri": "/api/v2/asr", "address": "ws://${host}"}}}
              ]},
              "translatenew": {
                "voice_translate": {"not_vip_free_translate_use_num": {"value": 3}},
                "same_translate": {"not_vip_free_translate_use_num": {"value": 3}},
                "img_translate": {"not_vip_free_translate_use_num": {"value": 3}},
                "rtt_translate": {"not_vip_free_translate_use_num": {"value": 3}}
              },
              "voicetotext": {
                "offline_transcription_duration": {"value": 60},
                "offline_limit": {"file_time": 144000, "audio_file_size": 500},
                "again_to_text": {"number": 3}
              },
              "fn_json": {
                "phone_num_login_config": {"value": 1},
                "one_click_login": {"value": 2},
                "video_pick_url_fn": {"value": 2},
                "signin_fn_status": {"value": 2},
                "invite_fn_status": {"value": 2},
                "voicetotext_vip": {"value": 2},
                "voice_order_role_fn": {"value": 1},
                "url_import_text_fn_status": {"value": 2},
                "icp_record": {"show_txt": "", "skip_url": ""},
                "invoice_fn": {"onoff": "off"},
                "text_fanYi": {"max_length": "3000", "show_txt": "仅翻译前3000字", "hint_txt": "单次最多翻译3000字，超出部分未翻译", "remark": "文本翻译"},
                "text_ttv_deep_synthesis_msg": {"show_txt": ""},
                "audio_detail_speaker_fn": {"onoff": "off", "title": "修改说话人"},
                "resource_share_config": {
                  "audio_fn": {"auido_file_vip": "off", "video_file_vip": "on"},
                  "note_fn": {"auido_file_vip": "off", "video_file_vip": "on"},
                  "textToVoice_fn": {"auido_file_vip": "off", "video_file_vip": "on"},
                  "translate_fn": {"auido_file_vip": "off"}
                }
              },
              "texttovoice_fn": {
                "single_max_char": {"value": 5000},
                "order_expire_time": {"value": 7},
                "multi_person_dubbing_single_dialog_max_char": {"value": 500},
                "multi_person_dubbing_all_dialog_max_char": {"value": 5000},
                "multi_person_dubbing_dialog_max_num": {"value": 10},
                "single_shiting_max_charCount": {"value": 100},
                "no_vip_hecheng_max_count": {"value": 3},
                "vip_import_media_max_time": {"value": 18000},
                "noVip_import_media_max_time": {"value": 600},
                "noVip_import_single_media_max_count": {"value": 1},
                "noVip_import_all_media_max_count": {"value": 3},
                "tts_thirdImport_tips": ["支持导入TXT、Word文档", "单次最多导入5000字"],
                "hecheng_segmentation_request_config": {"max_tps_count": 10, "max_segment_charCount": 250,
                  "clause_sign": [".", "?", "!", "，", "。", "？", "！"]},
                "tts_special_symbol": {"ali_tts": [
                  {"key": "&", "value": "&amp;"}, {"key": "<", "value": "&lt;"}, {"key": ">", "value": "&gt;"}]}
              },
              "ai_fn": {
                "switch": {"all": "on", "p1": "on", "p2": "on", "p3": "on"},
                "signle_task_max_char": {"value": 120000}
              },
              "system_permission_config": {
                "permission_channel": {"audit_channel": {"default": 36}, "nomal_channel": {"default": 36}},
                "dataCatalogue_permissions": {
                  "androidOS": {"version": [], "model": []},
                  "harmonyOS": {"version": [], "model": [], "harmonyOS_version": ">=2.0.0"}
                }
              }
            }
            """;

    private void seed() {
        String host = baseUrl.substring("http://".length(), baseUrl.length() - 1);
        JsonObject table = JsonParser.parseString(CONFIG.replace("${base}", baseUrl).replace("${host}", host)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : table.entrySet()) {
            JsonElement v = e.getValue();
            config.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
        goods.add(goodsEntry("1", 1, "VIP会员1个月", "30.00", 1, 0));
        goods.add(goodsEntry("2", 1, "VIP会员12个月", "198.00", 12, 0));
        goods.add(goodsEntry("3", 3, "SVIP会员12个月", "298.00", 12, 0));
        goods.add(goodsEntry("4", 2, "转写时长5小时", "50.00", 5, 0));
        goods.add(goodsEntry("5", 4, "VIP会员3个月", "68.00", 3, 0));
        goods.add(goodsEntry("6", 5, "永久VIP会员", "398.00", 1, 1));
        anchors.add(map("id", 1, "name", "默认发音人", "intr", "", "avatar_url", "", "audio_url", "",
                "third_anchor_code", "default", "is_vip_use", 0, "is_collect", 0, "collect_num", 0,
                "fans_num", 0, "grade_type", 0, "mood", new ArrayList<>(), "mood_count", 0, "skill", new ArrayList<>()));
    }

    private static Map<String, Object> goodsEntry(String id, int type, String name, String price, int num, int forever) {
        return map("goods_id", id, "product_id", "zld." + id, "goods_name", name, "goods_price", price,
                "goods_true_price", price, "goods_price_detail", "", "goods_type", type, "status", 1, "remark", "",
                "goods_num", num, "is_hot", 0, "goods_marketing_label", "", "is_forever_vip", forever,
                "pay_discount_explanation", "", "pay_discount_price", "0", "pay_discount_channel", 0,
                "coupon_type", 0, "coupon_types", "", "goods_name_second", "");
    }

    private User userByKey(String key) {
        for (User u : users.values()) {
            if (key.equals(u.mobile) || key.equals(u.openid)) return u;
        }
        return null;
    }

    private Map<String, Object> userDetail(User u) {
        long use = 0;
        int count = 0;
        for (CloudFile f : cloudFiles.values()) {
            if (f.userId.equals(u.id)) {
                use += f.size;
                count++;
            }
        }
        u.cloudSizeUse = use;
        return map("id", u.id, "mobile", u.mobile, "nickname", u.nickname, "sex", u.sex, "avator", u.avatar,
                "area", u.area, "equipment_id", u.equipmentId, "user_id_authcode", u.authcode,
                "vip_end_time", u.vipEnd, "svip_end_time", u.svipEnd, "bvip_end_time", 0L,
                "voicetext_time_count", u.voicetextTimeCount, "voicetext_time_use", u.voicetextTimeUse,
                "svipcurrentmonth_voicetext_time_max", u.svipEnd > now() ? u.voicetextTimeCount : 0,
                "svipcurrentmonth_voicetext_time_use", u.voicetextTimeUse,
                "cloud_count", count, "cloud_size_count", CLOUD_SIZE, "cloud_size_use", use,
                "export_count", u.exportCount, "share_count", u.shareCount, "is_close_ad", 0, "is_lock", 0,
                "platform", "android", "create_time", u.createTime, "update_time", u.lastTime, "last_time", u.lastTime);
    }

    private static boolean isVip(User u) {
        return u.vipEnd > now() || u.svipEnd > now();
    }

    private Map<String, Object> cloudJson(CloudFile f) {
        String url = f.url.startsWith("http") ? f.url : baseUrl + "oss/" + BUCKET + "/" + Arrays.stream(f.url.split("/", -1))
                .map(seg -> URLEncoder.encode(seg, StandardCharsets.UTF_8).replace("+", "%20")).collect(Collectors.joining("/"));
        return map("id", f.id, "user_id", f.userId, "voice_folder_name", f.folder, "voice_file_name", f.name,
                "voice_size", f.size, "voice_time", f.time, "voice_format", f.format, "voice_rate", f.rate,
                "voice_url_true", url, "voice_from", f.from, "is_voicetext", f.isVoicetext,
                "voice_text_order_id", f.textOrderId, "is_deduct_texttime", f.isVoicetext, "order_show_type", 0,
                "repetition_num", 0, "create_time", f.createTime, "update_time", f.updateTime);
    }

    private CloudFile ownFile(User u, String id) {
        CloudFile f = cloudFiles.get(id);
        if (f == null || !f.userId.equals(u.id)) throw new Reply(FAIL, "文件不存在");
        return f;
    }

    private Map<String, Object> orderJson(TextOrder o, boolean detail) {
        CloudFile f = cloudFiles.get(o.voiceCloudId);
        Map<String, Object> m = map("id", o.id, "voice_text_order_id", o.id, "user_id", o.userId,
                "voice_cloud_id", o.voiceCloudId, "status", o.status, "is_deduct_texttime", 1, "is_refund", 0,
                "create_datetime", dateTime(o.createTime),
                "voice_file_name", f == null ? "" : f.name, "voice_size", f == null ? 0 : f.size,
                "voice_time", f == null ? 0 : f.time, "voice_rate", f == null ? 0 : parseInt(f.rate));
        if (detail) {
            m.put("voice_format", f == null ? "" : f.format);
            m.put("voice_url_true", f == null ? "" : cloudJson(f).get("voice_url_true"));
            m.put("voice_from", f == null ? 0 : f.from);
            m.put("is_role", o.isRole);
            m.put("is_clause", 0);
            m.put("error_code", 0);
            m.put("third_voicetext_content_detail", o.contentDetail);
            m.put("third_voicetext_content_edit", o.contentEdit);
            m.put("third_voicetext_content_new", o.contentNew);
            m.put("ai_latest_task_code", "");
            m.put("ai_latest_task_status", 0);
            m.put("ai_latest_task_status_msg", "");
        }
        return m;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static Reply fail(String msg) {
        return new Reply(FAIL, msg);
    }

    private void route(String path, Route r) {
        routes.put(path.toLowerCase(Locale.ROOT), r);
    }

    // ---------------------------------------------------------------- endpoints

    private void registerRoutes() {
        startUp();
        account();
        goodsAndPay();
        cloud();
        transcription();
        textToSpeech();
        translateAndAi();
        notesAndFeedback();
    }

    private void startUp() {
        route("api/app/activation", c -> null);
        route("api/attribution/firstActivationAttribution", c -> null);
        route("api/common/softUpdate", c -> map("status", 0, "needUpdate", false, "forceUpdate", false,
                "alertUpdate", false, "remark", "", "version", "", "url", ""));
        route("api/appdata/getLayout", c -> {
            throw fail("没有布局信息");
        });
        route("api/common/commonList", c -> {
            List<Object> list = new ArrayList<>();
            int id = 1;
            for (Map.Entry<String, String> e : config.entrySet()) {
                list.add(map("id", String.valueOf(id++), "platform", "android", "package_name", "",
                        "config_key", e.getKey(), "config_value", e.getValue(), "is_del", 0,
                        "create_time", 0L, "update_time", 0L));
            }
            return list;
        });
        route("api/config/getConfigDemandList", c -> {
            String key = c.param("config_key");
            return map(key, config.containsKey(key) ? config.get(key) : "");
        });
        route("api/common/getAppConf", c -> map("buy_goods_page", map("remark", "", "value", 0)));
        route("api/user/getUserConf", c -> map("praise_prompt_type", 0));
        // No review text is kept: an empty one sends the user to the app store to write their own.
        route("api/common/getCommentRandom", c -> map("content", ""));
        route("api/common/getCertificateInfo", c -> {
            throw fail("证书不可用");
        });
        route("api/ad/getAd", c -> new ArrayList<>());
        route("api/ad/getAdBusinessRule", c -> new ArrayList<>());
        route("api/ad/getAdTypeRate", c -> {
            Map<String, Object> none = map("chuanshanjia_rate", 0, "youlianghui_rate", 0, "tuia_rate", 0);
            return map("insert", none, "splash", none, "video", none);
        });
        route("api/coupon/couponList", c -> {
            User u = c.userOrNull();
            List<Object> out = new ArrayList<>();
            if (u != null) {
                for (Map<String, Object> coupon : u.coupons) {
                    if (c.param("type").isEmpty() || c.param("type").equals(String.valueOf(coupon.get("type")))) out.add(coupon);
                }
            }
            return out;
        });
        route("api/Common/getAccount", c -> {
            throw fail("第三方账号不可用");
        });
        route("api/Voicetotextnoauth/getLanguage", c -> Arrays.asList(
                map("code", "cn", "name", "普通话", "is_disable", 0, "is_only_vip_use", 0),
                map("code", "en", "name", "英语", "is_disable", 0, "is_only_vip_use", 0)));
        route("api/v2/common/getLanguageList", c -> {
            // Engine platforms as the app numbers them (3: Tencent, whose stand-in runs live ASR).
            // The groups as the app's own default list (LanguageConfigHelper) has them: recognition
            // languages under 常用语言 (cate_is_often 1), translation ones under 全部语言 (2).
            // select_lang names the floating toolbar's presets: discern 1 the source of pair one,
            // translate 1 and 2 the targets of pairs one and two.
            List<Object> offline = new ArrayList<>();
            List<Object> live = new ArrayList<>();
            List<Object> translate = new ArrayList<>();
            List<Object> liveTranslate = new ArrayList<>();
            Object[][] langs = {{"zh", "普通话", "中文", "Chinese", "16k_zh", 1, 0},
                    {"en", "英语", "英语", "English", "16k_en", 0, 1},
                    {"ja", "日语", "日语", "Japanese", "16k_ja", 0, 2}};
            for (Object[] l : langs) {
                if (!"ja".equals(l[0])) {
                    offline.add(map("language_self_code", l[0], "language_name", l[1], "engine_platform", 3,
                            "engine_is_support_speakerdiarization", 0, "engine_is_support_auto_speakerdiarization", 0,
                            "engine_speaker_diarization_count", 0));
                }
                Map<String, Object> liveLang = map("language_self_code", l[0], "language_name", l[1], "engine_platform", 3,
                        "engine_language_code", l[4], "engine_host", "", "engine_uri", "");
                live.add(liveLang);
                Map<String, Object> transLang = map("language_self_code", l[0], "language_name", l[2],
                        "language_name_foreign", l[3], "national_flag_url", "",
                        "extconf", map("select_lang", map("discern", l[5], "translate", l[6])));
                translate.add(transLang);
                liveTranslate.add(map("language_self_code", l[0], "live_lang", liveLang, "translate_lang", transLang));
            }
            return map("only_offline", Collections.singletonList(category(offline, 1)),
                    "only_live", Collections.singletonList(category(live, 1)),
                    "only_translate", Collections.singletonList(category(translate, 2)),
                    "live_translate", Collections.singletonList(category(liveTranslate, 2)));
        });
        // ext: none of the languages is for VIP only (is_only_vip_use "off").
        route("api/Translate/getSupportLanguage", c -> Arrays.asList(
                map("code_id", "zh", "code_id_sole", "zh", "code_name_zh", "中文", "code_name_en", "Chinese",
                        "ext", supportExt(1, 0, "zh", "说中文")),
                map("code_id", "en", "code_id_sole", "en", "code_name_zh", "英语", "code_name_en", "English",
                        "ext", supportExt(0, 1, "en", "Speak English"))));
        route("api/common/getHelpListPage", c -> {
            List<Object> out = new ArrayList<>();
            page(c, helpList, out);
            return out;
        });
        route("api/common/surveyData", c -> map("common_title", "", "common_question", new ArrayList<>(),
                "scene_question", new ArrayList<>()));
        route("api/user/reportSurveyData", c -> null);
        route("api/user/reportUserBehaviorTrace", c -> null);
        route("api/user/bindRegistrationID", c -> null);
        route("api/v2/common/logreportRecord", c -> {
            if (c.param("log_pathfile").isEmpty()) throw fail("日志路径为空");
            User u = c.userOrNull();
            logReports.add(map("user_id", u == null ? "" : u.id, "log_pathfile", c.param("log_pathfile"), "create_time", now()));
            return null;
        });
    }

    /** The number "value" of one entry of a configuration object (CONFIG), as {entry: {"value": n}}. */
    private int configValue(String key, String entry) {
        return JsonParser.parseString(config.get(key)).getAsJsonObject().getAsJsonObject(entry).get("value").getAsInt();
    }

    private static Map<String, Object> supportExt(int discern, int translate, String tts, String speak) {
        return map("national_flag_url", "", "is_only_vip_use", map("fn_live_speak", "off", "fn_live_translate", "off"),
                "select_lang", map("discern", discern, "translate", translate), "tts_platform", new ArrayList<>(),
                "tts_encode_way", map("android", tts, "ios", tts),
                "language_hint", map("t1", speak, "t2", "完成", "t3", speak, "t4", "正在翻译中···", "t5", "点击“完成”停止识别",
                        "t6", "松开翻译、上滑取消", "t7", "松开手指，取消翻译"));
    }

    private static Map<String, Object> category(List<Object> languages, int often) {
        return map("cate_is_often", often, "cate_name", often == 1 ? "常用语言" : "全部语言", "language_self_code_list", languages);
    }

    private void account() {
        route("api/common/getVerifyCode", c -> {
            if (!c.param("mobile").matches("1\\d{10}")) throw fail("请输入正确的手机号");
            return null;
        });
        route("api/common/doVerifyCode", c -> {
            if (!c.param("mobile").matches("1\\d{10}") || c.param("verify_code").isEmpty()) throw fail("验证码错误");
            return null;
        });
        route("api/login/login", c -> {
            String key;
            if (!c.param("mobile").isEmpty()) {
                if (!c.param("mobile").matches("1\\d{10}")) throw fail("请输入正确的手机号");
                if (c.param("verify_code").isEmpty()) throw fail("验证码错误");
                key = c.param("mobile");
            } else if (!c.param("openid").isEmpty()) {
                key = c.param("type") + ":" + c.param("openid");
            } else if (!c.device().isEmpty()) {
                key = "device:" + c.device();
            } else {
                throw fail("登录信息不完整");
            }
            User u = userByKey(key);
            if (u == null) {
                u = new User();
                u.id = newId();
                if (key.equals(c.param("mobile"))) u.mobile = key;
                else u.openid = key;
                u.createTime = now();
                u.authcode = newSecret(4);
                u.nickname = c.param("nickname").isEmpty() ? "用户" + u.id : c.param("nickname");
                u.sex = c.param("sex");
                u.avatar = c.param("avator_url");
                u.area = (c.param("province_name") + " " + c.param("city_name")).trim();
                u.equipmentId = c.device();
                users.put(u.id, u);
            }
            if (u.token != null) tokens.remove(u.token);
            u.token = newSecret(16);
            u.lastTime = now();
            tokens.put(u.token, u);
            sessionToken = u.token;
            return map("token", u.token, "user_id", u.id, "user_id_authcode", u.authcode,
                    "nickname", u.nickname, "avator", u.avatar, "mobile", u.mobile == null ? "" : u.mobile);
        });
        route("api/sh.user/login", c -> {
            if (c.param("user_name").isEmpty() || c.param("password").isEmpty()) throw fail("账号或密码不能为空");
            return map("id", 0, "openid", "audit:" + c.param("user_name"));
        });
        route("api/login/logout", c -> {
            User u = c.user();
            tokens.remove(u.token);
            if (u.token.equals(sessionToken)) sessionToken = null;
            u.token = null;
            return null;
        });
        route("api/user/userDel", c -> {
            User u = c.user();
            tokens.remove(u.token);
            if (u.token.equals(sessionToken)) sessionToken = null;
            users.remove(u.id);
            cloudFiles.values().removeIf(f -> f.userId.equals(u.id));
            textOrders.values().removeIf(o -> o.userId.equals(u.id));
            return null;
        });
        route("api/user/userDetail", c -> userDetail(c.user()));
        route("api/user/addUserAppNum", c -> {
            Map<String, Object> d = userDetail(c.user());
            d.keySet().retainAll(Arrays.asList("cloud_count", "cloud_size_count", "cloud_size_use", "export_count",
                    "share_count", "vip_end_time", "voicetext_time_count", "voicetext_time_use"));
            return d;
        });
        route("api/user/accountBindRelation", c -> {
            User u = c.user();
            List<Object> out = new ArrayList<>();
            if (u.mobile != null) out.add(map("type", 1, "openid", u.mobile, "unionid", "", "nickname", u.nickname));
            return out;
        });
        route("api/user/accountBind", c -> {
            User u = c.user();
            if (c.param("bind_openid").isEmpty()) throw fail("绑定信息不完整");
            if (c.param("bind_openid").matches("1\\d{10}")) {
                if (c.param("verify_code").isEmpty()) throw fail("验证码错误");
                if (userByKey(c.param("bind_openid")) != null) throw fail("该手机号已绑定其他账号");
                u.mobile = c.param("bind_openid");
            }
            return null;
        });
        route("api/user/accountChangeBind", c -> {
            User u = c.user();
            if (!c.param("old_phone").equals(u.mobile == null ? "" : u.mobile)) throw fail("原手机号不正确");
            if (c.param("verify_code").isEmpty() || c.param("old_verify_code").isEmpty()) throw fail("验证码错误");
            if (userByKey(c.param("bind_openid")) != null) throw fail("该手机号已绑定其他账号");
            u.mobile = c.param("bind_openid");
            return null;
        });
        route("api/user/accountUnbind", c -> {
            User u = c.user();
            if (u.openid == null) throw fail("至少保留一种登录方式");
            u.mobile = null;
            return null;
        });
        route("api/user/getMarketingResult", c -> map("is_praise", 0));
        route("api/marketing/getPurchaser", c -> new ArrayList<>());
        route("api/user/acceptInvite", c -> {
            c.user();
            throw fail("邀请活动不可用");
        });
        route("api/user/acceptReward", c -> {
            c.user();
            throw fail("奖励活动不可用");
        });
    }

    private Map<String, Object> goodsById(String id) {
        for (Map<String, Object> g : goods) {
            if (g.get("goods_id").equals(id)) return g;
        }
        throw fail("商品不存在");
    }

    private void goodsAndPay() {
        route("api/goods/goodsList", c -> {
            List<String> types = Arrays.asList(c.param("goods_type").split(","));
            List<Object> prices = new ArrayList<>();
            for (Map<String, Object> g : goods) {
                if (types.contains(String.valueOf(g.get("goods_type")))) prices.add(g);
            }
            Map<String, Object> m = map("goods_notice", "", "goods_notice_array", new ArrayList<>(),
                    "goods_notice_special_config", new ArrayList<>(), "goods_price_array", prices);
            // goods_type 2 is asked for, in the same request, by callers that read GoodListBean (the
            // 转写时长 tab) and GoodList2Bean (the transcription upsell, a list of strings): its
            // goods_describe_array, an object in one and a list in the other, is left out.
            if (!types.contains("2")) {
                m.put("goods_describe_array", map("describe_title", "", "describe_array", new ArrayList<>()));
                m.put("comment", map("comment_title", "", "comment_content", new ArrayList<>()));
            }
            return m;
        });
        Route forever = c -> {
            for (Map<String, Object> g : goods) {
                if (Integer.valueOf(1).equals(g.get("is_forever_vip"))) {
                    return map("id", parseInt((String) g.get("goods_id")), "goods_name", g.get("goods_name"),
                            "goods_num", g.get("goods_num"), "goods_price", g.get("goods_price"),
                            "goods_true_price", g.get("goods_true_price"), "goods_original_price", g.get("goods_price"),
                            "is_forever_vip", 1, "coupon_goods_id", 0, "coupon_type", 0, "coupon_expire_time", 0,
                            "day_coupon_eject_num", 0, "day_coupon_eject_time", 0, "marketing_img_url", "",
                            "marketing_text", "");
                }
            }
            throw fail("商品不存在");
        };
        route("api/goods/goodsDetailForever", forever);
        route("api/goods/goodsDetailMarketing", forever);
        Route makeOrder = c -> {
            User u = c.user();
            goodsById(c.param("goods_id"));
            if (c.param("pay_channel").isEmpty()) throw fail("请选择支付方式");
            PayOrder o = new PayOrder();
            o.orderSn = "ZLD" + System.currentTimeMillis() + newId();
            o.userId = u.id;
            o.goodsId = c.param("goods_id");
            o.payChannel = c.param("pay_channel");
            o.couponId = c.param("coupon_id");
            payOrders.put(o.orderSn, o);
            return map("order_sn", o.orderSn, "sign_sn", "", "appid", "", "pkg_name", "", "token", "",
                    "referer", "", "form", "", "url", "");
        };
        route("api/pay.vip.pay/makeOrder", makeOrder);
        route("api/pay.voicetext.pay/makeOrder", makeOrder);
        route("api/pay.vip.callback/getOrderDetail", c -> {
            User u = c.user();
            PayOrder o = payOrders.get(c.param("order_sn"));
            if (o == null || !o.userId.equals(u.id)) throw fail("订单不存在");
            return map("pay_status", o.payStatus, "pay_time", 0L);
        });
        route("api/pay.vip.callback/getSignDetail", c -> {
            c.user();
            return map("pay_status", 0, "sign_status", 0, "pay_time", 0L);
        });
    }

    private void cloud() {
        route("api/common/getStsAccount", c -> {
            User u = c.user();
            Map<String, Object> d = userDetail(u);
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            return map("status", 1, "endpoint", baseUrl + "oss/", "bucketname", BUCKET,
                    "file_dir", "voice/" + u.id + "/", "res_base_url", baseUrl + "oss/" + BUCKET + "/",
                    "accesskey", "STS." + newSecret(8), "accesskeysecret", newSecret(16), "securitytoken", newSecret(32),
                    "expiration", iso.format(new Date(System.currentTimeMillis() + 3600_000L)),
                    "cloud_size_surplus", CLOUD_SIZE - (long) d.get("cloud_size_use"),
                    "voicetext_time_surplus", Math.max(0, u.voicetextTimeCount - u.voicetextTimeUse));
        });
        route("api/voicecloud/voiceCloudAdd", c -> {
            User u = c.user();
            if (c.param("voice_file_name").isEmpty() || c.param("voice_url_true").isEmpty()) throw fail("文件信息不完整");
            long used = (long) userDetail(u).get("cloud_size_use");
            if (used + c.longParam("voice_size") > CLOUD_SIZE) throw fail("云空间不足");
            CloudFile f = new CloudFile();
            f.id = newId();
            f.userId = u.id;
            f.folder = c.param("voice_folder_name");
            f.name = c.param("voice_file_name");
            f.size = c.longParam("voice_size");
            f.time = c.intParam("voice_time", 0);
            f.format = c.param("voice_format");
            f.rate = c.param("voice_rate");
            f.url = c.param("voice_url_true");
            f.from = c.intParam("voice_from", 0);
            f.createTime = f.updateTime = now();
            cloudFiles.put(f.id, f);
            return map("voice_id", f.id, "cloud_size_count", CLOUD_SIZE, "cloud_size_use", used + f.size);
        });
        route("api/voicecloud/voiceCloudEdit", c -> {
            CloudFile f = ownFile(c.user(), c.param("voice_id"));
            if (c.p.containsKey("voice_folder_name")) f.folder = c.param("voice_folder_name");
            if (!c.param("voice_file_name").isEmpty()) f.name = c.param("voice_file_name");
            f.updateTime = now();
            return null;
        });
        route("api/voicecloud/voiceCloudEditBatch", c -> {
            User u = c.user();
            List<Map<String, String>> edits;
            try {
                edits = gson.fromJson(c.param("voice_filejson"), new TypeToken<List<Map<String, String>>>() {}.getType());
            } catch (RuntimeException e) {
                throw fail("参数格式错误");
            }
            if (edits == null) throw fail("参数格式错误");
            for (Map<String, String> e : edits) ownFile(u, String.valueOf(e.get("voice_id")));
            for (Map<String, String> e : edits) {
                CloudFile f = cloudFiles.get(String.valueOf(e.get("voice_id")));
                if (e.get("voice_folder_name") != null) f.folder = e.get("voice_folder_name");
                if (e.get("voice_file_name") != null && !e.get("voice_file_name").isEmpty()) f.name = e.get("voice_file_name");
                f.updateTime = now();
            }
            return null;
        });
        route("api/voicecloud/voiceCloudDel", c -> {
            User u = c.user();
            List<String> ids = Arrays.asList(c.param("voice_id").split(","));
            for (String id : ids) ownFile(u, id.trim());
            for (String id : ids) cloudFiles.remove(id.trim());
            return map("voice_id", c.param("voice_id"), "cloud_size_count", CLOUD_SIZE,
                    "cloud_size_use", userDetail(u).get("cloud_size_use"));
        });
        route("api/voicecloud/voiceCloudSearchList", c -> {
            User u = c.user();
            String q = c.param("voice_file_name").toLowerCase(Locale.ROOT);
            List<Object> out = new ArrayList<>();
            for (CloudFile f : newestFirst(u)) {
                if (f.name.toLowerCase(Locale.ROOT).contains(q)) out.add(cloudJson(f));
            }
            return out;
        });
        route("api/voicecloud/voiceCloudList", c -> {
            Map<String, List<Object>> byFolder = new LinkedHashMap<>();
            for (CloudFile f : newestFirst(c.user())) {
                byFolder.computeIfAbsent(f.folder, k -> new ArrayList<>()).add(cloudJson(f));
            }
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, List<Object>> e : byFolder.entrySet()) {
                out.add(map("voice_folder_name", e.getKey(), "voice_folder_val", e.getValue()));
            }
            return out;
        });
        route("api/voicecloudshare/getVoiceShareUrl", c -> {
            CloudFile f = ownFile(c.user(), c.param("voice_id"));
            return map("title", f.name, "share_url", cloudJson(f).get("voice_url_true"), "share_content", f.name);
        });
        route("api/user/getWebpageUrl", c -> {
            User u = c.user();
            String url;
            if (!c.param("voice_cloud_id").isEmpty()) {
                url = (String) cloudJson(ownFile(u, c.param("voice_cloud_id"))).get("voice_url_true");
            } else if (!c.param("texttovoice_order_id").isEmpty()) {
                url = String.valueOf(ownTts(u, c.param("texttovoice_order_id")).get("voice_url"));
            } else if (!c.param("voice_url").isEmpty()) {
                url = c.param("voice_url");
            } else {
                throw fail("没有可分享的内容");
            }
            return map("webpage_url", url, "private_url", url, "private_code", "", "private_share_str", "",
                    "private_title", "", "private_sub_title", "");
        });
        route("api/util/pickVideo", c -> {
            c.user();
            throw fail("视频提取不可用");
        });
        route("api/utilnoauth/pickVideo", c -> {
            throw fail("视频提取不可用");
        });
    }

    private List<CloudFile> newestFirst(User u) {
        List<CloudFile> out = new ArrayList<>();
        for (CloudFile f : cloudFiles.values()) {
            if (f.userId.equals(u.id)) out.add(0, f);
        }
        return out;
    }

    private TextOrder ownOrder(User u, String id) {
        TextOrder o = textOrders.get(id);
        if (o == null || !o.userId.equals(u.id)) throw fail("订单不存在");
        return o;
    }

    private void checkTime(User u, int seconds) {
        if (u.voicetextTimeCount - u.voicetextTimeUse < seconds) throw fail("转写时长不足，请购买时长");
    }

    private void transcription() {
        route("api/voicetextorder/checkUserVoiceToTextQualifications", c -> {
            checkTime(c.user(), c.intParam("voice_time", 0));
            return null;
        });
        route("api/voicetextorder/voiceTextOrderAdd", c -> {
            User u = c.user();
            CloudFile f = ownFile(u, c.param("voice_id"));
            checkTime(u, f.time);
            u.voicetextTimeUse += f.time;
            TextOrder o = new TextOrder();
            o.id = newId();
            o.userId = u.id;
            o.voiceCloudId = f.id;
            o.language = c.param("language");
            o.isRole = c.intParam("is_role", 0);
            o.createTime = now();
            // No recogniser can be had: the order completes with no sentences.
            o.status = 4;
            o.contentDetail = "[]";
            o.contentEdit = "[]";
            o.contentNew = "[]";
            textOrders.put(o.id, o);
            f.isVoicetext = 1;
            f.textOrderId = o.id;
            return map("voice_text_order_id", o.id, "voicetext_time_count", u.voicetextTimeCount,
                    "voicetext_time_use", u.voicetextTimeUse);
        });
        route("api/voicetextorder/voiceTextOrderList", c -> {
            User u = c.user();
            List<TextOrder> mine = new ArrayList<>();
            for (TextOrder o : textOrders.values()) {
                if (o.userId.equals(u.id)) mine.add(0, o);
            }
            List<Object> pageItems = new ArrayList<>();
            page(c, mine, pageItems);
            List<Object> out = new ArrayList<>();
            for (Object o : pageItems) out.add(orderJson((TextOrder) o, false));
            return out;
        });
        route("api/voicetextorder/voiceTextOrderListOnlyDeduceTexttime", c -> {
            User u = c.user();
            List<Object> out = new ArrayList<>();
            for (TextOrder o : textOrders.values()) {
                if (o.userId.equals(u.id)) {
                    out.add(map("id", parseInt(o.id), "is_deduct_texttime", 1, "status", o.status,
                            "voice_cloud_id", parseInt(o.voiceCloudId)));
                }
            }
            return out;
        });
        route("api/voicetextorder/voiceTextOrderDetail", c -> {
            User u = c.user();
            if (!c.param("voicetextorder_id").isEmpty()) return orderJson(ownOrder(u, c.param("voicetextorder_id")), true);
            CloudFile f = ownFile(u, c.param("voice_id"));
            if (f.textOrderId.isEmpty()) throw fail("订单不存在");
            return orderJson(ownOrder(u, f.textOrderId), true);
        });
        route("api/voicetextorder/voiceTextOrderEdit", c -> {
            TextOrder o = ownOrder(c.user(), c.param("voicetextorder_id"));
            if (c.p.containsKey("third_voicetext_content_edit")) o.contentEdit = c.param("third_voicetext_content_edit");
            if (c.p.containsKey("third_voicetext_content_detail")) o.contentDetail = c.param("third_voicetext_content_detail");
            if (c.p.containsKey("third_voicetext_content_new")) o.contentNew = c.param("third_voicetext_content_new");
            if (c.p.containsKey("is_role")) o.isRole = c.intParam("is_role", o.isRole);
            if (!c.param("voice_file_name").isEmpty()) {
                CloudFile f = cloudFiles.get(o.voiceCloudId);
                if (f != null) f.name = c.param("voice_file_name");
            }
            return null;
        });
        route("api/voicetextorder/voiceTextOrderDel", c -> {
            TextOrder o = ownOrder(c.user(), c.param("voicetextorder_id"));
            textOrders.remove(o.id);
            CloudFile f = cloudFiles.get(o.voiceCloudId);
            if (f != null && o.id.equals(f.textOrderId)) {
                f.textOrderId = "";
                f.isVoicetext = 0;
            }
            return null;
        });
        route("api/voicetotext/voicetotxtTask", c -> {
            c.user();
            if (c.param("audio_url").isEmpty()) throw fail("音频地址为空");
            return null;
        });
        Route useTime = c -> {
            User u = c.user();
            u.voicetextTimeUse = Math.min(u.voicetextTimeCount, u.voicetextTimeUse + Math.max(0, c.intParam("consume_time", 0)));
            return null;
        };
        route("api/voicetotext/recordVoicetotextTime", useTime);
        route("api/voicetotext/reportConsumeTime", useTime);
        route("api/v2/voiceLive/reportLiveUseTime", c -> {
            c.user().liveTimeUse += Math.max(0, c.intParam("consume_time", 0));
            return useTime.handle(c);
        });
        route("api/voicetotext/recordTokenDetail", c -> {
            c.user();
            return null;
        });
        route("api/v2/voiceLive/getLiveToken", c -> {
            User u = c.user();
            long t = now();
            // A user without VIP has the free live time of the configuration left, less what was used.
            int left = isVip(u) ? u.voicetextTimeCount - u.voicetextTimeUse
                    : configValue("voice_limit_json", "notvip_live_life_maxtime") - u.liveTimeUse;
            return map("serialNumber", 0, "user", map("enable_use_live_max_time", Math.max(0, left)),
                    "platform", Collections.singletonList(map("engine_platform", c.intParam("engine_platform", 0), "app_id", "1300000000",
                            "secret_id", newSecret(8), "secret_key", newSecret(16), "token", newSecret(16),
                            "token_generate_time", t, "expired_time", t + 3600)));
        });
        route("api/voicetotext/getYtLiveTranscribeProof", c -> {
            User u = c.user();
            long t = now();
            return map("appid", "local", "dev_id", 0, "max_time", Math.max(0, u.voicetextTimeCount - u.voicetextTimeUse),
                    "request_timestamp", t, "signature", newSecret(16), "signature_expire_timestamp", t + 3600);
        });
    }

    private Map<String, Object> ownTts(User u, String id) {
        Map<String, Object> o = ttsOrders.get(id);
        if (o == null || !u.id.equals(o.get("user_id"))) throw fail("订单不存在");
        return o;
    }

    private Map<String, Object> anchorJson(Map<String, Object> a, User u) {
        Map<String, Object> m = new LinkedHashMap<>(a);
        m.put("is_collect", u != null && u.collectedAnchors.contains((Integer) a.get("id")) ? 1 : 0);
        return m;
    }

    private void textToSpeech() {
        route("api/texttovoiceauth/getTexttoVoiceToken", c -> {
            c.user();
            return map("token", newSecret(16), "appkey", "local", "expire_time", now() + 3600);
        });
        Route emptyList = c -> new ArrayList<>();
        route("api/texttovoice/getAnchorCateList", emptyList);
        route("api/texttovoice/getCopywritingCateList", emptyList);
        route("api/texttovoice/getCopywritingList", emptyList);
        route("api/texttovoice/getBgmusicCateList", emptyList);
        route("api/texttovoice/getBgmusicList", emptyList);
        route("api/texttovoice/getCreationCateList", emptyList);
        route("api/texttovoice/getCopywritingDetail", c -> {
            throw fail("文案不存在");
        });
        route("api/texttovoice/getCreationListPaginate", c -> map("current_page", Math.max(1, c.intParam("page", 1)),
                "per_page", c.intParam("page_size", 15), "has_more", false, "data", new ArrayList<>()));
        route("api/texttovoice/getAnchorList", c -> {
            User u = c.userOrNull();
            List<String> ids = c.param("ids").isEmpty() ? null : Arrays.asList(c.param("ids").split(","));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> a : anchors) {
                Map<String, Object> m = anchorJson(a, u);
                if (c.intParam("is_collect", 0) == 1 && !Integer.valueOf(1).equals(m.get("is_collect"))) continue;
                if (ids != null && !ids.contains(String.valueOf(a.get("id")))) continue;
                if (!c.param("search_name").isEmpty() && !String.valueOf(a.get("name")).contains(c.param("search_name"))) continue;
                out.add(m);
            }
            return out;
        });
        route("api/texttovoice/getDefaultAnchorDetail", c -> anchorJson(anchors.get(0), c.userOrNull()));
        route("api/texttovoice/getAnchorDetail", c -> {
            for (Map<String, Object> a : anchors) {
                if (a.get("id").equals(c.intParam("id", -1))) return anchorJson(a, c.userOrNull());
            }
            throw fail("主播不存在");
        });
        route("api/texttovoiceauth/anchorCollectAdd", c -> {
            c.user().collectedAnchors.add(c.intParam("anchor_id", -1));
            return null;
        });
        route("api/texttovoiceauth/anchorCollectDel", c -> {
            c.user().collectedAnchors.remove(c.intParam("anchor_id", -1));
            return null;
        });
        route("api/texttovoiceauth/texttovoiceOrderAdd", c -> {
            User u = c.user();
            if (c.param("content").isEmpty()) throw fail("配音文本不能为空");
            String id = newId();
            Map<String, Object> o = map("id", parseInt(id), "user_id", u.id, "title", c.param("title"), "content", c.param("content"),
                    "content_formate", "", "anchor_id", c.intParam("anchor_id", 0), "anchor_mood_id", c.param("anchor_mood_id"),
                    "anchor_name", "", "anchor_avatar_url", "", "anchor_mood_name", "", "vendor_type", c.param("vendor_type"),
                    "is_multiple_anchor", c.intParam("is_multiple_anchor", 0), "anchor_info_list", new ArrayList<>(),
                    "num", c.param("content").length(), "voice_url", "", "voice_format", "", "voice_duration", 0,
                    "voice_size", 0, "create_time", now(), "update_time", now());
            ttsOrders.put(id, o);
            return o;
        });
        route("api/texttovoiceauth/texttovoiceOrderUpdate", c -> {
            Map<String, Object> o = ownTts(c.user(), c.param("id"));
            for (String k : new String[]{"title", "content", "content_formate", "anchor_mood_id", "voice_url", "voice_format", "vendor_type"}) {
                if (c.p.containsKey(k)) o.put(k, c.param(k));
            }
            for (String k : new String[]{"anchor_id", "voice_duration", "voice_size"}) {
                if (c.p.containsKey(k)) o.put(k, c.intParam(k, 0));
            }
            if (c.p.containsKey("content")) o.put("num", c.param("content").length());
            o.put("update_time", now());
            return null;
        });
        route("api/texttovoiceauth/texttovoiceOrderDetail", c -> ownTts(c.user(), c.param("id")));
        route("api/texttovoiceauth/texttovoiceOrderDelete", c -> {
            ownTts(c.user(), c.param("id"));
            ttsOrders.remove(c.param("id"));
            return null;
        });
        route("api/texttovoiceauth/texttovoiceOrderListPaginate", c -> {
            User u = c.user();
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> o : ttsOrders.values()) {
                if (u.id.equals(o.get("user_id")) && o.get("is_multiple_anchor").equals(c.intParam("is_multiple_anchor", 0))) mine.add(0, o);
            }
            List<Object> items = new ArrayList<>();
            int page = page(c, mine, items);
            int size = c.intParam("page_size", 15) <= 0 ? 15 : c.intParam("page_size", 15);
            return map("current_page", page, "per_page", size, "has_more", page * size < mine.size(), "data", items);
        });
        route("api/texttovoiceauth/reportTexttovoice", c -> {
            c.user();
            return null;
        });
    }

    private void translateAndAi() {
        // The calls for the Tencent customer-service chat and Baidu translation reach this server
        // too (the base URL setting covers every call); they answer in those services' own shapes.
        route("web/user_manage/h5_channel/get_h5_channel_info_by_appid",
                c -> new Raw(map("data", map("token", newSecret(16)))));
        route("anneim/logic/getH5UserHistoryMsg", c -> new Raw(map("Code", 0, "Error", "", "Data", map("msgs", new ArrayList<>()))));
        // The translation service whose reply shape this copies returns the translated text in dst
        // and checks the request's appid, salt and sign. This route reads none of those three, and
        // its dst repeats q unchanged.
        route("api/trans/vip/translate", c -> new Raw(map("from", c.param("from"), "to", c.param("to"),
                "trans_result", Collections.singletonList(map("src", c.param("q"), "dst", c.param("q"))))));
        route("api/translateauth/translateText", c -> {
            c.user();
            if (c.p.containsKey("translate_text_list")) {
                List<String> list;
                try {
                    list = gson.fromJson(c.param("translate_text_list"), new TypeToken<List<String>>() {}.getType());
                } catch (RuntimeException e) {
                    throw fail("参数格式错误");
                }
                return map("result_text_list", list == null ? new ArrayList<>() : list);
            }
            if (c.param("translate_text").isEmpty()) throw fail("翻译内容不能为空");
            // No translator can be had: the text comes back as it was sent.
            return map("result_text", c.param("translate_text"));
        });
        route("api/aifn/useInfo", c -> {
            User u = c.user();
            return map("free_enable_use_num", 0, "free_max_use_num", 0, "vip_enable_use_num", isVip(u) ? 1 : 0,
                    "signle_task_max_char_num", configValue("ai_fn", "signle_task_max_char"));
        });
        route("api/Aifn/createAiTextTask", c -> {
            User u = c.user();
            // A transcription order's task (order_type 1) may come without text: its order's is read.
            String text = c.param("content_text");
            TextOrder order = textOrders.get(c.param("order_id"));
            if (text.isEmpty() && "1".equals(c.param("order_type")) && order != null && order.userId.equals(u.id)) {
                text = orderText(order);
            }
            if (text.isEmpty()) throw fail("文本内容不能为空");
            AiTask t = new AiTask();
            t.taskCode = newSecret(8);
            t.userId = u.id;
            t.orderType = c.param("order_type");
            t.orderId = c.param("order_id");
            t.dataType = c.param("data_type");
            t.text = text;
            t.aiorderId = newId();
            aiTasks.put(t.taskCode, t);
            return map("task_code", t.taskCode, "task_status", 1, "task_status_msg", "处理中", "refresh_time", 1);
        });
        route("api/Aifn/getAiTextTaskRet", c -> {
            AiTask t = ownTask(c.user(), c.param("task_code"));
            Map<String, Object> part = map("id", parseInt(t.aiorderId), "comment_type", 0, "data_type", 0,
                    // A summary is launched once its order is paid.
                    "is_launch", t.paid == 1 ? 2 : 1, "is_paid", t.paid, "txtcontent", Collections.singletonList(t.text));
            return map("task_code", t.taskCode, "data_type", t.dataType, "task_status", 3, "task_status_msg", "完成",
                    "refresh_time", 1, "aidata", map("chapter_overview", part, "full_text_abstract", part, "keyword", part));
        });
        route("api/aifn/textDeal", c -> {
            User u = c.user();
            if (c.param("content_text").isEmpty()) throw fail("文本内容不能为空");
            AiTask t = new AiTask();
            t.taskCode = c.param("task_code").isEmpty() ? newSecret(8) : c.param("task_code");
            t.userId = u.id;
            t.dataType = c.param("data_type");
            t.text = c.param("content_text");
            t.aiorderId = newId();
            aiTasks.put(t.taskCode, t);
            return textDeal(t);
        });
        route("api/aifn/textRet", c -> textDeal(ownTask(c.user(), c.param("task_code"))));
        route("api/Aifn/payAiTextOrder", c -> {
            User u = c.user();
            for (AiTask t : aiTasks.values()) {
                if (t.userId.equals(u.id) && t.aiorderId.equals(c.param("aiorder_id"))) {
                    if (!isVip(u)) throw fail("开通会员后可用");
                    t.paid = 1;
                    return null;
                }
            }
            throw fail("订单不存在");
        });
        route("api/aifn/operationComment", c -> {
            c.user();
            return null;
        });
    }

    /**
     * The text of a transcription order: the sentences of its newest content (the editor's
     * {text: [{sentences}]}), else of its edited or recognised sentence list ([{sentences}]).
     */
    private String orderText(TextOrder o) {
        for (String content : new String[]{o.contentNew, o.contentEdit, o.contentDetail}) {
            StringBuilder sb = new StringBuilder();
            try {
                JsonElement root = JsonParser.parseString(content == null ? "" : content);
                JsonElement list = root.isJsonObject() ? root.getAsJsonObject().get("text") : root;
                if (list != null && list.isJsonArray()) {
                    for (JsonElement e : list.getAsJsonArray()) {
                        JsonElement sentences = e.isJsonObject() ? e.getAsJsonObject().get("sentences") : null;
                        if (sentences != null && sentences.isJsonPrimitive()) sb.append(sentences.getAsString());
                    }
                }
            } catch (RuntimeException e) {
                // Not JSON: the next content is tried.
            }
            if (sb.length() > 0) return sb.toString();
        }
        return "";
    }

    private AiTask ownTask(User u, String code) {
        AiTask t = aiTasks.get(code);
        if (t == null || !t.userId.equals(u.id)) throw fail("任务不存在");
        return t;
    }

    private Map<String, Object> textDeal(AiTask t) {
        Map<String, Object> part = map("id", parseInt(t.aiorderId), "comment_type", 0, "content", Collections.singletonList(t.text));
        return map("task_code", t.taskCode, "chapter_overview", part, "full_text_abstract", part, "keyword", part);
    }

    private Map<String, Object> ownNote(User u, String id) {
        Map<String, Object> n = notes.get(id);
        if (n == null || !u.id.equals(n.get("user_id"))) throw fail("笔记不存在");
        return n;
    }

    private Map<String, Object> ownFolder(User u, String id) {
        Map<String, Object> d = noteFolders.get(id);
        if (d == null || !u.id.equals(d.get("user_id"))) throw fail("文件夹不存在");
        return d;
    }

    private void notesAndFeedback() {
        route("api/common/feedBackAdd", c -> {
            if (c.param("content").trim().isEmpty()) throw fail("反馈内容不能为空");
            User u = c.userOrNull();
            feedback.add(map("id", newId(), "user_id", u == null ? "" : u.id, "equipment_id", c.device(),
                    "content", c.param("content"), "contact", c.param("contact"), "reply", "", "status", 0, "user_is_read", 1,
                    "platform", "android", "package_name", "", "channel", "", "version", "",
                    "create_time", now(), "update_time", now()));
            return null;
        });
        route("api/user/userFeedbackList", c -> {
            User u = c.user();
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> f : feedback) {
                if (u.id.equals(f.get("user_id"))) mine.add(0, f);
            }
            List<Object> out = new ArrayList<>();
            page(c, mine, out);
            return out;
        });
        route("api/user/userUnreadFeedbackCount", c -> {
            User u = c.user();
            int n = 0;
            for (Map<String, Object> f : feedback) {
                if (u.id.equals(f.get("user_id")) && Integer.valueOf(0).equals(f.get("user_is_read"))) n++;
            }
            return map("user_unread_feedback_count", n);
        });
        route("api/user/editUserAllUnreadFeedback", c -> {
            User u = c.user();
            for (Map<String, Object> f : feedback) {
                if (u.id.equals(f.get("user_id"))) f.put("user_is_read", 1);
            }
            return null;
        });
        route("api/note/noteFolderList", c -> {
            User u = c.user();
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> d : noteFolders.values()) {
                if (u.id.equals(d.get("user_id"))) out.add(d);
            }
            return out;
        });
        route("api/note/noteFolderAdd", c -> {
            User u = c.user();
            if (c.param("name").trim().isEmpty()) throw fail("文件夹名称不能为空");
            for (Map<String, Object> d : noteFolders.values()) {
                if (u.id.equals(d.get("user_id")) && c.param("name").equals(d.get("name"))) throw fail("文件夹已存在");
            }
            String id = newId();
            Map<String, Object> d = map("id", parseInt(id), "user_id", u.id, "name", c.param("name"), "create_time", now(),
                    "update_time", now());
            noteFolders.put(id, d);
            return d;
        });
        route("api/note/noteFolderUpdate", c -> {
            Map<String, Object> d = ownFolder(c.user(), c.param("id"));
            if (c.param("name").trim().isEmpty()) throw fail("文件夹名称不能为空");
            d.put("name", c.param("name"));
            d.put("update_time", now());
            return d;
        });
        route("api/note/noteFolderDel", c -> {
            User u = c.user();
            ownFolder(u, c.param("id"));
            noteFolders.remove(c.param("id"));
            notes.values().removeIf(n -> u.id.equals(n.get("user_id")) && n.get("note_folder_id").equals(c.intParam("id", -1)));
            return null;
        });
        route("api/note/noteAdd", c -> {
            User u = c.user();
            String id = newId();
            Map<String, Object> n = map("id", parseInt(id), "user_id", u.id);
            putNoteFields(c, n);
            n.put("create_time", c.longParam("create_time") > 0 ? c.longParam("create_time") : now());
            notes.put(id, n);
            return n;
        });
        route("api/note/noteUpdate", c -> {
            putNoteFields(c, ownNote(c.user(), c.param("id")));
            return null;
        });
        route("api/note/noteDetail", c -> ownNote(c.user(), c.param("id")));
        route("api/note/noteListPaginate", c -> {
            User u = c.user();
            List<Map<String, Object>> mine = new ArrayList<>();
            String q = c.param("search_keyword");
            for (Map<String, Object> n : notes.values()) {
                if (!u.id.equals(n.get("user_id"))) continue;
                if (c.intParam("note_folder_id", 0) > 0 && !n.get("note_folder_id").equals(c.intParam("note_folder_id", 0))) continue;
                if (!q.isEmpty() && !String.valueOf(n.get("title")).contains(q) && !String.valueOf(n.get("content")).contains(q)) continue;
                mine.add(0, n);
            }
            List<Object> out = new ArrayList<>();
            page(c, mine, out);
            return map("data", out);
        });
        route("api/note/noteBatchDel", c -> {
            User u = c.user();
            List<String> ids = Arrays.asList(c.param("ids").split(","));
            for (String id : ids) ownNote(u, id.trim());
            for (String id : ids) notes.remove(id.trim());
            return null;
        });
        route("api/note/noteBatchMove", c -> {
            User u = c.user();
            int target = c.intParam("target_note_folder_id", 0);
            if (target > 0) ownFolder(u, String.valueOf(target));
            List<String> ids = Arrays.asList(c.param("ids").split(","));
            for (String id : ids) ownNote(u, id.trim());
            for (String id : ids) notes.get(id.trim()).put("note_folder_id", target);
            return null;
        });
        route("api/note/noteShareWebpageUrl", c -> {
            Map<String, Object> n = ownNote(c.user(), c.param("id"));
            return map("title", n.get("title"), "shareContent", n.get("content"), "shareUrl", "", "sharePic", "");
        });
    }

    private static void putNoteFields(Call c, Map<String, Object> n) {
        for (String k : new String[]{"title", "content", "content_detail", "content_detail_ori", "voice_url", "voice_format",
                "content_detail_html"}) {
            if (c.p.containsKey(k)) n.put(k, c.param(k));
        }
        for (String k : new String[]{"note_folder_id", "type", "voice_cloud_id", "voice_pause_time_point", "voice_is_voicetext"}) {
            if (c.p.containsKey(k)) n.put(k, c.intParam(k, 0));
        }
        for (String k : new String[]{"voice_size", "voice_time", "consume_time"}) {
            if (c.p.containsKey(k)) n.put(k, c.longParam(k));
        }
        if (!n.containsKey("note_folder_id")) n.put("note_folder_id", 0);
        n.put("update_time", c.longParam("update_time") > 0 ? c.longParam("update_time") : now());
    }
}
