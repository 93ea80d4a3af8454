package nl.pellatix.edition.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.edition.component.web.domain.CredentialedContentRepository;
import nl.pellatix.edition.component.web.domain.ExternalContentResolveUseCase;
import nl.pellatix.edition.component.web.domain.WebContentIntegrationRepository;

/**
 * The use case depends on both the credentialed content and web integration repositories.
 */
public abstract class UseCaseModule_ProvideExternalContentResolveUseCaseFactory implements Factory<ExternalContentResolveUseCase> {
    /**
     * Parameters are forwarded in the order the module method declares.
     */
    public static ExternalContentResolveUseCase provideExternalContentResolveUseCase(CredentialedContentRepository credentialedContentRepository, WebContentIntegrationRepository webContentIntegrationRepository) {
        // Resolution logic is defined entirely by the module-built use case.
        ExternalContentResolveUseCase provideExternalContentResolveUseCase = UseCaseModule.INSTANCE.provideExternalContentResolveUseCase(credentialedContentRepository, webContentIntegrationRepository);
        // Ensures a non-null use case reaches consumers.
        Preconditions.checkNotNullFromProvides(provideExternalContentResolveUseCase);
        return provideExternalContentResolveUseCase;
    }
}
