package nl.pellatix.edition.viewdata

import android.content.res.Resources

/**
 * Function type so it can be passed wherever a ViewDataString-to-text mapper is expected,
 * resolving with these resources.
 */
internal class ResourceResolver(
    private val resources: Resources,
) : (ViewDataString) -> CharSequence {
    override fun invoke(string: ViewDataString): CharSequence {
        return string(resources)
    }
}
