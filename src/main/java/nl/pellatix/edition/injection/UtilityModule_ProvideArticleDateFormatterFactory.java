package nl.pellatix.edition.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.common.dateformatter.ArticleDateFormatter;

/**
 * Takes no dependencies; the module builds the formatter from nothing in the graph.
 */
public abstract class UtilityModule_ProvideArticleDateFormatterFactory implements Factory<ArticleDateFormatter> {
    public static ArticleDateFormatter provideArticleDateFormatter() {
        ArticleDateFormatter provideArticleDateFormatter = UtilityModule.INSTANCE.provideArticleDateFormatter();
        // A null formatter fails here.
        Preconditions.checkNotNullFromProvides(provideArticleDateFormatter);
        return provideArticleDateFormatter;
    }
}
