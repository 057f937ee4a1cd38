/*
 * Turns color strings into ARGB ints, expanding the three-digit form itself and passing the longer
 * forms to Color.parseColor.
 */
package com.by.yuquan.base;

import android.graphics.Color;

public class ColorUtil {

    /** Parses "#RGB", "#RRGGBB" or "#AARRGGBB"; throws IllegalArgumentException otherwise. */
    public static int formtColor(String color) {
        if (color != null && color.matches("#[0-9a-fA-F]{3}")) {
            int rgb = Integer.parseInt(color.substring(1), 16);
            int r = (rgb >> 8) & 0xF;
            int g = (rgb >> 4) & 0xF;
            int b = rgb & 0xF;
            // Multiplying each digit by 17 repeats it: "#f80" gives r 15*17=255, g 8*17=136 and b
            // 0, the same color as "#ff8800".
            return Color.rgb(r * 17, g * 17, b * 17);
        }
        // Only the length is checked here; a malformed 7- or 9-character string still throws
        // IllegalArgumentException from Color.parseColor.
        if (color == null || (color.length() != 7 && color.length() != 9)) {
            throw new IllegalArgumentException("Unknown color: " + color);
        }
        return Color.parseColor(color);
    }
}
