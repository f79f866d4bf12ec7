/*
 * Two checks on the effect module. First, recordPreloadedEffects runs on a settings store that
 * already holds effects a, b and c, with a whitelist of a and c plus a new effect d; the stored
 * JSON must then list a, c, d in that order. Second, EffectParcelizer writes an Effect with one
 * child into a Parcel and reads it back; the check covers id, file URL, tags, ptime, is_iop, the
 * child's id, requirements, model names and the original effect id. A Gson-backed JsonConverter
 * and a fixed ValueHolder wire the test's store into the repository.
 */
package app.effect;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;

import bytedance.speech.main.EffectConfig;
import bytedance.speech.main.JsonConverter;

import com.google.gson.Gson;
import com.ss.ugc.effectplatform.model.Effect;
import com.ss.ugc.effectplatform.model.UrlModel;
import com.ss.ugc.effectplatform.model.net.PreloadEffectModel;
import com.ss.ugc.effectplatform.model.net.PreloadedEffectsRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EffectRepositoryTest {

    @Test
    public void recordPreloadedEffectsKeepsWhitelistedIdsAndAppendsNewOnes() {
        // The holder below returns this same store, so the test reads back exactly what the
        // repository wrote.
        SettingsStore store = SettingsProvider.INSTANCE.createSettings("effect", RuntimeEnvironment.getApplication());
        store.putString("preloaded_effects", "{\"effect_list\":[{\"effect_id\":\"a\"},{\"effect_id\":\"b\"},{\"effect_id\":\"c\"}]}");
        // Bridges the converter's Kotlin KClass to Gson through JvmClassMappingKt.getJavaClass;
        // toJson ignores the type and uses the value's runtime class.
        JsonConverter gson = new JsonConverter() {
            @Override public <T> T fromJson(String json, KClass<T> type) {
                return new Gson().fromJson(json, JvmClassMappingKt.getJavaClass(type));
            }

            @Override public <T> String toJson(T value, KClass<T> type) {
                return new Gson().toJson(value);
            }
        };
        ValueHolder<SettingsStore> holder = new ValueHolder<SettingsStore>() {
            @Override public SettingsStore get() {
                return store;
            }

            // Writes to the holder are ignored, so the repository keeps seeing the store the test
            // filled.
            @Override public void set(SettingsStore value) {
            }
        };
        PreloadEffectModel d = new PreloadEffectModel();
        d.effect_id = "d";

        new EffectRepository(new EffectConfig(null, "/tmp", holder, gson))
                .recordPreloadedEffects(Collections.singletonList(d), Arrays.asList("a", "c"));

        List<String> ids = new ArrayList<>();
        // Reading back through PreloadedEffectsRecord means the stored keys must be effect_list
        // and effect_id.
        for (PreloadEffectModel m : new Gson().fromJson(store.getString("preloaded_effects"), PreloadedEffectsRecord.class).getEffect_list()) {
            ids.add(m.effect_id);
        }
        // b is dropped for not being whitelisted, a and c keep their stored order, and the new d
        // goes last.
        assertEquals(Arrays.asList("a", "c", "d"), ids);
    }

    @Test
    public void parcelizerRoundTripsAnEffectWithItsChildren() {
        // A parent with one childless child checks that the nested list is written and read as
        // well.
        Effect effect = effect("parent", Collections.singletonList(effect("child", new ArrayList<>())));
        effect.requirements = Arrays.asList("face");
        effect.model_names = "{\"m\":1}";
        Parcel parcel = Parcel.obtain();
        new EffectParcelizer().write(effect, parcel, 0);
        // Rewinding to 0 makes create read from the first byte written.
        parcel.setDataPosition(0);

        // create must read the fields in the same order write wrote them.
        Effect back = new EffectParcelizer().create(parcel);

        assertEquals("parent", back.id);
        assertEquals("parent.zip", back.file_url.uri);
        assertEquals(Arrays.asList("sticker"), back.tags);
        assertEquals(7L, back.ptime);
        assertEquals(true, back.is_iop);
        assertEquals("child", back.child_effects.get(0).id);
        assertEquals(Arrays.asList("face"), back.requirements);
        assertEquals("{\"m\":1}", back.model_names);
        assertEquals("orig-parent", back.original_effect_id);
        // Recycling returns the parcel to the pool; it is skipped when an assertion above fails.
        parcel.recycle();
    }

    /**
     * Builds an Effect through its long positional constructor. The list fields not under test all
     * get the same empty list, and most string fields get empty text. It also sets the values the
     * round trip checks: URL uri id + ".zip", tag sticker, ptime 7, the one true flag, and
     * original id "orig-" + id.
     */
    private static Effect effect(String id, List<Effect> children) {
        UrlModel url = new UrlModel();
        url.uri = id + ".zip";
        List<String> none = new ArrayList<>();
        return new Effect(id + "-name", none, none, "", id, id, url, url, url, url, 0, none, none,
                Arrays.asList("sticker"), "", none, children, null, 1, 0, "", "", "android", "", none, null,
                "", "", "", false, "", true, "", none, 7L, "", none, none, "", "", false, "panel", "", null,
                null, null, "orig-" + id);
    }
}
