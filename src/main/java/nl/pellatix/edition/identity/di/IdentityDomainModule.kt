package nl.pellatix.edition.identity.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import nl.pellatix.edition.identity.data.repository.AuthRepositoryImpl
import nl.pellatix.edition.identity.domain.repository.AuthRepository
import nl.pellatix.edition.identity.domain.utils.AuthenticationFlowHelper
import nl.pellatix.edition.identity.repositories.impl.AuthenticationFlowHelperImpl

@Module
@InstallIn(SingletonComponent::class)
internal interface IdentityDomainModule {

    @Binds
    fun bindAuthRepository(impl: AuthRepositoryImpl): AuthRepository

    @Binds
    fun bindAuthenticationFlowHelper(impl: AuthenticationFlowHelperImpl): AuthenticationFlowHelper
}
