package nl.garnolin.mcdpg.amalia.player.legacy.engine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.garnolin.mcdpg.amalia.player.legacy.engine.R;


/**
 * A view binding implementation for the mcdpg_ad_skin_embed layout file.
 */
public final class McdpgAdSkinEmbedBinding implements ViewBinding {
    /**
     * rootView and adControls are the same ConstraintLayout; bind uses the root itself as
     * adControls.
     */
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * The root view.
     */
    @NonNull
    public final ConstraintLayout adControls;
    @NonNull
    public final LinearLayout adPlaybackControlsContainer;
    @NonNull
    public final ImageView adSkinFullscreen;
    @NonNull
    public final ImageView adSkinMute;
    @NonNull
    public final ImageView adSkinPlayPause;

    public McdpgAdSkinEmbedBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout adControls,
            @NonNull LinearLayout adPlaybackControlsContainer,
            @NonNull ImageView adSkinFullscreen,
            @NonNull ImageView adSkinMute,
            @NonNull ImageView adSkinPlayPause
    ) {
        this.rootView = rootView;
        this.adControls = adControls;
        this.adPlaybackControlsContainer = adPlaybackControlsContainer;
        this.adSkinFullscreen = adSkinFullscreen;
        this.adSkinMute = adSkinMute;
        this.adSkinPlayPause = adSkinPlayPause;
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
    public static McdpgAdSkinEmbedBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated without attaching so the result is the layout root; attaching, if asked, is
        // done below.
        View root = inflater.inflate(R.layout.mcdpg_ad_skin_embed, parent, false);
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
    public static McdpgAdSkinEmbedBinding bind(@NonNull View rootView) {
        // The first child that is not found ends the lookup; its id is reported.
        int id;
        // adControls is set before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException before any missing-id check.
        missingId: {
            ConstraintLayout adControls = (ConstraintLayout) rootView;

            // Children are checked in the order below; the first one not found decides the
            // reported id.
            id = R.id.ad_playback_controls_container;
            LinearLayout adPlaybackControlsContainer = ViewBindings.findChildViewById(rootView, id);
            if (adPlaybackControlsContainer == null) {
                break missingId;
            }

            id = R.id.ad_skin_fullscreen;
            ImageView adSkinFullscreen = ViewBindings.findChildViewById(rootView, id);
            if (adSkinFullscreen == null) {
                break missingId;
            }

            id = R.id.ad_skin_mute;
            ImageView adSkinMute = ViewBindings.findChildViewById(rootView, id);
            if (adSkinMute == null) {
                break missingId;
            }

            id = R.id.ad_skin_play_pause;
            ImageView adSkinPlayPause = ViewBindings.findChildViewById(rootView, id);
            if (adSkinPlayPause == null) {
                break missingId;
            }

            // The same root object is passed twice, as rootView and as adControls.
            return new McdpgAdSkinEmbedBinding((ConstraintLayout) rootView, adControls, adPlaybackControlsContainer, adSkinFullscreen, adSkinMute, adSkinPlayPause);
        }
        // id holds the last id assigned, which is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
