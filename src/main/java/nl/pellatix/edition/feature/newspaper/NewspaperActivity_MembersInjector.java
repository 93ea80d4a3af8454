package nl.pellatix.edition.feature.newspaper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import nl.pellatix.common.DpgBrand;
import nl.pellatix.edition.navigation.Router;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewspaperActivity_MembersInjector implements MembersInjector<NewspaperActivity> {
  // Providers are read at each injectMembers call, not when this injector is built.
  private final Provider<Router> routerProvider;

  private final Provider<DpgBrand> brandProvider;

  public NewspaperActivity_MembersInjector(Provider<Router> routerProvider,
      Provider<DpgBrand> brandProvider) {
    this.routerProvider = routerProvider;
    this.brandProvider = brandProvider;
  }

  @Override
  public void injectMembers(NewspaperActivity instance) {
    // Router is assigned before brand; each get() may yield a new instance unless the binding is
    // scoped.
    injectRouter(instance, routerProvider.get());
    injectBrand(instance, brandProvider.get());
  }

  // Assigns the field directly, so NewspaperActivity.router must not be private; the signature
  // names the exact field.
  @InjectedFieldSignature("nl.pellatix.edition.feature.newspaper.NewspaperActivity.router")
  public static void injectRouter(NewspaperActivity instance, Router router) {
    instance.router = router;
  }

  @InjectedFieldSignature("nl.pellatix.edition.feature.newspaper.NewspaperActivity.brand")
  public static void injectBrand(NewspaperActivity instance, DpgBrand brand) {
    instance.brand = brand;
  }
}
