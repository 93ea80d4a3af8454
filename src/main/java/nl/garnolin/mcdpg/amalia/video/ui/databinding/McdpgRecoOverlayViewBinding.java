package nl.garnolin.mcdpg.amalia.video.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.garnolin.mcdpg.amalia.video.ui.R;

import nl.garnolin.mcdpg.amalia.video.ui.view.recommendations.RecommendationTile;

/**
 * Holds the recommendation overlay's views: a center anchor, four tiles and a replay control with
 * its label.
 */
public final class McdpgRecoOverlayViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View center;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final RecommendationTile recoTile1;

    @NonNull
    public final RecommendationTile recoTile2;

    @NonNull
    public final RecommendationTile recoTile3;

    @NonNull
    public final RecommendationTile recoTile4;

    @NonNull
    public final LinearLayoutCompat replay;

    @NonNull
    public final TextView replayText;

    public McdpgRecoOverlayViewBinding(@NonNull ConstraintLayout rootView, @NonNull View center,
            @NonNull ConstraintLayout container, @NonNull RecommendationTile recoTile1,
            @NonNull RecommendationTile recoTile2, @NonNull RecommendationTile recoTile3,
            @NonNull RecommendationTile recoTile4, @NonNull LinearLayoutCompat replay,
            @NonNull TextView replayText) {
        this.rootView = rootView;
        this.center = center;
        this.container = container;
        this.recoTile1 = recoTile1;
        this.recoTile2 = recoTile2;
        this.recoTile3 = recoTile3;
        this.recoTile4 = recoTile4;
        this.replay = replay;
        this.replayText = replayText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static McdpgRecoOverlayViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the returned root is the layout's own root rather than
        // the parent. When attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.mcdpg_reco_overlay_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static McdpgRecoOverlayViewBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so the failure message can name the missing view.
        int id;
        // Lookups run in field order, and the first missing view ends the block with id naming it,
        // so later views are not checked.
        missingId: {
            id = R.id.center;
            View center = ViewBindings.findChildViewById(rootView, id);
            if (center == null) {
                break missingId;
            }

            // The root layout itself serves as the container.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.reco_tile_1;
            RecommendationTile recoTile1 = ViewBindings.findChildViewById(rootView, id);
            if (recoTile1 == null) {
                break missingId;
            }

            id = R.id.reco_tile_2;
            RecommendationTile recoTile2 = ViewBindings.findChildViewById(rootView, id);
            if (recoTile2 == null) {
                break missingId;
            }

            id = R.id.reco_tile_3;
            RecommendationTile recoTile3 = ViewBindings.findChildViewById(rootView, id);
            if (recoTile3 == null) {
                break missingId;
            }

            id = R.id.reco_tile_4;
            RecommendationTile recoTile4 = ViewBindings.findChildViewById(rootView, id);
            if (recoTile4 == null) {
                break missingId;
            }

            id = R.id.replay;
            LinearLayoutCompat replay = ViewBindings.findChildViewById(rootView, id);
            if (replay == null) {
                break missingId;
            }

            id = R.id.replay_text;
            TextView replayText = ViewBindings.findChildViewById(rootView, id);
            if (replayText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws; container and rootView are
            // then the same object.
            return new McdpgRecoOverlayViewBinding((ConstraintLayout) rootView, center, container, recoTile1, recoTile2, recoTile3, recoTile4, replay, replayText);
        }
        // The resource name is only looked up on the failure path, so a successful bind does not
        // read resources for it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
