// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativeDateUtilities: PDF date strings (D:YYYYMMDDHHmmSS).
package com.pspdfkit.internal.jni;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class NativeDateUtilities {
    private NativeDateUtilities() {
    }

    @NonNull
    public static String pdfDateToString(@NonNull Date date) {
        SimpleDateFormat format = new SimpleDateFormat("'D:'yyyyMMddHHmmss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    @Nullable
    public static Date stringToPdfDate(@NonNull String value) {
        String digits = value.startsWith("D:") ? value.substring(2) : value;
        // This stub cuts the text at its first non-digit, so any time zone offset that a PDF date
        // may carry is dropped and the digits are read as UTC.
        digits = digits.replaceAll("[^0-9].*$", "");
        if (digits.length() < 4) return null;
        String pattern = "yyyyMMddHHmmss".substring(0, Math.min(14, digits.length()));
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(digits.substring(0, pattern.length()));
        } catch (ParseException e) {
            return null;
        }
    }
}
