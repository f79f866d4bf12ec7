/*
 * Scans the compiled ViewBinding classes of this package and inflates each one with a themed
 * inflater. It checks that the root and every public non-static View field come back non-null.
 * Classes are found by listing the directory that holds ActivityAiBinding.class, so the scan
 * relies on classes being loaded from a directory on disk. A second test binds the AI screen's
 * binding to an unrelated layout and expects the NullPointerException message to end with the
 * missing view's id name.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.daltaro.voice.recorder.luyinji.R;

/** Every ViewBinding in the build inflates its own layout and finds each of its views there. */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        String pkg = BindingsInflateTest.class.getPackage().getName();
        // Any known binding class locates the folder, and listing its parent gives every compiled
        // class beside it.
        URL dir = ViewBinding.class.getClassLoader().getResource(
                "cn/misatix/imagetotext/module_real_time_asr/databinding/ActivityAiBinding.class");
        assertNotNull(dir);
        File[] files = new File(dir.toURI()).getParentFile().listFiles();
        // The app theme is applied so that theme attributes used in the layouts resolve during
        // inflation.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> failures = new ArrayList<>();
        int checked = 0;
        for (File file : files) {
            String name = file.getName();
            if (!name.endsWith("Binding.class")) {
                continue;
            }
            // Removing 6 characters drops the .class suffix, so ActivityAiBinding.class becomes
            // ActivityAiBinding.
            Class<?> type = Class.forName(pkg + "." + name.substring(0, name.length() - 6));
            Method inflate = type.getMethod("inflate", LayoutInflater.class);
            try {
                ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater);
                assertNotNull(name, binding.getRoot());
                for (Field field : type.getFields()) {
                    if (!Modifier.isStatic(field.getModifiers())
                            && View.class.isAssignableFrom(field.getType())) {
                        // Each public View field must be found in the inflated layout. A null
                        // fails the test at once, named as class and field.
                        assertNotNull(name + "." + field.getName(), field.get(binding));
                    }
                }
                checked++;
            } catch (InvocationTargetException e) {
                failures.add(name + ": " + e.getCause());
            }
        }
        assertEquals(String.join("\n", failures), 0, failures.size());
        // The floor of 100 stops a scan that finds few or no classes from passing trivially.
        assertTrue("bindings found: " + checked, checked >= 100);
    }

    @Test
    public void bindReportsTheMissingViewByName() {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // the search layout holds no children of the AI screen
        View other = LayoutSearchBinding.inflate(inflater).getRoot();
        try {
            ActivityAiBinding.bind(other);
            // This line is reached only if bind accepts the foreign root.
            throw new AssertionError("bind passed on a foreign layout");
        } catch (NullPointerException e) {
            // The message must end with the resource name of the missing view, here id/iv_finsh.
            assertTrue(e.getMessage(), e.getMessage().endsWith("id/iv_finsh"));
        }
    }
}
