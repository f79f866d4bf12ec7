package cleaner;

import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Attributes;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Cleaner;
import org.jsoup.safety.Safelist;

/**
 * The tags and attributes that HtmlCleaner lets through: jsoup's Safelist (built with addTags,
 * addAttributes, addEnforcedAttribute, addProtocols, or copied from Safelist.basic() and the
 * others), with the three checks that the cleaner reads made public.
 */
public class Whitelist extends Safelist {
    public Whitelist() {
    }

    public Whitelist(Safelist base) {
        super(base);
    }

    @Override
    public boolean isSafeTag(String tag) {
        // These overrides only make jsoup's checks public for HtmlCleaner. The behaviour stays
        // jsoup's.
        return super.isSafeTag(tag);
    }

    @Override
    public boolean isSafeAttribute(String tagName, Element el, Attribute attr) {
        return super.isSafeAttribute(tagName, el, attr);
    }

    /** The attributes always set on a kept element of this tag, e.g. rel="nofollow" on a. */
    public Attributes getEnforcedAttributes(String tagName) {
        // jsoup's cleaner adds the enforced attributes to each kept element: read them from a bare one.
        Document probe = Document.createShell("");
        // A bare element with no attributes, so whatever the cleaner leaves on it is exactly the
        // enforced set.
        probe.body().appendElement(tagName);
        // A tag the safelist rejects is dropped, leaving no child, so its enforced attributes read
        // as empty.
        Element kept = new Cleaner(this).clean(probe).body().children().first();
        // Returned as a copy, so changes by the caller do not touch the probe element.
        return kept == null ? new Attributes() : kept.attributes().clone();
    }
}
