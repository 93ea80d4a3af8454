package nl.pellatix.common.resource

import android.content.Context
import android.content.res.Resources
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.InputStream
import javax.inject.Inject

class AndroidResourceProviderImpl @Inject constructor(
    @ApplicationContext context: Context
) : AndroidResourceProvider {

    /**
     * Resources comes from the application context, so language changes after construction are not
     * picked up.
     */
    private val resources: Resources = context.resources

    override fun getString(resId: Int): String = resources.getString(resId)

    override fun openRawResource(resId: Int): InputStream = resources.openRawResource(resId)
}
