package com.pspdfkit.internal.views.utils.state;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

/**
 * Simplifies the process for creating, using, and destroying an {@link InstanceStateFragment}.
 */
public class SavedStateHelper {
    @NonNull private final InstanceStateListener listener;
    @NonNull private final String fragmentTag;
    @NonNull private final FragmentManager fragmentManager;

    public SavedStateHelper(@NonNull FragmentManager fragmentManager,
                            @NonNull String fragmentTag,
                            @NonNull InstanceStateListener listener) {
        this.fragmentManager = fragmentManager;
        this.fragmentTag = fragmentTag;
        this.listener = listener;
    }

    /**
     * Creates and starts the {@link InstanceStateFragment}.
     *
     * @return A new or existing {@link InstanceStateFragment} associated with this {@link #fragmentTag}.
     */
    @NonNull
    public InstanceStateFragment start() {
        final InstanceStateFragment instanceStateFragment = InstanceStateFragment.start(fragmentManager, fragmentTag);
        // The listener is set on every start, so a fragment reused after a config change gets the
        // new views' listener and restores any pending bundle.
        instanceStateFragment.setListener(listener);
        return instanceStateFragment;
    }

    /**
     * Save the state so it can be restored after configuration changes.
     *
     * <p>Make sure to follow this by calling {@link #restoreState()} to associate the state to a listener set up for the
     * newly created views.
     */
    public void saveState() {
        final InstanceStateFragment fragment = start();
        // A fresh bundle is used because the fragment merges its own pending state and the
        // listener's output into it and then keeps it as the state to restore.
        fragment.onSaveInstanceState(new Bundle());
    }

    /**
     * Restore the state after a config change.
     *
     * <p>Make sure to call {@link #saveState()} before using this method.
     */
    public void restoreState() {
        final InstanceStateFragment instanceStateFragment = (InstanceStateFragment) fragmentManager.findFragmentByTag(fragmentTag);
        if (instanceStateFragment != null) {
            // When no fragment exists under the tag, there is nothing saved and the call does
            // nothing.
            instanceStateFragment.setListener(listener);
        }
    }

    /**
     * Clean up resources.
     */
    public void finish() {
        InstanceStateFragment.finish(fragmentManager, fragmentTag);
    }
}
