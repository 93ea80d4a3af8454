package nl.pellatix.edition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.pellatix.edition.R;


/**
 * View binding for activity_live_container. It requires a ConstraintLayout root and three
 * ComposeView children.
 */
public final class ActivityLiveContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ComposeView bottomBar;

  @NonNull
  public final ComposeView bottomSnackBar;

  @NonNull
  public final ComposeView composeContainer;

  public ActivityLiveContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView bottomBar, @NonNull ComposeView bottomSnackBar,
      @NonNull ComposeView composeContainer) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.bottomSnackBar = bottomSnackBar;
    this.composeContainer = composeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets it supply layout params, while attaching is done explicitly below.
    View root = inflater.inflate(R.layout.activity_live_container, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveContainerBinding bind(@NonNull View rootView) {
    int id;
    // Stops at the first missing view, so id names that view in the exception.
    missingId: {
      id = R.id.bottom_bar;
      ComposeView bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.bottom_snack_bar;
      ComposeView bottomSnackBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomSnackBar == null) {
        break missingId;
      }

      id = R.id.compose_container;
      ComposeView composeContainer = ViewBindings.findChildViewById(rootView, id);
      if (composeContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityLiveContainerBinding((ConstraintLayout) rootView, bottomBar,
          bottomSnackBar, composeContainer);
    }
    // The message names the first missing view in lookup order: bottom bar, then snack bar, then
    // compose container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
