package com.pspdfkit.internal.views.utils.state;

import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * Used by {@link InstanceStateFragment} to retain the view states on config changes.
 */
public interface InstanceStateListener {

    /**
     * Fill the {@link Bundle} for the incoming config changes.
     */
    void onSaveInstanceState(@NonNull Bundle savedInstanceState);

    /**
     * Use the bundle to restore the view states.
     *
     * @param savedInstanceState A bundle with states from before the config change.
     * @return True if you have copied all the values from the bundle and you don't need it anymore.
     */
    boolean onRestoreInstanceState(@NonNull Bundle savedInstanceState);
}
