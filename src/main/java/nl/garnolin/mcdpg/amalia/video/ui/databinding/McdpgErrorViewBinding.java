package nl.garnolin.mcdpg.amalia.video.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.garnolin.mcdpg.amalia.video.ui.R;


/**
 * Holds the views of the error layout, looked up once so callers need no further id lookups.
 */
public final class McdpgErrorViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView errorMessage;

    @NonNull
    public final TextView errorRef;

    public McdpgErrorViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView errorMessage, @NonNull TextView errorRef) {
        this.rootView = rootView;
        this.errorMessage = errorMessage;
        this.errorRef = errorRef;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static McdpgErrorViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the returned root is the layout's own root rather than
        // the parent; attaching is done separately below.
        View root = inflater.inflate(R.layout.mcdpg_error_view, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static McdpgErrorViewBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so the failure message can name the missing view.
        int id;
        // Any failed lookup breaks out here with id still set to the view that was not found.
        missingId: {
            id = R.id.error_message;
            TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
            if (errorMessage == null) {
                break missingId;
            }

            id = R.id.error_ref;
            TextView errorRef = ViewBindings.findChildViewById(rootView, id);
            if (errorRef == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new McdpgErrorViewBinding((ConstraintLayout) rootView, errorMessage, errorRef);
        }
        // Turns the numeric id into its resource name, so the message shows which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
