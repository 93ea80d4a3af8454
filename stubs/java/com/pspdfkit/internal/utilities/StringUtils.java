// Stand-in for the PDF SDK's internal string helpers com.pspdfkit.internal.utilities.StringUtils (only the members its sources call).
package com.pspdfkit.internal.utilities;

import java.util.Objects;

public final class StringUtils {
    private StringUtils() {}

    public static boolean equals(String a, String b) {
        return Objects.equals(a, b);
    }

    public static String removeLineBreaks(String text) {
        return text == null ? null : text.replaceAll("\\r?\\n", " ");
    }
}
