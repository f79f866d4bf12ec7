/*
 * Checks two module helpers on a list holding a Dublin Core module and a syndication module.
 * findModule returns the entry whose URI matches, and null when none does. cloneModules returns
 * new objects that carry the same values, and passes null through unchanged.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.sun.syndication.feed.module.DCModule;
import com.sun.syndication.feed.module.DCModuleImpl;
import com.sun.syndication.feed.module.Module;
import com.sun.syndication.feed.module.SyModule;
import com.sun.syndication.feed.module.SyModuleImpl;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ModuleUtilsTest {
    @Test
    public void findsModulesByUriAndClonesThem() {
        DCModule dublinCore = new DCModuleImpl();
        dublinCore.setTitle("Minutes");
        SyModule syndication = new SyModuleImpl();
        List<Module> modules = Arrays.asList(dublinCore, syndication);

        assertSame(syndication, ModuleUtils.findModule(modules, SyModule.URI));
        // A URI that no entry carries must give null rather than throw.
        assertNull(ModuleUtils.findModule(modules, "http://example.org/none"));

        List clones = ModuleUtils.cloneModules(modules);
        assertEquals(2, clones.size());
        // assertNotSame proves a new object was made, while the title check proves its state was
        // copied.
        assertNotSame(dublinCore, clones.get(0));
        assertEquals("Minutes", ((DCModule) clones.get(0)).getTitle());
        assertNull(ModuleUtils.cloneModules(null));
    }
}
