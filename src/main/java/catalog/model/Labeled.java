package catalog.model;

/** Anything shown to the user under a label. */
public interface Labeled {
    /**
     * The text the user sees for this item.
     */
    String getLabel();
}
