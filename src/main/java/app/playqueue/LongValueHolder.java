/*
 * Mutable holder for one nullable Long, read and replaced through its getter and setter.
 */
package app.playqueue;

public class LongValueHolder {
    public Long value;

    public LongValueHolder(Long value) {
        this.value = value;
    }

    public Long getValue() {
        return value;
    }

    public void setValue(Long value) {
        this.value = value;
    }
}
