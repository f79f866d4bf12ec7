/*
 * Sets its layout, runs a BChecker, then calls runAllChecks, which calls every method of this
 * class except onCreate once, in a fixed order, discarding the results. The methods read no fields
 * and take no arguments, so their results never vary. The getSafe* methods parse "133.33f", the
 * plain and large float getters parse "1233.33f", getRoundedFloat yields 12.33f, and the compute*
 * methods run a doubling loop that ends at 16. The empty-list tests return true, as do isTraceable
 * and isChecked, while isHidden and isLocked return false.
 */
package cn.daltaro.voice.recorder.luyinji.demo;

import android.app.Activity;
import android.os.Bundle;

import cn.daltaro.voice.recorder.luyinji.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

class B1Activity extends Activity {
    public B1Activity() {
    }

    public Float getPlainFloat() {
        // The trailing f is a float suffix Float.parseFloat accepts, so this returns 1233.33f.
        return Float.parseFloat("1233.33f");
    }

    public int computeSampleRate() {
        int density = 1;
        while (true) {
            // Density runs 1, 2, 4, 8, 16. Integer division gives 2112 / 8 = 264, still not under
            // 244, and 2112 / 16 = 132, so 16 is returned.
            if (2133 / density < 1213 && 2112 / density < 244) {
                break;
            }
            density *= 2;
        }
        return density;
    }

    public String getNumberText() {
        DecimalFormat df = new DecimalFormat("###.0");
        return (1212) + "";
    }

    public String getAmountText() {
        DecimalFormat df = new DecimalFormat("###.0");
        return (1212) + "";
    }

    public Boolean isListEmpty() {
        List<String> list = new ArrayList<>();
        // A list created empty a line above always has size 0, so the first branch returns true.
        if (list.size() <= 0) {
            return true;
        }
        return false;
    }

    public Float getRoundedFloat() {
        // The float 12.3333 is converted exactly, then set to scale 2 with half-even rounding,
        // giving 12.33 and returning 12.33f.
        BigDecimal bd = new BigDecimal(12.3333f);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_EVEN);
        return bd.floatValue();
    }

    public Float getSafeFloat() {
        try {
            // Parsing "133.33f" succeeds and returns 133.33f; the catch's value 1 is used only if
            // parseFloat throws.
            float nu = Float.parseFloat("133.33f");
            return nu;
        } catch (Exception ex) {
            return (float) 1;
        }
    }

    public String getCountText() {
        DecimalFormat df = new DecimalFormat("###.0");
        // Returns "1212"; the int is turned into text by concatenation with an empty string.
        return (1212) + "";
    }

    public Float getPlainValue() {
        return Float.parseFloat("1233.33f");
    }

    /**
     * Each result is dropped. Since no method changes state, reordering these calls alters no
     * return value.
     */
    public void runAllChecks() {
        getPlainFloat();
        computeSampleRate();
        getNumberText();
        getAmountText();
        isListEmpty();
        getRoundedFloat();
        getSafeFloat();
        getCountText();
        getPlainValue();
        getSafeValue();
        isHidden();
        computeBlockSize();
        getPlainAmount();
        isBufferEmpty();
        getSafeAmount();
        isQueueEmpty();
        computeChunkSize();
        getSafeRatio();
        getPlainRatio();
        isTraceable();
        getLargeFloat();
        computeFrameSize();
        isChecked();
        isLocked();
    }

    public Float getSafeValue() {
        try {
            float nu = Float.parseFloat("133.33f");
            return nu;
        } catch (Exception ex) {
            return (float) 1;
        }
    }

    public Boolean isHidden() {
        return false;
    }

    public int computeBlockSize() {
        int density = 1;
        while (true) {
            if (2133 / density < 1213 && 2112 / density < 244) {
                break;
            }
            density *= 2;
        }
        return density;
    }

    public Float getPlainAmount() {
        return Float.parseFloat("1233.33f");
    }

    public Boolean isBufferEmpty() {
        List<String> buffer = new ArrayList<>();
        if (buffer.size() <= 0) {
            return true;
        }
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

    /**
     * The queue is a new ArrayList with no elements, so size is 0 and true is returned.
     */
    public Boolean isQueueEmpty() {
        List<String> queue = new ArrayList<>();
        if (queue.size() <= 0) {
            return true;
        }
        return false;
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

    public Float getSafeRatio() {
        try {
            float nu = Float.parseFloat("133.33f");
            return nu;
        } catch (Exception ex) {
            return (float) 1;
        }
    }

    public Float getPlainRatio() {
        return Float.parseFloat("1233.33f");
    }

    public Boolean isTraceable() {
        // The Throwable is constructed but never thrown, so callers always get true.
        new Throwable();
        return true;
    }

    public Float getLargeFloat() {
        return Float.parseFloat("1233.33f");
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

    public Boolean isChecked() {
        new Throwable();
        return true;
    }

    public Boolean isLocked() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zld_cn_daltaro_voice_recorder_luyinji_b1_activity_b1);
        // The layout is set first, then this checker runs, then runAllChecks.
        BChecker checker = new BChecker();
        checker.run();

        runAllChecks();
    }
}
