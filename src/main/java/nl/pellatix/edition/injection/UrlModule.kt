package nl.pellatix.edition.injection

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import nl.pellatix.edition.util.hostresolver.instance
import nl.pellatix.network.httpnetwork.ApiHostResolver
import nl.pellatix.network.url.AppBaseUrl
import nl.pellatix.network.url.BffBaseUrl
import nl.pellatix.network.url.CredentialsRedirectUrl
import nl.pellatix.network.url.HomeBaseUrl
import nl.pellatix.network.url.LiveFeedUrl
import nl.pellatix.network.url.MyAccountBaseUrl

/**
 * Every URL here is unscoped, so each injection calls the resolver again and reads whatever host
 * configuration it holds at that moment. The qualifier annotations keep these same-typed values
 * apart.
 */
@Module
@InstallIn(SingletonComponent::class)
object UrlModule {
    @Provides
    @BffBaseUrl
    fun provideBffBaseUrl(@ApplicationContext context: Context) = ApiHostResolver.instance(context).bffBase()

    @Provides
    @HomeBaseUrl
    fun provideHomeBaseBaseUrl(@ApplicationContext context: Context) = ApiHostResolver.instance(context).homeBase()

    @Provides
    @MyAccountBaseUrl
    fun provideBaseUrl(@ApplicationContext context: Context) = ApiHostResolver.instance(context).myAccountBaseHost()

    @Provides
    @LiveFeedUrl
    fun provideLiveFeedUrl(@ApplicationContext context: Context) = ApiHostResolver.instance(context).liveFeedBaseHostName()

    @Provides
    @AppBaseUrl
    fun provideAppBaseUrl(@ApplicationContext context: Context) = ApiHostResolver.instance(context).appBaseHostName()

    /**
     * This is a full redirect URL rather than a host or base.
     */
    @Provides
    @CredentialsRedirectUrl
    fun provideCredentialsRedirectUrl(@ApplicationContext context: Context) = ApiHostResolver.instance(context).credentialsRedirectUrl()
}
