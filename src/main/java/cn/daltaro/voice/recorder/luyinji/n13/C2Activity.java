/*
 * Displays the c2 layout, runs a DemoCFlow instance, and then runs its own runAll list of helpers
 * that compute fixed values from literals. No helper reads shared state or takes arguments, so the
 * call order in runAll has no effect on any result, and each return value is ignored.
 */
package cn.daltaro.voice.recorder.luyinji.n13;

import android.app.Activity;
import android.os.Bundle;

import cn.daltaro.voice.recorder.luyinji.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

class C2Activity extends Activity {
    public C2Activity() {}

    @Override
        public void onCreate(Bundle savedInstanceState) {
            // The layout is installed before both runs; DemoCFlow's runAll returns before the
            // local runAll is entered.
            super.onCreate(savedInstanceState);
            setContentView(R.layout.zld_cn_daltaro_voice_recorder_luyinji_n13_activity_c2);
            new DemoCFlow().runAll();
            runAll();
        }

        /**
         * Calls each helper once, in the order given, and keeps none of their results.
         */
        public void runAll() {
            isListEmpty();
            roundToTwoDecimals();
            roundToTwoDecimalsAlt();
            parseLiteralFloat();
            parseLiteralFloatAlt();
            parseLiteralFloatSecond();
            markThrowableTrue();
            markThrowableTrueAlt();
            roundToTwoDecimalsSecond();
            findDoublingLimit();
            formatTwelve();
            markThrowableTrueSecond();
            alwaysFalse();
            alwaysFalseAlt();
            parseLiteralFloatThird();
            roundToTwoDecimalsThird();
            roundToTwoDecimalsFourth();
            findDoublingLimitAlt();
            alwaysFalseSecond();
            formatTwelveAlt();
            parseLiteralFloatFourth();
            parseFloatOrDefault();
            alwaysFalseThird();
            findDoublingLimitSecond();
        }
    /**
     * An ArrayList built here has no elements, so size() is 0 and the check returns true.
     */
    public Boolean isListEmpty() {
        final List<Integer> list = new ArrayList<>();
            return list.size() <= 0;
    }
    /**
     * The widened float is very near 12.3333. Rounding HALF_EVEN to scale 2 discards digits
     * starting with 3, which gives 12.33 as a float.
     */
    public Float roundToTwoDecimals() {
        BigDecimal bd = new BigDecimal(12.3333f);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_EVEN);
        return bd.floatValue();
    }
    public Float roundToTwoDecimalsAlt() {
        BigDecimal bd = new BigDecimal(12.3333f);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_EVEN);
        return bd.floatValue();
    }
    /**
     * The trailing f is a valid float suffix for parseFloat, so the result is 1233.33 with no
     * exception.
     */
    public Float parseLiteralFloat() {
        return Float.parseFloat("1233.33f");
    }
    public Float parseLiteralFloatAlt() {
        return Float.parseFloat("1233.33f");
    }
    public Float parseLiteralFloatSecond() {
        return Float.parseFloat("1233.33f");
    }
    /**
     * The constructed Throwable captures a stack trace and is not thrown; true is returned each
     * time.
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
    public Float roundToTwoDecimalsSecond() {
        BigDecimal bd = new BigDecimal(12.3333f);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_EVEN);
        return bd.floatValue();
    }
    /**
     * Doubles i until 2133/i < 1213 and 2112/i < 244. At i=8, 264 is still >= 244; at i=16 the
     * quotients are 133 and 132, so the result is 16.
     */
    public int findDoublingLimit() {
        int i = 1;
        while (2133 / i >= 1213 || 2112 / i >= 244) {
            i *= 2;
        }
        return i;
    }
    /**
     * Gives back "1212", the int joined to an empty string, with no fraction part.
     */
    public String formatTwelve() {
        DecimalFormat df = new DecimalFormat("###.0");
        return 1212 + "";
    }
    public Boolean markThrowableTrueSecond() {
        Throwable e;
        e = new Throwable();
            return true;
    }
    /**
     * Returns false without any computation.
     */
    public Boolean alwaysFalse() {
        return false;
    }
    public Boolean alwaysFalseAlt() {
        return false;
    }
    public Float parseLiteralFloatThird() {
        return Float.parseFloat("1233.33f");
    }
    public Float roundToTwoDecimalsThird() {
        BigDecimal bd = new BigDecimal(12.3333f);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_EVEN);
        return bd.floatValue();
    }
    public Float roundToTwoDecimalsFourth() {
        BigDecimal bd = new BigDecimal(12.3333f);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_EVEN);
        return bd.floatValue();
    }
    public int findDoublingLimitAlt() {
        int i = 1;
        while (2133 / i >= 1213 || 2112 / i >= 244) {
            i *= 2;
        }
        return i;
    }
    public Boolean alwaysFalseSecond() {
        return false;
    }
    public String formatTwelveAlt() {
        DecimalFormat df = new DecimalFormat("###.0");
        return 1212 + "";
    }
    public Float parseLiteralFloatFourth() {
        return Float.parseFloat("1233.33f");
    }
    /**
     * "133.33f" parses to 133.33, so the catch path returning 1.0 applies only if parseFloat
     * throws.
     */
    public Float parseFloatOrDefault() {
        try {
            return Float.parseFloat("133.33f");
        } catch (Exception e) {
            return 1.0f;
        }
    }
    public Boolean alwaysFalseThird() {
        return false;
    }
    /**
     * Runs the same literals through the same doubling loop, so it likewise returns 16.
     */
    public int findDoublingLimitSecond() {
        int i = 1;
        while (2133 / i >= 1213 || 2112 / i >= 244) {
            i *= 2;
        }
        return i;
    }
}
