package nl.garnolin.mcdpg.amalia.video.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.garnolin.mcdpg.amalia.video.ui.R;

import nl.garnolin.mcdpg.amalia.video.ui.view.renderer.VideoLayer;

/**
 * Holds the video container root and the single video layer inside it.
 */
public final class McdpgVideoviewContainerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final VideoLayer videoLayer;

    public McdpgVideoviewContainerBinding(@NonNull ConstraintLayout rootView,
            @NonNull VideoLayer videoLayer) {
        this.rootView = rootView;
        this.videoLayer = videoLayer;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static McdpgVideoviewContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so bind receives the container's own root. When
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.mcdpg_videoview_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static McdpgVideoviewContainerBinding bind(@NonNull View rootView) {
        // The id is stored first so the failure message can name the missing view.
        int id;
        // A missing video layer leaves this block with id still set, so the message can name it.
        missingId: {
            id = R.id.video_layer;
            VideoLayer videoLayer = ViewBindings.findChildViewById(rootView, id);
            if (videoLayer == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new McdpgVideoviewContainerBinding((ConstraintLayout) rootView, videoLayer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
