package mobi.zennotix.android.common.utils;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * A class for validation. Similar to {@link Patterns#EMAIL_ADDRESS} and others.
 */
public final class Validator {

    private Validator() {
    }

    /**
     * An email is considered valid if the given {@link CharSequence} is not null or empty and
     * matches {@link android.util.Patterns#EMAIL_ADDRESS}.
     *
     * @param email The given email
     * @return true on valid email
     */
    public static boolean isValidEmail(CharSequence email) {
        // TextUtils.isEmpty covers null and empty before the pattern runs, so null gives false.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * A url is considered valid if the given {@link CharSequence} is not null or empty and
     * matches {@link android.util.Patterns#WEB_URL}.
     *
     * @param url The given url
     * @return true on valid url
     */
    public static boolean isValidUrl(CharSequence url) {
        // WEB_URL matching is whole-string here, so text around a URL makes it invalid.
        return !TextUtils.isEmpty(url) && Patterns.WEB_URL.matcher(url).matches();
    }

    /**
     * A phone number is considered valid if the given {@link CharSequence} is not null or empty and
     * matches {@link android.util.Patterns#PHONE}.
     *
     * @param phoneNumber The given phone number
     * @return true on valid phone number
     */
    public static boolean isValidPhoneNumber(CharSequence phoneNumber) {
        // PHONE accepts a loose digit pattern, so this only checks shape, not whether the number
        // exists.
        return !TextUtils.isEmpty(phoneNumber) && Patterns.PHONE.matcher(phoneNumber).matches();
    }
}
