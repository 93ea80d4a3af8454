package nl.pellatix.edition.domain.push;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.edition.cloud.messaging.notifications.helper.NotificationBuilder;
import nl.pellatix.edition.cloud.messaging.notifications.push.PushNotificationChannelManager;
import nl.pellatix.edition.cloud.messaging.notifications.tracking.PushNotificationTrackerHelper;

/**
 * Creates PushNotificationDispatcherImpl with four dependencies; the order of providers here must
 * match the constructor's parameter order.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PushNotificationDispatcherImpl_Factory implements Factory<PushNotificationDispatcherImpl> {
  private final Provider<PushNotificationChannelManager> pushNotificationChannelManagerProvider;

  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  private final Provider<PushNotificationTrackerHelper> pushNotificationTrackerHelperProvider;

  private final Provider<NotificationBuilder> notificationBuilderProvider;

  public PushNotificationDispatcherImpl_Factory(
      Provider<PushNotificationChannelManager> pushNotificationChannelManagerProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<PushNotificationTrackerHelper> pushNotificationTrackerHelperProvider,
      Provider<NotificationBuilder> notificationBuilderProvider) {
    this.pushNotificationChannelManagerProvider = pushNotificationChannelManagerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.pushNotificationTrackerHelperProvider = pushNotificationTrackerHelperProvider;
    this.notificationBuilderProvider = notificationBuilderProvider;
  }

  @Override
  public PushNotificationDispatcherImpl get() {
    // All four providers are resolved on every get(), so an unscoped dispatcher gets fresh
    // dependencies each time unless the providers themselves are scoped.
    return newInstance(pushNotificationChannelManagerProvider.get(), notificationManagerProvider.get(), pushNotificationTrackerHelperProvider.get(), notificationBuilderProvider.get());
  }

  public static PushNotificationDispatcherImpl_Factory create(
      Provider<PushNotificationChannelManager> pushNotificationChannelManagerProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<PushNotificationTrackerHelper> pushNotificationTrackerHelperProvider,
      Provider<NotificationBuilder> notificationBuilderProvider) {
    return new PushNotificationDispatcherImpl_Factory(pushNotificationChannelManagerProvider, notificationManagerProvider, pushNotificationTrackerHelperProvider, notificationBuilderProvider);
  }

  // Lets a component pass in already resolved dependencies, skipping the providers.
  public static PushNotificationDispatcherImpl newInstance(
      PushNotificationChannelManager pushNotificationChannelManager,
      NotificationManagerCompat notificationManager,
      PushNotificationTrackerHelper pushNotificationTrackerHelper,
      NotificationBuilder notificationBuilder) {
    return new PushNotificationDispatcherImpl(pushNotificationChannelManager, notificationManager, pushNotificationTrackerHelper, notificationBuilder);
  }
}
