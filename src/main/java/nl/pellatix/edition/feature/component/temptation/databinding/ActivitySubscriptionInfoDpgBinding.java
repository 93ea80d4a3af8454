package nl.pellatix.edition.feature.component.temptation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.pellatix.edition.feature.component.temptation.R;

public final class ActivitySubscriptionInfoDpgBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ComponentSubscriptionInfoBinding scrollView;

  @NonNull
  public final Toolbar subscriptionInfoToolbar;

  public ActivitySubscriptionInfoDpgBinding(@NonNull LinearLayout rootView,
      @NonNull ComponentSubscriptionInfoBinding scrollView,
      @NonNull Toolbar subscriptionInfoToolbar) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.subscriptionInfoToolbar = subscriptionInfoToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionInfoDpgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionInfoDpgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root can be bound first; attaching happens below only when
    // requested.
    View root = inflater.inflate(R.layout.activity_subscription_info_dpg, parent, false);
    // With attachToParent true, parent must be non-null or addView throws; the one-argument
    // overload always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionInfoDpgBinding bind(@NonNull View rootView) {
    int id;
    // Any required view that is missing breaks out here with id holding the last looked-up ID,
    // which the error message then names.
    missingId: {
      id = R.id.scrollView;
      View scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      // The included layout is bound by its own binding class, so its required children are
      // checked as well and can throw from there.
      ComponentSubscriptionInfoBinding binding_scrollView = ComponentSubscriptionInfoBinding.bind(scrollView);

      id = R.id.subscriptionInfoToolbar;
      Toolbar subscriptionInfoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionInfoToolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type causes a ClassCastException.
      return new ActivitySubscriptionInfoDpgBinding((LinearLayout) rootView, binding_scrollView,
          subscriptionInfoToolbar);
    }
    // Resolves the numeric ID to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
