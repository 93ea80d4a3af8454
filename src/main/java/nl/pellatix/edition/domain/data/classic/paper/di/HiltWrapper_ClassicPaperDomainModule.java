package nl.pellatix.edition.domain.data.classic.paper.di;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Empty holder that registers ClassicPaperDomainModule with Hilt; its bindings live in that
 * module.
 */
@dagger.Module
@InstallIn
@OriginatingElement(
    topLevelClass = ClassicPaperDomainModule.class
)
public final class HiltWrapper_ClassicPaperDomainModule {
}
