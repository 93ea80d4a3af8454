package nl.pellatix.edition.identity.di

import dagger.Module
import dagger.hilt.InstallIn

@Module
@InstallIn
interface IdentityDomainModule {
}
