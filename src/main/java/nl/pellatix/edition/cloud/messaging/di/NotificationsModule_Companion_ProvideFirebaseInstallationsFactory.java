package nl.pellatix.edition.cloud.messaging.di;

import com.google.firebase.installations.FirebaseInstallations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class NotificationsModule_Companion_ProvideFirebaseInstallationsFactory implements Factory<FirebaseInstallations> {
  public static FirebaseInstallations provideFirebaseInstallations() {
    // Takes no arguments; the companion decides which instance is returned, and a null result
    // throws here.
    return Preconditions.checkNotNullFromProvides(NotificationsModule.Companion.provideFirebaseInstallations());
  }
}
