package nl.pellatix.edition.injection

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import nl.pellatix.common.annotation.IsTablet
import nl.pellatix.edition.common.ui.R

@Module
@InstallIn(SingletonComponent::class)
class DeviceTypeModule {

    /**
     * Not scoped, so each injection reads R.bool.isTablet again from the application resources.
     * Because this uses the application context, the value follows the configuration the app
     * resources resolve to.
     */
    @Provides
    @IsTablet
    fun provideIsTabletBooleanValue(@ApplicationContext context: Context) = context.resources.getBoolean(R.bool.isTablet)
}
