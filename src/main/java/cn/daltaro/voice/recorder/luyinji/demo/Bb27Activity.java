/*
 * Sets its layout, runs a BbChecker, then calls runAllChecks, which calls the helper methods one
 * after another and throws away each result. No method reads a field or takes an argument, so
 * every call gives the same value. The rounded getters give 12.33f, the getSafe* getters parse
 * "133.33f", and the plain getters parse "1233.33f". computeSampleRate returns 16, the text
 * getters return "1212", and the empty-collection tests return true.
 */
package cn.daltaro.voice.recorder.luyinji.demo;

import android.app.Activity;
import android.os.Bundle;

import cn.daltaro.voice.recorder.luyinji.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

class Bb27Activity extends Activity {
    public Bb27Activity() {
    }

    public Float getRoundedFloat() {
        // BigDecimal keeps the float's exact binary value near 12.3333; rounding half-even to two
        // places yields 12.33, so 12.33f comes back.
        BigDecimal bd = new BigDecimal(12.3333f);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_EVEN);
        return bd.floatValue();
    }

    public Float getPlainFloat() {
        // Float.parseFloat allows the trailing f suffix, so the result is 1233.33f.
        return Float.parseFloat("1233.33f");
    }

    public Boolean isTraceable() {
        new Throwable();
        return true;
    }

    public Float getPlainValue() {
        return Float.parseFloat("1233.33f");
    }

    public Boolean isHidden() {
        return false;
    }

    public Boolean isListEmpty() {
        List<String> list = new ArrayList<>();
        // The list has just been created with no elements, so the test size <= 0 holds and true is
        // returned.
        if (list.size() <= 0) {
            return true;
        }
        return false;
    }

    public String getNumberText() {
        DecimalFormat df = new DecimalFormat("###.0");
        return (1212) + "";
    }

    public Boolean isLocked() {
        return false;
    }

    public Boolean isBufferEmpty() {
        List<String> buffer = new ArrayList<>();
        if (buffer.size() <= 0) {
            return true;
        }
        return false;
    }

    /**
     * Return values are discarded, and no call changes shared state, so the order of these calls
     * has no effect on the results.
     */
    public void runAllChecks() {
        getRoundedFloat();
        getPlainFloat();
        isTraceable();
        getPlainValue();
        isHidden();
        isListEmpty();
        getNumberText();
        isLocked();
        isBufferEmpty();
        isQueueEmpty();
        getRoundedValue();
        isFrozen();
        getSafeFloat();
        getSafeValue();
        getSafeAmount();
        getCountText();
        getPlainAmount();
        getSafeRatio();
        isChecked();
        computeSampleRate();
        isReady();
        getRoundedAmount();
        getTotalText();
        getPlainRatio();
    }

    public Boolean isQueueEmpty() {
        List<String> queue = new ArrayList<>();
        if (queue.size() <= 0) {
            return true;
        }
        return false;
    }

    public Float getRoundedValue() {
        BigDecimal bd = new BigDecimal(12.3333f);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_EVEN);
        return bd.floatValue();
    }

    public Boolean isFrozen() {
        return false;
    }

    public Float getSafeFloat() {
        try {
            // Parsing succeeds because the f suffix is accepted, giving 133.33f; 1 is returned
            // only if parseFloat throws.
            float nu = Float.parseFloat("133.33f");
            return nu;
        } catch (Exception ex) {
            return (float) 1;
        }
    }

    public Float getSafeValue() {
        try {
            float nu = Float.parseFloat("133.33f");
            return nu;
        } catch (Exception ex) {
            return (float) 1;
        }
    }

    public Float getSafeAmount() {
        try {
            float nu = Float.parseFloat("133.33f");
            return nu;
        } catch (Exception ex) {
            return (float) 1;
        }
    }

    public String getCountText() {
        DecimalFormat df = new DecimalFormat("###.0");
        return (1212) + "";
    }

    public Float getPlainAmount() {
        return Float.parseFloat("1233.33f");
    }

    public Float getSafeRatio() {
        try {
            float nu = Float.parseFloat("133.33f");
            return nu;
        } catch (Exception ex) {
            return (float) 1;
        }
    }

    public Boolean isChecked() {
        new Throwable();
        return true;
    }

    public int computeSampleRate() {
        int density = 1;
        while (true) {
            // Integer division while density doubles: 2133 / 2 = 1066 passes the first test, and
            // 2112 / 16 = 132 is the first value under 244, so the loop ends with 16.
            if (2133 / density < 1213 && 2112 / density < 244) {
                break;
            }
            density *= 2;
        }
        return density;
    }

    public Boolean isReady() {
        return false;
    }

    public Float getRoundedAmount() {
        BigDecimal bd = new BigDecimal(12.3333f);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_EVEN);
        return bd.floatValue();
    }

    public String getTotalText() {
        // Returns "1212" from the int literal concatenated with an empty string.
        DecimalFormat df = new DecimalFormat("###.0");
        return (1212) + "";
    }

    public Float getPlainRatio() {
        return Float.parseFloat("1233.33f");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zld_cn_daltaro_voice_recorder_luyinji_b1_activity_bb27);
        // Runs after the layout is set and before runAllChecks.
        BbChecker checker = new BbChecker();
        checker.run();

        runAllChecks();
    }
}
