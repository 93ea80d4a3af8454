package nl.pellatix.edition.feature.component.temptation.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.pellatix.edition.feature.component.temptation.R;

/**
 * Holds typed references to the subscription info views; the four guidelines may be null, while
 * every TextView is guaranteed non-null after bind.
 */
public final class ComponentSubscriptionInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout componentSubscriptionInfo;

  @Nullable
  public final Guideline subscribeInfoGuidelineLeft;

  @Nullable
  public final Guideline subscribeInfoGuidelineRight;

  @Nullable
  public final Guideline subscribeInfoGuidelineTitleLeft;

  @Nullable
  public final Guideline subscribeInfoGuidelineTitleRight;

  @NonNull
  public final TextView subscribeInfoHeader;

  @NonNull
  public final TextView subscribeInfoIntroText;

  @NonNull
  public final TextView subscribeInfoItunesSteps;

  @NonNull
  public final TextView subscribeInfoItunesSubtitle;

  @NonNull
  public final TextView subscribeInfoItunesText;

  @NonNull
  public final TextView subscribeInfoNewspaperConnect;

  @NonNull
  public final TextView subscribeInfoNewspaperContactDetails;

  @NonNull
  public final TextView subscribeInfoNewspaperSubtitle;

  public ComponentSubscriptionInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout componentSubscriptionInfo,
      @Nullable Guideline subscribeInfoGuidelineLeft,
      @Nullable Guideline subscribeInfoGuidelineRight,
      @Nullable Guideline subscribeInfoGuidelineTitleLeft,
      @Nullable Guideline subscribeInfoGuidelineTitleRight,
      @NonNull TextView subscribeInfoHeader, @NonNull TextView subscribeInfoIntroText,
      @NonNull TextView subscribeInfoItunesSteps, @NonNull TextView subscribeInfoItunesSubtitle,
      @NonNull TextView subscribeInfoItunesText, @NonNull TextView subscribeInfoNewspaperConnect,
      @NonNull TextView subscribeInfoNewspaperContactDetails,
      @NonNull TextView subscribeInfoNewspaperSubtitle) {
    this.rootView = rootView;
    this.componentSubscriptionInfo = componentSubscriptionInfo;
    this.subscribeInfoGuidelineLeft = subscribeInfoGuidelineLeft;
    this.subscribeInfoGuidelineRight = subscribeInfoGuidelineRight;
    this.subscribeInfoGuidelineTitleLeft = subscribeInfoGuidelineTitleLeft;
    this.subscribeInfoGuidelineTitleRight = subscribeInfoGuidelineTitleRight;
    this.subscribeInfoHeader = subscribeInfoHeader;
    this.subscribeInfoIntroText = subscribeInfoIntroText;
    this.subscribeInfoItunesSteps = subscribeInfoItunesSteps;
    this.subscribeInfoItunesSubtitle = subscribeInfoItunesSubtitle;
    this.subscribeInfoItunesText = subscribeInfoItunesText;
    this.subscribeInfoNewspaperConnect = subscribeInfoNewspaperConnect;
    this.subscribeInfoNewspaperContactDetails = subscribeInfoNewspaperContactDetails;
    this.subscribeInfoNewspaperSubtitle = subscribeInfoNewspaperSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentSubscriptionInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as this view and must be a ConstraintLayout, otherwise the cast
      // throws.
      ConstraintLayout componentSubscriptionInfo = (ConstraintLayout) rootView;

      // Guidelines are optional and may be absent from some layout variants
      Guideline subscribeInfoGuidelineLeft = ViewBindings.findChildViewById(rootView,
          R.id.subscribe_info_guideline_left);
      Guideline subscribeInfoGuidelineRight = ViewBindings.findChildViewById(rootView,
          R.id.subscribe_info_guideline_right);
      Guideline subscribeInfoGuidelineTitleLeft = ViewBindings.findChildViewById(rootView,
          R.id.subscribe_info_guideline_title_left);
      Guideline subscribeInfoGuidelineTitleRight = ViewBindings.findChildViewById(rootView,
          R.id.subscribe_info_guideline_title_right);

      // Required views are checked in this order, so when several are absent only the first
      // missing one is reported.
      id = R.id.subscribe_info_header;
      TextView subscribeInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (subscribeInfoHeader == null) {
        break missingId;
      }

      id = R.id.subscribe_info_intro_text;
      TextView subscribeInfoIntroText = ViewBindings.findChildViewById(rootView, id);
      if (subscribeInfoIntroText == null) {
        break missingId;
      }

      id = R.id.subscribe_info_itunes_steps;
      TextView subscribeInfoItunesSteps = ViewBindings.findChildViewById(rootView, id);
      if (subscribeInfoItunesSteps == null) {
        break missingId;
      }

      id = R.id.subscribe_info_itunes_subtitle;
      TextView subscribeInfoItunesSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (subscribeInfoItunesSubtitle == null) {
        break missingId;
      }

      id = R.id.subscribe_info_itunes_text;
      TextView subscribeInfoItunesText = ViewBindings.findChildViewById(rootView, id);
      if (subscribeInfoItunesText == null) {
        break missingId;
      }

      id = R.id.subscribe_info_newspaper_connect;
      TextView subscribeInfoNewspaperConnect = ViewBindings.findChildViewById(rootView, id);
      if (subscribeInfoNewspaperConnect == null) {
        break missingId;
      }

      id = R.id.subscribe_info_newspaper_contact_details;
      TextView subscribeInfoNewspaperContactDetails = ViewBindings.findChildViewById(rootView, id);
      if (subscribeInfoNewspaperContactDetails == null) {
        break missingId;
      }

      id = R.id.subscribe_info_newspaper_subtitle;
      TextView subscribeInfoNewspaperSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (subscribeInfoNewspaperSubtitle == null) {
        break missingId;
      }

      return new ComponentSubscriptionInfoBinding((ConstraintLayout) rootView,
          componentSubscriptionInfo, subscribeInfoGuidelineLeft, subscribeInfoGuidelineRight,
          subscribeInfoGuidelineTitleLeft, subscribeInfoGuidelineTitleRight, subscribeInfoHeader,
          subscribeInfoIntroText, subscribeInfoItunesSteps, subscribeInfoItunesSubtitle,
          subscribeInfoItunesText, subscribeInfoNewspaperConnect,
          subscribeInfoNewspaperContactDetails, subscribeInfoNewspaperSubtitle);
    }
    // id still holds the ID whose lookup failed, because each check assigns id before searching
    // for its view.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing required views surface as NullPointerException, not as an exception type specific to
    // bindings.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
