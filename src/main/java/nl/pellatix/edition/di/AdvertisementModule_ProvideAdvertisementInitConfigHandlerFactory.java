package nl.pellatix.edition.di;

import android.content.Context;

import be.pellatix.advertising.banner.config.InitConfigHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.config.core.data.provider.ConfigProvider;
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher;
import nl.pellatix.feature.component.privacy.presentation.ConsentManager;

/**
 * Static helper for the advertising InitConfigHandler; it passes the debug flag, config, analytics
 * dispatcher and consent manager straight through.
 */
@SuppressWarnings("unchecked")
public abstract class AdvertisementModule_ProvideAdvertisementInitConfigHandlerFactory implements Factory {
  public static InitConfigHandler provideAdvertisementInitConfigHandler(
      AdvertisementModule instance, Context context, boolean isDebug,
      ConfigProvider configProvider, AnalyticsDispatcher analyticsDispatcher,
      ConsentManager consentManager) {
    // A null return throws at provision time.
    return Preconditions.checkNotNullFromProvides(instance.provideAdvertisementInitConfigHandler(context, isDebug, configProvider, analyticsDispatcher, consentManager));
  }
}
