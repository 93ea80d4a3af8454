package nl.pellatix.edition.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.edition.component.web.domain.CredentialedContentRepository;
import nl.pellatix.edition.consent.domain.repository.ConsentConfigurationRepository;
import nl.pellatix.edition.identity.domain.repository.AuthRepository;

import okhttp3.HttpUrl;

public abstract class RepositoryModule_ProvideCredentialedContentRepositoryFactory implements Factory<CredentialedContentRepository> {
  /**
   * clientId is an unqualified String, so the graph must have exactly one String binding or a
   * qualifier on it.
   */
  public static CredentialedContentRepository provideCredentialedContentRepository(
      HttpUrl baseUrl, String clientId,
      ConsentConfigurationRepository consentConfigurationRepository,
      AuthRepository authRepository) {
    // The four arguments follow the module signature in order, and a null result throws.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideCredentialedContentRepository(baseUrl, clientId, consentConfigurationRepository, authRepository));
  }
}
