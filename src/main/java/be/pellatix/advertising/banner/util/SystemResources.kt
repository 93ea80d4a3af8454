package be.pellatix.advertising.banner.util

import android.content.res.Resources
import android.util.DisplayMetrics

class SystemResources {

	private val source : () -> Resources = Resources::getSystem

	/**
	 * The system Resources are fetched only on first read. Later reads reuse the same
	 * DisplayMetrics reference.
	 */
	val displayMetrics : DisplayMetrics by lazy { source.invoke().displayMetrics }

}
