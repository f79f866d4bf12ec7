package catalog.model;

/**
 * A measured amount: its value, the range the value can take and the total it is part of. A value
 * that is not a finite number makes the measure invalid.
 */
public class Measure {
    public final double value;
    public final double range;
    public final double total;

    public Measure(double value, double range, double total) {
        this.value = value;
        this.range = range;
        this.total = total;
    }

    public boolean isValid() {
        // Only value is checked, so range and total may be NaN or infinite on a valid measure.
        return !Double.isNaN(value) && !Double.isInfinite(value);
    }

    public double getValue() {
        return value;
    }

    public double getRange() {
        return range;
    }

    public double getTotal() {
        return total;
    }
}
