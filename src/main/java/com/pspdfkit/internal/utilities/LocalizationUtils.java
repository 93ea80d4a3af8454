package com.pspdfkit.internal.utilities;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import com.pspdfkit.internal.utilities.logging.LogFormatter;
import com.pspdfkit.utils.PdfLog;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date, time and string helpers that follow the context's locale and user formats.
 */
public final class LocalizationUtils {
    @NonNull
    public static CharSequence getAppLabel(@NonNull Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager());
    }

    @NonNull
    public static String getCurrentDate(@NonNull Context context) {
        return DateFormat.getDateFormat(context).format(Calendar.getInstance().getTime());
    }

    @NonNull
    public static String getCurrentDateTime(@NonNull Context context) {
        java.text.DateFormat dateFormat = DateFormat.getDateFormat(context);
        java.text.DateFormat timeFormat = DateFormat.getTimeFormat(context);
        Date time = Calendar.getInstance().getTime();
        String format = dateFormat.format(time);
        // The date and time are taken from a single Date so both parts show the same instant. The
        // joining pattern itself is locale-independent.
        return String.format("%s, %s", format, timeFormat.format(time));
    }

    @NonNull
    public static String getCurrentTime(@NonNull Context context) {
        return DateFormat.getTimeFormat(context).format(Calendar.getInstance().getTime());
    }

    /**
     * Appends a single ellipsis character ("…"), not three dots.
     */
    public static String getEllipsizedString(@NonNull Context context, @StringRes int stringResId) {
        StringBuilder sb = new StringBuilder();
        sb.append(getString(context, stringResId));
        sb.append("…");
        return sb.toString();
    }

    /**
     * Delegates to the registered localization listener. The verbose log is built lazily by the
     * lambda, so the resource-name lookup only runs when that log level is on.
     */
    @NonNull
    public static String getLocalizedQuantityString(@NonNull Context context, @PluralsRes int pluralsResId, @Nullable View view, int quantity, Object... formatArgs) {
        String localizedQuantityString = LocalizationListenerHolder.INSTANCE.getLocalizationListener()
                .getLocalizedQuantityString(context, pluralsResId, getLocale(context), view, quantity, formatArgs);
        PdfLog.v("PSPDF.LocalizationUtils", () -> LogFormatter.format("Localize qty [%s][%d] to [%s] / [%s].",
                context.getResources().getResourceEntryName(pluralsResId), Integer.valueOf(quantity), localizedQuantityString, view));
        return localizedQuantityString;
    }

    @NonNull
    public static String getLocalizedString(@NonNull Context context, @StringRes int stringResId, @Nullable View view, Object... formatArgs) {
        return LocalizationListenerHolder.INSTANCE.getLocalizationListener()
                .getLocalizedString(context, stringResId, getLocale(context), view, formatArgs);
    }

    @NonNull
    public static String getLocalizedString(@NonNull Context context, @StringRes int stringResId, @Nullable View view) {
        return LocalizationListenerHolder.INSTANCE.getLocalizationListener()
                .getLocalizedString(context, stringResId, getLocale(context), view);
    }

    /**
     * Only the first locale of the configuration's locale list is used.
     */
    @NonNull
    public static Locale getLocale(@NonNull Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    /**
     * Passes no view to the listener.
     */
    @NonNull
    public static String getString(@NonNull Context context, @StringRes int stringResId) {
        return getLocalizedString(context, stringResId, null);
    }
}
