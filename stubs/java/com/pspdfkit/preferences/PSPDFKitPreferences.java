// Stand-in for the PDF SDK's com.pspdfkit.preferences.PSPDFKitPreferences: the SDK's own settings
// (recently used colors, snapping and smart guides), kept in the app's shared preferences.
package com.pspdfkit.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class PSPDFKitPreferences {
    private static final String PREFERENCES_NAME = "PSPDFKit";
    private static final String KEY_RECENT_COLORS = "recently_used_colors";
    private static final String KEY_SMART_GUIDES = "smart_guides_enabled";
    private static final String KEY_SNAP_TO_SELF = "snap_to_self_enabled";
    private static final String KEY_MEASUREMENT_SNAPPING = "measurement_snapping_enabled";

    @NonNull private final SharedPreferences preferences;

    private PSPDFKitPreferences(@NonNull Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    @NonNull
    public static PSPDFKitPreferences get(@NonNull Context context) { return new PSPDFKitPreferences(context); }

    /** The recently used colors, most recent first; the list is a copy the caller may change. */
    @NonNull
    public List<Integer> getRecentlyUsedColors() {
        List<Integer> colors = new ArrayList<>();
        String stored = preferences.getString(KEY_RECENT_COLORS, "");
        for (String color : stored.split(",")) {
            if (!color.isEmpty()) colors.add(Integer.parseInt(color));
        }
        return colors;
    }

    public void setRecentlyUsedColors(@NonNull List<Integer> colors) {
        StringBuilder stored = new StringBuilder();
        for (Integer color : colors) {
            if (stored.length() > 0) stored.append(',');
            stored.append(color);
        }
        preferences.edit().putString(KEY_RECENT_COLORS, stored.toString()).apply();
    }

    public boolean isSmartGuidesEnabled() { return preferences.getBoolean(KEY_SMART_GUIDES, true); }
    public void setSmartGuidesEnabled(boolean enabled) { preferences.edit().putBoolean(KEY_SMART_GUIDES, enabled).apply(); }
    public boolean isSnapToSelfEnabled() { return preferences.getBoolean(KEY_SNAP_TO_SELF, true); }
    public void setSnapToSelfEnabled(boolean enabled) { preferences.edit().putBoolean(KEY_SNAP_TO_SELF, enabled).apply(); }
    public boolean isMeasurementSnappingEnabled() { return preferences.getBoolean(KEY_MEASUREMENT_SNAPPING, true); }
    public void setMeasurementSnappingEnabled(boolean enabled) { preferences.edit().putBoolean(KEY_MEASUREMENT_SNAPPING, enabled).apply(); }
}
