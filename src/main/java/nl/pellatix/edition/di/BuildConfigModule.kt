/*
 * Provides build and device values under qualifier annotations: the Android release, display
 * version, application ids, debug and release flags, and device name. Some read the application
 * Context and others read the Build fields. The release flag is derived from the debug flag rather
 * than read again.
 */
package nl.pellatix.edition.di

import android.content.Context
import android.content.pm.ApplicationInfo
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
import nl.pellatix.common.annotation.IsDebugBuild
import nl.pellatix.common.annotation.IsReleaseBuild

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

    /**
     * The full package name, build suffix included; the base id below drops everything from the
     * last ".debug", so x.y.debug becomes x.y.
     */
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

    /**
     * Whether this is a debuggable build.
     */
    @Provides
    @IsDebugBuild
    fun provideIsDebugBuild(@ApplicationContext context: Context): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /**
     * Always the negation of the debug flag, so the two can never both be true.
     */
    @Provides
    @IsReleaseBuild
    fun provideIsReleaseBuild(@IsDebugBuild isDebugBuild: Boolean): Boolean = !isDebugBuild

    /**
     * The manufacturer and model joined by a single space, for example "Acme X1".
     */
    @Provides
    @DeviceName
    fun provideDeviceName(): String = "${Build.MANUFACTURER} ${Build.MODEL}"
}
