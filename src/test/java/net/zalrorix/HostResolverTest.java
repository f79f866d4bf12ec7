/*
 * Runs blocking lookups through the HostResolver singleton for localhost and for a name under the
 * reserved .invalid domain, which does not resolve. Success means status 0 and a loopback address
 * in IPv4 or IPv6 form. Failure means a non-zero status and no addresses, and afterwards no task
 * may remain.
 */
package net.zalrorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HostResolverTest {
    @Test
    public void lookupWaitsForTheResolvedAddresses() throws Exception {
        LookupResult found = HostResolver.getInstance().runLookup("localhost", 80);
        LookupResult missing = HostResolver.getInstance().runLookup("no-such-host.invalid", 80);

        assertEquals(0, found.status);
        assertTrue(found.addresses.toString(),
                found.addresses.contains("127.0.0.1") || found.addresses.contains("0:0:0:0:0:0:0:1"));
        assertTrue(missing.status != 0 && missing.addresses.isEmpty());
        assertTrue(HostResolver.getInstance().tasks.isEmpty());
    }
}
