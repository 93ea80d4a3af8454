package com.pspdfkit.internal.views.utils.state;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pspdfkit.internal.utilities.FragmentUtilsKt;

/**
 * This fragment is used in composite views to maintain state across config changes.
 *
 * <p>It accepts the Android bundles and does not retain the listener by default so that it does not leak {@link
 * android.app.Activity}.
 */
public class InstanceStateFragment extends Fragment {

    @NonNull
    public static InstanceStateFragment start(@NonNull FragmentManager fragmentManager, @NonNull String fragmentTag) {
        // Reusing a fragment already added under this tag keeps the bundle it holds across the
        // config change instead of replacing it with an empty one.
        var instanceStateFragment = (InstanceStateFragment) fragmentManager.findFragmentByTag(fragmentTag);
        if (instanceStateFragment == null) {
            instanceStateFragment = new InstanceStateFragment();
            // Adding with state loss allowed means this works after the host has saved its state,
            // though the add itself can then be lost.
            FragmentUtilsKt.addFragmentAllowingStateLoss(fragmentManager, instanceStateFragment, fragmentTag, false);
        }
        return instanceStateFragment;
    }

    public static void finish(@NonNull FragmentManager fragmentManager, @NonNull String fragmentTag) {
        FragmentUtilsKt.removeFragmentByTag(fragmentManager, fragmentTag, true);
    }

    @Nullable
    private Bundle savedInstanceState;
    @Nullable
    private InstanceStateListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Values that were never claimed by a listener are carried into the new bundle, so they
        // survive more than one config change.
        final Bundle savedInstanceState = this.savedInstanceState;
        if (savedInstanceState != null) {
            outState.putAll(savedInstanceState);
        }
        InstanceStateListener listener = this.listener;
        if (listener != null) {
            // The listener writes after putAll, so its keys overwrite stale ones of the same name.
            listener.onSaveInstanceState(outState);
        }
        // The bundle is kept so that a listener attached later through setListener can still
        // restore from it.
        this.savedInstanceState = outState;
    }

    public void setListener(@Nullable InstanceStateListener listener) {
        this.listener = listener;
        Bundle savedInstanceState = this.savedInstanceState;
        if (savedInstanceState != null) {
            // Attaching a listener restores right away when a bundle is pending, so the order of
            // setListener and onCreate does not matter.
            onRestoreInstanceState(savedInstanceState);
        }
    }

    private void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        InstanceStateListener listener = this.listener;
        if (listener != null) {
            // When the listener reports false, the bundle stays pending and is offered again to
            // the next listener that is set.
            if (listener.onRestoreInstanceState(savedInstanceState)) {
                // Assume that the listener retains the states separately.
                this.savedInstanceState = null;
            }
        }
    }
}
