package nl.pellatix.edition.domain.data.app.info.usecase;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Dagger factory for GetAppSetIdUseCase, holding only a Context provider.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetAppSetIdUseCase_Factory implements Factory<GetAppSetIdUseCase> {
  private final Provider<Context> contextProvider;

  public GetAppSetIdUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GetAppSetIdUseCase get() {
    // The Context is resolved on each get(), never cached by this factory.
    return newInstance(contextProvider.get());
  }

  public static GetAppSetIdUseCase_Factory create(Provider<Context> contextProvider) {
    return new GetAppSetIdUseCase_Factory(contextProvider);
  }

  public static GetAppSetIdUseCase newInstance(Context context) {
    return new GetAppSetIdUseCase(context);
  }
}
