package nl.garnolin.mcdpg.amalia.overlay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.garnolin.mcdpg.amalia.overlay.R;

/**
 * A view binding implementation for the mcdpg_overlay_host_fragment layout file.
 */
public final class McdpgOverlayHostFragmentBinding implements ViewBinding {
    /**
     * rootView and fragmentContainer are the same FrameLayout, because bind uses the inflated root
     * itself as the fragment container.
     */
    @NonNull
    public final FrameLayout rootView;
    /**
     * The root view.
     */
    @NonNull
    public final FrameLayout fragmentContainer;

    public McdpgOverlayHostFragmentBinding(
            @NonNull FrameLayout rootView,
            @NonNull FrameLayout fragmentContainer
    ) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the view associated with this ViewBinding.
     *
     * @param inflater   The inflater to use.
     * @return The binding.
     */
    @NonNull
    public static McdpgOverlayHostFragmentBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        // With a null parent no layout params come from a parent, and attachToParent is false, so
        // the root is never added anywhere.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the view associated with this ViewBinding.
     *
     * @param inflater   The inflater to use.
     * @param parent     The parent view to attach to.
     * @param attachToParent Whether to attach to the parent.
     * @return The binding.
     */
    @NonNull
    public static McdpgOverlayHostFragmentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated with attachToParent false so that inflate returns the layout root itself, not
        // the parent; attaching happens separately below.
        View root = inflater.inflate(R.layout.mcdpg_overlay_host_fragment, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the view.
     *
     * @param rootView The root view.
     * @return The ViewBinding.
     */
    @NonNull
    public static McdpgOverlayHostFragmentBinding bind(@NonNull View rootView) {
        // Guards against callers that ignore the NonNull annotation, failing with the parameter
        // name rather than a later ClassCastException-free null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The layout root is the container, so no child lookup is done; a root that is not a
        // FrameLayout throws ClassCastException.
        FrameLayout fragmentContainer = (FrameLayout) rootView;

        return new McdpgOverlayHostFragmentBinding((FrameLayout) rootView, fragmentContainer);
    }
}
