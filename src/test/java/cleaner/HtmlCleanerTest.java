/*
 * Checks that HtmlCleaner, given a Whitelist built from a jsoup Safelist, keeps only allowed tags
 * and attributes in the cleaned document, and that isClean reports whether a document would lose
 * anything when cleaned.
 */
package cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.safety.Safelist;
import org.junit.Test;

public class HtmlCleanerTest {
    /**
     * The safelist allows p, b and a; a may keep only an href using http, and every kept link gets
     * rel="nofollow" added.
     */
    private final HtmlCleaner cleaner = new HtmlCleaner(new Whitelist(Safelist.none().addTags("p", "b", "a")
            .addAttributes("a", "href").addProtocols("a", "href", "http").addEnforcedAttribute("a", "rel", "nofollow")));

    @Test
    public void keepsWhitelistedTagsAndDropsTheRest() {
        Document dirty = Jsoup.parse("<p onclick='x()'>Hi <b>you</b><script>evil()</script>"
                + "<i>there</i> <a href='http://e.org/' title='t'>link</a></p>");

        Document clean = cleaner.clean(dirty);

        // Newlines are removed before comparing because jsoup may break the body HTML across
        // lines. The script goes with its text, the i tag is unwrapped to its text, and the title
        // and onclick attributes are dropped.
        assertEquals("<p>Hi <b>you</b>there <a href=\"http://e.org/\" rel=\"nofollow\">link</a></p>",
                clean.body().html().replace("\n", ""));
        assertFalse(cleaner.isClean(dirty));
        assertTrue(cleaner.isClean(Jsoup.parse("<p>plain <b>bold</b></p>")));
    }
}
