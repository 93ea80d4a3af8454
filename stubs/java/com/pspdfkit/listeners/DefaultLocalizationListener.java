// Stand-in for the PDF SDK's com.pspdfkit.listeners.DefaultLocalizationListener: reads the strings from the app's resources.
package com.pspdfkit.listeners;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

public class DefaultLocalizationListener implements LocalizationListener {
    @NonNull
    @Override
    public String getLocalizedString(@NonNull Context context, int stringId, @NonNull Locale locale, @Nullable View view, @NonNull Object... formatArgs) {
        return formatArgs.length == 0 ? context.getString(stringId) : context.getString(stringId, formatArgs);
    }

    @NonNull
    @Override
    public String getLocalizedQuantityString(@NonNull Context context, int pluralsId, @NonNull Locale locale, @Nullable View view, int quantity,
            @NonNull Object... formatArgs) {
        return context.getResources().getQuantityString(pluralsId, quantity, formatArgs);
    }
}
