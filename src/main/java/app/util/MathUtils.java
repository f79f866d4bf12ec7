/*
 * Rounds, truncates and combines float values through BigDecimal, formats large counts with 万 and
 * 亿 units, and parses strings with fallback defaults. Methods built on new
 * BigDecimal(Float.valueOf(...)) start from the float's exact binary value, while those built on
 * Float.toString start from its shortest decimal text; the two give different results when
 * truncating.
 */
package app.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * describe: 浮点数运算工具类
 */
public class MathUtils {

    /**
     * 两个float类型的参数相加
     *
     * @return result
     */
    public static float add2(float v1, float v2) {
        BigDecimal b1 = new BigDecimal(Float.valueOf(v1));
        BigDecimal b2 = new BigDecimal(Float.valueOf(v2));
        // The sum is rounded half-even to two places: add2(0.125f, 0f) gives 0.12, because 0.125
        // is exact in binary and half-even rounds toward the even digit.
        return b1.add(b2).setScale(2,BigDecimal.ROUND_HALF_EVEN).floatValue();
    }

    /**
     * 保留1位小数，向下取值
     *
     * @return result
     */
    public static float roundDownOneDecimal(float i1) {
        // Float.toString keeps 0.7f as 0.7, whereas its exact binary value 0.699999988... would
        // truncate to 0.6.
        BigDecimal bigDecimal = new BigDecimal(Float.toString(i1));
        return bigDecimal.setScale(1,BigDecimal.ROUND_DOWN).floatValue();
    }

    /**
     * 保留两位小数，四舍六入五取偶
     *
     * @return result
     */
    public static float roundToTwoDecimals(float i1) {
        BigDecimal b1 = new BigDecimal(i1);
        return b1.setScale(2,BigDecimal.ROUND_HALF_EVEN).floatValue();
    }


    /**
     * 保留两位小数，向下取值
     */
    public static float truncateToTwoDecimals(float f1) {
        BigDecimal b1 = new BigDecimal(Float.toString(f1));
        return b1.setScale(2,BigDecimal.ROUND_DOWN).floatValue();
    }

    /**
     * 两个Float相除，并到指定小数点
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 精确度
     * @return result
     */
    public static float divide2(float v1, float v2, int scale) {
        if (scale < 0) {
            // A negative scale only prints a stack trace here; the division still runs with that
            // scale, and a zero divisor throws ArithmeticException from BigDecimal.divide.
            try {
                throw new IllegalAccessException("精确度不能小于0");
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        BigDecimal b1 = new BigDecimal(Float.valueOf(v1));
        BigDecimal b2 = new BigDecimal(Float.valueOf(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_EVEN).floatValue();
    }

    /**
     * 两个Float相除，并到指定小数点(直接截断)
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 精确度
     * @return result
     */
    public static float divideTruncated(float v1, float v2, int scale) {
        if (scale < 0) {
            try {
                throw new IllegalAccessException("精确度不能小于0");
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        BigDecimal b1 = new BigDecimal(Float.toString(v1));
        BigDecimal b2 = new BigDecimal(Float.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_DOWN).floatValue();
    }

    public static String formatCount(int count){
        DecimalFormat decimalFormat =new DecimalFormat("###.0");
        // Counts below 10000 print as they are; up to and including 100000000 they are divided by
        // 10000, so 12345 gives 1.2万 and 100000000 gives 10000.0万; larger counts switch to 亿, e.g.
        // 150000000 gives 1.5亿.
        if (count<10000){
            return count+"";
        }else if (count<=100000000){
            return decimalFormat.format(count/10000f)+"万";
        }else {
            return decimalFormat.format(count/10000f/10000f)+"亿";
        }
    }

    public static int randomInt(){
        // Math.random() lies in [0, 1), so the truncated result is between 1 and 100000 inclusive.
        return (int) ((Math.random()*100000)+1);
    }

    /**
     * 两个数相乘，保留两位小数
     * @return result
     */
    public static float multiply2(float amount, Float quantity) {
        BigDecimal b1 = new BigDecimal(Float.valueOf(amount));
        // A null quantity throws NullPointerException when unboxed.
        BigDecimal b2 = new BigDecimal(Float.valueOf(quantity));
        return b1.multiply(b2).setScale(2,BigDecimal.ROUND_HALF_EVEN).floatValue();
    }

    /**
     * String转float
     */
    public static float parseFloatOrZero(String str) {
        if (str == null || str.equals("")) {
            return 0;
        }
        // Non-numeric text throws NumberFormatException; only null and empty map to 0.
        return Float.parseFloat(str);
    }

    /**
     * String转float
     */
    public static float parseFloatOrOne(String str) {
        // Unlike parseFloatOrZero, parse errors are caught too, so null, empty or malformed input
        // all give 1.
        try{
            if (str == null || str.equals("")) {
                return 1;
            }
            return Float.parseFloat(str);
        }catch (Exception e){
            return 1;
        }
    }

    /**
     * String转int
     */
    public static int parseIntOrZero(String str) {
        if (str == null || str.equals("")) {
            return 0;
        }
        return Integer.parseInt(str);
    }

    /**
     * String转long
     */
    public static long parseLongOrZero(String str) {
        if (str == null || str.equals("")) {
            return 0;
        }
        return Long.parseLong(str);
    }

    /**
     * 两个float类型的参数相减
     *
     * @param v1 被减数
     * @param v2 减数
     * @return result
     */
    public static float subtract2(float v1, float v2) {
        BigDecimal b1 = new BigDecimal(Float.valueOf(v1));
        BigDecimal b2 = new BigDecimal(Float.valueOf(v2));
        return b1.subtract(b2).setScale(2,BigDecimal.ROUND_HALF_EVEN).floatValue();
    }

}
