package colors;

/** Default colours of the wheel skins (lanlelix.*SkinDrawable), used where the style leaves one unset. */
public final class WheelColors {
    /**
     * All values are ARGB with alpha 0xFF, so every colour is fully opaque.
     */
    public static final int COMMON_BACKGROUND_COLOR = 0xFFF5F5F5;
    public static final int COMMON_SELECTED_COLOR = 0xFFE0E0E0;
    public static final int COMMON_LINE_COLOR = 0xFFBDBDBD;
    public static final int COMMON_BORDER_COLOR = 0xFF9E9E9E;
    public static final int HOLO_LINE_COLOR = 0xFF2187FF;

    private WheelColors() {
    }
}
