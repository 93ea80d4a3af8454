package nl.pellatix.edition.domain.data.newspaper.di;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

/**
 * Installs NewspaperDomainModule's bindings into the application-wide singleton component.
 */
@Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = NewspaperDomainModule.class
)
public final class HiltWrapper_NewspaperDomainModule {
}
