/*
 * Hilt singleton module that hands out the application's cache and files directories as `File`
 * values, told apart only by the `CacheDirectory` and `FileDirectory` qualifiers.
 */
package nl.pellatix.local.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.io.File

@Module
@InstallIn(SingletonComponent::class)
object DirectoryModule {
    @Provides
    @CacheDirectory
    fun provideCacheDirectory(@ApplicationContext context: Context): File = context.cacheDir

    @Provides
    @FileDirectory
    fun provideFileDirectory(@ApplicationContext context: Context): File = context.filesDir
}
