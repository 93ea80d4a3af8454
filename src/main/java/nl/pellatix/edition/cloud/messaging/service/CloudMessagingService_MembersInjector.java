package nl.pellatix.edition.cloud.messaging.service;

import dagger.MembersInjector;

import nl.pellatix.edition.cloud.messaging.domain.repository.PushTokenRepository;
import nl.pellatix.edition.cloud.messaging.notifications.CloudMessagesDispatcher;

/**
 * Plain field assignments with no null check, each replacing the previous value; the service's
 * fields therefore cannot be private.
 */
public abstract class CloudMessagingService_MembersInjector implements MembersInjector<CloudMessagingService> {
  public static void injectNotificationDispatcher(CloudMessagingService instance,
      CloudMessagesDispatcher notificationDispatcher) {
    instance.notificationDispatcher = notificationDispatcher;
  }

  public static void injectPushTokenRepository(CloudMessagingService instance,
      PushTokenRepository pushTokenRepository) {
    instance.pushTokenRepository = pushTokenRepository;
  }
}
