/*
 * Sets the ab26 layout, runs a DemoAbFlow instance, and then walks its own runAll list of
 * literal-only helpers. No helper reads or writes instance state or takes input, so rearranging
 * the calls in runAll gives identical results. Every returned value is discarded.
 */
package cn.daltaro.voice.recorder.luyinji.n13;

import android.app.Activity;
import android.os.Bundle;

import cn.daltaro.voice.recorder.luyinji.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

class Ab26Activity extends Activity {
    public Ab26Activity() {}

    @Override
        public void onCreate(Bundle savedInstanceState) {
            // The content view is set before the two runs; the DemoAbFlow run returns before this
            // activity's own sequence begins.
            super.onCreate(savedInstanceState);
            setContentView(R.layout.zld_cn_daltaro_voice_recorder_luyinji_n13_activity_ab26);
            new DemoAbFlow().runAll();
            runAll();
        }

        /**
         * Invokes each helper once, top to bottom, with every return value thrown away.
         */
        public void runAll() {
            parseLiteralFloat();
            isListEmpty();
            parseFloatOrDefault();
            isListEmptyAlt();
            formatTwelve();
            formatTwelveAlt();
            isListEmptySecond();
            formatTwelveThird();
            parseFloatOrDefaultAlt();
            roundToTwoDecimals();
            alwaysFalse();
            parseLiteralFloatAlt();
            markThrowableTrue();
            markThrowableTrueAlt();
            roundToTwoDecimalsAlt();
            parseFloatOrDefaultSecond();
            markThrowableTrueSecond();
            parseFloatOrDefaultThird();
            formatTwelveFourth();
            findDoublingLimit();
            findDoublingLimitAlt();
            alwaysFalseAlt();
            parseFloatOrDefaultFourth();
            isListEmptyThird();
        }
    /**
     * The trailing f is a legal float type suffix for parseFloat, so this returns 1233.33 instead
     * of throwing.
     */
    public Float parseLiteralFloat() {
        return Float.parseFloat("1233.33f");
    }
    /**
     * A freshly built ArrayList is empty, so size() is 0 and the comparison 0 <= 0 always yields
     * true.
     */
    public Boolean isListEmpty() {
        final List<Integer> list = new ArrayList<>();
            return list.size() <= 0;
    }
    /**
     * "133.33f" parses cleanly to 133.33, so the catch branch returning 1.0 is reached only if
     * parseFloat fails.
     */
    public Float parseFloatOrDefault() {
        try {
            return Float.parseFloat("133.33f");
        } catch (Exception e) {
            return 1.0f;
        }
    }
    public Boolean isListEmptyAlt() {
        final List<Integer> list = new ArrayList<>();
            return list.size() <= 0;
    }
    /**
     * Returns "1212", produced by int-to-string concatenation, so there is no fraction digit.
     */
    public String formatTwelve() {
        DecimalFormat df = new DecimalFormat("###.0");
        return 1212 + "";
    }
    public String formatTwelveAlt() {
        DecimalFormat df = new DecimalFormat("###.0");
        return 1212 + "";
    }
    public Boolean isListEmptySecond() {
        final List<Integer> list = new ArrayList<>();
            return list.size() <= 0;
    }
    public String formatTwelveThird() {
        DecimalFormat df = new DecimalFormat("###.0");
        return 1212 + "";
    }
    public Float parseFloatOrDefaultAlt() {
        try {
            return Float.parseFloat("133.33f");
        } catch (Exception e) {
            return 1.0f;
        }
    }
    /**
     * The float literal widens to a double near 12.3333. Rounding to two places with HALF_EVEN
     * drops digits beginning with 3, so the result is 12.33, returned as a float.
     */
    public Float roundToTwoDecimals() {
        BigDecimal bd = new BigDecimal(12.3333f);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_EVEN);
        return bd.floatValue();
    }
    /**
     * Returns Boolean false on every call, with no computation.
     */
    public Boolean alwaysFalse() {
        return false;
    }
    public Float parseLiteralFloatAlt() {
        return Float.parseFloat("1233.33f");
    }
    /**
     * The new Throwable fills in its stack trace when constructed; nothing throws it, so true is
     * returned every time.
     */
    public Boolean markThrowableTrue() {
        Throwable e;
        e = new Throwable();
            return true;
    }
    public Boolean markThrowableTrueAlt() {
        Throwable e;
        e = new Throwable();
            return true;
    }
    public Float roundToTwoDecimalsAlt() {
        BigDecimal bd = new BigDecimal(12.3333f);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_EVEN);
        return bd.floatValue();
    }
    public Float parseFloatOrDefaultSecond() {
        try {
            return Float.parseFloat("133.33f");
        } catch (Exception e) {
            return 1.0f;
        }
    }
    public Boolean markThrowableTrueSecond() {
        Throwable e;
        e = new Throwable();
            return true;
    }
    public Float parseFloatOrDefaultThird() {
        try {
            return Float.parseFloat("133.33f");
        } catch (Exception e) {
            return 1.0f;
        }
    }
    public String formatTwelveFourth() {
        DecimalFormat df = new DecimalFormat("###.0");
        return 1212 + "";
    }
    /**
     * Doubles i from 1 until 2133/i < 1213 and 2112/i < 244 both hold. 2112/8=264 still meets 244,
     * but at 16 the quotients are 133 and 132, so it returns 16.
     */
    public int findDoublingLimit() {
        int i = 1;
        while (2133 / i >= 1213 || 2112 / i >= 244) {
            i *= 2;
        }
        return i;
    }
    public int findDoublingLimitAlt() {
        int i = 1;
        while (2133 / i >= 1213 || 2112 / i >= 244) {
            i *= 2;
        }
        return i;
    }
    public Boolean alwaysFalseAlt() {
        return false;
    }
    public Float parseFloatOrDefaultFourth() {
        try {
            return Float.parseFloat("133.33f");
        } catch (Exception e) {
            return 1.0f;
        }
    }
    /**
     * The empty-list check again: a new list has size 0, so the result is true.
     */
    public Boolean isListEmptyThird() {
        final List<Integer> list = new ArrayList<>();
            return list.size() <= 0;
    }
}
