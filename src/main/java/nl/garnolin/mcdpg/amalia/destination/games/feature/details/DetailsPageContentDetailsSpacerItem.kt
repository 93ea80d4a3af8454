package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.amaliaPlatformSpacing

@Suppress("ktlint")
internal object DetailsPageContentDetailsSpacerItem {
  /**
   * Stateless spacer item for a lazy list. It adds the shared platform spacing and has no inputs,
   * so one instance can be reused.
   */
  val lambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.amaliaPlatformSpacing())
  }
}
