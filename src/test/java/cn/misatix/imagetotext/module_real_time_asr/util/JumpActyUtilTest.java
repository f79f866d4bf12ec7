/*
 * Checks which goods type JumpActyUtil.startComboActivity sends to the combo screen, depending on
 * the stored goods_type_ranknum preference. A minimal BaseActivity subclass serves as the
 * launching host. The helper reads the started intent back through the Robolectric shadow.
 */
package cn.misatix.imagetotext.module_real_time_asr.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.prefs.ConfigManager;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The VIP offer that an over-long submit opens: which goods type the combo screen shows. */
@RunWith(RobolectricTestRunner.class)
public class JumpActyUtilTest {

    /**
     * Empty lifecycle hooks and a zero layout id let BaseActivity be built without any screen
     * content.
     */
    public static class Host extends BaseActivity<IBasePresenter> {
        @Override public void inject() { }
        @Override public int getLayoutId() { return 0; }
        @Override public void onViewCreated() { }
        @Override public void initToolbar() { }
        @Override public void initEventAndData() { }
    }

    /**
     * Stores the ranking, starts the combo screen with "4" and "2", and returns the key_type extra
     * of the intent that was started.
     */
    private static String comboType(Host host, String rankNum) {
        ConfigManager.putPref("goods_type_ranknum", rankNum);
        JumpActyUtil.startComboActivity(host, "4", "2");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getStringExtra("key_type");
    }

    @Test
    public void offeredTypeFollowsTheRankedGoodsTypes() {
        Host host = Robolectric.buildActivity(Host.class).get();
        assertEquals("4", comboType(host, "4,1"));
        assertEquals("2", comboType(host, "1,2"));
        // Cases: "4,1" gives "4"; "1,2" gives "2"; "3", which holds neither candidate, gives "2".
        assertEquals("2", comboType(host, "3"));
    }
}
