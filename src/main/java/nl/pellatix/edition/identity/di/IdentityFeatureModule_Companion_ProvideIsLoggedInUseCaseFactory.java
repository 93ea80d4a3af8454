package nl.pellatix.edition.identity.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.edition.identity.domain.usecase.IsLoggedInUseCase;
import nl.pellatix.edition.identity.domain.utils.AuthenticationFlowHelper;

public abstract class IdentityFeatureModule_Companion_ProvideIsLoggedInUseCaseFactory implements Factory<IsLoggedInUseCase> {
  /**
   * Wraps the module's companion provider so that a null result fails fast during graph
   * construction.
   */
  public static IsLoggedInUseCase provideIsLoggedInUseCase(
      AuthenticationFlowHelper authenticationFlowHelper) {
    // A null use case from the module makes checkNotNullFromProvides throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(IdentityFeatureModule.Companion.provideIsLoggedInUseCase(authenticationFlowHelper));
  }
}
