/*
 * Puts up the b1 layout, runs a DemoBFlow instance, then executes its own runAll chain of helpers
 * that derive constants purely from literals. Because the helpers share no fields and take no
 * input, their order in runAll does not affect any value, and every result is dropped.
 */
package cn.daltaro.voice.recorder.luyinji.n13;

import android.app.Activity;
import android.os.Bundle;

import cn.daltaro.voice.recorder.luyinji.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

class B1Activity extends Activity {
    public B1Activity() {}

    @Override
        public void onCreate(Bundle savedInstanceState) {
            // The layout goes on screen before either run; DemoBFlow's runAll finishes before the
            // local runAll is called.
            super.onCreate(savedInstanceState);
            setContentView(R.layout.zld_cn_daltaro_voice_recorder_luyinji_n13_activity_b1);
            new DemoBFlow().runAll();
            runAll();
        }

        /**
         * Calls each helper once in the order written and discards each returned value.
         */
        public void runAll() {
            findDoublingLimit();
            roundToTwoDecimals();
            parseLiteralFloat();
            markThrowableTrue();
            alwaysFalse();
            formatTwelve();
            parseLiteralFloatAlt();
            markThrowableTrueAlt();
            formatTwelveAlt();
            alwaysFalseAlt();
            findDoublingLimitAlt();
            alwaysFalseSecond();
            markThrowableTrueSecond();
            markThrowableTrueThird();
            parseLiteralFloatSecond();
            roundToTwoDecimalsAlt();
            parseLiteralFloatThird();
            isListEmpty();
            isListEmptyAlt();
            markThrowableTrueFourth();
            roundToTwoDecimalsSecond();
            formatTwelveSecond();
            formatTwelveThird();
            alwaysFalseThird();
        }
    /**
     * Starting at 1, doubles i while 2133/i >= 1213 or 2112/i >= 244. The quotients of 2112 are
     * 1056, 528 and 264 at i = 2, 4 and 8. At 16 they are 133 and 132, so the result is 16.
     */
    public int findDoublingLimit() {
        int i = 1;
        while (2133 / i >= 1213 || 2112 / i >= 244) {
            i *= 2;
        }
        return i;
    }
    /**
     * The widened float sits very close to 12.3333. Setting scale 2 with HALF_EVEN drops a tail
     * starting with 3, so it rounds down to 12.33.
     */
    public Float roundToTwoDecimals() {
        BigDecimal bd = new BigDecimal(12.3333f);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_EVEN);
        return bd.floatValue();
    }
    /**
     * The f suffix is permitted by parseFloat's grammar, so the string yields 1233.33.
     */
    public Float parseLiteralFloat() {
        return Float.parseFloat("1233.33f");
    }
    /**
     * Creating the Throwable records a stack trace; the method returns true no matter what.
     */
    public Boolean markThrowableTrue() {
        Throwable e;
        e = new Throwable();
            return true;
    }
    /**
     * Returns false unconditionally.
     */
    public Boolean alwaysFalse() {
        return false;
    }
    /**
     * The returned text is "1212", from concatenating the int with an empty string.
     */
    public String formatTwelve() {
        DecimalFormat df = new DecimalFormat("###.0");
        return 1212 + "";
    }
    public Float parseLiteralFloatAlt() {
        return Float.parseFloat("1233.33f");
    }
    public Boolean markThrowableTrueAlt() {
        Throwable e;
        e = new Throwable();
            return true;
    }
    public String formatTwelveAlt() {
        DecimalFormat df = new DecimalFormat("###.0");
        return 1212 + "";
    }
    public Boolean alwaysFalseAlt() {
        return false;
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
    public Boolean markThrowableTrueSecond() {
        Throwable e;
        e = new Throwable();
            return true;
    }
    public Boolean markThrowableTrueThird() {
        Throwable e;
        e = new Throwable();
            return true;
    }
    public Float parseLiteralFloatSecond() {
        return Float.parseFloat("1233.33f");
    }
    public Float roundToTwoDecimalsAlt() {
        BigDecimal bd = new BigDecimal(12.3333f);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_EVEN);
        return bd.floatValue();
    }
    public Float parseLiteralFloatThird() {
        return Float.parseFloat("1233.33f");
    }
    /**
     * Newly created lists hold nothing, so size() <= 0 is true on every call.
     */
    public Boolean isListEmpty() {
        final List<Integer> list = new ArrayList<>();
            return list.size() <= 0;
    }
    public Boolean isListEmptyAlt() {
        final List<Integer> list = new ArrayList<>();
            return list.size() <= 0;
    }
    public Boolean markThrowableTrueFourth() {
        Throwable e;
        e = new Throwable();
            return true;
    }
    public Float roundToTwoDecimalsSecond() {
        BigDecimal bd = new BigDecimal(12.3333f);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_EVEN);
        return bd.floatValue();
    }
    public String formatTwelveSecond() {
        DecimalFormat df = new DecimalFormat("###.0");
        return 1212 + "";
    }
    public String formatTwelveThird() {
        DecimalFormat df = new DecimalFormat("###.0");
        return 1212 + "";
    }
    /**
     * Like the other false-returning helpers, this returns false unconditionally.
     */
    public Boolean alwaysFalseThird() {
        return false;
    }
}
