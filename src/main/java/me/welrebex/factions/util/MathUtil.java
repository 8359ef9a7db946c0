/*
 * Static helpers for elapsed whole seconds and integer percentages.
 */
package me.welrebex.factions.util;

import java.util.concurrent.TimeUnit;

public class MathUtil {

    public static long getDifferenceSince(long time) {
        // Truncates each side to seconds first: 10,999 ms measured since 9,000 ms gives 1.
        return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - TimeUnit.MILLISECONDS.toSeconds(time);
    }

    public static int getPercentFromTotal(int subtotal, int total) {
        // 1 of 3 gives 33, because the fraction is truncated.
        return (int) (((float) subtotal / total) * 100);
    }
}
