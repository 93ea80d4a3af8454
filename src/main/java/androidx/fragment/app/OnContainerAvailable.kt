package androidx.fragment.app

/**
 * Exposes FragmentManager's package-level onContainerAvailable to callers outside this package.
 */
fun FragmentManager.onContainerAvailable(view: FragmentContainerView) = onContainerAvailable(view)
