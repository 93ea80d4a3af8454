package be.pellatix.android.news.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Date;
import java.util.Random;

/**
 * Supplies a device identifier and falls back step by step so the result is never empty.
 */
public final class UniqueIdUtil {
    private UniqueIdUtil() {
    }

    private static final String RANDOM_ID_PREFERENCES = "randomIdPreferences";
    private static final String RANDOM_ID_PREFERENCE = "randomIdPreference";

    /**
     * Tries the telephony device id first, then ANDROID_ID, then a random id kept in preferences,
     * so later calls return the same value once one is stored.
     */
    public static String getDeviceId(Context context) {
        String deviceId;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        deviceId = telephonyManager.getDeviceId();

        if (StringUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        if (StringUtils.isEmpty(deviceId)) {
            deviceId = getRandomId(context);
        }

        return deviceId;
    }

    private static String getRandomId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(RANDOM_ID_PREFERENCES, Context.MODE_PRIVATE);
        String randomID = prefs.getString(RANDOM_ID_PREFERENCE, null);
        // An id is made only when none is stored, so it stays stable across calls.
        if (StringUtils.isEmpty(randomID)) {
            randomID = generateRandomID();
            final SharedPreferences.Editor editor = context.getSharedPreferences(RANDOM_ID_PREFERENCES, Context.MODE_PRIVATE).edit();
            editor.putString(RANDOM_ID_PREFERENCE, randomID);
            editor.apply();
        }
        return randomID;
    }

    /**
     * The id is 20 random alphanumeric characters followed by the current time in milliseconds,
     * for example "aB3...x9" + "1400000000000".
     */
    private static String generateRandomID() {
        StringBuilder randomId = new StringBuilder();
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random randomNumberGenerator = new Random();

        for (int i = 0; i < 20; i++) {
            randomId.append(chars.charAt(randomNumberGenerator.nextInt(chars.length())));
        }

        Date date = new Date();
        randomId.append(date.getTime());

        return randomId.toString();
    }
}
