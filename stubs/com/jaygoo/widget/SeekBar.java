// Stand-in for com.jaygoo.widget.SeekBar (RangeSeekBar, not served): one thumb of a RangeSeekBar.
package com.jaygoo.widget;

public class SeekBar {
    private final RangeSeekBar owner;

    SeekBar(RangeSeekBar owner) {
        this.owner = owner;
    }

    /** The value under this thumb, between the bar's min and max. */
    public float getProgress() {
        return owner.value;
    }
}
