package nl.pellatix.edition.domain.bottombar;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.common.DpgBrand;

/**
 * Dagger factory for BottomBarItemViewDataMapper. Each get() resolves the brand provider afresh
 * and builds a new mapper; this class keeps no instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BottomBarItemViewDataMapper_Factory implements Factory<BottomBarItemViewDataMapper> {
  private final Provider<DpgBrand> brandProvider;

  public BottomBarItemViewDataMapper_Factory(Provider<DpgBrand> brandProvider) {
    this.brandProvider = brandProvider;
  }

  @Override
  public BottomBarItemViewDataMapper get() {
    return newInstance(brandProvider.get());
  }

  public static BottomBarItemViewDataMapper_Factory create(Provider<DpgBrand> brandProvider) {
    return new BottomBarItemViewDataMapper_Factory(brandProvider);
  }

  /**
   * Builds the mapper directly from a brand, bypassing the provider.
   */
  public static BottomBarItemViewDataMapper newInstance(DpgBrand brand) {
    return new BottomBarItemViewDataMapper(brand);
  }
}
