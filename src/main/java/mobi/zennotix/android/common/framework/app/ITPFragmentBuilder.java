package mobi.zennotix.android.common.framework.app;

import android.os.Bundle;
import androidx.annotation.IdRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.util.Log;

/**
 * Fluent builder that puts one fragment into a container of either an activity or a dialog
 * fragment's view; commit must be called last.
 */
public class ITPFragmentBuilder {
    private Bundle bundle;
    private int layoutContainer;
    private int transition;
    private boolean backstackEnabled;
    private FragmentActivity activity;
    private DialogFragment dialogFragment;

    private Class<? extends Fragment> fragmentClass;
    private String tag;

    private ITPFragmentBuilder() {

    }

    private ITPFragmentBuilder(DialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    private ITPFragmentBuilder(FragmentActivity fragmentActivity) {
        activity = fragmentActivity;
    }

    public static ITPFragmentBuilder with(DialogFragment dialogFragment) {
        return new ITPFragmentBuilder(dialogFragment);
    }

    public static ITPFragmentBuilder with(FragmentActivity fragmentActivity) {
        return new ITPFragmentBuilder(fragmentActivity);
    }

    public ITPFragmentBuilder setFragmentClass(Class<? extends Fragment> fragmentClass) {
        this.fragmentClass = fragmentClass;
        return this;
    }

    public ITPFragmentBuilder setLayoutContainer(@IdRes int layoutContainer) {
        this.layoutContainer = layoutContainer;
        return this;
    }

    public ITPFragmentBuilder setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public ITPFragmentBuilder setBundle(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    public ITPFragmentBuilder addToBackstack(boolean backstackEnabled) {
        this.backstackEnabled = backstackEnabled;
        return this;
    }

    public ITPFragmentBuilder setTransition(int transition) {
        this.transition = transition;
        return this;
    }

    public void commit() {

        // create fragment manager
        if (layoutContainer == 0) {
            throw new IllegalStateException("You should set your fragment class with 'setLayoutContainer' method");
        }

        FragmentManager fragmentManager = null;
        if (dialogFragment != null) {

            // No view yet or already destroyed: the call is silently ignored rather than failing.
            if (dialogFragment.getView() == null) {
                return;
            }
            if (dialogFragment.getView().findViewById(layoutContainer) == null) {
                throw new IllegalStateException("Activity doesn't contain a frameLayout with id \"" + layoutContainer + "\"");
            }

            fragmentManager = dialogFragment.getChildFragmentManager();
        } else if (activity != null) {

            // A finishing activity gets no transaction; commit returns quietly.
            if (activity.isFinishing()) {
                return;
            }
            if (activity.findViewById(layoutContainer) == null) {
                throw new IllegalStateException("Activity doesn't contain a frameLayout with id \"" + layoutContainer + "\"");
            }

            fragmentManager = activity.getSupportFragmentManager();
        }

        if (fragmentManager != null) {

            // create fragment to attach to our container
            if (fragmentClass != null) {
                // Without an explicit tag the simple class name is used, so two builders for the
                // same class find the same fragment.
                if (tag == null) {
                    tag = fragmentClass.getSimpleName();
                }

                // set our desired fragment
                Fragment fragment = fragmentManager.findFragmentByTag(tag);
                // An existing fragment with this tag is reused instead of creating a new one.
                if (fragment == null) {
                    try {
                        // Needs a public no-argument constructor; otherwise the error is logged
                        // and nothing is committed.
                        fragment = fragmentClass.newInstance();
                        if (bundle != null) {
                            fragment.setArguments(bundle);
                        }
                    } catch (InstantiationException e) {
                        Log.e("ERROR", e.getLocalizedMessage());
                        return;
                    } catch (IllegalAccessException e) {
                        Log.e("ERROR", e.getLocalizedMessage());
                        return;
                    }
                } else {
                    // A reused fragment only takes the new values if it already had arguments;
                    // they are merged into the existing bundle, overwriting equal keys.
                    if (fragment.getArguments() != null) {
                        if (bundle != null) {
                            fragment.getArguments().putAll(bundle);
                        }
                    }
                }

                // start fragment
                FragmentTransaction transaction = fragmentManager.beginTransaction();

                // An already added fragment is not replaced, but transition and back stack
                // settings still apply to the transaction.
                if (!fragment.isAdded()) {
                    transaction.replace(layoutContainer, fragment, tag);
                }

                // Only positive values are applied; zero leaves the default.
                if (transition > 0) {
                    transaction.setTransition(transition);
                }

                if (backstackEnabled) {
                    transaction.addToBackStack(tag);
                }

                transaction.commit();
            } else {
                throw new IllegalStateException("You should set your fragment class with 'setFragmentClass' method");
            }
        } else {
            throw new IllegalStateException("A fragmentActivity or dialogFragment should be given in the constructor");
        }

    }

}
