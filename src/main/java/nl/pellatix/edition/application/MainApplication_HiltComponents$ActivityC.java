package nl.pellatix.edition.application;

import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$ViewComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

import nl.pellatix.configuration.debug.DebugActivity_GeneratedInjector;
import nl.pellatix.edition.article.presentation.ArticleActivity_GeneratedInjector;
import nl.pellatix.edition.component.web.ui.activity.WebViewIntegrationActivity_GeneratedInjector;
import nl.pellatix.edition.entertainment.ui.GameDetailsActivity_GeneratedInjector;
import nl.pellatix.edition.feature.app.info.AppInfoActivity_GeneratedInjector;
import nl.pellatix.edition.feature.classic.paper.ClassicPaperActivity_GeneratedInjector;
import nl.pellatix.edition.temptation.presentation.PayWallActivity_GeneratedInjector;
import nl.pellatix.edition.ui.cnv.CnvActivity_GeneratedInjector;
import nl.pellatix.edition.ui.cnv.CnvArticleViewPagerActivity_GeneratedInjector;
import nl.pellatix.edition.ui.darkmodesettings.DarkModeSettingsActivity_GeneratedInjector;
import nl.pellatix.edition.ui.largefiles.LargeFileDownloadingPreferencesActivity_GeneratedInjector;
import nl.pellatix.edition.ui.main.MainActivity_GeneratedInjector;
import nl.pellatix.edition.ui.menu.SettingsActivity_GeneratedInjector;
import nl.pellatix.edition.ui.menu.feedback.FeedbackActivity_GeneratedInjector;
import nl.pellatix.edition.ui.onboarding.OnboardingActivity_GeneratedInjector;
import nl.pellatix.edition.ui.onboarding.OnboardingLoginInformationActivity_GeneratedInjector;
import nl.pellatix.edition.ui.onboarding.OnboardingPushSettingsActivity_GeneratedInjector;
import nl.pellatix.edition.ui.privacywall.MenuPrivacyWallActivity_GeneratedInjector;
import nl.pellatix.edition.ui.privacywall.OnboardingPrivacyWallActivity_GeneratedInjector;
import nl.pellatix.edition.ui.pushsettings.PushSettingsActivity_GeneratedInjector;
import nl.pellatix.edition.ui.subscription.SubscriptionActivity_GeneratedInjector;

/**
 * Activity-scoped component. Every activity that receives injection needs its generated injector
 * interface listed here, and the view-model and fragment/view builder entry points let activities
 * reach those factories and child components.
 */
public abstract class MainApplication_HiltComponents$ActivityC implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager$ViewComponentBuilderEntryPoint, GeneratedComponent, DebugActivity_GeneratedInjector, ArticleActivity_GeneratedInjector, WebViewIntegrationActivity_GeneratedInjector, GameDetailsActivity_GeneratedInjector, AppInfoActivity_GeneratedInjector, ClassicPaperActivity_GeneratedInjector, PayWallActivity_GeneratedInjector, CnvActivity_GeneratedInjector, CnvArticleViewPagerActivity_GeneratedInjector, DarkModeSettingsActivity_GeneratedInjector, LargeFileDownloadingPreferencesActivity_GeneratedInjector, MainActivity_GeneratedInjector, SettingsActivity_GeneratedInjector, FeedbackActivity_GeneratedInjector, OnboardingActivity_GeneratedInjector, OnboardingLoginInformationActivity_GeneratedInjector, OnboardingPushSettingsActivity_GeneratedInjector, MenuPrivacyWallActivity_GeneratedInjector, OnboardingPrivacyWallActivity_GeneratedInjector, PushSettingsActivity_GeneratedInjector, SubscriptionActivity_GeneratedInjector {
  /**
   * Builder used by the activity-retained component to create one instance of this component per
   * activity.
   */
  @Subcomponent.Builder
  public interface Builder extends ActivityComponentBuilder {
  }
}
