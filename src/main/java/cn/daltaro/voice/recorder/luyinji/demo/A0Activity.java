/*
 * Sets its layout, runs a ValueChecker, then calls runAllChecks, which calls each local method in
 * a fixed order and discards every result. The class has no fields and its methods take no input,
 * so each returns the same value on every call. The values are parsed floats, a rounded
 * BigDecimal, a power-of-two loop result, empty-list tests and fixed text.
 */
package cn.daltaro.voice.recorder.luyinji.demo;

import android.app.Activity;
import android.os.Bundle;

import cn.daltaro.voice.recorder.luyinji.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

class A0Activity extends Activity {
    public A0Activity() {
    }

    public Float getSafeValue() {
        try {
            // Float.parseFloat accepts a trailing f suffix, so this yields 133.33f; the catch
            // returns 1 only if parsing throws.
            float nu = Float.parseFloat("133.33f");
            return nu;
        } catch (Exception ex) {
            return (float) 1;
        }
    }

    public Boolean isChecked() {
        // The Throwable is created but not thrown, so the method returns true every time.
        new Throwable();
        return true;
    }

    public Float getRoundedAmount() {
        // new BigDecimal(float) keeps the binary value near 12.3333; scale 2 with half-even
        // rounding gives 12.33, returned as 12.33f.
        BigDecimal bd = new BigDecimal(12.3333f);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_EVEN);
        return bd.floatValue();
    }

    public String getCountText() {
        DecimalFormat df = new DecimalFormat("###.0");
        // Yields the string "1212" by concatenating the int with an empty string.
        return (1212) + "";
    }

    public int computeSampleRate() {
        int density = 1;
        while (true) {
            // Integer division with density doubling from 1. At 2, 1066 < 1213 holds but 1056 <
            // 244 fails. At 8 the second value is 264, and at 16 it is 132, so the loop stops and
            // returns 16.
            if (2133 / density < 1213 && 2112 / density < 244) {
                break;
            }
            density *= 2;
        }
        return density;
    }

    public Float getRoundedFloat() {
        BigDecimal bd = new BigDecimal(12.3333f);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_EVEN);
        return bd.floatValue();
    }

    public String getNumberText() {
        DecimalFormat df = new DecimalFormat("###.0");
        return (1212) + "";
    }

    public Boolean isHidden() {
        return false;
    }

    public Float getSafeAmount() {
        try {
            float nu = Float.parseFloat("133.33f");
            return nu;
        } catch (Exception ex) {
            return (float) 1;
        }
    }

    public String getAmountText() {
        DecimalFormat df = new DecimalFormat("###.0");
        return (1212) + "";
    }

    public Boolean isReady() {
        return false;
    }

    public Float getFloatTwo() {
        return Float.parseFloat("1233.33f");
    }

    public Boolean isBufferEmpty() {
        List<String> buffer = new ArrayList<>();
        // The list is created empty just above, so its size is 0 and this returns true.
        if (buffer.size() <= 0) {
            return true;
        }
        return false;
    }

    public Float getSafeFloat() {
        try {
            float nu = Float.parseFloat("133.33f");
            return nu;
        } catch (Exception ex) {
            return (float) 1;
        }
    }

    public Float getPlainFloat() {
        return Float.parseFloat("1233.33f");
    }

    public Float getFloatOne() {
        return Float.parseFloat("1233.33f");
    }

    public Boolean isListEmpty() {
        List<String> list = new ArrayList<>();
        if (list.size() <= 0) {
            return true;
        }
        return false;
    }

    public Float getRoundedValue() {
        BigDecimal bd = new BigDecimal(12.3333f);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_EVEN);
        return bd.floatValue();
    }

    public Boolean isDisabled() {
        return false;
    }

    public Float getFloatThree() {
        return Float.parseFloat("1233.33f");
    }

    /**
     * Results are discarded, and none of these methods changes any state, so the call order does
     * not affect any returned value.
     */
    public void runAllChecks() {
        isListEmpty();
        getFloatOne();
        getSafeFloat();
        isDisabled();
        getFloatTwo();
        isBufferEmpty();
        getFloatThree();
        isHidden();
        getRoundedFloat();
        getSafeValue();
        computeSampleRate();
        getRoundedValue();
        getSafeAmount();
        getNumberText();
        getAmountText();
        isTraceable();
        getCountText();
        isChecked();
        getPlainFloat();
        getPlainValue();
        isLocked();
        isFrozen();
        isReady();
        getRoundedAmount();
    }

    public Float getPlainValue() {
        return Float.parseFloat("1233.33f");
    }

    public Boolean isFrozen() {
        return false;
    }

    public Boolean isTraceable() {
        new Throwable();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the checker runs, and runAllChecks comes last.
        setContentView(R.layout.zld_cn_daltaro_voice_recorder_luyinji_b1_activity_a0);
        ValueChecker checker = new ValueChecker();
        checker.run();

        runAllChecks();
    }

    public Boolean isLocked() {
        return false;
    }
}
