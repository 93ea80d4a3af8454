package nl.garnolin.mcdpg.amalia.video.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.garnolin.mcdpg.amalia.video.ui.R;

import nl.garnolin.mcdpg.amalia.video.ui.view.renderer.VideoLayer;

/**
 * Typed access to the ad video container layout: a ConstraintLayout root with a FrameLayout
 * container and a VideoLayer.
 */
public final class McdpgAdVideoviewContainerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout adVideoViewContainer;
    @NonNull
    public final VideoLayer dummyVideoLayer;

    public McdpgAdVideoviewContainerBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adVideoViewContainer, @NonNull VideoLayer dummyVideoLayer) {
        this.rootView = rootView;
        this.adVideoViewContainer = adVideoViewContainer;
        this.dummyVideoLayer = dummyVideoLayer;
    }

    /**
     * Views are looked up in declaration order, and the first one missing stops the search. id is
     * reassigned before each lookup so the thrown message names exactly the view that was missing.
     */
    @NonNull
    public static McdpgAdVideoviewContainerBinding bind(@NonNull View view) {
        int id = R.id.ad_video_view_container;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            // Reached only once the container was found; if the VideoLayer is absent, id now
            // points at it for the error below.
            id = R.id.dummy_video_layer;
            VideoLayer videoLayer = (VideoLayer) ViewBindings.findChildViewById(view, id);
            if (videoLayer != null) {
                return new McdpgAdVideoviewContainerBinding((ConstraintLayout) view, frameLayout, videoLayer);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Only the three-argument form exists here. With z true viewGroup must be non-null, and
     * inflation never attaches by itself, so the root passed to bind is the inflated layout.
     */
    @NonNull
    public static McdpgAdVideoviewContainerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.mcdpg_ad_videoview_container, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
