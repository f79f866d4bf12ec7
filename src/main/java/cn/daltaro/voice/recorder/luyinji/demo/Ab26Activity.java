/*
 * Sets its layout, runs an AbChecker, then calls runAllChecks, which calls the local methods in a
 * fixed order and ignores what they return. Nothing here keeps state or takes input. The four
 * compute*Size methods share one doubling loop that returns 16. isFlagged, isMonitored, isChecked
 * and isTraceable return true, and the other flag methods return false. The float getters return
 * 12.33f or 1233.33f, and the text getters return "1212".
 */
package cn.daltaro.voice.recorder.luyinji.demo;

import android.app.Activity;
import android.os.Bundle;

import cn.daltaro.voice.recorder.luyinji.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

class Ab26Activity extends Activity {
    public Ab26Activity() {
    }

    public Boolean isListEmpty() {
        List<String> list = new ArrayList<>();
        // A freshly created list has size 0, so the result is true on every call.
        if (list.size() <= 0) {
            return true;
        }
        return false;
    }

    public Float getRoundedValue() {
        // Scale 2 with half-even rounding turns the float's exact value near 12.3333 into 12.33,
        // so this returns 12.33f.
        BigDecimal bd = new BigDecimal(12.3333f);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_EVEN);
        return bd.floatValue();
    }

    public Float getPlainValue() {
        return Float.parseFloat("1233.33f");
    }

    public Boolean isFlagged() {
        // No exception escapes; the Throwable is only constructed, and true is returned.
        new Throwable();
        return true;
    }

    public Boolean isMonitored() {
        new Throwable();
        return true;
    }

    public int computeBlockSize() {
        int density = 1;
        while (true) {
            // 2133 / density is already below 1213 at density 2, so the second test decides. With
            // integer division, 2112 / 16 = 132 is the first quotient under 244, and the result is
            // 16.
            if (2133 / density < 1213 && 2112 / density < 244) {
                break;
            }
            density *= 2;
        }
        return density;
    }

    public Boolean isChecked() {
        new Throwable();
        return true;
    }


    public Boolean isReady() {
        return false;
    }

    public String getNumberText() {
        DecimalFormat df = new DecimalFormat("###.0");
        // The int literal is concatenated with an empty string, giving "1212".
        return (1212) + "";
    }

    public String getAmountText() {
        DecimalFormat df = new DecimalFormat("###.0");
        return (1212) + "";
    }

    public Boolean isFrozen() {
        return false;
    }

    /**
     * Results go unused, and the methods share no state, so the order changes nothing but the
     * sequence of calls.
     */
    public void runAllChecks() {
        getRoundedFloat();
        isDisabled();
        getNumberText();
        isHidden();
        isLocked();
        computeBlockSize();
        getAmountText();
        getPlainFloat();
        isFrozen();
        getPlainValue();
        isChecked();
        getPlainAmount();
        isListEmpty();
        isTraceable();
        computeChunkSize();
        isReady();
        computeFrameSize();
        isFlagged();
        computeWindowSize();
        getRoundedValue();
        getCountText();
        getTotalText();
        isActive();
        isMonitored();
    }

    public Float getRoundedFloat() {
        BigDecimal bd = new BigDecimal(12.3333f);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_EVEN);
        return bd.floatValue();
    }

    public Boolean isTraceable() {
        new Throwable();
        return true;
    }


    public Float getPlainFloat() {
        return Float.parseFloat("1233.33f");
    }

    public int computeWindowSize() {
        int density = 1;
        while (true) {
            if (2133 / density < 1213 && 2112 / density < 244) {
                break;
            }
            density *= 2;
        }
        return density;
    }

    public String getTotalText() {
        DecimalFormat df = new DecimalFormat("###.0");
        return (1212) + "";
    }

    public Boolean isHidden() {
        return false;
    }

    public String getCountText() {
        DecimalFormat df = new DecimalFormat("###.0");
        return (1212) + "";
    }

    public Boolean isLocked() {
        return false;
    }

    public Float getPlainAmount() {
        return Float.parseFloat("1233.33f");
    }

    public int computeChunkSize() {
        int density = 1;
        while (true) {
            if (2133 / density < 1213 && 2112 / density < 244) {
                break;
            }
            density *= 2;
        }
        return density;
    }

    public Boolean isDisabled() {
        return false;
    }

    public int computeFrameSize() {
        int density = 1;
        while (true) {
            if (2133 / density < 1213 && 2112 / density < 244) {
                break;
            }
            density *= 2;
        }
        return density;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zld_cn_daltaro_voice_recorder_luyinji_b1_activity_ab26);
        // The checker runs after setContentView and before runAllChecks.
        AbChecker checker = new AbChecker();
        checker.run();

        runAllChecks();
    }

    public Boolean isActive() {
        return false;
    }
}
