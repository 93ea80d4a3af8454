package nl.pellatix.edition.cloud.messaging.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.edition.cloud.messaging.data.datasource.FirebaseMessagingTokenDataSource;
import nl.pellatix.edition.cloud.messaging.data.datasource.UpdatePushTokenDataSource;
import nl.pellatix.edition.cloud.messaging.domain.repository.PushTokenRepository;

public abstract class NotificationsModule_Companion_ProvidePushTokenRepositoryFactory implements Factory<PushTokenRepository> {
  public static PushTokenRepository providePushTokenRepository(SharedPreferences preferences,
      FirebaseMessagingTokenDataSource firebaseMessagingTokenDataSource,
      UpdatePushTokenDataSource updatePushTokenDataSource) {
    // Hands the preferences and both data sources to the companion in this order; a null
    // repository throws here, not where it is injected.
    return Preconditions.checkNotNullFromProvides(NotificationsModule.Companion.providePushTokenRepository(preferences, firebaseMessagingTokenDataSource, updatePushTokenDataSource));
  }
}
