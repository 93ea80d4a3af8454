package nl.garnolin.mcdpg.amalia.video.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.garnolin.mcdpg.amalia.video.ui.R;

/**
 * Binding for a layout with no child views to look up; it only exposes the root.
 */
public final class McdpgIdleViewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public McdpgIdleViewBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static McdpgIdleViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the binding wraps the layout's root; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.mcdpg_idle_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static McdpgIdleViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be a FrameLayout, or this cast throws ClassCastException.
        return new McdpgIdleViewBinding((FrameLayout) rootView);
    }
}
