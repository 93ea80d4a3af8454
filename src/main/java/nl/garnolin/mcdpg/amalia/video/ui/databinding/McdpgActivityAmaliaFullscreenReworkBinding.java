package nl.garnolin.mcdpg.amalia.video.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.garnolin.mcdpg.amalia.video.ui.R;

import nl.garnolin.mcdpg.amalia.video.ui.view.combined.FullscreenControlledVideoView;

/**
 * Typed access to the fullscreen layout: a FrameLayout root that holds one
 * FullscreenControlledVideoView.
 */
public final class McdpgActivityAmaliaFullscreenReworkBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final FullscreenControlledVideoView fullscreenVideoView;

    public McdpgActivityAmaliaFullscreenReworkBinding(@NonNull FrameLayout rootView, @NonNull FullscreenControlledVideoView fullscreenVideoView) {
        this.rootView = rootView;
        this.fullscreenVideoView = fullscreenVideoView;
    }

    /**
     * Casts the given view to FrameLayout, so a root of any other type fails with
     * ClassCastException. Throws NullPointerException naming the id when the video view is absent.
     */
    @NonNull
    public static McdpgActivityAmaliaFullscreenReworkBinding bind(@NonNull View view) {
        int id = R.id.fullscreen_video_view;
        FullscreenControlledVideoView fullscreenControlledVideoView = (FullscreenControlledVideoView) ViewBindings.findChildViewById(view, id);
        if (fullscreenControlledVideoView != null) {
            return new McdpgActivityAmaliaFullscreenReworkBinding((FrameLayout) view, fullscreenControlledVideoView);
        }
        // The message resolves the id to its resource name, so the failure names the missing view
        // instead of a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static McdpgActivityAmaliaFullscreenReworkBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent and without attaching; layout params from the root element are
        // then not applied.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Always inflates with attach set to false and adds the view by hand only when z is true, so
     * bind always gets the layout's own root and not the parent. When z is true viewGroup must be
     * non-null or addView throws NullPointerException.
     */
    @NonNull
    public static McdpgActivityAmaliaFullscreenReworkBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent is still passed so the root's layout params are built for it even when the
        // view is not attached.
        View inflate = layoutInflater.inflate(R.layout.mcdpg_activity_amalia_fullscreen_rework, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
