/*
 * Character span that draws its text in one color over a background color.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.widget;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

public class TextColorSpan extends CharacterStyle {
    public int textColor;
    public int bgColor;

    public TextColorSpan(int textColor, int bgColor) {
        this.textColor = textColor;
        this.bgColor = bgColor;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Setting bgColor on the TextPaint makes text drawing fill the background behind the
        // covered characters.
        ds.bgColor = bgColor;
        ds.setColor(textColor);
    }
}
