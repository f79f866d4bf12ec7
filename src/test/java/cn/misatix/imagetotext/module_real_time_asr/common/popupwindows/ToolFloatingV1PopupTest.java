/*
 * Tests the preset language pairs of the live toolbar popup. A helper builds language entries
 * whose select_lang numbers mark their place in a pair: discern 1 with translate 1 form pair one,
 * and discern 2 with translate 2 form pair two. Given four entries, the popup is expected to label
 * zh to en and ja to ko, with pair one selected at first. Tapping the second pair switches
 * langtype and the tick icons. Submit then passes no single-language entry, followed by the two
 * entries of the chosen pair, compared by identity.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.popupwindows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.ClickGuard;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean.LiveTranslate.LanguageSelfCodeList;
import cn.misatix.imagetotext.module_real_time_asr.R;

/** Job 59: the live toolbar offers the preset language pairs and hands the chosen pair on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToolFloatingV1PopupTest {

    @Before
    public void clearClickGuard() throws Exception {
        ClickGuard.reset();
    }

    /**
     * Builds one language entry. Its nested translate language carries the code, the display name
     * and a select_lang with the given discern and translate numbers, and the outer entry repeats
     * the code.
     */
    private static LanguageSelfCodeList lang(String code, String name, int discern, int translate) {
        LanguageSelfCodeList.TranslateLang.Extconf.SelectLang select = new LanguageSelfCodeList.TranslateLang.Extconf.SelectLang();
        select.setDiscern(discern);
        select.setTranslate(translate);
        LanguageSelfCodeList.TranslateLang.Extconf extconf = new LanguageSelfCodeList.TranslateLang.Extconf();
        extconf.setSelect_lang(select);
        LanguageSelfCodeList.TranslateLang translateLang = new LanguageSelfCodeList.TranslateLang();
        translateLang.setLanguage_name(name);
        translateLang.setLanguage_self_code(code);
        translateLang.setExtconf(extconf);
        LanguageSelfCodeList item = new LanguageSelfCodeList();
        item.setLanguage_self_code(code);
        item.setTranslate_lang(translateLang);
        return item;
    }

    @Test
    public void thePresetPairsAreOfferedAndTheChosenOneIsSubmitted() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ToolFloatingV1Popup popup = new ToolFloatingV1Popup(activity);
        LanguageSelfCodeList zh = lang("zh", "中文(普通话)", 1, 0);
        LanguageSelfCodeList en = lang("en", "英语", 0, 1);
        LanguageSelfCodeList ja = lang("ja", "日语", 2, 0);
        LanguageSelfCodeList ko = lang("ko", "韩语", 0, 2);
        // Here zh and ja carry discern 1 and 2, while en and ko carry translate 1 and 2.
        popup.setdata(new ArrayList<>(Arrays.asList(zh, en, ja, ko)));
        List<Object> submitted = new ArrayList<>();
        popup.setOnLangSelectListener(new ToolFloatingV1Popup.OnLangSelectListener() {
            public void subit(LanguageListBean.OnlyLive.LanguageSelfCodeList single, LanguageSelfCodeList one, LanguageSelfCodeList two) {
                submitted.addAll(Arrays.asList(single, one, two));
            }

            // more is left empty, since this test only checks submission.
            public void more(LanguageListBean.OnlyLive.LanguageSelfCodeList single, LanguageSelfCodeList one, LanguageSelfCodeList two) {
            }
        });
        popup.showPopupWindow();
        // Idling the main looper lets the popup finish showing before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(popup.isShowing());

        // The label shows 中文 though the name given is 中文(普通话), so the part in brackets is expected
        // to be dropped. The two names are joined by two spaces, an arrow and two spaces.
        assertEquals("中文  →  英语", ((TextView) popup.findViewById(R.id.tv_lang_one)).getText().toString());
        assertEquals("日语  →  韩语", ((TextView) popup.findViewById(R.id.tv_lang_two)).getText().toString());
        // langtype 1 marks the first pair as selected, and its tick icon is visible.
        assertEquals(1, popup.langtype);
        assertEquals(View.VISIBLE, popup.findViewById(R.id.iv_icon_one).getVisibility());

        Thread.sleep(320); // SingleClickListener drops a second click within 300 ms
        popup.findViewById(R.id.rl_lang_two).performClick();
        // A single tap on the second pair sets langtype to 2 and moves the tick from icon one to
        // icon two.
        assertEquals(2, popup.langtype);
        assertEquals(View.GONE, popup.findViewById(R.id.iv_icon_one).getVisibility());
        assertEquals(View.VISIBLE, popup.findViewById(R.id.iv_icon_two).getVisibility());
        Thread.sleep(320);
        popup.findViewById(R.id.tv_subit).performClick();
        // The first argument is null because a preset pair, not a single language, was chosen. The
        // next two must be the very ja and ko objects passed in. The assertions follow the click
        // directly, so the callback runs within performClick.
        assertNull(submitted.get(0));
        assertSame(ja, submitted.get(1));
        assertSame(ko, submitted.get(2));
    }
}
