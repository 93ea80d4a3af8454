package nl.pellatix.edition.domain.data.classic.paper.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.edition.domain.data.classic.paper.data.converters.ClassicPaperDtoMapper;
import nl.pellatix.edition.domain.data.classic.paper.data.datasource.ClassicPaperDataSource;

/**
 * Dagger factory for ClassicPaperRepositoryImpl. It depends on the ClassicPaperDataSource
 * interface, so the concrete data source comes from whatever the graph binds to it.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ClassicPaperRepositoryImpl_Factory implements Factory<ClassicPaperRepositoryImpl> {
  private final Provider<ClassicPaperDataSource> classicPaperDataSourceProvider;

  private final Provider<ClassicPaperDtoMapper> classicPaperDtoMapperProvider;

  public ClassicPaperRepositoryImpl_Factory(
      Provider<ClassicPaperDataSource> classicPaperDataSourceProvider,
      Provider<ClassicPaperDtoMapper> classicPaperDtoMapperProvider) {
    this.classicPaperDataSourceProvider = classicPaperDataSourceProvider;
    this.classicPaperDtoMapperProvider = classicPaperDtoMapperProvider;
  }

  @Override
  public ClassicPaperRepositoryImpl get() {
    // A new repository is built per call; sharing of the data source or mapper depends on their
    // own scoping, not on this factory.
    return newInstance(classicPaperDataSourceProvider.get(), classicPaperDtoMapperProvider.get());
  }

  public static ClassicPaperRepositoryImpl_Factory create(
      Provider<ClassicPaperDataSource> classicPaperDataSourceProvider,
      Provider<ClassicPaperDtoMapper> classicPaperDtoMapperProvider) {
    return new ClassicPaperRepositoryImpl_Factory(classicPaperDataSourceProvider, classicPaperDtoMapperProvider);
  }

  /**
   * Direct construction path taking the data source first and the mapper second, matching the
   * repository constructor.
   */
  public static ClassicPaperRepositoryImpl newInstance(
      ClassicPaperDataSource classicPaperDataSource,
      ClassicPaperDtoMapper classicPaperDtoMapper) {
    return new ClassicPaperRepositoryImpl(classicPaperDataSource, classicPaperDtoMapper);
  }
}
