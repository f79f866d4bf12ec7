/*
 * Builds a built-in language catalogue and reorders its sections by the language codes the user
 * picked recently. Those codes are kept as comma-separated strings under the keys "asr_cy_lang",
 * "translate_cy_lang" and "offline_cy_lang", read and written through ConfigManager.
 * prependCachedLanguage writes them with the newest code first and duplicates removed.
 * sortLanguagesByCache and prioritizeOfflineLanguage read them and copy each matching entry to the
 * front of every category whose cate_is_often is 1, then deduplicate by language code and trim to
 * a fixed count. The first-entry and fallback lookups pick an entry from a bean, most of them
 * guided by the same cached strings, and two readers return platform limits parsed from stored
 * JSON or built from defaults.
 */
package app.util;

import android.text.TextUtils;

import app.prefs.ConfigManager;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.livevoiceBean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds only static methods and keeps no fields, so the stored strings read and written through
 * ConfigManager are the only state shared between calls.
 */
public class LanguageConfigHelper {

    /**
     * Builds a new bean on every call with four sections: only_translate, only_offline, only_live
     * and live_translate. Each section holds exactly one category with two entries, "zh" then
     * "en". The only_translate and live_translate categories get cate_is_often 2, and the offline
     * and live ones get 1. That split matters to the sorting helpers, which copy entries out of
     * categories whose flag is not 1 and into categories whose flag is 1.
     */
    public static LanguageListBean buildDefaultLanguageBean() {
        LanguageListBean bean = new LanguageListBean();

        // only_translate —— 全部语言
        List<LanguageListBean.OnlyTranslate> onlyTranslateList = new ArrayList<>();
        // Flag 2 keeps this category from being the target of promotion, so the sorting helpers
        // read from it and copy its entries into a flag-1 category when one exists in the same
        // section.
        LanguageListBean.OnlyTranslate translateCategory = new LanguageListBean.OnlyTranslate();
        translateCategory.setCate_name("全部语言");
        translateCategory.setCate_is_often(2);

        // Each translate entry carries a display name, a foreign name, a flag image address and an
        // extconf block that groups the text-to-speech settings, the select_lang flags and seven
        // hint strings.
        List<LanguageListBean.OnlyTranslate.LanguageSelfCodeList> translateLangCodeList = new ArrayList<>();
        // The code "zh" is the key that every lookup and cache comparison in this class matches
        // against with exact string equality.
        LanguageListBean.OnlyTranslate.LanguageSelfCodeList translateZh = new LanguageListBean.OnlyTranslate.LanguageSelfCodeList();
        translateZh.setLanguage_self_code("zh");
        translateZh.setLanguage_name("中文(普通话)");
        translateZh.setLanguage_name_foreign("中文(普通话)");
        translateZh.setNational_flag_url("https://cdn.example/project/ly/image/cflag/zh.png");
        LanguageListBean.OnlyTranslate.LanguageSelfCodeList.Extconf translateZhExtconf = new LanguageListBean.OnlyTranslate.LanguageSelfCodeList.Extconf();
        // The sort order is kept as a comma-separated string, and no method in this class parses
        // it.
        translateZhExtconf.setTts_platform_sort("1,2,3");
        LanguageListBean.OnlyTranslate.LanguageSelfCodeList.Extconf.TtsPlatformSystem translateZhTtsSystem = new LanguageListBean.OnlyTranslate.LanguageSelfCodeList.Extconf.TtsPlatformSystem();
        // Android and iOS get their system TTS locales in different forms, the bare "zh" here and
        // the region-qualified "zh-CN" on the next line.
        translateZhTtsSystem.setAndroid("zh");
        translateZhTtsSystem.setIos("zh-CN");
        translateZhExtconf.setTts_platform_system(translateZhTtsSystem);
        List<LanguageListBean.OnlyTranslate.LanguageSelfCodeList.Extconf.TtsPlatformOnline> translateZhTtsOnline = new ArrayList<>();
        // A single online TTS platform is listed, numbered 1 to match the first self-hosted voice
        // below.
        LanguageListBean.OnlyTranslate.LanguageSelfCodeList.Extconf.TtsPlatformOnline translateZhOnline1 = new LanguageListBean.OnlyTranslate.LanguageSelfCodeList.Extconf.TtsPlatformOnline();
        translateZhOnline1.setPlatform(1);
        translateZhOnline1.setUrl("https://fanyi.baidu.com/gettts?lan=zh&text=");
        translateZhOnline1.setSpeed_key("spd");
        // speed_value is a comma-separated list kept as text and paired with the query key named
        // in speed_key.
        translateZhOnline1.setSpeed_value("1,3,5");
        translateZhTtsOnline.add(translateZhOnline1);
        translateZhExtconf.setTts_platform_online(translateZhTtsOnline);
        List<LanguageListBean.OnlyTranslate.LanguageSelfCodeList.Extconf.TtsPlatformSelf> translateZhTtsSelf = new ArrayList<>();
        // Two self-hosted voices are added in order, platform 1 and then platform 2, each with its
        // own voice code.
        LanguageListBean.OnlyTranslate.LanguageSelfCodeList.Extconf.TtsPlatformSelf translateZhSelf1 = new LanguageListBean.OnlyTranslate.LanguageSelfCodeList.Extconf.TtsPlatformSelf();
        translateZhSelf1.setPlatform(1);
        translateZhSelf1.setTexttovoice_code("moyangming_meet_24k");
        translateZhTtsSelf.add(translateZhSelf1);
        LanguageListBean.OnlyTranslate.LanguageSelfCodeList.Extconf.TtsPlatformSelf translateZhSelf2 = new LanguageListBean.OnlyTranslate.LanguageSelfCodeList.Extconf.TtsPlatformSelf();
        translateZhSelf2.setPlatform(2);
        translateZhSelf2.setTexttovoice_code("ruilin");
        translateZhTtsSelf.add(translateZhSelf2);
        translateZhExtconf.setTts_platform_self(translateZhTtsSelf);
        LanguageListBean.OnlyTranslate.LanguageSelfCodeList.Extconf.SelectLang translateZhSelectLang = new LanguageListBean.OnlyTranslate.LanguageSelfCodeList.Extconf.SelectLang();
        // select_lang holds two integer flags, discern 0 and translate 1, that are passed through
        // as given.
        translateZhSelectLang.setDiscern(0);
        translateZhSelectLang.setTranslate(1);
        translateZhExtconf.setSelect_lang(translateZhSelectLang);
        LanguageListBean.OnlyTranslate.LanguageSelfCodeList.Extconf.LanguageHint translateZhHint = new LanguageListBean.OnlyTranslate.LanguageSelfCodeList.Extconf.LanguageHint();
        // The seven hint fields t1 to t7 are plain display strings, and the live_translate zh
        // entry further down repeats the same seven values.
        translateZhHint.setT1("说中文");
        translateZhHint.setT2("完成");
        translateZhHint.setT3("说中文");
        translateZhHint.setT4("正在翻译中···");
        translateZhHint.setT5("点击“完成”停止识别");
        translateZhHint.setT6("松开翻译、上滑取消");
        translateZhHint.setT7("松开手指，取消翻译");
        translateZhExtconf.setLanguage_hint(translateZhHint);
        translateZh.setExtconf(translateZhExtconf);
        translateLangCodeList.add(translateZh);

        // The English entry uses the same layout as the zh entry, with "en" as its key, the
        // region-qualified "en-US" as the iOS locale and a different pair of voice codes.
        LanguageListBean.OnlyTranslate.LanguageSelfCodeList translateEn = new LanguageListBean.OnlyTranslate.LanguageSelfCodeList();
        translateEn.setLanguage_self_code("en");
        translateEn.setLanguage_name("英语");
        translateEn.setLanguage_name_foreign("英语");
        translateEn.setNational_flag_url("https://cdn.example/project/ly/image/cflag/en.png");
        LanguageListBean.OnlyTranslate.LanguageSelfCodeList.Extconf translateEnExtconf = new LanguageListBean.OnlyTranslate.LanguageSelfCodeList.Extconf();
        translateEnExtconf.setTts_platform_sort("1,2,3");
        LanguageListBean.OnlyTranslate.LanguageSelfCodeList.Extconf.TtsPlatformSystem translateEnTtsSystem = new LanguageListBean.OnlyTranslate.LanguageSelfCodeList.Extconf.TtsPlatformSystem();
        translateEnTtsSystem.setAndroid("en");
        translateEnTtsSystem.setIos("en-US");
        translateEnExtconf.setTts_platform_system(translateEnTtsSystem);
        List<LanguageListBean.OnlyTranslate.LanguageSelfCodeList.Extconf.TtsPlatformOnline> translateEnTtsOnline = new ArrayList<>();
        LanguageListBean.OnlyTranslate.LanguageSelfCodeList.Extconf.TtsPlatformOnline translateEnOnline1 = new LanguageListBean.OnlyTranslate.LanguageSelfCodeList.Extconf.TtsPlatformOnline();
        translateEnOnline1.setPlatform(1);
        translateEnOnline1.setUrl("https://fanyi.baidu.com/gettts?lan=uk&text=");
        translateEnOnline1.setSpeed_key("spd");
        translateEnOnline1.setSpeed_value("1,3,5");
        translateEnTtsOnline.add(translateEnOnline1);
        translateEnExtconf.setTts_platform_online(translateEnTtsOnline);
        List<LanguageListBean.OnlyTranslate.LanguageSelfCodeList.Extconf.TtsPlatformSelf> translateEnTtsSelf = new ArrayList<>();
        LanguageListBean.OnlyTranslate.LanguageSelfCodeList.Extconf.TtsPlatformSelf translateEnSelf1 = new LanguageListBean.OnlyTranslate.LanguageSelfCodeList.Extconf.TtsPlatformSelf();
        translateEnSelf1.setPlatform(1);
        translateEnSelf1.setTexttovoice_code("chilli_meet_24k");
        translateEnTtsSelf.add(translateEnSelf1);
        LanguageListBean.OnlyTranslate.LanguageSelfCodeList.Extconf.TtsPlatformSelf translateEnSelf2 = new LanguageListBean.OnlyTranslate.LanguageSelfCodeList.Extconf.TtsPlatformSelf();
        translateEnSelf2.setPlatform(2);
        translateEnSelf2.setTexttovoice_code("abby");
        translateEnTtsSelf.add(translateEnSelf2);
        translateEnExtconf.setTts_platform_self(translateEnTtsSelf);
        LanguageListBean.OnlyTranslate.LanguageSelfCodeList.Extconf.SelectLang translateEnSelectLang = new LanguageListBean.OnlyTranslate.LanguageSelfCodeList.Extconf.SelectLang();
        translateEnSelectLang.setDiscern(0);
        translateEnSelectLang.setTranslate(1);
        translateEnExtconf.setSelect_lang(translateEnSelectLang);
        LanguageListBean.OnlyTranslate.LanguageSelfCodeList.Extconf.LanguageHint translateEnHint = new LanguageListBean.OnlyTranslate.LanguageSelfCodeList.Extconf.LanguageHint();
        translateEnHint.setT1("Speak Englis");
        translateEnHint.setT2("Done");
        translateEnHint.setT3("Speak English");
        translateEnHint.setT4("Translating...");
        translateEnHint.setT5("Tap \\\"Done\\\" to stop");
        translateEnHint.setT6("Release to translate, swipe up to cancel");
        translateEnHint.setT7("Release to cancel");
        translateEnExtconf.setLanguage_hint(translateEnHint);
        translateEn.setExtconf(translateEnExtconf);
        translateLangCodeList.add(translateEn);

        // The category is attached only after both entries are in its list, and the section list
        // is then set on the bean as a single-element list.
        translateCategory.setLanguage_self_code_list(translateLangCodeList);
        onlyTranslateList.add(translateCategory);
        bean.setOnly_translate(onlyTranslateList);

        // only_offline —— 常用语言
        List<LanguageListBean.OnlyOffline> onlyOfflineList = new ArrayList<>();
        // In the default bean the only offline category is itself the flag-1 target. Because of
        // that, sorting type 5 finds no other category to copy from and only deduplicates and
        // trims this list.
        LanguageListBean.OnlyOffline offlineCategory = new LanguageListBean.OnlyOffline();
        offlineCategory.setCate_name("常用语言");
        offlineCategory.setCate_is_often(1);

        // Offline entries carry no TTS settings, only engine fields. The engine_platform value is
        // what getOfflineEnginePlatform returns for a matching code.
        List<LanguageListBean.OnlyOffline.LanguageSelfCodeList> offlineLangCodeList = new ArrayList<>();
        LanguageListBean.OnlyOffline.LanguageSelfCodeList offlineZh = new LanguageListBean.OnlyOffline.LanguageSelfCodeList();
        offlineZh.setLanguage_self_code("zh");
        offlineZh.setLanguage_name("普通话");
        // engine_platform is 1 for zh and 3 for en. With this default bean stored as JSON, a type
        // 2 lookup for "en" therefore returns 3.
        offlineZh.setEngine_platform(1);
        offlineZh.setEngine_is_support_speakerdiarization(1);
        // The speaker diarization count is 7 for zh and 4 for en, and the automatic flag is 2 for
        // zh and 1 for en. These are all plain integers passed through as given.
        offlineZh.setEngine_speaker_diarization_count(7);
        offlineZh.setEngine_is_support_auto_speakerdiarization(2);
        offlineLangCodeList.add(offlineZh);

        LanguageListBean.OnlyOffline.LanguageSelfCodeList offlineEn = new LanguageListBean.OnlyOffline.LanguageSelfCodeList();
        offlineEn.setLanguage_self_code("en");
        offlineEn.setLanguage_name("英语");
        offlineEn.setEngine_platform(3);
        offlineEn.setEngine_is_support_speakerdiarization(1);
        offlineEn.setEngine_speaker_diarization_count(4);
        offlineEn.setEngine_is_support_auto_speakerdiarization(1);
        offlineLangCodeList.add(offlineEn);

        offlineCategory.setLanguage_self_code_list(offlineLangCodeList);
        onlyOfflineList.add(offlineCategory);
        bean.setOnly_offline(onlyOfflineList);

        // only_live —— 常用语言
        List<LanguageListBean.OnlyLive> onlyLiveList = new ArrayList<>();
        // As with offline, the live section's only category has flag 1, so sorting type 1 on this
        // default data has nothing to promote from.
        LanguageListBean.OnlyLive liveCategory = new LanguageListBean.OnlyLive();
        liveCategory.setCate_name("常用语言");
        liveCategory.setCate_is_often(1);

        List<LanguageListBean.OnlyLive.LanguageSelfCodeList> liveLangCodeList = new ArrayList<>();
        LanguageListBean.OnlyLive.LanguageSelfCodeList liveZh = new LanguageListBean.OnlyLive.LanguageSelfCodeList();
        liveZh.setLanguage_self_code("zh");
        liveZh.setLanguage_name("普通话");
        liveZh.setEngine_platform(1);
        liveZh.setEngine_host("stream-asr-prod.yitutech.com:50051");
        liveZh.setEngine_uri("");
        // engine_language_code is the identifier handed to the engine and is independent of the
        // catalogue key "zh".
        liveZh.setEngine_language_code("16k_zh");
        liveLangCodeList.add(liveZh);

        LanguageListBean.OnlyLive.LanguageSelfCodeList liveEn = new LanguageListBean.OnlyLive.LanguageSelfCodeList();
        liveEn.setLanguage_self_code("en");
        liveEn.setLanguage_name("英语");
        liveEn.setEngine_platform(2);
        liveEn.setEngine_host("wss://openspeech.bytedance.com");
        liveEn.setEngine_uri("/api/v2/asr");
        liveEn.setEngine_language_code("volcengine_streaming_en");
        liveLangCodeList.add(liveEn);

        liveCategory.setLanguage_self_code_list(liveLangCodeList);
        onlyLiveList.add(liveCategory);
        bean.setOnly_live(onlyLiveList);

        // live_translate —— 全部语言
        List<LanguageListBean.LiveTranslate> liveTranslateList = new ArrayList<>();
        // The live_translate category is flagged 2 like only_translate, so sorting types 2 and 3
        // treat it as a source.
        LanguageListBean.LiveTranslate liveTranslateCategory = new LanguageListBean.LiveTranslate();
        liveTranslateCategory.setCate_name("全部语言");
        liveTranslateCategory.setCate_is_often(2);

        List<LanguageListBean.LiveTranslate.LanguageSelfCodeList> liveTranslateLangCodeList = new ArrayList<>();
        // Each live_translate entry pairs two parts under one key: a translate_lang that has the
        // same fields as an only_translate entry, and a live_lang that has the same fields as an
        // only_live entry.
        LanguageListBean.LiveTranslate.LanguageSelfCodeList liveTranslateZh = new LanguageListBean.LiveTranslate.LanguageSelfCodeList();
        liveTranslateZh.setLanguage_self_code("zh");
        // The translate_lang part repeats the zh translation settings used in only_translate,
        // including the same TTS platforms, voices and hints.
        LanguageListBean.LiveTranslate.LanguageSelfCodeList.TranslateLang liveZhTranslateLang = new LanguageListBean.LiveTranslate.LanguageSelfCodeList.TranslateLang();
        liveZhTranslateLang.setLanguage_self_code("zh");
        liveZhTranslateLang.setLanguage_name("中文(普通话)");
        liveZhTranslateLang.setLanguage_name_foreign("中文(普通话)");
        liveZhTranslateLang.setNational_flag_url("https://cdn.example/project/ly/image/cflag/zh.png");
        LanguageListBean.LiveTranslate.LanguageSelfCodeList.TranslateLang.Extconf liveZhTranslateExtconf = new LanguageListBean.LiveTranslate.LanguageSelfCodeList.TranslateLang.Extconf();
        liveZhTranslateExtconf.setTts_platform_sort("1,2,3");
        LanguageListBean.LiveTranslate.LanguageSelfCodeList.TranslateLang.Extconf.TtsPlatformSystem liveZhTtsSystem = new LanguageListBean.LiveTranslate.LanguageSelfCodeList.TranslateLang.Extconf.TtsPlatformSystem();
        liveZhTtsSystem.setAndroid("zh");
        liveZhTtsSystem.setIos("zh-CN");
        liveZhTranslateExtconf.setTts_platform_system(liveZhTtsSystem);
        List<LanguageListBean.LiveTranslate.LanguageSelfCodeList.TranslateLang.Extconf.TtsPlatformOnline> liveZhTtsOnline = new ArrayList<>();
        LanguageListBean.LiveTranslate.LanguageSelfCodeList.TranslateLang.Extconf.TtsPlatformOnline liveZhOnline1 = new LanguageListBean.LiveTranslate.LanguageSelfCodeList.TranslateLang.Extconf.TtsPlatformOnline();
        liveZhOnline1.setPlatform(1);
        liveZhOnline1.setUrl("https://fanyi.baidu.com/gettts?lan=zh&text=");
        liveZhOnline1.setSpeed_key("spd");
        liveZhOnline1.setSpeed_value("1,3,5");
        liveZhTtsOnline.add(liveZhOnline1);
        liveZhTranslateExtconf.setTts_platform_online(liveZhTtsOnline);
        List<LanguageListBean.LiveTranslate.LanguageSelfCodeList.TranslateLang.Extconf.TtsPlatformSelf> liveZhTtsSelf = new ArrayList<>();
        LanguageListBean.LiveTranslate.LanguageSelfCodeList.TranslateLang.Extconf.TtsPlatformSelf liveZhSelf1 = new LanguageListBean.LiveTranslate.LanguageSelfCodeList.TranslateLang.Extconf.TtsPlatformSelf();
        liveZhSelf1.setPlatform(1);
        liveZhSelf1.setTexttovoice_code("moyangming_meet_24k");
        liveZhTtsSelf.add(liveZhSelf1);
        LanguageListBean.LiveTranslate.LanguageSelfCodeList.TranslateLang.Extconf.TtsPlatformSelf liveZhSelf2 = new LanguageListBean.LiveTranslate.LanguageSelfCodeList.TranslateLang.Extconf.TtsPlatformSelf();
        liveZhSelf2.setPlatform(2);
        liveZhSelf2.setTexttovoice_code("ruilin");
        liveZhTtsSelf.add(liveZhSelf2);
        liveZhTranslateExtconf.setTts_platform_self(liveZhTtsSelf);
        LanguageListBean.LiveTranslate.LanguageSelfCodeList.TranslateLang.Extconf.SelectLang liveZhSelectLang = new LanguageListBean.LiveTranslate.LanguageSelfCodeList.TranslateLang.Extconf.SelectLang();
        liveZhSelectLang.setDiscern(0);
        liveZhSelectLang.setTranslate(1);
        liveZhTranslateExtconf.setSelect_lang(liveZhSelectLang);
        LanguageListBean.LiveTranslate.LanguageSelfCodeList.TranslateLang.Extconf.LanguageHint liveZhHint = new LanguageListBean.LiveTranslate.LanguageSelfCodeList.TranslateLang.Extconf.LanguageHint();
        liveZhHint.setT1("说中文");
        liveZhHint.setT2("完成");
        liveZhHint.setT3("说中文");
        liveZhHint.setT4("正在翻译中···");
        liveZhHint.setT5("点击“完成”停止识别");
        liveZhHint.setT6("松开翻译、上滑取消");
        liveZhHint.setT7("松开手指，取消翻译");
        liveZhTranslateExtconf.setLanguage_hint(liveZhHint);
        liveZhTranslateLang.setExtconf(liveZhTranslateExtconf);
        liveTranslateZh.setTranslate_lang(liveZhTranslateLang);

        // The live_lang part copies the zh values from the only_live section: the same platform,
        // host, empty URI and language code.
        LanguageListBean.LiveTranslate.LanguageSelfCodeList.LiveLang liveZhLang = new LanguageListBean.LiveTranslate.LanguageSelfCodeList.LiveLang();
        liveZhLang.setLanguage_self_code("zh");
        liveZhLang.setLanguage_name("普通话");
        liveZhLang.setEngine_platform(1);
        liveZhLang.setEngine_host("stream-asr-prod.yitutech.com:50051");
        liveZhLang.setEngine_uri("");
        liveZhLang.setEngine_language_code("16k_zh");
        liveTranslateZh.setLive_lang(liveZhLang);

        liveTranslateLangCodeList.add(liveTranslateZh);

        // The English live_translate entry mirrors the zh one, pairing the English translate
        // settings with the English live engine fields.
        LanguageListBean.LiveTranslate.LanguageSelfCodeList liveTranslateEn = new LanguageListBean.LiveTranslate.LanguageSelfCodeList();
        liveTranslateEn.setLanguage_self_code("en");
        LanguageListBean.LiveTranslate.LanguageSelfCodeList.TranslateLang liveEnTranslateLang = new LanguageListBean.LiveTranslate.LanguageSelfCodeList.TranslateLang();
        liveEnTranslateLang.setLanguage_self_code("en");
        liveEnTranslateLang.setLanguage_name("英语");
        liveEnTranslateLang.setLanguage_name_foreign("英语");
        liveEnTranslateLang.setNational_flag_url("https://cdn.example/project/ly/image/cflag/en.png");
        LanguageListBean.LiveTranslate.LanguageSelfCodeList.TranslateLang.Extconf liveEnTranslateExtconf = new LanguageListBean.LiveTranslate.LanguageSelfCodeList.TranslateLang.Extconf();
        liveEnTranslateExtconf.setTts_platform_sort("1,2,3");
        LanguageListBean.LiveTranslate.LanguageSelfCodeList.TranslateLang.Extconf.TtsPlatformSystem liveEnTtsSystem = new LanguageListBean.LiveTranslate.LanguageSelfCodeList.TranslateLang.Extconf.TtsPlatformSystem();
        liveEnTtsSystem.setAndroid("en");
        liveEnTtsSystem.setIos("en-US");
        liveEnTranslateExtconf.setTts_platform_system(liveEnTtsSystem);
        List<LanguageListBean.LiveTranslate.LanguageSelfCodeList.TranslateLang.Extconf.TtsPlatformOnline> liveEnTtsOnline = new ArrayList<>();
        LanguageListBean.LiveTranslate.LanguageSelfCodeList.TranslateLang.Extconf.TtsPlatformOnline liveEnOnline1 = new LanguageListBean.LiveTranslate.LanguageSelfCodeList.TranslateLang.Extconf.TtsPlatformOnline();
        liveEnOnline1.setPlatform(1);
        liveEnOnline1.setUrl("https://fanyi.baidu.com/gettts?lan=uk&text=");
        liveEnOnline1.setSpeed_key("spd");
        liveEnOnline1.setSpeed_value("1,3,5");
        liveEnTtsOnline.add(liveEnOnline1);
        liveEnTranslateExtconf.setTts_platform_online(liveEnTtsOnline);
        List<LanguageListBean.LiveTranslate.LanguageSelfCodeList.TranslateLang.Extconf.TtsPlatformSelf> liveEnTtsSelf = new ArrayList<>();
        LanguageListBean.LiveTranslate.LanguageSelfCodeList.TranslateLang.Extconf.TtsPlatformSelf liveEnSelf1 = new LanguageListBean.LiveTranslate.LanguageSelfCodeList.TranslateLang.Extconf.TtsPlatformSelf();
        liveEnSelf1.setPlatform(1);
        liveEnSelf1.setTexttovoice_code("chilli_meet_24k");
        liveEnTtsSelf.add(liveEnSelf1);
        LanguageListBean.LiveTranslate.LanguageSelfCodeList.TranslateLang.Extconf.TtsPlatformSelf liveEnSelf2 = new LanguageListBean.LiveTranslate.LanguageSelfCodeList.TranslateLang.Extconf.TtsPlatformSelf();
        liveEnSelf2.setPlatform(2);
        liveEnSelf2.setTexttovoice_code("abby");
        liveEnTtsSelf.add(liveEnSelf2);
        liveEnTranslateExtconf.setTts_platform_self(liveEnTtsSelf);
        LanguageListBean.LiveTranslate.LanguageSelfCodeList.TranslateLang.Extconf.SelectLang liveEnSelectLang = new LanguageListBean.LiveTranslate.LanguageSelfCodeList.TranslateLang.Extconf.SelectLang();
        liveEnSelectLang.setDiscern(0);
        liveEnSelectLang.setTranslate(1);
        liveEnTranslateExtconf.setSelect_lang(liveEnSelectLang);
        LanguageListBean.LiveTranslate.LanguageSelfCodeList.TranslateLang.Extconf.LanguageHint liveEnHint = new LanguageListBean.LiveTranslate.LanguageSelfCodeList.TranslateLang.Extconf.LanguageHint();
        liveEnHint.setT1("Speak English");
        liveEnHint.setT2("Done");
        liveEnHint.setT3("Speak English");
        liveEnHint.setT4("Translating...");
        liveEnHint.setT5("Tap \\\"Done\\\" to stop");
        liveEnHint.setT6("Release to translate, swipe up to cancel");
        liveEnHint.setT7("Release to cancel");
        liveEnTranslateExtconf.setLanguage_hint(liveEnHint);
        liveEnTranslateLang.setExtconf(liveEnTranslateExtconf);
        liveTranslateEn.setTranslate_lang(liveEnTranslateLang);

        // These live_lang values match the only_live en entry field for field.
        LanguageListBean.LiveTranslate.LanguageSelfCodeList.LiveLang liveEnLang = new LanguageListBean.LiveTranslate.LanguageSelfCodeList.LiveLang();
        liveEnLang.setLanguage_self_code("en");
        liveEnLang.setLanguage_name("英语");
        liveEnLang.setEngine_platform(2);
        liveEnLang.setEngine_host("wss://openspeech.bytedance.com");
        liveEnLang.setEngine_uri("/api/v2/asr");
        liveEnLang.setEngine_language_code("volcengine_streaming_en");
        liveTranslateEn.setLive_lang(liveEnLang);

        liveTranslateLangCodeList.add(liveTranslateEn);

        liveTranslateCategory.setLanguage_self_code_list(liveTranslateLangCodeList);
        liveTranslateList.add(liveTranslateCategory);
        // The live_translate section is the last one set before the bean is returned with all four
        // sections filled.
        bean.setLive_translate(liveTranslateList);

        return bean;
    }

