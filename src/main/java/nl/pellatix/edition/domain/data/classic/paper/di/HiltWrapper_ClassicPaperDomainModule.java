package nl.pellatix.edition.domain.data.classic.paper.di;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

/**
 * Empty holder that registers ClassicPaperDomainModule with Hilt; its bindings live in that
 * module.
 */
@dagger.Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = ClassicPaperDomainModule.class
)
public final class HiltWrapper_ClassicPaperDomainModule {
}
