/*
 * Integer math helpers for the game. A whole-degree sine table backs sin, cos and arcsin, and a
 * shared Random backs the range and percentage helpers. The rest are a Newton-iteration square
 * root, an integer power, unsigned byte conversion and a rectangle overlap test. The only state
 * kept is the Random.
 */
package com.sg.daldaria;

import java.util.Random;

public final class GMath {
    /**
     * Sine for whole degrees 0 to 90, one entry per degree; sin reads the other quadrants from it
     * by symmetry.
     */
    private static final int[] SIN = { 0, 1143, 2287, 3429, 4571, 5711, 6850, 7986, 9120, 10252, 11380, 12504, 13625,
            14742, 15854, 16961, 18064, 19160, 20251, 21336, 22414, 23486, 24550, 25606, 26655, 27696, 28729, 29752,
            30767, 31772, 32767, 33753, 34728, 35693, 36647, 37589, 38521, 39440, 40347, 41243, 42125, 42995, 43852,
            44695, 45525, 46340, 47142, 47929, 48702, 49460, 50203, 50931, 51643, 52339, 53019, 53683, 54331, 54963,
            55577, 56175, 56755, 57319, 57864, 58393, 58903, 59395, 59870, 60326, 60763, 61183, 61583, 61965, 62328,
            62672, 62997, 63302, 63589, 63856, 64103, 64331, 64540, 64729, 64898, 65047, 65176, 65286, 65376, 65446,
            65496, 65526, 65536 };

    public static int sin(int angle) {
        // Adding 3600 keeps angles down to -3600 non-negative before the modulo; e.g. -30 becomes
        // 330, which is read as -SIN[30].
        int i = (angle + 3600) % 360;
        return i <= 90 ? SIN[i] : i <= 180 ? SIN[180 - i] : i <= 270 ? -SIN[i - 180] : -SIN[360 - i];
    }

    public static int cos(int angle) {
        // Shifts the angle by a quarter turn and calls sin; e.g. cos(120) = -sin(30).
        return angle <= 90 ? sin(90 - angle) : angle <= 180 ? -sin(angle - 90) : angle <= 270 ? -sin(270 - angle)
                : sin(angle - 270);
    }

    public static int arcsin(int value) {
        int i = 0;
        boolean isPlus = true;
        if (value < 0) {
            isPlus = false;
            value = -value;
        }
        // Returns the first degree whose entry is not below the magnitude, negated for negative
        // input; a magnitude above every entry gives 0.
        for (i = 0; i < SIN.length; i++) {
            if (value > SIN[i])
                continue;
            if (!isPlus)
                i = -i;
            return i;
        }
        i = 0;
        return i;
    }

    static Random rnd = new Random();

    public static int nextInt(int n) {
        // The result lies in 0 to n-1.
        return Math.abs(rnd.nextInt()) % n;

    }

    public static int nextInt(int n, int m) {
        if (n != m) {
            if (n > m) {
                int temp = n;
                n = m;
                m = temp;
            }
            // The range is inclusive and the argument order does not matter; e.g. (5, 2) yields 2
            // to 5.
            n += Math.abs(rnd.nextInt()) % (m - n + 1);
        }
        return n;
    }

    public static boolean percent(int per) {
        // True for per of the 100 values 0 to 99; e.g. per 30 succeeds on 0 to 29.
        int rnd = GMath.nextInt(0, 99);
        return rnd < per;
    }

    public static final long sqrt(long v) {
        long c = 0;
        if (v > 0) {
            // Newton iteration on v*10000, starting at 10000 and stopping once the estimate stops
            // falling. The result is 100 times the root, e.g. v = 4 returns 200, and v <= 0
            // returns 0.
            long r = 10000;
            long l = v * 10000;
            do {
                c = r;
                r = (l / r + r) / 2;
            } while (r < c);
        }
        return c;
    }

    static int square(int base, int exponent) {
        int pro = 1;
        for (int i = 0; i < exponent; i++) {
            // An exponent of 0 or below returns 1.
            pro *= base;
        }
        return pro;
    }

    public static int bToi(byte b) {
        int i = b;
        if (b < 0) {
            // Reads the byte as unsigned; e.g. -1 becomes 255.
            i += 256;
        }
        return i;

    }

    public static boolean hit(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
        // y1 and y2 are bottom edges, so subtracting the heights gives the tops; the edges are
        // then compared strictly, so rectangles that only touch do not hit.
        y1 -= h1;
        y2 -= h2;
        return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
    }
}