    /**
     * Returns the offline engine platform for a language code. It reads the whole catalogue stored
     * as JSON under "LanguageListBean", and for type 2 it returns engine_platform from the first
     * only_offline entry whose code equals selectedCode, scanning categories and entries in list
     * order. In every other case the result is 1: nothing stored, the parse returns null, a type
     * other than 2, or no match. Example: with the default catalogue stored, type 2 and "en" gives
     * 3, while "fr" gives 1.
     */
    public static int getOfflineEnginePlatform(int type, String selectedCode) {
        String result = "";
        // The empty string is passed as the default and is also used below as the marker for
        // nothing stored.
        String offlineList = (String) ConfigManager.getPref("LanguageListBean", result);
        int skip_platform = 1;
        // A stored empty string is treated the same as a missing key and goes straight to the
        // default of 1.
        if (!offlineList.equals(result)) {
            Gson gson = new Gson();
            // A malformed stored string makes Gson throw, and nothing in this method catches that,
            // so the exception reaches the caller.
            LanguageListBean langs = gson.fromJson(offlineList, new TypeToken<LanguageListBean>() {
            }.getType());
            // Gson can return null for input that holds no JSON value, so this check keeps the
            // later getter calls off a null bean.
            if (langs == null) {
                return skip_platform;
            }
            if (type == 1) {

            } else if (type == 2) {
                // The parsed bean must carry an only_offline list, because the loop below iterates
                // it without a null check.
                List<LanguageListBean.OnlyOffline> onlyOfflineList = langs.getOnly_offline();
                List<LanguageListBean.OnlyOffline.LanguageSelfCodeList> languageSelfCodeLists = null;

                for (LanguageListBean.OnlyOffline onlyOffline : onlyOfflineList) {
                    // Categories with a null or empty entry list are skipped, so a catalogue made
                    // up only of such categories falls through to the default.
                    if (onlyOffline.getLanguage_self_code_list() != null && onlyOffline.getLanguage_self_code_list().size() > 0) {
                        languageSelfCodeLists = onlyOffline.getLanguage_self_code_list();
                        for (LanguageListBean.OnlyOffline.LanguageSelfCodeList languageSelfCodeList : languageSelfCodeLists) {
                            // Each entry's code must be non-null, because equals is called on it.
                            // The first match across all categories wins, even when the same code
                            // appears in more than one category.
                            if (languageSelfCodeList.getLanguage_self_code().equals(selectedCode)) {
                                return languageSelfCodeList.getEngine_platform();

                            }
                        }
                    }
                }
            }
        }
        return skip_platform;
    }

