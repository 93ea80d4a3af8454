package com.pspdfkit.internal.ui.composables

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

/** Creates a [ComposeView] configured to dispose its composition when the view tree lifecycle is destroyed and sets the [content]. */
fun createComposeView(context: Context, content: @Composable () -> Unit = { }): ComposeView {
  // The returned view is ready to add to a hierarchy; the composition stays alive across detach
  // and reattach.
  return ComposeView(context).apply {
    // Setting the ViewCompositionStrategy so we can attach/detach the View tree without disposing
    // the composition. We want to dispose it once the View tree is destroyed.
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    // The content lambda is wrapped so that the default empty content renders nothing.
    setContent { content() }
  }
}
