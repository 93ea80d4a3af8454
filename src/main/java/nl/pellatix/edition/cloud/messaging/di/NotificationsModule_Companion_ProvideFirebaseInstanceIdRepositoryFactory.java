package nl.pellatix.edition.cloud.messaging.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.edition.cloud.messaging.data.datasource.FirebaseMessagingTokenDataSource;

public abstract class NotificationsModule_Companion_ProvideFirebaseInstanceIdRepositoryFactory implements Factory<FirebaseMessagingTokenDataSource> {
  public static FirebaseMessagingTokenDataSource provideFirebaseInstanceIdRepository() {
    // Returns a FirebaseMessagingTokenDataSource from the module's companion; a null result throws
    // instead of being injected.
    return Preconditions.checkNotNullFromProvides(NotificationsModule.Companion.provideFirebaseInstanceIdRepository());
  }
}
