package nl.pellatix.edition.ui.components.android

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.onContainerAvailable

/**
 * Hosts fragments from fragmentManager in a view inside composition; commit receives the container
 * id to add or replace into.
 */
@Composable
fun FragmentContainer(
    modifier: Modifier = Modifier,
    fragmentManager: FragmentManager,
    commit: FragmentTransaction.(containerId: Int) -> Unit
) {
    // Saved across recreation so a restored fragment finds a container with the same id it was
    // attached to.
    val containerId by rememberSaveable {
        mutableIntStateOf(View.generateViewId())
    }

    // Also saved, so the first commit is not repeated after recreation.
    val initialized = rememberSaveable { mutableStateOf(false) }

    // Keyed on containerId so a new view always carries the saved id.
    val factory: (Context) -> FragmentContainerView = remember(containerId) {
        { context ->
            FragmentContainerView(context).apply { id = containerId }
        }
    }

    AndroidView(
        factory = factory,
        modifier = modifier,
        update = { view ->
            // Commit the fragment into the container only once.
            if (!fragmentManager.isDestroyed && !initialized.value) {
                fragmentManager.beginTransaction().also {
                    commit(it, view.id)
                    // Allows the commit after state is saved instead of throwing.
                    it.commitAllowingStateLoss()
                }
                initialized.value = true
            } else {
                /* When the `factory` block is re-performed we have a new FragmentContainerView
                   that is empty. A Fragment currently associated with this view ID is
                   re-attached to it. */
                fragmentManager.onContainerAvailable(view)
            }
        }
    )
}
