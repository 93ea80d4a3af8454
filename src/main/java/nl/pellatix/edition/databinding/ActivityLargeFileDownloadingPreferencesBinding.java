package nl.pellatix.edition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.pellatix.edition.R;


/**
 * View binding for activity_large_file_downloading_preferences. The root must be a LinearLayout
 * holding both child views.
 */
public final class ActivityLargeFileDownloadingPreferencesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentPushSettings;

  @NonNull
  public final ComposeView toolbar;

  public ActivityLargeFileDownloadingPreferencesBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView fragmentPushSettings, @NonNull ComposeView toolbar) {
    this.rootView = rootView;
    this.fragmentPushSettings = fragmentPushSettings;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLargeFileDownloadingPreferencesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLargeFileDownloadingPreferencesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets it supply layout params, while attaching is still left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.activity_large_file_downloading_preferences, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLargeFileDownloadingPreferencesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out at the first missing view, leaving id pointing at it for the error
    // message.
    missingId: {
      id = R.id.fragment_push_settings;
      FragmentContainerView fragmentPushSettings = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPushSettings == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ComposeView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityLargeFileDownloadingPreferencesBinding((LinearLayout) rootView,
          fragmentPushSettings, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
