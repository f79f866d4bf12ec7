/*
 * Checks the scenes popup's card group: clicking one card checks it and unchecks the others, and
 * the group's listener gets only that card's id. The popup layout is inflated with its binding
 * under the app theme.
 */
package cn.misatix.imagetotext.module_real_time_asr.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.ClickGuard;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.databinding.DialogRecordParamsBinding;

/** Picking a recording scene in the scenes popup: one card checked, its id reported to the group. */
@RunWith(RobolectricTestRunner.class)
public class SceneCardsTest {

    @Before
    public void clearClickGuard() throws Exception {
        // Clears the shared ClickGuard state so the performClick below is not affected by an
        // earlier test's click.
        ClickGuard.reset();
    }

    @Test
    public void clickOnSceneCardChecksItAloneAndReportsItsId() {
        // Inflating needs the app theme wrapped around the application context.
        DialogRecordParamsBinding binding = DialogRecordParamsBinding.inflate(LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                        cn.daltaro.voice.recorder.luyinji.R.style.AppTheme)));
        List<Integer> picked = new ArrayList<>();
        binding.mScenesRg.setOnCheckedChangeListener((group, checkedId) -> picked.add(checkedId));
        // Starting with the standard card checked means the click must also uncheck it.
        binding.mStandardModeCl.setChecked(true);

        binding.mNrModeCl.performClick();

        // Only the click is reported; the setChecked call above did not produce a callback to this
        // listener.
        assertEquals(1, picked.size());
        assertEquals(R.id.mNrModeCl, (int) picked.get(0));
        assertTrue(binding.mNrModeCl.isChecked());
        assertFalse(binding.mStandardModeCl.isChecked());
        assertFalse(binding.mMeetingModeCl.isChecked());
    }
}
