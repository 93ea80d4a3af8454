package nl.pellatix.edition.cloud.messaging.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.edition.cloud.messaging.data.datasource.UpdatePushTokenDataSource;
import nl.pellatix.network.api.push.UpdatePushTokenApi;

public abstract class NotificationsModule_Companion_ProvideUpdatePushTokenRepositoryFactory implements Factory<UpdatePushTokenDataSource> {
  public static UpdatePushTokenDataSource provideUpdatePushTokenRepository(
      UpdatePushTokenApi updatePushTokenApi) {
    // Builds an UpdatePushTokenDataSource from the given API through the companion; a null result
    // throws at once.
    return Preconditions.checkNotNullFromProvides(NotificationsModule.Companion.provideUpdatePushTokenRepository(updatePushTokenApi));
  }
}
