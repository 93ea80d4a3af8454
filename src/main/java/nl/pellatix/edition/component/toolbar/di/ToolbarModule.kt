package nl.pellatix.edition.component.toolbar.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import nl.pellatix.edition.component.toolbar.ArticleToolbarDelegateImpl
import nl.pellatix.edition.component.toolbar.ToolbarDelegate

@Module
@InstallIn(SingletonComponent::class)
interface ToolbarModule {
    @Binds
    fun bindToolbarDelegate(impl: ArticleToolbarDelegateImpl): ToolbarDelegate
}
