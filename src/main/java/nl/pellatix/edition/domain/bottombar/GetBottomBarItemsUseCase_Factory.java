package nl.pellatix.edition.domain.bottombar;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.edition.repositories.BottomTabBarConfigRepository;

/**
 * Dagger factory for GetBottomBarItemsUseCase. Every get() call returns a new use case built on
 * whatever repository the provider yields at that moment.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetBottomBarItemsUseCase_Factory implements Factory<GetBottomBarItemsUseCase> {
  private final Provider<BottomTabBarConfigRepository> repositoryProvider;

  public GetBottomBarItemsUseCase_Factory(
      Provider<BottomTabBarConfigRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetBottomBarItemsUseCase get() {
    // The repository is fetched per call, so its scoping decides whether use cases share it.
    return newInstance(repositoryProvider.get());
  }

  public static GetBottomBarItemsUseCase_Factory create(
      Provider<BottomTabBarConfigRepository> repositoryProvider) {
    return new GetBottomBarItemsUseCase_Factory(repositoryProvider);
  }

  public static GetBottomBarItemsUseCase newInstance(BottomTabBarConfigRepository repository) {
    return new GetBottomBarItemsUseCase(repository);
  }
}
