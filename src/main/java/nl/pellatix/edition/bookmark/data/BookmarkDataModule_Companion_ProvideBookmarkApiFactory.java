package nl.pellatix.edition.bookmark.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.edition.bookmark.data.datasource.remote.BookmarkApi;
import nl.pellatix.network.retrofit.RetrofitBuilder;

import okhttp3.HttpUrl;

public abstract class BookmarkDataModule_Companion_ProvideBookmarkApiFactory implements Factory<BookmarkApi> {
  public static BookmarkApi provideBookmarkApi(RetrofitBuilder retrofitBuilder,
      HttpUrl baseUrl) {
    // Passes both arguments unchanged to the module's companion and throws if it returns null.
    return Preconditions.checkNotNullFromProvides(BookmarkDataModule.Companion.provideBookmarkApi(retrofitBuilder, baseUrl));
  }
}
