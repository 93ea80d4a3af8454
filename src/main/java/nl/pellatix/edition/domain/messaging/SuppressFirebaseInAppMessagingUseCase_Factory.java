package nl.pellatix.edition.domain.messaging;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The use case has no dependencies, so one shared factory instance serves every request.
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
public final class SuppressFirebaseInAppMessagingUseCase_Factory implements Factory<SuppressFirebaseInAppMessagingUseCase> {
  @Override
  public SuppressFirebaseInAppMessagingUseCase get() {
    return newInstance();
  }

  public static SuppressFirebaseInAppMessagingUseCase_Factory create() {
    // The holder class defers creating the singleton factory until create() is first called, and
    // the JVM's class initialisation makes that creation happen once.
    return InstanceHolder.INSTANCE;
  }

  public static SuppressFirebaseInAppMessagingUseCase newInstance() {
    // Still a new use case per call; only the factory is shared, not the product.
    return new SuppressFirebaseInAppMessagingUseCase();
  }

  public static final class InstanceHolder {
    private static final SuppressFirebaseInAppMessagingUseCase_Factory INSTANCE = new SuppressFirebaseInAppMessagingUseCase_Factory();

    private InstanceHolder() {
    }
  }
}
