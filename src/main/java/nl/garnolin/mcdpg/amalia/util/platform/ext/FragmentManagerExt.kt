package nl.garnolin.mcdpg.amalia.util.platform.ext

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Transactionally shows a new fragment if it doesn't exist, represented by [fragment].
 */
fun FragmentManager.show(
    fragmentTag: String,
    @IdRes containerViewId: Int,
    fragment: Fragment
) {
    this.beginTransaction().apply {
        // Reusing the tagged fragment keeps its existing instance and state instead of creating a
        // duplicate.
        replace(containerViewId, findFragmentByTag(fragmentTag) ?: fragment, fragmentTag)
    }.commit()
}

/**
 * Transactionally shows a new fragment if it doesn't exist by providing the [fragmentClass]. [args] are then used in case the fragment is created and otherwise thrown away.
 */
fun <T : Fragment> FragmentManager.show(
    fragmentTag: String,
    @IdRes containerViewId: Int,
    fragmentClass: Class<T>,
    args: Bundle
) {
    this.beginTransaction().apply {
        val fragment = findFragmentByTag(fragmentTag)
        if (fragment != null) {
            replace(containerViewId, fragment, fragmentTag)
        } else {
            // The class-based overload lets the FragmentManager create the instance, so args only
            // apply on creation.
            replace(containerViewId, fragmentClass, args, fragmentTag)
        }
    }.commit()
}
