/*
 * Declares measurement queries over text: widths of strings, chars and spans, glyph lookup by code
 * point, line height, and whitespace tests.
 */
package text.metrics;

import android.graphics.drawable.Drawable;

public interface TextMetrics {

    int measureText(CharSequence s);
    int getCharWidth(char source);
    boolean isWideGlyph(int glyphId);
    int getGlyphId(int codePoint);
    int getLineHeight();
    Drawable getGlyphDrawable(CharSequence c);
    boolean isWhitespace(char c);
    int getSpanWidth(int spanStart, int spanEnd);
}
