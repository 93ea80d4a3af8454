package nl.pellatix.edition.domain.data.newspaper.data.converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NewspaperDtoMapper_Factory implements Factory<NewspaperDtoMapper> {
  @Override
  public NewspaperDtoMapper get() {
    // Each get call builds a new mapper, since the factory has no scope.
    return newInstance();
  }

  public static NewspaperDtoMapper_Factory create() {
    // The factory has no state, so one shared instance is returned, created lazily by the holder
    // class.
    return InstanceHolder.INSTANCE;
  }

  public static NewspaperDtoMapper newInstance() {
    return new NewspaperDtoMapper();
  }

  public static final class InstanceHolder {
    private static final NewspaperDtoMapper_Factory INSTANCE = new NewspaperDtoMapper_Factory();

    private InstanceHolder() {
    }
  }
}
