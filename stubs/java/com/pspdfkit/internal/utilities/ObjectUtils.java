// Stand-in for the PDF SDK's internal object helpers com.pspdfkit.internal.utilities.ObjectUtils (only the members its sources call).
package com.pspdfkit.internal.utilities;

import java.util.Objects;

public final class ObjectUtils {
    private ObjectUtils() {}

    public static boolean equals(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** Text for speaking: line breaks become spaces and runs of white space collapse to one. */
    public static String normalizeText(String text) {
        return text == null ? null : text.replaceAll("\\s+", " ").trim();
    }
}
