package nl.pellatix.edition.domain.data.newspaper.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.edition.domain.data.newspaper.data.converters.NewspaperDtoMapper;
import nl.pellatix.local.NewspaperDataStorage;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NewspaperRepositoryImpl_Factory implements Factory<NewspaperRepositoryImpl> {
  private final Provider<NewspaperDataStorage> newspaperDataStorageProvider;

  private final Provider<NewspaperDtoMapper> newspaperDtoMapperProvider;

  public NewspaperRepositoryImpl_Factory(
      Provider<NewspaperDataStorage> newspaperDataStorageProvider,
      Provider<NewspaperDtoMapper> newspaperDtoMapperProvider) {
    this.newspaperDataStorageProvider = newspaperDataStorageProvider;
    this.newspaperDtoMapperProvider = newspaperDtoMapperProvider;
  }

  @Override
  public NewspaperRepositoryImpl get() {
    // Both dependencies are fetched from their providers on every get, so their scoping decides
    // whether each repository shares them.
    return newInstance(newspaperDataStorageProvider.get(), newspaperDtoMapperProvider.get());
  }

  public static NewspaperRepositoryImpl_Factory create(
      Provider<NewspaperDataStorage> newspaperDataStorageProvider,
      Provider<NewspaperDtoMapper> newspaperDtoMapperProvider) {
    return new NewspaperRepositoryImpl_Factory(newspaperDataStorageProvider, newspaperDtoMapperProvider);
  }

  public static NewspaperRepositoryImpl newInstance(NewspaperDataStorage newspaperDataStorage,
      NewspaperDtoMapper newspaperDtoMapper) {
    // The argument order must match the NewspaperRepositoryImpl constructor.
    return new NewspaperRepositoryImpl(newspaperDataStorage, newspaperDtoMapper);
  }
}
