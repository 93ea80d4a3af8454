package nl.pellatix.edition.integration

import android.content.Context
import be.pellatix.advertising.banner.base.ImageLoader

/**
 * This class is only a holder for the context.
 */
class AdvertisementImageLoader(
    private val context: Context
) : ImageLoader
