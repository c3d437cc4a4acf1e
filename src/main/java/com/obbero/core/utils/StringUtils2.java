/*
 * Plain static helpers for input checks, amounts, emoji, hashing, dates, names, units and device
 * details; none of them keeps state between calls.
 */
package com.obbero.core.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

public class StringUtils2 {

    /** Mainland mobile numbers: 11 digits starting with 13..19. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern HTTP_URL = Pattern.compile("^https?://[^\\s/?#]+\\.[^\\s]+$", Pattern.CASE_INSENSITIVE);

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean checkPhoneNumber(String phone) {
        // The pattern is anchored at both ends, so spaces or a "+86" prefix make it fail.
        return phone != null && PHONE.matcher(phone).matches();
    }

    /** A login password is 6 to 16 characters. */
    public static boolean isPwdMatchRule(String pwd) {
        // The length counts UTF-16 chars, so an emoji uses two of the 16.
        return pwd != null && pwd.length() >= 6 && pwd.length() <= 16;
    }

    public static boolean isHttpUrl(String url) {
        return url != null && HTTP_URL.matcher(url.trim()).matches();
    }

    public static boolean isDouble(String s) {
        if (isEmpty(s)) {
            return false;
        }
        try {
            // parseDouble accepts "1e3" and surrounding spaces; "NaN" and "Infinity" parse too but
            // are rejected next.
            double d = Double.parseDouble(s);
            return !Double.isNaN(d) && !Double.isInfinite(d);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** An amount that is empty or numerically zero ("0", "0.00"). */
    public static boolean isZero(String amount) {
        // Text that is not a number makes BigDecimal throw NumberFormatException, which is not
        // caught.
        return isEmpty(amount) || new BigDecimal(amount.trim()).signum() == 0;
    }

    /** "2.5" → "2.50", "3.14159" → "3.14" (half up). */
    public static String twoDecimalPlaces(String amount) {
        return new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String twoDecimalPlaces(double amount) {
        // Going through String.valueOf rounds the printed decimal, so 2.675 becomes "2.68" rather
        // than following the binary value.
        return twoDecimalPlaces(String.valueOf(amount));
    }

    /** Drops a fraction's trailing zeros and a dangling dot: "12.50" → "12.5", "12.00" → "12". */
    public static String subZeroAndDot(String number) {
        // Only text with a dot after its first character is touched, so "100" keeps its zeros and
        // ".5" is left alone.
        if (number != null && number.indexOf('.') > 0) {
            number = number.replaceAll("0+$", "").replaceAll("\\.$", "");
        }
        return number;
    }

    /**
     * True when the text holds an emoji or a pictographic symbol (surrogate pairs, dingbats,
     * arrows and symbols blocks, variation selectors, joiners).
     */
    public static boolean isEmoji(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            // Every supplementary code point counts, including non-emoji ones such as rare CJK
            // characters.
            if (Character.isSupplementaryCodePoint(cp)
                    || (cp >= 0x2100 && cp <= 0x2BFF)
                    || cp == 0x200D || cp == 0x20E3
                    || (cp >= 0xFE00 && cp <= 0xFE0F)
                    || cp == 0x3030 || cp == 0x303D || cp == 0x3297 || cp == 0x3299
                    || cp == 0x00A9 || cp == 0x00AE) {
                return true;
            }
            // Steps by whole code points, so the two halves of a pair are never tested on their
            // own.
            i += Character.charCount(cp);
        }
        return false;
    }

    /** Lower-case hex MD5 of the UTF-8 bytes, 32 characters. */
    public static String getMD5Str(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff stops negative bytes from printing as sign-extended ffffff..,
                // keeping exactly two digits per byte.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getFormatedDateTime(String pattern, long millis) {
        // A new formatter is built each call because SimpleDateFormat is not thread-safe; the
        // device's default time zone applies.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** "IMG_yyyyMMdd_HHmmss.jpg" for the current second. */
    public static String createFileName() {
        // Two calls within one second give the same name.
        return new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".jpg";
    }

    /** A random six-digit number, 100000..999999. */
    public static int createRandom() {
        // nextInt(900000) gives 0..899999, shifted into the six-digit range.
        return 100000 + new Random().nextInt(900000);
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel for positive sizes: 10 dp at density 2.75 gives
        // 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void closeKeybord(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view must be attached to a window, or it has no token to hide the keyboard for.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** The device's id, sent to the server as its machine code. */
    public static String getDeviceInfo(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // "" when the package cannot be found, so callers never get null from this path.
            return "";
        }
    }
}
