/*
 * Shows the a0 layout, runs a DemoAFlow instance, and then runs its own sequence of helpers, each
 * of which computes a fixed value from literals. The helpers take no arguments and share no
 * fields, so their order in runAll changes no result. The caller drops every returned value.
 */
package cn.daltaro.voice.recorder.luyinji.n13;

import android.app.Activity;
import android.os.Bundle;

import cn.daltaro.voice.recorder.luyinji.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

class A0Activity extends Activity {
    public A0Activity() {}

    @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.zld_cn_daltaro_voice_recorder_luyinji_n13_activity_a0);
            new DemoAFlow().runAll();
            runAll();
        }

        /**
         * Calls every helper exactly once, in this listed order, and ignores what each returns.
         */
        public void runAll() {
            parseLiteralFloat();
            markThrowableTrue();
            parseLiteralFloatAlt();
            parseFloatOrDefault();
            findDoublingLimit();
            findDoublingLimitAlt();
            markThrowableTrueAlt();
            parseFloatOrDefaultAlt();
            markThrowableTrueSecond();
            parseFloatOrDefaultThird();
            isListEmpty();
            alwaysFalse();
            roundToTwoDecimals();
            findDoublingLimitSecond();
            alwaysFalseAlt();
            markThrowableTrueThird();
            roundToTwoDecimalsAlt();
            parseFloatOrDefaultFourth();
            formatTwelve();
            parseFloatOrDefaultFifth();
            findDoublingLimitThird();
            formatTwelveAlt();
            isListEmptyAlt();
            findDoublingLimitFourth();
        }
    /**
     * Java's float grammar allows a trailing f, so "1233.33f" parses to 1233.33 rather than
     * throwing NumberFormatException.
     */
    public Float parseLiteralFloat() {
        return Float.parseFloat("1233.33f");
    }
    /**
     * Building the Throwable captures the current stack trace; the Throwable is not thrown, so the
     * method returns true on every call.
     */
    public Boolean markThrowableTrue() {
        Throwable e;
        e = new Throwable();
            return true;
    }
    public Float parseLiteralFloatAlt() {
        return Float.parseFloat("1233.33f");
    }
    /**
     * This literal also parses, to 133.33, so the 1.0 in the catch block is returned only if
     * parseFloat throws.
     */
    public Float parseFloatOrDefault() {
        try {
            return Float.parseFloat("133.33f");
        } catch (Exception e) {
            return 1.0f;
        }
    }
    /**
     * Doubles i while either integer quotient meets its bound. At i=1, 2133>=1213; at i=2,
     * 2112/2=1056>=244; at i=4 it is 528 and at i=8 it is 264. At i=16 the quotients are 133 and
     * 132, both under their bounds, so the method returns 16.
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
    public Boolean markThrowableTrueAlt() {
        Throwable e;
        e = new Throwable();
            return true;
    }
    public Float parseFloatOrDefaultAlt() {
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
    /**
     * A new ArrayList starts with size 0, and 0 <= 0, so the answer is true every time.
     */
    public Boolean isListEmpty() {
        final List<Integer> list = new ArrayList<>();
            return list.size() <= 0;
    }
    public Boolean alwaysFalse() {
        return false;
    }
    /**
     * 12.3333f widens to a double very close to 12.3333. At scale 2 the dropped digits start with
     * 3, so HALF_EVEN rounds down to 12.33, and floatValue returns that.
     */
    public Float roundToTwoDecimals() {
        BigDecimal bd = new BigDecimal(12.3333f);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_EVEN);
        return bd.floatValue();
    }
    public int findDoublingLimitSecond() {
        int i = 1;
        while (2133 / i >= 1213 || 2112 / i >= 244) {
            i *= 2;
        }
        return i;
    }
    public Boolean alwaysFalseAlt() {
        return false;
    }
    public Boolean markThrowableTrueThird() {
        Throwable e;
        e = new Throwable();
            return true;
    }
    public Float roundToTwoDecimalsAlt() {
        BigDecimal bd = new BigDecimal(12.3333f);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_EVEN);
        return bd.floatValue();
    }
    public Float parseFloatOrDefaultFourth() {
        try {
            return Float.parseFloat("133.33f");
        } catch (Exception e) {
            return 1.0f;
        }
    }
    /**
     * Concatenating the int 1212 with an empty string yields "1212", with no decimal point.
     */
    public String formatTwelve() {
        DecimalFormat df = new DecimalFormat("###.0");
        return 1212 + "";
    }
    public Float parseFloatOrDefaultFifth() {
        try {
            return Float.parseFloat("133.33f");
        } catch (Exception e) {
            return 1.0f;
        }
    }
    public int findDoublingLimitThird() {
        int i = 1;
        while (2133 / i >= 1213 || 2112 / i >= 244) {
            i *= 2;
        }
        return i;
    }
    public String formatTwelveAlt() {
        DecimalFormat df = new DecimalFormat("###.0");
        return 1212 + "";
    }
    public Boolean isListEmptyAlt() {
        final List<Integer> list = new ArrayList<>();
            return list.size() <= 0;
    }
    /**
     * Uses the same loop and literals as the first doubling search, so this one also ends at 16.
     */
    public int findDoublingLimitFourth() {
        int i = 1;
        while (2133 / i >= 1213 || 2112 / i >= 244) {
            i *= 2;
        }
        return i;
    }
}
