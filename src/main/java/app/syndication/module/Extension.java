package app.syndication.module;

import com.sun.syndication.feed.CopyFrom;

/**
 * A value tagged with the URI of the taxonomy it belongs to.
 */
public interface Extension extends Cloneable, CopyFrom {

    /**
     * Holds value of property value.
     *
     * @return value of property value.
     */
    String getValue();

    /**
     * Sets value for property value.
     *
     * @param value New value of property value.
     */
    void setValue(String value);

    /**
     * Holds value of property taxonomyUri.
     *
     * @return value of property taxonomyUri.
     */
    String getTaxonomyUri();

    /**
     * Sets value for property taxonomyUri.
     *
     * @param taxonomyUri New value of property taxonomyUri.
     */
    void setTaxonomyUri(String taxonomyUri);

    /**
     * Clones the object.
     *
     * @return A clone of the object.
     * @throws CloneNotSupportedException if the object cannot be cloned.
     */
    Object clone() throws CloneNotSupportedException;
}
