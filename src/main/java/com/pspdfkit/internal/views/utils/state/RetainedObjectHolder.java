package com.pspdfkit.internal.views.utils.state;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pspdfkit.internal.utilities.FragmentUtilsKt;

/**
 * Retains arbitrary objects in a fragment.
 */
public class RetainedObjectHolder {
    @NonNull private final FragmentManager fragmentManager;
    @NonNull private final String fragmentTag;

    public RetainedObjectHolder(@NonNull FragmentManager fragmentManager, @NonNull String fragmentTag) {
        this.fragmentManager = fragmentManager;
        this.fragmentTag = fragmentTag;
    }

    @NonNull
    public RetainedFragment start() {
        // Every call looks the fragment up again instead of caching it, because the fragment can
        // be recreated or removed between calls.
        RetainedFragment retainedFragment = (RetainedFragment) fragmentManager.findFragmentByTag(fragmentTag);
        if (retainedFragment == null) {
            retainedFragment = new RetainedFragment();
            FragmentUtilsKt.addFragmentAllowingStateLoss(fragmentManager, retainedFragment, fragmentTag, false);
        }
        return retainedFragment;
    }

    /**
     * Passing null to an existing fragment clears what it holds, but the fragment stays attached
     * until finish.
     */
    public void retainObject(@Nullable Object retainedObject) {
        RetainedFragment retainedFragment = (RetainedFragment) fragmentManager.findFragmentByTag(fragmentTag);
        if (retainedFragment != null) {
            retainedFragment.retainedObject = retainedObject;
        } else {
            // Only create a new fragment when there is a non-null object to store.
            if (retainedObject != null) {
                start().retainedObject = retainedObject;
            }
        }
    }

    @Nullable
    public Object getRetainedObject() {
        // Reading hands the object over once: the fragment is cleared and removed, so a second
        // call returns null.
        RetainedFragment retainedFragment = (RetainedFragment) fragmentManager.findFragmentByTag(fragmentTag);
        if (retainedFragment != null) {
            Object retainedObject = retainedFragment.retainedObject;
            retainedFragment.retainedObject = null;
            finish();
            return retainedObject;
        }
        return null;
    }

    public void finish() {
        FragmentUtilsKt.removeFragmentByTagAllowingStateLoss(fragmentManager, fragmentTag, true);
    }

    @SuppressWarnings({ "deprecation", "RedundantSuppression" })
    public static class RetainedFragment extends Fragment {

        @Nullable private Object retainedObject;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Retaining a nested fragment is not allowed by the framework, so only top-level
            // instances keep their object across config changes.
            if (getParentFragment() == null) {
                // Don't retain instance when this fragment is attached to another.
                //noinspection deprecation,RedundantSuppression
                setRetainInstance(true);
            }
        }
    }
}
