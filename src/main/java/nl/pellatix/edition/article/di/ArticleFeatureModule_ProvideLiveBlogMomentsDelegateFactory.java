package nl.pellatix.edition.article.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.edition.article.domain.usecase.GetLiveBlogMomentsUseCase;
import nl.pellatix.edition.article.domain.usecase.GetLiveBlogNewMomentsCountUseCase;
import nl.pellatix.edition.article.mappers.button.LiveBlogNewMomentsButtonMapper;
import nl.pellatix.edition.article.presentation.live.LiveBlogMomentsDelegate;

/**
 * Builds the live-blog moments delegate from the use cases, the mapper and the view model's saved
 * state.
 */
public abstract class ArticleFeatureModule_ProvideLiveBlogMomentsDelegateFactory implements Factory<LiveBlogMomentsDelegate> {
  /**
   * Needs a SavedStateHandle, so it can only be resolved where that handle is bound, which is the
   * view model component.
   */
  public static LiveBlogMomentsDelegate provideLiveBlogMomentsDelegate(
      GetLiveBlogNewMomentsCountUseCase newMomentsCountUseCase, GetLiveBlogMomentsUseCase momentsUseCase,
      LiveBlogNewMomentsButtonMapper buttonMapper, SavedStateHandle savedStateHandle) {
    // A null result from the module throws at provision time.
    return Preconditions.checkNotNullFromProvides(ArticleFeatureModule.INSTANCE.provideLiveBlogMomentsDelegate(newMomentsCountUseCase, momentsUseCase, buttonMapper, savedStateHandle));
  }
}
