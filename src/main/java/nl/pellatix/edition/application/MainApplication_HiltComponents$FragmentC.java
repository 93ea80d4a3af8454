package nl.pellatix.edition.application;

import dagger.Subcomponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager$ViewWithFragmentComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

import nl.pellatix.edition.component.web.ui.fragment.WebViewIntegrationFragment_GeneratedInjector;
import nl.pellatix.edition.push.ui.view.PushSettingsPreferenceFragment_GeneratedInjector;
import nl.pellatix.edition.ui.ErrorDialogFragment_GeneratedInjector;
import nl.pellatix.edition.ui.cnv.CnvArticleDetailsFragment_GeneratedInjector;
import nl.pellatix.edition.ui.cnv.CnvRootFragment_GeneratedInjector;
import nl.pellatix.edition.ui.largefiles.LargeFileDownloadingPreferencesFragment_GeneratedInjector;
import nl.pellatix.edition.ui.onboarding.OnboardingPushSettingsFragment_GeneratedInjector;
import nl.pellatix.edition.ui.privacywall.MenuPrivacyWallFragment_GeneratedInjector;
import nl.pellatix.edition.ui.privacywall.OnboardingPrivacyWallFragment_GeneratedInjector;

/**
 * Fragment-scoped component. A fragment that uses injection must have its generated injector
 * listed here, or injecting it has no matching method. It also exposes the view builder for views
 * that are bound to a fragment.
 */
public abstract class MainApplication_HiltComponents$FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager$ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent, WebViewIntegrationFragment_GeneratedInjector, PushSettingsPreferenceFragment_GeneratedInjector, ErrorDialogFragment_GeneratedInjector, CnvArticleDetailsFragment_GeneratedInjector, CnvRootFragment_GeneratedInjector, LargeFileDownloadingPreferencesFragment_GeneratedInjector, OnboardingPushSettingsFragment_GeneratedInjector, MenuPrivacyWallFragment_GeneratedInjector, OnboardingPrivacyWallFragment_GeneratedInjector {
  /**
   * Builder used by the activity component's fragment builder entry point to create one component
   * per fragment.
   */
  @Subcomponent.Builder
  public interface Builder extends FragmentComponentBuilder {
  }
}