    /**
     * Returns a copy of the bean with recently used languages moved forward in one section. The
     * type picks the section, the cache key and the kept count: 1 is only_live with "asr_cy_lang"
     * and keeps 10; 2 is live_translate with "asr_cy_lang" and keeps 3; 3 is live_translate with
     * "translate_cy_lang" and keeps 3; 4 is only_translate with "translate_cy_lang" and keeps 3; 5
     * is only_offline with "offline_cy_lang" and keeps 10. Any other type returns the caller's own
     * bean untouched.
     */
    public static LanguageListBean sortLanguagesByCache(int type, LanguageListBean languageListBean) {
        if (type == 1) {
            String asr_cy_lang = "asr_cy_lang";
            String result = "";
            // The cast assumes the stored value is a String, with the empty string as both the
            // default and the marker for no history.
            String strData = (String) ConfigManager.getPref(asr_cy_lang, result);
            // With no history the bean comes back as an unchanged copy made by a JSON round trip,
            // so the caller still receives a separate object.
            if (strData.equals(result)) {
                Gson newGson = new Gson();
                String json = newGson.toJson(languageListBean);
                return new Gson().fromJson(json, LanguageListBean.class);
            } else {
                // The cached string is stored newest first. Reversing it puts the oldest code
                // first, and since every promoted entry is inserted at index 0, the newest code
                // ends up at the front. Example: the cache "en,zh" is reversed to [zh, en]; zh is
                // inserted, then en, giving [en, zh, ...].
                String[] cyLangArrays = strData.split(",");
                List<String> cyLangList = Arrays.asList(cyLangArrays);
                // Collections.reverse works on the fixed-size list from Arrays.asList because it
                // only calls set and never adds or removes.
                Collections.reverse(cyLangList);

                Gson newGson = new Gson();
                String json = newGson.toJson(languageListBean);
                // All promotion is done on this deep copy, so the caller's lists keep their order
                // and their length.
                LanguageListBean nowLang = new Gson().fromJson(json, LanguageListBean.class);

                //遍历常用语言缓存
                for (String cyLangStr : cyLangList) {
                    // The section list is fetched again for each cached code, and every category
                    // is scanned once per code.
                    List<LanguageListBean.OnlyLive> onlyLiveList = nowLang.getOnly_live();
                    for (LanguageListBean.OnlyLive onlyLive : onlyLiveList) {
                        // Flag-1 categories are the targets and are never read as sources, which
                        // keeps an entry from being promoted out of the list it is being promoted
                        // into.
                        if (onlyLive.getCate_is_often() == 1) {
                            continue;
                        }
                        // Each source category must have a non-null entry list, and every entry in
                        // it must have a non-null code, because both are used below without a
                        // check.
                        List<LanguageListBean.OnlyLive.LanguageSelfCodeList> languageSelfCodeLists = onlyLive.getLanguage_self_code_list();
                        for (LanguageListBean.OnlyLive.LanguageSelfCodeList languageSelfCodeList : languageSelfCodeLists) {
                            // Codes are matched by exact equality, so a cached code with a
                            // different case or stray spaces promotes nothing.
                            if (languageSelfCodeList.getLanguage_self_code().equals(cyLangStr)) {
                                //缓存中的语言被找到后，把它提到常用语言中
                                for (LanguageListBean.OnlyLive onlyLive1 : nowLang.getOnly_live()) {
                                    //常用语言
                                    if (onlyLive1.getCate_is_often() == 1) {
                                        // The matched entry is cloned through JSON before
                                        // insertion, so the source and target categories never
                                        // share one object. Each flag-1 category gets its own
                                        // clone.
                                        String nowLanguageSelfCodeListStr = new Gson().toJson(languageSelfCodeList);
                                        LanguageListBean.OnlyLive.LanguageSelfCodeList nowLanguageSelfCodeList = new Gson().fromJson(nowLanguageSelfCodeListStr, LanguageListBean.OnlyLive.LanguageSelfCodeList.class);
                                        // Inserting at index 0 is what makes the reversed
                                        // processing order leave the newest code first.
                                        onlyLive1.getLanguage_self_code_list().add(0, nowLanguageSelfCodeList);

                                    }

                                }
                            }
                        }

                    }
                }
                // The second pass removes the duplicates that promotion creates. An entry already
                // present in the target list stays later in the list, so the promoted copy at the
                // front is the one kept. Example: [en(copy), zh, en] becomes [en, zh].
                for (LanguageListBean.OnlyLive onlyLive : nowLang.getOnly_live()) {
                    if (onlyLive.getCate_is_often() == 1) {
                        List<LanguageListBean.OnlyLive.LanguageSelfCodeList> languageSelfCodeLists = onlyLive.getLanguage_self_code_list();
                        // distinctLiveLanguages returns a new list, so clearing the category's own
                        // list further down does not empty the data about to be copied back.
                        languageSelfCodeLists = distinctLiveLanguages(languageSelfCodeLists);
                        if (languageSelfCodeLists != null && languageSelfCodeLists.size() > 0) {
                            // The loop walks from the end so each removal leaves the lower indices
                            // unchanged. Every index above 9 is removed, which keeps at most the
                            // first ten entries.
                            for (int i = languageSelfCodeLists.size() - 1; i >= 0; i--) {
                                if (i > 9) {
                                    languageSelfCodeLists.remove(i);
                                }
                            }
                            // The category list is cleared and refilled in place, so any other
                            // reference to that same list object sees the trimmed result. A
                            // deduplicated list that comes back empty skips this step and leaves
                            // the category as it was.
                            onlyLive.getLanguage_self_code_list().clear();
                            onlyLive.getLanguage_self_code_list().addAll(languageSelfCodeLists);
                        }

                    }
                }
                return nowLang;
            }
        } else if (type == 2) {
            // Type 2 runs the same promotion on the live_translate section but reads the speech
            // history key, so this ordering follows the languages last used for live recognition.
            String asr_cy_lang = "asr_cy_lang";
            String result = "";
            String strData = (String) ConfigManager.getPref(asr_cy_lang, result);

            if (strData.equals(result)) {
                Gson newGson = new Gson();
                String json = newGson.toJson(languageListBean);
                return new Gson().fromJson(json, LanguageListBean.class);
            } else {
                String[] cyLangArrays = strData.split(",");
                List<String> cyLangList = Arrays.asList(cyLangArrays);
                // The reversal has the same purpose as in type 1: the newest cached code is
                // inserted last and so ends up first.
                Collections.reverse(cyLangList);

                Gson newGson = new Gson();
                String json = newGson.toJson(languageListBean);
                LanguageListBean nowLang = new Gson().fromJson(json, LanguageListBean.class);

                //遍历常用语言缓存
                for (String cyLangStr : cyLangList) {
                    List<LanguageListBean.LiveTranslate> onlyLiveList = nowLang.getLive_translate();
                    for (LanguageListBean.LiveTranslate onlyLive : onlyLiveList) {
                        if (onlyLive.getCate_is_often() == 1) {
                            continue;
                        }
                        // live_translate entries are matched on their top-level
                        // language_self_code, not on the codes inside translate_lang or live_lang.
                        List<LanguageListBean.LiveTranslate.LanguageSelfCodeList> languageSelfCodeLists = onlyLive.getLanguage_self_code_list();
                        for (LanguageListBean.LiveTranslate.LanguageSelfCodeList languageSelfCodeList : languageSelfCodeLists) {
                            if (languageSelfCodeList.getLanguage_self_code().equals(cyLangStr)) {
                                //缓存中的语言被找到后，把它提到常用语言中
                                for (LanguageListBean.LiveTranslate onlyLive1 : nowLang.getLive_translate()) {
                                    //常用语言
                                    if (onlyLive1.getCate_is_often() == 1) {
                                        // The JSON clone copies the nested translate_lang and
                                        // live_lang parts as well, so the promoted entry shares no
                                        // objects with its source.
                                        String nowLanguageSelfCodeListStr = new Gson().toJson(languageSelfCodeList);
                                        LanguageListBean.LiveTranslate.LanguageSelfCodeList nowLanguageSelfCodeList = new Gson().fromJson(nowLanguageSelfCodeListStr, LanguageListBean.LiveTranslate.LanguageSelfCodeList.class);
                                        onlyLive1.getLanguage_self_code_list().add(0, nowLanguageSelfCodeList);
                                        String sttttt = new Gson().toJson(onlyLive1.getLanguage_self_code_list());

                                    }

                                }
                            }
                        }

                    }
                }
                for (LanguageListBean.LiveTranslate onlyLive : nowLang.getLive_translate()) {
                    if (onlyLive.getCate_is_often() == 1) {
                        List<LanguageListBean.LiveTranslate.LanguageSelfCodeList> languageSelfCodeLists = onlyLive.getLanguage_self_code_list();
                        // Deduplication keeps the first entry for each top-level code. The
                        // three-entry cap is then applied by the loop that follows, not by this
                        // call.
                        languageSelfCodeLists = distinctLiveTranslateLanguages(languageSelfCodeLists, 2);
                        if (languageSelfCodeLists != null && languageSelfCodeLists.size() > 0) {
                            for (int i = languageSelfCodeLists.size() - 1; i >= 0; i--) {
                                // Only indices 0, 1 and 2 survive, so at most three live_translate
                                // entries remain in the flag-1 category.
                                if (i > 2) {
                                    languageSelfCodeLists.remove(i);
                                }
                            }
                            onlyLive.getLanguage_self_code_list().clear();
                            onlyLive.getLanguage_self_code_list().addAll(languageSelfCodeLists);
                        }

                    }
                }
                return nowLang;
            }
        } else if (type == 3) {
            // Type 3 runs on the same live_translate section as type 2 but orders it by the
            // translation history key instead of the speech history key.
            String asr_cy_lang = "translate_cy_lang";
            String result = "";
            String strData = (String) ConfigManager.getPref(asr_cy_lang, result);
            if (strData.equals(result)) {
                Gson newGson = new Gson();
                String json = newGson.toJson(languageListBean);
                return new Gson().fromJson(json, LanguageListBean.class);
            } else {
                String[] cyLangArrays = strData.split(",");
                List<String> cyLangList = Arrays.asList(cyLangArrays);
                Collections.reverse(cyLangList);

                Gson newGson = new Gson();
                String json = newGson.toJson(languageListBean);
                LanguageListBean nowLang = new Gson().fromJson(json, LanguageListBean.class);

                //遍历常用语言缓存
                for (String cyLangStr : cyLangList) {
                    List<LanguageListBean.LiveTranslate> onlyLiveList = nowLang.getLive_translate();
                    for (LanguageListBean.LiveTranslate onlyLive : onlyLiveList) {
                        if (onlyLive.getCate_is_often() == 1) {
                            continue;
                        }
                        // Promotion, deduplication and the three-entry cap are the same as in type
                        // 2. Only the cache key that supplies the codes differs.
                        List<LanguageListBean.LiveTranslate.LanguageSelfCodeList> languageSelfCodeLists = onlyLive.getLanguage_self_code_list();
                        for (LanguageListBean.LiveTranslate.LanguageSelfCodeList languageSelfCodeList : languageSelfCodeLists) {
                            if (languageSelfCodeList.getLanguage_self_code().equals(cyLangStr)) {
                                //缓存中的语言被找到后，把它提到常用语言中
                                for (LanguageListBean.LiveTranslate onlyLive1 : nowLang.getLive_translate()) {
                                    //常用语言
                                    if (onlyLive1.getCate_is_often() == 1) {
                                        String sttttt = new Gson().toJson(onlyLive1.getLanguage_self_code_list());
                                        String nowLanguageSelfCodeListStr = new Gson().toJson(languageSelfCodeList);
                                        // The clone again copies both nested parts, so later edits
                                        // to the promoted entry do not reach the source category.
                                        LanguageListBean.LiveTranslate.LanguageSelfCodeList nowLanguageSelfCodeList = new Gson().fromJson(nowLanguageSelfCodeListStr, LanguageListBean.LiveTranslate.LanguageSelfCodeList.class);
                                        onlyLive1.getLanguage_self_code_list().add(0, nowLanguageSelfCodeList);
                                        sttttt = new Gson().toJson(onlyLive1.getLanguage_self_code_list());

                                    }

                                }
                            }
                        }

                    }
                }
                for (LanguageListBean.LiveTranslate onlyLive : nowLang.getLive_translate()) {
                    if (onlyLive.getCate_is_often() == 1) {
                        List<LanguageListBean.LiveTranslate.LanguageSelfCodeList> languageSelfCodeLists = onlyLive.getLanguage_self_code_list();
                        languageSelfCodeLists = distinctLiveTranslateLanguages(languageSelfCodeLists, 2);
                        if (languageSelfCodeLists != null && languageSelfCodeLists.size() > 0) {
                            for (int i = languageSelfCodeLists.size() - 1; i >= 0; i--) {
                                if (i > 2) {
                                    languageSelfCodeLists.remove(i);
                                }
                            }
                            onlyLive.getLanguage_self_code_list().clear();
                            onlyLive.getLanguage_self_code_list().addAll(languageSelfCodeLists);
                        }

                    }
                }
                return nowLang;
            }
        } else if (type == 4) {
            // Type 4 applies the translation history to the only_translate section, using
            // distinctOnlyTranslateLanguages and the same three-entry cap.
            String asr_cy_lang = "translate_cy_lang";
            String result = "";
            String strData = (String) ConfigManager.getPref(asr_cy_lang, result);
            if (strData.equals(result)) {
                Gson newGson = new Gson();
                String json = newGson.toJson(languageListBean);
                return new Gson().fromJson(json, LanguageListBean.class);
            } else {
                String[] cyLangArrays = strData.split(",");
                List<String> cyLangList = Arrays.asList(cyLangArrays);
                Collections.reverse(cyLangList);

                Gson newGson = new Gson();
                String json = newGson.toJson(languageListBean);
                LanguageListBean nowLang = new Gson().fromJson(json, LanguageListBean.class);

                //遍历常用语言缓存
                for (String cyLangStr : cyLangList) {
                    List<LanguageListBean.OnlyTranslate> onlyLiveList = nowLang.getOnly_translate();
                    for (LanguageListBean.OnlyTranslate onlyLive : onlyLiveList) {
                        if (onlyLive.getCate_is_often() == 1) {
                            continue;
                        }
                        // Each only_translate source category must have a non-null entry list, and
                        // every entry must have a non-null code.
                        List<LanguageListBean.OnlyTranslate.LanguageSelfCodeList> languageSelfCodeLists = onlyLive.getLanguage_self_code_list();
                        for (LanguageListBean.OnlyTranslate.LanguageSelfCodeList languageSelfCodeList : languageSelfCodeLists) {
                            if (languageSelfCodeList.getLanguage_self_code().equals(cyLangStr)) {
                                //缓存中的语言被找到后，把它提到常用语言中
                                for (LanguageListBean.OnlyTranslate onlyLive1 : nowLang.getOnly_translate()) {
                                    //常用语言
                                    if (onlyLive1.getCate_is_often() == 1) {
                                        String nowLanguageSelfCodeListStr = new Gson().toJson(languageSelfCodeList);
                                        LanguageListBean.OnlyTranslate.LanguageSelfCodeList nowLanguageSelfCodeList = new Gson().fromJson(nowLanguageSelfCodeListStr, LanguageListBean.OnlyTranslate.LanguageSelfCodeList.class);
                                        onlyLive1.getLanguage_self_code_list().add(0, nowLanguageSelfCodeList);
                                    }

                                }
                            }
                        }

                    }
                }
                for (LanguageListBean.OnlyTranslate onlyLive : nowLang.getOnly_translate()) {
                    if (onlyLive.getCate_is_often() == 1) {
                        List<LanguageListBean.OnlyTranslate.LanguageSelfCodeList> languageSelfCodeLists = onlyLive.getLanguage_self_code_list();
                        // Deduplication again keeps the first, newest occurrence of each code
                        // before the list is cut to three.
                        languageSelfCodeLists = distinctOnlyTranslateLanguages(languageSelfCodeLists, 2);

                        if (languageSelfCodeLists != null && languageSelfCodeLists.size() > 0) {
                            for (int i = languageSelfCodeLists.size() - 1; i >= 0; i--) {
                                if (i > 2) {
                                    languageSelfCodeLists.remove(i);
                                }
                            }
                            onlyLive.getLanguage_self_code_list().clear();
                            onlyLive.getLanguage_self_code_list().addAll(languageSelfCodeLists);
                        }

                    }
                }
                return nowLang;
            }
        } else if (type == 5) {
            // Type 5 applies the offline history to the only_offline section and keeps up to ten
            // entries.
            String asr_cy_lang = "offline_cy_lang";
            String result = "";
            String strData = (String) ConfigManager.getPref(asr_cy_lang, result);
            if (strData.equals(result)) {
                Gson newGson = new Gson();
                String json = newGson.toJson(languageListBean);
                return new Gson().fromJson(json, LanguageListBean.class);
            } else {
                String[] cyLangArrays = strData.split(",");
                List<String> cyLangList = Arrays.asList(cyLangArrays);
                Collections.reverse(cyLangList);

                Gson newGson = new Gson();
                String json = newGson.toJson(languageListBean);
                // This branch replaces the parameter itself with the copy, so it does not return
                // inside the branch and instead reaches the shared return at the end with the
                // sorted copy.
                languageListBean = new Gson().fromJson(json, LanguageListBean.class);

                //遍历常用语言缓存
                for (String cyLangStr : cyLangList) {
                    List<LanguageListBean.OnlyOffline> onlyLiveList = languageListBean.getOnly_offline();
                    for (LanguageListBean.OnlyOffline onlyLive : onlyLiveList) {
                        if (onlyLive.getCate_is_often() == 1) {
                            continue;
                        }
                        List<LanguageListBean.OnlyOffline.LanguageSelfCodeList> languageSelfCodeLists = onlyLive.getLanguage_self_code_list();

                        for (LanguageListBean.OnlyOffline.LanguageSelfCodeList languageSelfCodeList : languageSelfCodeLists) {
                            if (languageSelfCodeList.getLanguage_self_code().equals(cyLangStr)) {
                                //缓存中的语言被找到后，把它提到常用语言中
                                for (LanguageListBean.OnlyOffline onlyLive1 : languageListBean.getOnly_offline()) {
                                    //常用语言
                                    if (onlyLive1.getCate_is_often() == 1) {
                                        String nowLanguageSelfCodeListStr = new Gson().toJson(languageSelfCodeList);
                                        LanguageListBean.OnlyOffline.LanguageSelfCodeList nowLanguageSelfCodeList = new Gson().fromJson(nowLanguageSelfCodeListStr, LanguageListBean.OnlyOffline.LanguageSelfCodeList.class);
                                        onlyLive1.getLanguage_self_code_list().add(0, nowLanguageSelfCodeList);
                                    }

                                }
                            }
                        }

                    }
                }
                for (LanguageListBean.OnlyOffline onlyLive : languageListBean.getOnly_offline()) {
                    if (onlyLive.getCate_is_often() == 1) {
                        List<LanguageListBean.OnlyOffline.LanguageSelfCodeList> languageSelfCodeLists = onlyLive.getLanguage_self_code_list();

                        // The deduplicated result is a new list, so clearing and refilling the
                        // category afterwards is safe.
                        languageSelfCodeLists = distinctOfflineLanguages(languageSelfCodeLists);
                        if (languageSelfCodeLists != null && languageSelfCodeLists.size() > 0) {
                            for (int i = languageSelfCodeLists.size() - 1; i >= 0; i--) {
                                if (i > 9) {
                                    languageSelfCodeLists.remove(i);
                                }
                            }
                            onlyLive.getLanguage_self_code_list().clear();
                            onlyLive.getLanguage_self_code_list().addAll(languageSelfCodeLists);
                        }

                    }
                }
            }
        }
        // This is reached by type 5 with history, which returns the sorted copy, and by any type
        // outside 1 to 5, which returns the caller's original object.
        return languageListBean;
    }

