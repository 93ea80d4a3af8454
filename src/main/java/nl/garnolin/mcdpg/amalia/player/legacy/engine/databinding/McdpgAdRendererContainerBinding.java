package nl.garnolin.mcdpg.amalia.player.legacy.engine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.garnolin.mcdpg.amalia.player.legacy.engine.R;

import nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.view.AdVideoLayer;

/**
 * A view binding implementation for the mcdpg_ad_renderer_container layout file.
 */
public final class McdpgAdRendererContainerBinding implements ViewBinding {
    /**
     * getRoot returns this ConstraintLayout; the three views below are looked up as children of
     * it.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout adOverlayContainer;
    @NonNull
    public final FrameLayout adSkinContainer;
    @NonNull
    public final AdVideoLayer videoLayer;

    public McdpgAdRendererContainerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout adOverlayContainer,
            @NonNull FrameLayout adSkinContainer,
            @NonNull AdVideoLayer videoLayer
    ) {
        this.rootView = rootView;
        this.adOverlayContainer = adOverlayContainer;
        this.adSkinContainer = adSkinContainer;
        this.videoLayer = videoLayer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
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
    public static McdpgAdRendererContainerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent lets the inflater build matching layout params even though the view is
        // not attached yet.
        View root = inflater.inflate(R.layout.mcdpg_ad_renderer_container, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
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
    public static McdpgAdRendererContainerBinding bind(@NonNull View rootView) {
        // The first child that is not found ends the lookup; its id is reported.
        int id;
        // Lookups run in this order, so only the first missing id is reported even if several are
        // absent.
        missingId: {
            id = R.id.ad_overlay_container;
            // findChildViewById searches the children of rootView, not rootView itself.
            FrameLayout adOverlayContainer = ViewBindings.findChildViewById(rootView, id);
            if (adOverlayContainer == null) {
                break missingId;
            }

            id = R.id.ad_skin_container;
            FrameLayout adSkinContainer = ViewBindings.findChildViewById(rootView, id);
            if (adSkinContainer == null) {
                break missingId;
            }

            id = R.id.video_layer;
            AdVideoLayer videoLayer = ViewBindings.findChildViewById(rootView, id);
            if (videoLayer == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout, otherwise this cast throws ClassCastException
            // after all children were found.
            return new McdpgAdRendererContainerBinding((ConstraintLayout) rootView, adOverlayContainer, adSkinContainer, videoLayer);
        }
        // id still holds the id that failed; getResourceName turns it into a readable
        // package:type/name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
