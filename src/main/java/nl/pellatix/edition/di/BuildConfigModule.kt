package nl.pellatix.edition.di

import android.content.Context
import android.os.Build
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import nl.pellatix.common.annotation.AndroidVersion
import nl.pellatix.common.annotation.AppDisplayVersion
import nl.pellatix.common.annotation.ApplicationId
import nl.pellatix.common.annotation.BaseApplicationId
import nl.pellatix.common.annotation.DeviceName

/**
 * Values that describe the build and the device.
 */
@Module
@InstallIn(SingletonComponent::class)
class BuildConfigModule {

    @Provides
    @AndroidVersion
    fun provideAndroidVersion(): String = Build.VERSION.RELEASE

    /**
     * The same version the app sends in its x-app-version header.
     */
    @Provides
    @AppDisplayVersion
    fun provideAppDisplayVersion(): String = "7.9.0"

    @Provides
    @ApplicationId
    fun provideApplicationId(@ApplicationContext context: Context): String = context.packageName

    /**
     * The application id without a build-type suffix such as ".debug".
     */
    @Provides
    @BaseApplicationId
    fun provideBaseApplicationId(@ApplicationContext context: Context): String =
        context.packageName.substringBeforeLast(".debug")

    @Provides
    @DeviceName
    fun provideDeviceName(): String = "${Build.MANUFACTURER} ${Build.MODEL}"
}