    /**
     * Returns a copy of the bean whose flag-1 offline category starts with a newly chosen code and
     * the stored offline history. Only fromPosition 5 does any work; any other value returns the
     * caller's bean as given. The stored history is read but never written here, so the caller
     * must record the choice separately, for example through prependCachedLanguage with position
     * 3.
     */
    public static LanguageListBean prioritizeOfflineLanguage(int fromPosition, LanguageListBean languageListBean, String recentlyLanguageStr) {
        if (fromPosition == 5) {
            String asr_cy_lang = "offline_cy_lang";
            String result = "";
            String strData = (String) ConfigManager.getPref(asr_cy_lang, result);
            // Position 5 always works on a JSON deep copy, even when there is neither history nor
            // a recent code to apply.
            languageListBean = new Gson().fromJson(new Gson().toJson(languageListBean), LanguageListBean.class);
            List<String> cyLangList = null;
            // With no stored history, the recent code alone is promoted, and the same
            // deduplicate-and-cap pass then runs.
            if (strData.equals(result)) {
                //缓存中无历史使用个性化语言信息
                List<LanguageListBean.OnlyOffline> onlyLiveList = languageListBean.getOnly_offline();
                // TextUtils.isEmpty is true for both null and the empty string, so either one
                // skips the promotion and returns the copy unchanged.
                if (!TextUtils.isEmpty(recentlyLanguageStr)) {
                    for (LanguageListBean.OnlyOffline onlyLive : onlyLiveList) {
                        if (onlyLive.getCate_is_often() == 1) {
                            continue;
                        }
                        List<LanguageListBean.OnlyOffline.LanguageSelfCodeList> languageSelfCodeLists = onlyLive.getLanguage_self_code_list();

                        for (LanguageListBean.OnlyOffline.LanguageSelfCodeList languageSelfCodeList : languageSelfCodeLists) {
                            // Only entries whose code equals the recent code are cloned into each
                            // flag-1 category, and each clone is inserted at index 0.
                            if (languageSelfCodeList.getLanguage_self_code().equals(recentlyLanguageStr)) {
                                //缓存中的语言被找到后，把它提到常用语言中
                                for (LanguageListBean.OnlyOffline onlyLive1 : languageListBean.getOnly_offline()) {
                                    //常用语言
                                    if (onlyLive1.getCate_is_often() == 1) {
                                        String nowLanguageSelfCodeListStr = new Gson().toJson(languageSelfCodeList);
                                        LanguageListBean.OnlyOffline.LanguageSelfCodeList nowLanguageSelfCodeList = new Gson().fromJson(nowLanguageSelfCodeListStr, LanguageListBean.OnlyOffline.LanguageSelfCodeList.class);
                                        onlyLive1.getLanguage_self_code_list().add(0, nowLanguageSelfCodeList);
                                    }

                                }
                            }
                        }

                    }
                    // Deduplication keeps the promoted clone ahead of an older entry with the same
                    // code, and the loop below then keeps at most ten entries.
                    for (LanguageListBean.OnlyOffline onlyLive : languageListBean.getOnly_offline()) {
                        if (onlyLive.getCate_is_often() == 1) {
                            List<LanguageListBean.OnlyOffline.LanguageSelfCodeList> languageSelfCodeLists = onlyLive.getLanguage_self_code_list();
                            languageSelfCodeLists = distinctOfflineLanguages(languageSelfCodeLists);
                            if (languageSelfCodeLists != null && languageSelfCodeLists.size() > 0) {
                                for (int i = languageSelfCodeLists.size() - 1; i >= 0; i--) {
                                    if (i > 9) {
                                        languageSelfCodeLists.remove(i);
                                    }
                                }
                                onlyLive.getLanguage_self_code_list().clear();
                                onlyLive.getLanguage_self_code_list().addAll(languageSelfCodeLists);
                            }

                        }
                    }
                }
            } else {

                //缓存中有使用语言相关信息
                String[] cyLangArrays = strData.split(",");
                // The array is wrapped in an ArrayList because the fixed-size list from
                // Arrays.asList would throw UnsupportedOperationException on the remove and add
                // below.
                cyLangList = new ArrayList<>(Arrays.asList(cyLangArrays));

                // The recent code is moved to the front of the history, so it is treated as the
                // newest code. remove(Object) drops only its first occurrence; the stored string,
                // when written by prependCachedLanguage, holds each code once.
                if (!TextUtils.isEmpty(recentlyLanguageStr)) {
                    // 在列表中查找元素
                    if (cyLangList.contains(recentlyLanguageStr)) {
                        // 删除元素
                        cyLangList.remove(recentlyLanguageStr);
                    }
                    // 在列表开头添加元素
                    cyLangList.add(0, recentlyLanguageStr);
                }
                // Reversing puts the newest code last, so its insertion at index 0 happens last.
                // Example: the history "en,zh,ja" with recent "zh" becomes [zh, en, ja], then [ja,
                // en, zh], and the final order is zh, en, ja.
                Collections.reverse(cyLangList);

                //遍历常用语言缓存
                for (String cyLangStr : cyLangList) {
                    List<LanguageListBean.OnlyOffline> onlyLiveList = languageListBean.getOnly_offline();
                    for (LanguageListBean.OnlyOffline onlyLive : onlyLiveList) {
                        if (onlyLive.getCate_is_often() == 1) {
                            continue;
                        }
                        // As in the other promotion loops, each source category needs a non-null
                        // entry list, and every entry needs a non-null code.
                        List<LanguageListBean.OnlyOffline.LanguageSelfCodeList> languageSelfCodeLists = onlyLive.getLanguage_self_code_list();
                        for (LanguageListBean.OnlyOffline.LanguageSelfCodeList languageSelfCodeList : languageSelfCodeLists) {
                            if (languageSelfCodeList.getLanguage_self_code().equals(cyLangStr)) {
                                //缓存中的语言被找到后，把它提到常用语言中
                                for (LanguageListBean.OnlyOffline onlyLive1 : languageListBean.getOnly_offline()) {
                                    //常用语言
                                    if (onlyLive1.getCate_is_often() == 1) {
                                        String nowLanguageSelfCodeListStr = new Gson().toJson(languageSelfCodeList);
                                        LanguageListBean.OnlyOffline.LanguageSelfCodeList nowLanguageSelfCodeList = new Gson().fromJson(nowLanguageSelfCodeListStr, LanguageListBean.OnlyOffline.LanguageSelfCodeList.class);
                                        onlyLive1.getLanguage_self_code_list().add(0, nowLanguageSelfCodeList);
                                    }
                                }
                            }
                        }

                    }
                }
                // Duplicates are removed by code with the first occurrence kept, and the list is
                // cut to its first ten entries before the category is refilled in place.
                for (LanguageListBean.OnlyOffline onlyLive : languageListBean.getOnly_offline()) {
                    if (onlyLive.getCate_is_often() == 1) {
                        List<LanguageListBean.OnlyOffline.LanguageSelfCodeList> languageSelfCodeLists = onlyLive.getLanguage_self_code_list();
                        languageSelfCodeLists = distinctOfflineLanguages(languageSelfCodeLists);
                        if (languageSelfCodeLists != null && languageSelfCodeLists.size() > 0) {
                            for (int i = languageSelfCodeLists.size() - 1; i >= 0; i--) {
                                if (i > 9) {
                                    languageSelfCodeLists.remove(i);
                                }
                            }

                            onlyLive.getLanguage_self_code_list().clear();
                            onlyLive.getLanguage_self_code_list().addAll(languageSelfCodeLists);
                        }

                    }
                }
            }
        }
        // For position 5 this is the reordered copy; for any other position it is the unchanged
        // input.
        return languageListBean;
    }

