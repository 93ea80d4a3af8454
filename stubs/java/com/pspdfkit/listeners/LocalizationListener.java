// Stand-in for the PDF SDK's com.pspdfkit.listeners.LocalizationListener: supplies the SDK's user-visible strings.
package com.pspdfkit.listeners;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

public interface LocalizationListener {
    @NonNull
    String getLocalizedString(@NonNull Context context, int stringId, @NonNull Locale locale, @Nullable View view, @NonNull Object... formatArgs);

    @NonNull
    String getLocalizedQuantityString(@NonNull Context context, int pluralsId, @NonNull Locale locale, @Nullable View view, int quantity,
            @NonNull Object... formatArgs);
}
