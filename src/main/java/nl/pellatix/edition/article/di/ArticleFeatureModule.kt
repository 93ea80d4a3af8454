package nl.pellatix.edition.article.di

import androidx.lifecycle.SavedStateHandle

import dagger.Provides
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.scopes.ViewModelScoped

import nl.pellatix.edition.article.domain.usecase.GetLiveBlogMomentsUseCase
import nl.pellatix.edition.article.domain.usecase.GetLiveBlogNewMomentsCountUseCase
import nl.pellatix.edition.article.mappers.button.LiveBlogNewMomentsButtonMapper
import nl.pellatix.edition.article.presentation.live.LiveBlogMomentsDelegate
import nl.pellatix.edition.article.presentation.live.LiveBlogMomentsDelegateImpl

@Module
@InstallIn(ViewModelComponent::class)
object ArticleFeatureModule {

    /**
     * One delegate per ViewModel, sharing that ViewModel's SavedStateHandle.
     */
    @ViewModelScoped
    @Provides
    fun provideLiveBlogMomentsDelegate(
        getLiveBlogNewMomentsCount: GetLiveBlogNewMomentsCountUseCase,
        getLiveBlogMoments: GetLiveBlogMomentsUseCase,
        liveBlogNewMomentsButtonMapper: LiveBlogNewMomentsButtonMapper,
        savedStateHandle: SavedStateHandle,
    ): LiveBlogMomentsDelegate {
        // The last argument is true only when no moment id was passed (missing or empty), i.e. the
        // screen was not opened on a specific moment.
        return LiveBlogMomentsDelegateImpl(
            getLiveBlogNewMomentsCount,
            getLiveBlogMoments,
            liveBlogNewMomentsButtonMapper,
            savedStateHandle.get<CharSequence>("MOMENT_ID_EXTRA")
                .isNullOrEmpty(),
        )
    }
}
