/*
 * Holds no state; every method builds its result from literals and local objects and returns the
 * same value on each call. The rounded getters give 12.33f, and getSafeFloat parses "133.33f".
 * getPlainFloat and getLargeFloat parse "1233.33f". The compute* methods return 16, the text
 * getters return "1212", the empty-collection tests return true, and isLocked, isDisabled,
 * isPaused and isHidden return false.
 */
package cn.daltaro.voice.recorder.luyinji.values;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DummyValueProvider {
    public void runWarmup() {
        // Loops i from 0 to 9 with an empty body and returns nothing.
        for (int i = 0; i < 10; i++) {
        }
    }

    public Boolean isBufferEmpty() {
        List<String> buffer = new ArrayList<>();
        if (buffer.size() <= 0) {
            return true;
        }
        return false;
    }

    public Float getRoundedRatio() {
        // The float is converted exactly, about 12.3333, then rounded half-even to scale 2, so the
        // method returns 12.33f.
        BigDecimal bd = new BigDecimal(12.3333f);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_EVEN);
        return bd.floatValue();
    }

    public String getCountText() {
        DecimalFormat df = new DecimalFormat("###.0");
        // The int literal concatenated with an empty string gives "1212".
        return (1212) + "";
    }

    public Boolean isLocked() {
        return false;
    }

    public int computeFrameSize() {
        int density = 1;
        while (true) {
            // Integer division while density doubles from 1; the loop exits once 2112 / density
            // drops below 244, which first happens at 16 (132), so 16 is returned.
            if (2133 / density < 1213 && 2112 / density < 244) {
                break;
            }
            density *= 2;
        }
        return density;
    }

    public Float getPlainFloat() {
        // Float.parseFloat accepts the trailing f suffix, so this returns 1233.33f.
        return Float.parseFloat("1233.33f");
    }

    public String getNumberText() {
        DecimalFormat df = new DecimalFormat("###.0");
        return (1212) + "";
    }

    public String getTotalText() {
        DecimalFormat df = new DecimalFormat("###.0");
        return (1212) + "";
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

    public Boolean isSetEmpty() {
        // A new empty ArrayList has size 0, so the method returns true.
        List<String> set = new ArrayList<>();
        if (set.size() <= 0) {
            return true;
        }
        return false;
    }

    public Float getRoundedFloat() {
        BigDecimal bd = new BigDecimal(12.3333f);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_EVEN);
        return bd.floatValue();
    }

    public Float getSafeFloat() {
        try {
            // Parsing "133.33f" succeeds with 133.33f; the catch returns 1 only if parseFloat
            // throws.
            float nu = Float.parseFloat("133.33f");
            return nu;
        } catch (Exception ex) {
            return (float) 1;
        }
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

    public Float getLargeFloat() {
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

    public Boolean isQueueEmpty() {
        List<String> queue = new ArrayList<>();
        if (queue.size() <= 0) {
            return true;
        }
        return false;
    }

    public int computeSampleRate() {
        int density = 1;
        while (true) {
            if (2133 / density < 1213 && 2112 / density < 244) {
                break;
            }
            density *= 2;
        }
        return density;
    }

    public String getAmountText() {
        DecimalFormat df = new DecimalFormat("###.0");
        return (1212) + "";
    }

    public Boolean isStackEmpty() {
        List<String> stack = new ArrayList<>();
        if (stack.size() <= 0) {
            return true;
        }
        return false;
    }

    public Boolean isDisabled() {
        return false;
    }

    public Boolean isPaused() {
        return false;
    }

    public Float getRoundedAmount() {
        BigDecimal bd = new BigDecimal(12.3333f);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_EVEN);
        return bd.floatValue();
    }

    public String getValueText() {
        DecimalFormat df = new DecimalFormat("###.0");
        return (1212) + "";
    }

    public Boolean isHidden() {
        return false;
    }
}
