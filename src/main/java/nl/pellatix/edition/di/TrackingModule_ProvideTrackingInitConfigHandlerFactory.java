package nl.pellatix.edition.di;

import android.content.Context;

import be.pellatix.tracking.config.InitConfigHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.config.core.data.provider.ConfigProvider;
import nl.pellatix.feature.component.privacy.presentation.ConsentManager;

/**
 * Static helper for the tracking InitConfigHandler, which is a different type from the advertising
 * and user-profile handlers of the same name.
 */
@SuppressWarnings("unchecked")
public abstract class TrackingModule_ProvideTrackingInitConfigHandlerFactory implements Factory {
  public static InitConfigHandler provideTrackingInitConfigHandler(TrackingModule instance,
      Context context, boolean isDebug, ConfigProvider configProvider,
      ConsentManager consentManager) {
    // A null result throws instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackingInitConfigHandler(context, isDebug, configProvider, consentManager));
  }
}
