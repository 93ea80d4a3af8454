package nl.pellatix.edition.article.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.edition.article.data.datasource.remote.ArticleApi;
import nl.pellatix.network.retrofit.RetrofitBuilder;

import okhttp3.HttpUrl;

public abstract class ArticleDomainModule_Companion_ProvideArticleApiFactory implements Factory<ArticleApi> {
  /**
   * Delegates to the module's companion; a null API object throws here instead of being injected.
   */
  public static ArticleApi provideArticleApi(RetrofitBuilder retrofitBuilder, HttpUrl url) {
    return Preconditions.checkNotNullFromProvides(ArticleDomainModule.Companion.provideArticleApi(retrofitBuilder, url));
  }
}
