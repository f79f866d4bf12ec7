package text.metrics;

/**
 * A plain pair with no validation: label may be null and count negative. The fields are public, so
 * the getters return whatever was last assigned.
 */
public class LabeledCount {
    public String label;
    public int count;

    /**
     * Creates a new LabeledCount.
     * @param label The label.
     * @param count The count.
     */
    public LabeledCount(String label, int count) {
        this.label = label;
        this.count = count;
    }

    /**
     * Gets the label.
     * @return The label.
     */
    public String getLabel() {
        return label;
    }

    /**
     * Gets the count.
     * @return The count.
     */
    public int getCount() {
        return count;
    }
}
