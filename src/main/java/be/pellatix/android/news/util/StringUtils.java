package be.pellatix.android.news.util;

import android.text.TextUtils;

import java.util.List;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(String string) {
        return string == null || TextUtils.isEmpty(string);
    }

    public static boolean isNotEmpty(String string) {
        return !StringUtils.isEmpty(string);
    }

    public static boolean isBlank(String string) {
        // Whitespace-only strings count as blank, because trim strips characters up to U+0020.
        return string == null || TextUtils.isEmpty(string.trim());
    }

    public static boolean isNotBlank(String string) {
        return !StringUtils.isBlank(string);
    }

    /**
     * Joins the elements of the provided list into a single String containing the provided list of elements.
     *
     * @param elements
     * 		the collection of values to join together, may be null
     * @param separator
     * 		the separator to use
     * @return the joined String, {@code ""} if null list input
     */
    public static String join(List<String> elements, String separator) {
        // A null list gives "", and so does an empty one. A null element is appended as "null".
        if (elements == null) {
            return "";
        }
        StringBuilder buffer = new StringBuilder();
        boolean first = true;
        for (String string : elements) {
            if (first) {
                first = false;
            } else {
                buffer.append(separator);
            }
            buffer.append(string);
        }
        return buffer.toString();
    }

    public static String capitalise(String name) {
        // Strings of length 0 or 1 come back unchanged, so "a" stays "a". "aBC" becomes "Abc",
        // using the default locale.
        if (StringUtils.isNotEmpty(name) && name.length() > 1) {
            return name.substring(0, 1).toUpperCase() + name.substring(1).toLowerCase();
        }
        return name;
    }

    /**
     * Replace all occurrences of Strings within another String.
     *
     * @param text
     * 		text to search and replace in, may be null
     * @param searchList
     * 		the Strings to search for, no-op if null
     * @param replacementList
     * 		the Strings to replace them with, no-op if null
     * @return the text with any replacements processed, {@code null} if null String input
     */
    public static String replaceEach(String text, String[] searchList, String[] replacementList) {
        // Null or empty input is a no-op, so the length check below only applies when both arrays
        // have entries.
        if (text == null || text.isEmpty() || searchList == null || searchList.length == 0 || replacementList == null
                || replacementList.length == 0) {
            return text;
        }

        int searchLength = searchList.length;
        int replacementLength = replacementList.length;

        // make sure lengths are ok, these need to be equal
        if (searchLength != replacementLength) {
            throw new IllegalArgumentException("Search and Replace array lengths don't match: "
                    + searchLength
                    + " vs "
                    + replacementLength);
        }

        // keep track of which still have matches
        boolean[] noMoreMatchesForReplIndex = new boolean[searchLength];

        // index on index that the match was found
        int textIndex = -1;
        int replaceIndex = -1;
        int tempIndex = -1;

        // index of replace array that will replace the search string found
        // NOTE: logic duplicated below START
        for (int i = 0; i < searchLength; i++) {
            // Null or empty search strings and null replacements are skipped. An empty search
            // string would match at every position.
            if (noMoreMatchesForReplIndex[i] || searchList[i] == null || searchList[i].isEmpty()
                    || replacementList[i] == null) {
                continue;
            }
            tempIndex = text.indexOf(searchList[i]);

            // see if we need to keep searching for this
            if (tempIndex == -1) {
                // Searching only moves forward, so a string with no match now can never match
                // later; it is dropped for good.
                noMoreMatchesForReplIndex[i] = true;
            } else {
                // The earliest match wins. On a tie at the same position, the lower array index
                // wins, because the comparison is strict.
                if (textIndex == -1 || tempIndex < textIndex) {
                    textIndex = tempIndex;
                    replaceIndex = i;
                }
            }
        }
        // NOTE: logic mostly below END

        // no search strings found, we are done
        if (textIndex == -1) {
            return text;
        }

        int start = 0;

        // get a good guess on the size of the result buffer so it doesn't have to double if it goes over a bit
        int increase = 0;

        // count the replacement text elements that are larger than their corresponding text being replaced
        for (int i = 0; i < searchList.length; i++) {
            if (searchList[i] == null || replacementList[i] == null) {
                continue;
            }
            int greater = replacementList[i].length() - searchList[i].length();
            if (greater > 0) {
                increase += greater;
            }
        }
        // add 20% on top of the counted growth
        increase = increase / 5 + increase;

        StringBuilder buf = new StringBuilder(increase + text.length());

        while (textIndex != -1) {

            for (int i = start; i < textIndex; i++) {
                buf.append(text.charAt(i));
            }
            buf.append(replacementList[replaceIndex]);

            // Scanning resumes in the original text after the matched part, so replacement text is
            // never searched again. replaceEach("aab", {"a","ab"}, {"x","y"}) gives "xxb".
            start = textIndex + searchList[replaceIndex].length();

            textIndex = -1;
            replaceIndex = -1;
            tempIndex = -1;
            // find the next earliest match
            // NOTE: logic mostly duplicated above START
            for (int i = 0; i < searchLength; i++) {
                if (noMoreMatchesForReplIndex[i] || searchList[i] == null || searchList[i].isEmpty()
                        || replacementList[i] == null) {
                    continue;
                }
                tempIndex = text.indexOf(searchList[i], start);

                // see if we need to keep searching for this
                if (tempIndex == -1) {
                    noMoreMatchesForReplIndex[i] = true;
                } else {
                    if (textIndex == -1 || tempIndex < textIndex) {
                        textIndex = tempIndex;
                        replaceIndex = i;
                    }
                }
            }
            // NOTE: logic duplicated above END

        }
        int textLength = text.length();
        for (int i = start; i < textLength; i++) {
            buf.append(text.charAt(i));
        }
        return buf.toString();

    }

}
