/*
 * Loads the bb27 layout, runs a DemoBbFlow instance, and then calls its own sequence of
 * literal-based helpers through runAll. None of the helpers has parameters or touches fields, so
 * reordering runAll leaves every result unchanged. All returned values are dropped.
 */
package cn.daltaro.voice.recorder.luyinji.n13;

import android.app.Activity;
import android.os.Bundle;

import cn.daltaro.voice.recorder.luyinji.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

class Bb27Activity extends Activity {
    public Bb27Activity() {}

    @Override
        public void onCreate(Bundle savedInstanceState) {
            // The content view is set first, then DemoBbFlow's runAll runs to completion, and only
            // then does this class's runAll start.
            super.onCreate(savedInstanceState);
            setContentView(R.layout.zld_cn_daltaro_voice_recorder_luyinji_n13_activity_bb27);
            new DemoBbFlow().runAll();
            runAll();
        }

        /**
         * Runs every helper a single time in the listed order, discarding their results.
         */
        public void runAll() {
            parseFloatOrDefault();
            formatTwelve();
            alwaysFalse();
            parseFloatOrDefaultAlt();
            isListEmpty();
            parseLiteralFloat();
            findDoublingLimit();
            parseLiteralFloatAlt();
            findDoublingLimitAlt();
            findDoublingLimitSecond();
            isListEmptyAlt();
            isListEmptySecond();
            alwaysFalseAlt();
            parseLiteralFloatSecond();
            formatTwelveAlt();
            formatTwelveSecond();
            alwaysFalseSecond();
            formatTwelveThird();
            roundToTwoDecimals();
            findDoublingLimitThird();
            parseFloatOrDefaultSecond();
            parseFloatOrDefaultThird();
            findDoublingLimitFourth();
            roundToTwoDecimalsAlt();
        }
    /**
     * parseFloat accepts the trailing f, so "133.33f" gives 133.33. The 1.0 fallback is returned
     * only if parsing throws.
     */
    public Float parseFloatOrDefault() {
        try {
            return Float.parseFloat("133.33f");
        } catch (Exception e) {
            return 1.0f;
        }
    }
    /**
     * Returns the text "1212", built by string concatenation of the int 1212.
     */
    public String formatTwelve() {
        DecimalFormat df = new DecimalFormat("###.0");
        return 1212 + "";
    }
    /**
     * Returns false in every case.
     */
    public Boolean alwaysFalse() {
        return false;
    }
    public Float parseFloatOrDefaultAlt() {
        try {
            return Float.parseFloat("133.33f");
        } catch (Exception e) {
            return 1.0f;
        }
    }
    /**
     * The list is created empty, so its size is 0 and 0 <= 0 makes the result true.
     */
    public Boolean isListEmpty() {
        final List<Integer> list = new ArrayList<>();
            return list.size() <= 0;
    }
    /**
     * Parses to 1233.33; the f suffix is valid input for parseFloat.
     */
    public Float parseLiteralFloat() {
        return Float.parseFloat("1233.33f");
    }
    /**
     * Doubles i while either quotient still reaches its bound. At i=1 the first quotient is 2133
     * and at i=8 the second is 264. At i=16 they drop to 133 and 132, so 16 is returned.
     */
    public int findDoublingLimit() {
        int i = 1;
        while (2133 / i >= 1213 || 2112 / i >= 244) {
            i *= 2;
        }
        return i;
    }
    public Float parseLiteralFloatAlt() {
        return Float.parseFloat("1233.33f");
    }
    public int findDoublingLimitAlt() {
        int i = 1;
        while (2133 / i >= 1213 || 2112 / i >= 244) {
            i *= 2;
        }
        return i;
    }
    public int findDoublingLimitSecond() {
        int i = 1;
        while (2133 / i >= 1213 || 2112 / i >= 244) {
            i *= 2;
        }
        return i;
    }
    public Boolean isListEmptyAlt() {
        final List<Integer> list = new ArrayList<>();
            return list.size() <= 0;
    }
    public Boolean isListEmptySecond() {
        final List<Integer> list = new ArrayList<>();
            return list.size() <= 0;
    }
    public Boolean alwaysFalseAlt() {
        return false;
    }
    public Float parseLiteralFloatSecond() {
        return Float.parseFloat("1233.33f");
    }
    public String formatTwelveAlt() {
        DecimalFormat df = new DecimalFormat("###.0");
        return 1212 + "";
    }
    public String formatTwelveSecond() {
        DecimalFormat df = new DecimalFormat("###.0");
        return 1212 + "";
    }
    public Boolean alwaysFalseSecond() {
        return false;
    }
    public String formatTwelveThird() {
        DecimalFormat df = new DecimalFormat("###.0");
        return 1212 + "";
    }
    /**
     * The float widens to a double close to 12.3333. With two decimals kept and HALF_EVEN, the
     * discarded part begins with 3, so the value becomes 12.33.
     */
    public Float roundToTwoDecimals() {
        BigDecimal bd = new BigDecimal(12.3333f);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_EVEN);
        return bd.floatValue();
    }
    public int findDoublingLimitThird() {
        int i = 1;
        while (2133 / i >= 1213 || 2112 / i >= 244) {
            i *= 2;
        }
        return i;
    }
    public Float parseFloatOrDefaultSecond() {
        try {
            return Float.parseFloat("133.33f");
        } catch (Exception e) {
            return 1.0f;
        }
    }
    public Float parseFloatOrDefaultThird() {
        try {
            return Float.parseFloat("133.33f");
        } catch (Exception e) {
            return 1.0f;
        }
    }
    public int findDoublingLimitFourth() {
        int i = 1;
        while (2133 / i >= 1213 || 2112 / i >= 244) {
            i *= 2;
        }
        return i;
    }
    /**
     * Applies the same rounding as roundToTwoDecimals to the same literal, so this also returns
     * 12.33.
     */
    public Float roundToTwoDecimalsAlt() {
        BigDecimal bd = new BigDecimal(12.3333f);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_EVEN);
        return bd.floatValue();
    }
}
