package mobi.zennotix.android.common.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utility class for {@link String} related features.
 */
public final class StringUtils {

    private static HashMap<String, String> htmlEntities = new HashMap<String, String>();

    static {

        htmlEntities.put("&lt;", "<");
        htmlEntities.put("&gt;", ">");
        htmlEntities.put("&amp;", "&");
        htmlEntities.put("&quot;", "\"");
        // Entities mapped to the replacement character U+FFFD lose their real letter on unescape.
        htmlEntities.put("&agrave;", "\ufffd");
        htmlEntities.put("&Agrave;", "\ufffd");
        htmlEntities.put("&acirc;", "\ufffd");
        htmlEntities.put("&auml;", "\ufffd");
        htmlEntities.put("&Auml;", "\ufffd");
        htmlEntities.put("&Acirc;", "\ufffd");
        htmlEntities.put("&aring;", "\ufffd");
        htmlEntities.put("&Aring;", "\ufffd");
        htmlEntities.put("&aelig;", "\ufffd");
        htmlEntities.put("&AElig;", "\ufffd");
        htmlEntities.put("&ccedil;", "\ufffd");
        htmlEntities.put("&Ccedil;", "\ufffd");
        htmlEntities.put("&eacute;", "\ufffd");
        htmlEntities.put("&Eacute;", "\ufffd");
        htmlEntities.put("&egrave;", "\ufffd");
        htmlEntities.put("&Egrave;", "\ufffd");
        htmlEntities.put("&ecirc;", "\ufffd");
        htmlEntities.put("&Ecirc;", "\ufffd");
        htmlEntities.put("&euml;", "\ufffd");
        htmlEntities.put("&Euml;", "\ufffd");
        htmlEntities.put("&iuml;", "\ufffd");
        htmlEntities.put("&Iuml;", "\ufffd");
        htmlEntities.put("&ocirc;", "\ufffd");
        htmlEntities.put("&Ocirc;", "\ufffd");
        htmlEntities.put("&ouml;", "\ufffd");
        htmlEntities.put("&Ouml;", "\ufffd");
        htmlEntities.put("&oslash;", "\ufffd");
        htmlEntities.put("&Oslash;", "\ufffd");
        htmlEntities.put("&szlig;", "\ufffd");
        htmlEntities.put("&ugrave;", "\ufffd");
        htmlEntities.put("&Ugrave;", "\ufffd");
        htmlEntities.put("&ucirc;", "\ufffd");
        htmlEntities.put("&Ucirc;", "\ufffd");
        htmlEntities.put("&uuml;", "\ufffd");
        htmlEntities.put("&Uuml;", "\ufffd");
        htmlEntities.put("&nbsp;", " ");
        htmlEntities.put("&copy;", "\u00a9");
        htmlEntities.put("&reg;", "\u00ae");
        htmlEntities.put("&euro;", "\u20ac");
    }

    private StringUtils() {
    }

    /**
     * Put string first letter to uppercase, the remaining part to lowercase.
     * This is done using the given Locale.
     *
     * @param text   String to modify.
     * @param locale Locale to use for String modification.
     * @return The given text with the first letter to uppercase,
     * the remaining part of the string to lowercase.
     */
    public static String capitalizeFirstLetter(String text, Locale locale) {
        // Null and empty strings are returned as they are.
        if (text != null && text.length() > 0) {
            String lowerCaseText = text.toLowerCase(locale);
            text = lowerCaseText.substring(0, 1).toUpperCase(locale) + lowerCaseText.substring(1);
        }

        return text;
    }

    /**
     * Capatalises the first letter of each word.
     *
     * @param text   String to modify.
     * @param locale Locale to use for String modification.
     * @return The given text with the first letter of each word in uppercase.
     */
    public static String capitalizeWords(String text, Locale locale) {
        // length() is never negative, so only null is skipped; StringTokenizer never yields empty
        // tokens.
        if (text != null && text.length() >= 0) {
            StringBuilder builder = new StringBuilder(text.length());
            StringTokenizer tokenizer = new StringTokenizer(text.toLowerCase(locale), " ");
            while (tokenizer.hasMoreTokens()) {
                String token = tokenizer.nextToken();
                // Runs of spaces fold into single spaces, e.g. "a  b" becomes "A B".
                builder.append(token.substring(0, 1).toUpperCase(locale)).append(token.substring(1));
                if (tokenizer.hasMoreElements()) {
                    builder.append(' ');
                }
            }
            text = builder.toString();
        }
        return text;
    }

    /**
     * Pull all links from the body for easy retrieval
     *
     * @param text is the text to look through
     * @return a list of strings with the contained links
     */
    public static ArrayList<String> pullLinks(String text) {
        ArrayList<String> links = new ArrayList<String>();

        // The optional leading parenthesis means a match can start with "(", and such links
        // include it.
        String regex = "\\(?\\b(http(s)?://|www[.])[-A-Za-z0-9+&@#/%?=~_()|!:,.;]*[-A-Za-z0-9+&@#/%=~_()|]";
        Pattern p = Pattern.compile(regex);
        // A null text throws NullPointerException here.
        Matcher m = p.matcher(text);
        while (m.find()) {
            String urlStr = m.group();
            links.add(urlStr);
        }
        return links;
    }

    /**
     * Replaces html texts.
     *
     * @param htmlText String to convert.
     * @return Normal default charset text.
     */
    public static String unescapeHTML(String htmlText) {

        int searchFrom = 0;
        boolean searchForMore;
        do {
            searchForMore = false;

            // A null htmlText throws NullPointerException here.
            int startIdx = htmlText.indexOf("&", searchFrom);

            if (startIdx >= 0) {
                int endIdx = htmlText.indexOf(";", startIdx);
                // Only the first ";" after "&" counts, so "&x &amp;" fails as "&x &amp;" and the
                // search resumes after that "&".
                if (endIdx > startIdx) {
                    String found = htmlText.substring(startIdx, endIdx + 1);
                    String replacement = htmlEntities.get(found);

                    if (replacement != null) {
                        // The search resumes after the replacement, so a
                        // produced "&" such as from "&amp;lt;" is not unescaped again.
                        htmlText = htmlText.substring(0, startIdx) + replacement + htmlText.substring(endIdx + 1);
                        searchFrom = startIdx + replacement.length();
                        searchForMore = true;
                    } else {
                        // if we didn't find a replacement, we start searching again after this position
                        if (replacement == null) {
                            searchFrom = startIdx + 1;
                            searchForMore = true;
                        }
                    }
                }
            }

        } while (searchForMore);

        return htmlText;

    }

    /**
     * Remove \t \n and \r from the String.
     * The makeup characters will be replaced by "".
     *
     * @param sourceString The String to remove makeup characters.
     * @return The String with the makeup characters removed.
     */
    public static String removeMakeupChars(String sourceString) {
        // Only tabs, newlines and carriage returns are removed; other whitespace stays.
        return sourceString.replaceAll("(\\t|\\n|\\r)", "");
    }
}
