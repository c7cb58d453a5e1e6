/*
 * Formats counts in short units, using K for thousands and W for ten-thousands, and formats a
 * ratio as a percentage with at most two decimals.
 */
package com.rc.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;

public class NumberFormatUtil {
    /**
     * 超过1000转化为千（K）单位
     * 超过10000转化为万（W）单位
     * @param num
     */
    public static String numToTenThousand(Integer num){
        // Values under 1000, negatives included, are returned unchanged.
        if(num < 1000){
            return num.toString();
        }
        if(num < 10000){
            // Truncates to one decimal: 1999 gives 1.9K and 1000 gives 1.0K.
            BigDecimal n = new BigDecimal(num).divide(new BigDecimal(1000),1,RoundingMode.DOWN);
            return n.toString()+"K";
        }
        // RoundingMode.DOWN never rounds up: 10020 gives 1.0W and 19999 gives 1.9W.
        BigDecimal n = new BigDecimal(num).divide(new BigDecimal(10000),1,RoundingMode.DOWN);
        return n.toString()+"W";
    }
    public static void main(String[] args) {
        System.out.println(NumberFormatUtil.numToTenThousand(1));
        System.out.println(NumberFormatUtil.numToTenThousand(10));
        System.out.println(NumberFormatUtil.numToTenThousand(100));
        System.out.println(NumberFormatUtil.numToTenThousand(1000));
        System.out.println(NumberFormatUtil.numToTenThousand(10020));
    }

    /**
     * 百分比表示
     * @param numerator
     * @param denominator
     */
    public static String percentage(Long numerator, Long denominator){
        // Uses the default locale, so separators follow it.
        NumberFormat numberFormat = NumberFormat.getInstance();
        // 设置精确到小数点后2位
        numberFormat.setMaximumFractionDigits(2);
        // Divides in float, so 1 over 3 gives 33.33%; a zero denominator yields an infinite or NaN
        // float instead of an exception.
        String result = numberFormat.format((float) numerator / (float) denominator * 100);
        StringBuilder sb = new StringBuilder();
        sb.append(result).append("%");
        return sb.toString();
    }
}
