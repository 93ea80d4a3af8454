package nl.pellatix.edition.injection;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Notification manager obtained from Context by the module.
 */
public abstract class UtilityModule_ProvideNotificationManagerFactory implements Factory<NotificationManagerCompat> {
    public static NotificationManagerCompat provideNotificationManager(Context context) {
        NotificationManagerCompat provideNotificationManager = UtilityModule.INSTANCE.provideNotificationManager(context);
        // A null manager is rejected here before injection.
        Preconditions.checkNotNullFromProvides(provideNotificationManager);
        return provideNotificationManager;
    }
}
