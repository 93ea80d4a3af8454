/*
 * Hilt module that gives the singleton graph two private SharedPreferences files, told apart by
 * qualifiers: the framework's default file and a bookmarks file.
 */
package nl.pellatix.common.storage

import android.content.Context
import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Qualifier

@Module
@InstallIn(SingletonComponent::class)
object SharedPreferencesModule {

    /**
     * Binary retention keeps the qualifier in class files, which is where Dagger's compile-time
     * processing reads it.
     */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class DefaultSharedPreferences

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class BookmarkPreferences

    /**
     * The same file as the framework's default shared preferences: "<package>_preferences".
     */
    @Provides
    @DefaultSharedPreferences
    fun provideDefaultSharedPreferences(@ApplicationContext app: Context): SharedPreferences =
        app.getSharedPreferences("${app.packageName}_preferences", Context.MODE_PRIVATE)

    /**
     * Context hands out one SharedPreferences instance per file name, so every injection of this
     * qualifier shares the same instance.
     */
    @Provides
    @BookmarkPreferences
    fun provideBookmarkPreferences(@ApplicationContext app: Context): SharedPreferences =
        app.getSharedPreferences("bookmark_preferences", Context.MODE_PRIVATE)
}
