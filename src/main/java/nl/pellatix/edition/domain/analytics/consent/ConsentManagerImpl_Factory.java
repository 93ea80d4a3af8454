package nl.pellatix.edition.domain.analytics.consent;

import android.content.Context;

import be.garnolin.privacy.privacygatesdk.PrivacyGateSdk;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher;
import nl.pellatix.edition.identity.domain.usecase.GetAccessTokenUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ConsentManagerImpl_Factory implements Factory<ConsentManagerImpl> {
  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsDispatcher> analyticsDispatcherProvider;

  private final Provider<GetAccessTokenUseCase> getAccessTokenUseCaseProvider;

  private final Provider<PrivacyGateSdk> privacyGateSdkProvider;

  public ConsentManagerImpl_Factory(Provider<CoroutineScope> coroutineScopeProvider,
      Provider<Context> contextProvider, Provider<AnalyticsDispatcher> analyticsDispatcherProvider,
      Provider<GetAccessTokenUseCase> getAccessTokenUseCaseProvider,
      Provider<PrivacyGateSdk> privacyGateSdkProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.contextProvider = contextProvider;
    this.analyticsDispatcherProvider = analyticsDispatcherProvider;
    this.getAccessTokenUseCaseProvider = getAccessTokenUseCaseProvider;
    this.privacyGateSdkProvider = privacyGateSdkProvider;
  }

  @Override
  public ConsentManagerImpl get() {
    // PrivacyGateSdk is passed as a Provider rather than resolved, so it is obtained only when
    // ConsentManagerImpl asks for it. The other four dependencies are resolved once for each get
    // call.
    return newInstance(coroutineScopeProvider.get(), contextProvider.get(), analyticsDispatcherProvider.get(), getAccessTokenUseCaseProvider.get(), privacyGateSdkProvider);
  }

  // Each call builds a new factory that wraps the given providers. Nothing here is cached, because
  // the class has no scope.
  public static ConsentManagerImpl_Factory create(
      Provider<CoroutineScope> coroutineScopeProvider, Provider<Context> contextProvider,
      Provider<AnalyticsDispatcher> analyticsDispatcherProvider,
      Provider<GetAccessTokenUseCase> getAccessTokenUseCaseProvider,
      Provider<PrivacyGateSdk> privacyGateSdkProvider) {
    return new ConsentManagerImpl_Factory(coroutineScopeProvider, contextProvider, analyticsDispatcherProvider, getAccessTokenUseCaseProvider, privacyGateSdkProvider);
  }

  // The parameter order must match the ConsentManagerImpl constructor. The last argument stays a
  // Provider, so a caller of newInstance decides how the SDK instance is created.
  public static ConsentManagerImpl newInstance(CoroutineScope coroutineScope, Context context,
      AnalyticsDispatcher analyticsDispatcher, GetAccessTokenUseCase getAccessTokenUseCase,
      Provider<PrivacyGateSdk> privacyGateSdk) {
    return new ConsentManagerImpl(coroutineScope, context, analyticsDispatcher, getAccessTokenUseCase, privacyGateSdk);
  }
}
