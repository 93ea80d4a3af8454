package nl.garnolin.mcdpg.amalia.util.platform.viewbinding

import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Inflates the view binding of this activity on first use; it is dropped when the activity is
 * destroyed.
 */
fun <VB : ViewBinding> ComponentActivity.viewBinding(
    bind: (LayoutInflater) -> VB,
    onRelease: ((VB) -> Unit)? = null,
): Lazy<VB> = ViewBindingLazy({ this }, { ViewBindingLifecycle.of(lifecycle) }, bind, onRelease)

/**
 * Inflates the view binding of this fragment on first use; it is dropped when the fragment is
 * destroyed.
 */
fun <VB : ViewBinding> Fragment.viewBinding(
    bind: (LayoutInflater) -> VB,
    onRelease: ((VB) -> Unit)? = null,
): Lazy<VB> = ViewBindingLazy({ requireContext() }, { ViewBindingLifecycle.of(lifecycle) }, bind, onRelease)
