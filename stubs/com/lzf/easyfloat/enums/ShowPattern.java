// Stand-in for com.lzf.easyfloat.enums.ShowPattern (EasyFloat, not served): where a float shows.
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    /** Only over the activity that made it. */
    CURRENT_ACTIVITY,
    /** Over the app while it is in the foreground. */
    FOREGROUND,
    /** Only while the app is in the background. */
    BACKGROUND,
    /** Always, over other apps too (needs the overlay permission). */
    ALL_TIME
}
