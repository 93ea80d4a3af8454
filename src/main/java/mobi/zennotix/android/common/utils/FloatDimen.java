package mobi.zennotix.android.common.utils;

import android.content.Context;
import android.content.res.Resources;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import android.util.TypedValue;

/**
 * Utility class for retrieving float dimensions.
 */
public final class FloatDimen {

    private FloatDimen() {
    }

    /**
     * Gets a float dimension from resources.
     * This method is necessary cause normally we only can get dimensions as integer values.
     *
     * @param context the current context that can access the resources.
     * @param resId   The resource identifier to fetch.
     * @return The float dimension value.
     */
    public static float get(@NonNull Context context, @DimenRes int resId) {
        // Create a new typed value
        final TypedValue typedValue = new TypedValue();

        // Fetch a typed value from resources
        final Resources resources = context.getResources();
        // Passing true resolves references so the value read is the final dimension.
        resources.getValue(resId, typedValue, true);

        // Actually fetch the float value
        return typedValue.getFloat();

    }

}