    /**
     * Picks the live language to select first, reading the same speech history as
     * sortLanguagesByCache type 1. With no history it returns the first entry of the first
     * non-null only_live category with a non-empty list. With history it walks the codes in stored
     * order, newest first and without reversal, and returns the first matching entry found in any
     * category. The result points into the caller's bean rather than a copy, and it is null only
     * when every category list is null or empty.
     */
    public static LanguageListBean.OnlyLive.LanguageSelfCodeList getFirstLiveLanguage(LanguageListBean languageListBean) {
        String asr_cy_lang = "asr_cy_lang";
        String result = "";
        String strData = (String) ConfigManager.getPref(asr_cy_lang, result);
        if (strData.equals(result)) {
            // The only_live list itself must be non-null, because only its elements are
            // null-checked.
            for (LanguageListBean.OnlyLive onlyLive : languageListBean.getOnly_live()) {
                if (onlyLive == null) {
                    continue;
                }
                if (onlyLive.getLanguage_self_code_list() != null) {
                    if (onlyLive.getLanguage_self_code_list().size() > 0) {
                        return onlyLive.getLanguage_self_code_list().get(0);
                    }
                }
            }
        } else {
            String newStr = strData;
            // Splitting keeps the stored order, so the newest cached code is tried first and wins
            // over older ones.
            String[] cyLangArrays = newStr.split(",");
            List<String> cyLangList = Arrays.asList(cyLangArrays);
            new Gson().toJson(cyLangList);
            for (String s : cyLangList) {
                for (LanguageListBean.OnlyLive onlyLive : languageListBean.getOnly_live()) {
                    List<LanguageListBean.OnlyLive.LanguageSelfCodeList> languageSelfCodeLists = onlyLive.getLanguage_self_code_list();
                    if (languageSelfCodeLists != null) {
                        for (LanguageListBean.OnlyLive.LanguageSelfCodeList languageSelfCodeList : languageSelfCodeLists) {
                            // An entry's code must be non-null, because equals is called on it.
                            if (languageSelfCodeList.getLanguage_self_code().equals(s)) {
                                return languageSelfCodeList;
                            }
                        }
                    }

                }
            }
        }

        // Reached when the empty-history branch found nothing, or when no cached code matched any
        // entry. It then returns the first entry of the first category with a non-empty list.
        for (LanguageListBean.OnlyLive onlyLive : languageListBean.getOnly_live()) {
            if (onlyLive.getLanguage_self_code_list() != null) {
                if (onlyLive.getLanguage_self_code_list().size() > 0) {
                    for (LanguageListBean.OnlyLive.LanguageSelfCodeList languageSelfCodeList : onlyLive.getLanguage_self_code_list()) {
                        return languageSelfCodeList;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the first non-null entry across the only_translate categories in list order, and
     * null when there is none. Unlike the live lookups it ignores all cached history; on the
     * default bean it returns the zh entry.
     */
    public static LanguageListBean.OnlyTranslate.LanguageSelfCodeList getFirstOnlyTranslateLanguage(LanguageListBean languageListBean) {
        for (LanguageListBean.OnlyTranslate onlyTranslate : languageListBean.getOnly_translate()) {

            if (onlyTranslate.getLanguage_self_code_list() != null) {
                for (LanguageListBean.OnlyTranslate.LanguageSelfCodeList languageSelfCodeList : onlyTranslate.getLanguage_self_code_list()) {
                    if (languageSelfCodeList != null) {
                        return languageSelfCodeList;
                    }
                }
            }

        }
        return null;
    }

    /**
     * Works like getFirstLiveLanguage but on the live_translate section. It reads "asr_cy_lang" as
     * well, so live recognition and live translation share one history.
     */
    public static LanguageListBean.LiveTranslate.LanguageSelfCodeList getFirstLiveTranslateLanguage(LanguageListBean languageListBean) {

        String asr_cy_lang = "asr_cy_lang";
        String result = "";
        String strData = (String) ConfigManager.getPref(asr_cy_lang, result);
        // An empty history means the first entry of the first non-null category with a non-empty
        // list is returned directly.
        if (strData.equals("")) {
            for (LanguageListBean.LiveTranslate liveTranslate : languageListBean.getLive_translate()) {
                if (liveTranslate == null) {
                    continue;
                }
                if (liveTranslate.getLanguage_self_code_list() != null) {
                    if (liveTranslate.getLanguage_self_code_list().size() > 0) {
                        return liveTranslate.getLanguage_self_code_list().get(0);
                    }
                }
            }
        } else {

            String[] cyLangArrays = strData.split(",");
            List<String> cyLangList = Arrays.asList(cyLangArrays);
            // Cached codes are tried newest first, matching each against every category's
            // top-level language_self_code.
            for (String s : cyLangList) {
                for (LanguageListBean.LiveTranslate liveTranslate : languageListBean.getLive_translate()) {
                    List<LanguageListBean.LiveTranslate.LanguageSelfCodeList> languageSelfCodeLists = liveTranslate.getLanguage_self_code_list();
                    if (languageSelfCodeLists != null) {
                        for (LanguageListBean.LiveTranslate.LanguageSelfCodeList languageSelfCodeList : languageSelfCodeLists) {
                            if (languageSelfCodeList.getLanguage_self_code().equals(s)) {
                                return languageSelfCodeList;
                            }
                        }
                    }

                }
            }
        }


        // If no cached code matched, this returns the first non-null entry of the first non-empty
        // category, or null if there is none.
        for (LanguageListBean.LiveTranslate liveTranslate : languageListBean.getLive_translate()) {
            if (liveTranslate.getLanguage_self_code_list() != null) {
                if (liveTranslate.getLanguage_self_code_list().size() > 0) {
                    for (LanguageListBean.LiveTranslate.LanguageSelfCodeList languageSelfCodeList : liveTranslate.getLanguage_self_code_list()) {
                        if (languageSelfCodeList != null) {
                            return languageSelfCodeList;
                        }
                    }
                }
            }
        }
        return null;
    }


    /**
     * Returns a live_translate entry whose translate_lang name is different from the given name,
     * taken from the section after it has been sorted by the speech history (type 2). If every
     * entry carries that name, the first non-null entry is returned instead. The result belongs to
     * the sorted copy, not to the caller's bean. Example: on the default bean with no history, the
     * name "中文(普通话)" skips zh and returns the en entry.
     */
    public static LanguageListBean.LiveTranslate.LanguageSelfCodeList getLiveTranslateFallbackByName(String name, LanguageListBean languageListBean) {

        // Sorting first means the preferred alternative is the most recently used one that still
        // differs from the excluded name.
        LanguageListBean languageListBean1 = sortLanguagesByCache(2, languageListBean);
        if (languageListBean1.getLive_translate() != null) {
            if (languageListBean1.getLive_translate().size() > 0) {
                for (LanguageListBean.LiveTranslate liveTranslate : languageListBean1.getLive_translate()) {
                    if (liveTranslate.getLanguage_self_code_list() != null) {
                        for (LanguageListBean.LiveTranslate.LanguageSelfCodeList languageSelfCodeList : liveTranslate.getLanguage_self_code_list()) {
                            // Every entry here must have a non-null translate_lang with a non-null
                            // name. The first entry whose name differs wins.
                            if (!languageSelfCodeList.getTranslate_lang().getLanguage_name().equals(name)) {
                                return languageSelfCodeList;
                            }
                        }
                    }
                }

                // This runs only when every entry matched the excluded name, so the result may be
                // the very language the caller wanted to avoid.
                for (LanguageListBean.LiveTranslate liveTranslate : languageListBean1.getLive_translate()) {
                    if (liveTranslate.getLanguage_self_code_list() != null) {
                        if (liveTranslate.getLanguage_self_code_list().size() > 0) {
                            for (LanguageListBean.LiveTranslate.LanguageSelfCodeList languageSelfCodeList : liveTranslate.getLanguage_self_code_list()) {
                                if (languageSelfCodeList != null) {
                                    return languageSelfCodeList;
                                }
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Same search as getLiveTranslateFallbackByName, but it excludes by top-level
     * language_self_code and orders by the translation history (type 3). Example: on the default
     * bean, excluding "zh" returns the en entry.
     */
    public static LanguageListBean.LiveTranslate.LanguageSelfCodeList getLiveTranslateFallbackByCode(String languageSelfCode, LanguageListBean languageListBean) {

        LanguageListBean languageListBean1 = sortLanguagesByCache(3, languageListBean);
        if (languageListBean1.getLive_translate() != null) {
            if (languageListBean1.getLive_translate().size() > 0) {
                for (LanguageListBean.LiveTranslate liveTranslate : languageListBean1.getLive_translate()) {
                    if (liveTranslate.getLanguage_self_code_list() != null) {
                        for (LanguageListBean.LiveTranslate.LanguageSelfCodeList languageSelfCodeList : liveTranslate.getLanguage_self_code_list()) {
                            // Codes are compared by exact equality, and each entry must have a
                            // non-null code.
                            if (!languageSelfCodeList.getLanguage_self_code().equals(languageSelfCode)) {
                                return languageSelfCodeList;
                            }
                        }
                    }
                }

                // This fallback is reached only when every entry carried the excluded code. It
                // returns the first non-null entry, and null if no category has one.
                for (LanguageListBean.LiveTranslate liveTranslate : languageListBean1.getLive_translate()) {
                    if (liveTranslate.getLanguage_self_code_list() != null) {
                        if (liveTranslate.getLanguage_self_code_list().size() > 0) {
                            for (LanguageListBean.LiveTranslate.LanguageSelfCodeList languageSelfCodeList : liveTranslate.getLanguage_self_code_list()) {
                                if (languageSelfCodeList != null) {
                                    return languageSelfCodeList;
                                }
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Matches getLiveTranslateFallbackByName by excluding on the translate_lang name, but orders
     * the section by the translation history key instead of the speech history key.
     */
    public static LanguageListBean.LiveTranslate.LanguageSelfCodeList getTranslateFallbackByName(String name, LanguageListBean languageListBean) {

        LanguageListBean languageListBean1 = sortLanguagesByCache(3, languageListBean);
        if (languageListBean1.getLive_translate() != null) {
            if (languageListBean1.getLive_translate().size() > 0) {
                for (LanguageListBean.LiveTranslate liveTranslate : languageListBean1.getLive_translate()) {
                    List<LanguageListBean.LiveTranslate.LanguageSelfCodeList> languageSelfCodeLists = liveTranslate.getLanguage_self_code_list();
                    // Check if languageSelfCodeLists is null
                    if (languageSelfCodeLists != null) {
                        for (LanguageListBean.LiveTranslate.LanguageSelfCodeList languageSelfCodeList : languageSelfCodeLists) {
                            // As in the other name-based fallback, each entry needs a non-null
                            // translate_lang and name.
                            if (!languageSelfCodeList.getTranslate_lang().getLanguage_name().equals(name)) {
                                return languageSelfCodeList;
                            }
                        }
                    }
                }

                // Reached only when every entry's name equalled the excluded name, in which case
                // the first non-null entry is returned.
                for (LanguageListBean.LiveTranslate liveTranslate : languageListBean1.getLive_translate()) {
                    if (liveTranslate.getLanguage_self_code_list() != null) {
                        if (liveTranslate.getLanguage_self_code_list().size() > 0) {
                            for (LanguageListBean.LiveTranslate.LanguageSelfCodeList languageSelfCodeList : liveTranslate.getLanguage_self_code_list()) {
                                if (languageSelfCodeList != null) {
                                    return languageSelfCodeList;
                                }
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Returns the live-voice platform limits. When nothing is stored under
     * "livevoice_platform_config", the Yt, Hs and Tx groups each get the same three values: 60 and
     * 600 for the two non-VIP limits and 120 for the VIP single limit. Otherwise the stored JSON
     * is parsed and returned as it is, without the default values being filled in. A malformed
     * stored string makes Gson throw to the caller.
     */
    public static livevoiceBean.PlatformConfig getPlatformConfig() {
        livevoiceBean.PlatformConfig model = new livevoiceBean.PlatformConfig();
        String platform_config = "livevoice_platform_config";
        String result = "";
        String asr_cy_lang = (String) ConfigManager.getPref(platform_config, result);
        // Only the empty string selects the built-in defaults, so a stored JSON string whose
        // fields are partly missing still takes the parse path.
        if (asr_cy_lang.equals("")) {
            livevoiceBean.PlatformConfig.Yt yt = new livevoiceBean.PlatformConfig.Yt();
            yt.setNotvip_live_sigle_maxtime(60);
            yt.setNotvip_live_life_maxtime(600);
            yt.setVip_live_sigle_maxtime(120);
            model.setYt(yt);

            livevoiceBean.PlatformConfig.Hs hs = new livevoiceBean.PlatformConfig.Hs();
            hs.setNotvip_live_sigle_maxtime(60);
            hs.setNotvip_live_life_maxtime(600);
            hs.setVip_live_sigle_maxtime(120);
            model.setHs(hs);

            livevoiceBean.PlatformConfig.Tx tx = new livevoiceBean.PlatformConfig.Tx();
            tx.setNotvip_live_sigle_maxtime(60);
            tx.setNotvip_live_life_maxtime(600);
            tx.setVip_live_sigle_maxtime(120);
            model.setTx(tx);
            return model;
        } else {
            // On this path the model built at the top of the method is not used; the parsed object
            // is returned instead.
            return new Gson().fromJson(asr_cy_lang, livevoiceBean.PlatformConfig.class);
        }
    }

    /**
     * Mirrors getPlatformConfig with the key "note_sszx_config" and the NoteSszx nested types,
     * using the same 60, 600 and 120 defaults for each of the three groups when nothing is stored.
     */
    public static livevoiceBean.NoteSszx.PlatformConfig getNoteSszxPlatformConfig() {
        livevoiceBean.NoteSszx.PlatformConfig model = new livevoiceBean.NoteSszx.PlatformConfig();
        String platform_config = "note_sszx_config";
        String result = "";
        String asr_cy_lang = (String) ConfigManager.getPref(platform_config, result);
        if (asr_cy_lang.equals("")) {
            livevoiceBean.NoteSszx.PlatformConfig.Yt yt = new livevoiceBean.NoteSszx.PlatformConfig.Yt();
            yt.setNotvip_live_sigle_maxtime(60);
            yt.setNotvip_live_life_maxtime(600);
            yt.setVip_live_sigle_maxtime(120);
            model.setYt(yt);

            livevoiceBean.NoteSszx.PlatformConfig.Hs hs = new livevoiceBean.NoteSszx.PlatformConfig.Hs();
            hs.setNotvip_live_sigle_maxtime(60);
            hs.setNotvip_live_life_maxtime(600);
            hs.setVip_live_sigle_maxtime(120);
            model.setHs(hs);

            livevoiceBean.NoteSszx.PlatformConfig.Tx tx = new livevoiceBean.NoteSszx.PlatformConfig.Tx();
            tx.setNotvip_live_sigle_maxtime(60);
            tx.setNotvip_live_life_maxtime(600);
            tx.setVip_live_sigle_maxtime(120);
            model.setTx(tx);
            return model;
        } else {
            return new Gson().fromJson(asr_cy_lang, livevoiceBean.NoteSszx.PlatformConfig.class);
        }
    }

    /**
     * Removes repeated and empty items from a comma-separated list while keeping the order in
     * which items first appear. Items are not trimmed, so " en" and "en" count as different.
     * Example: "zh,en,zh," splits to [zh, en, zh] because split drops the trailing empty piece,
     * and the result is "zh,en". A null or empty input is returned as it is.
     */
    public static String deduplicateCommaList(String commaSeparatedList) {
        if (commaSeparatedList != null && !commaSeparatedList.isEmpty()) {
            // 分割逗号分隔的字符串为单个元素
            String[] items = commaSeparatedList.split(",");

            // 使用 LinkedHashSet 保持插入顺序并去重
            Set<String> uniqueItems = new LinkedHashSet<>();
            for (String item : items) {
                // Empty pieces between commas, such as the one in "en,,zh", are dropped so the
                // rejoined string never contains ",,".
                if (!item.isEmpty()) {
                    uniqueItems.add(item);
                }
            }

            // 将去重后的元素重新连接成逗号分隔的字符串
            return String.join(",", uniqueItems);
        }
        return commaSeparatedList; // 如果输入为空或者 null，直接返回原始字符串
    }
    /**
     * Returns a new list holding the first entry for each language_self_code, in input order. Null
     * entries and entries with a null code are left out, and the input list is not modified. The
     * input list itself must be non-null.
     */
    public static List<LanguageListBean.OnlyLive.LanguageSelfCodeList> distinctLiveLanguages(List<LanguageListBean.OnlyLive.LanguageSelfCodeList> list) {
        Set<String> seen = new HashSet<>();
        List<LanguageListBean.OnlyLive.LanguageSelfCodeList> result = new ArrayList<>();

        for (LanguageListBean.OnlyLive.LanguageSelfCodeList lang : list) {
            if (lang != null && lang.getLanguage_self_code() != null) {
                String key = lang.getLanguage_self_code(); // 按语言代码去重
                if (!seen.contains(key)) {
                    seen.add(key);
                    result.add(lang);
                }
            }
        }

        return result;
    }
    /**
     * Deduplicates live_translate entries by their top-level language_self_code, keeping the first
     * occurrence and skipping null entries or null codes. It always returns a new list that is not
     * length-limited here, because callers trim it themselves.
     */
    public static List<LanguageListBean.LiveTranslate.LanguageSelfCodeList> distinctLiveTranslateLanguages(List<LanguageListBean.LiveTranslate.LanguageSelfCodeList> list, int limit) {
        Set<String> seen = new HashSet<>();
        List<LanguageListBean.LiveTranslate.LanguageSelfCodeList> result = new ArrayList<>();

        for (LanguageListBean.LiveTranslate.LanguageSelfCodeList lang : list) {
            if (lang != null && lang.getLanguage_self_code() != null) {
                String key = lang.getLanguage_self_code();
                if (!seen.contains(key)) {
                    seen.add(key);
                    result.add(lang);
                }
            }
        }

        return result;
    }
    /**
     * Does the same first-occurrence deduplication for offline entries. Its callers rely on the
     * returned list being a separate object when they clear and refill the original list.
     */
    public static List<LanguageListBean.OnlyOffline.LanguageSelfCodeList> distinctOfflineLanguages(List<LanguageListBean.OnlyOffline.LanguageSelfCodeList> list) {
        Set<String> seen = new HashSet<>();
        List<LanguageListBean.OnlyOffline.LanguageSelfCodeList> result = new ArrayList<>();

        for (LanguageListBean.OnlyOffline.LanguageSelfCodeList lang : list) {
            if (lang != null && lang.getLanguage_self_code() != null) {
                String key = lang.getLanguage_self_code();
                if (!seen.contains(key)) {
                    seen.add(key);
                    result.add(lang);
                }
            }
        }

        return result;
    }
    /**
     * Deduplicates only_translate entries by language_self_code in input order into a new list,
     * which its caller then trims to three entries.
     */
    public static List<LanguageListBean.OnlyTranslate.LanguageSelfCodeList> distinctOnlyTranslateLanguages(List<LanguageListBean.OnlyTranslate.LanguageSelfCodeList> list, int limit) {
        Set<String> seen = new HashSet<>();
        List<LanguageListBean.OnlyTranslate.LanguageSelfCodeList> result = new ArrayList<>();

        for (LanguageListBean.OnlyTranslate.LanguageSelfCodeList lang : list) {
            if (lang != null && lang.getLanguage_self_code() != null) {
                String key = lang.getLanguage_self_code();
                if (!seen.contains(key)) {
                    seen.add(key);
                    result.add(lang);
                }
            }
        }

        return result;
    }
    /**
     * Records a chosen language as the newest in one history string: position 1 writes
     * "asr_cy_lang", 2 writes "translate_cy_lang" and 3 writes "offline_cy_lang"; any other value
     * does nothing. These numbers differ from the type numbers used by sortLanguagesByCache.
     * Nothing here limits how many codes a history string can hold.
     */
    public static void prependCachedLanguage(int fromPosition, String language) {
        if (fromPosition == 1) {
            String asr_cy_lang = "asr_cy_lang";
            String result = "";
            String strData = (String) ConfigManager.getPref(asr_cy_lang, result);
            // Prepending and then deduplicating moves an existing code to the front without
            // repeating it. Example: "zh" with the stored "en,zh" becomes "zh,en,zh" and then
            // "zh,en"; with an empty history, "zh," becomes "zh".
            strData = language + "," + strData;
            strData = LanguageConfigHelper.deduplicateCommaList(strData);
            ConfigManager.putPref(asr_cy_lang, strData);
        } else if (fromPosition == 2) {
            String asr_cy_lang = "translate_cy_lang";
            String result = "";
            String strData = (String) ConfigManager.getPref(asr_cy_lang, result);
            strData = language + "," + strData;
            // Same rule for the translation history that sorting types 3 and 4 read.
            strData = LanguageConfigHelper.deduplicateCommaList(strData);
            ConfigManager.putPref(asr_cy_lang, strData);
        } else if (fromPosition == 3) {
            String asr_cy_lang = "offline_cy_lang";
            String result = "";
            String strData = (String) ConfigManager.getPref(asr_cy_lang, result);
            strData = language + "," + strData;
            // Same rule for the offline history that sorting type 5 and prioritizeOfflineLanguage
            // read.
            strData = LanguageConfigHelper.deduplicateCommaList(strData);
            ConfigManager.putPref(asr_cy_lang, strData);
        }
    }
}
