package nl.pellatix.edition.di;

import android.content.Context;

import be.pellatix.advertising.userprofile.config.InitConfigHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.edition.integration.UserProfileHandler;
import nl.pellatix.feature.component.privacy.presentation.ConsentManager;

/**
 * Static helper for the user-profile InitConfigHandler; unlike the tracking and advertising
 * handlers it takes no debug flag or config provider.
 */
@SuppressWarnings("unchecked")
public abstract class UserProfileModule_ProvideUserProfileInitConfigHandlerFactory implements Factory {
  public static InitConfigHandler provideUserProfileInitConfigHandler(UserProfileModule instance,
      Context context, ConsentManager consentManager, UserProfileHandler userProfileHandler) {
    // A null return fails here.
    return Preconditions.checkNotNullFromProvides(instance.provideUserProfileInitConfigHandler(context, consentManager, userProfileHandler));
  }
}
