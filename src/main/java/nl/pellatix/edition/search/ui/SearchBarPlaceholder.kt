package nl.pellatix.edition.search.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import nl.pellatix.edition.feature.search.R
import nl.pellatix.edition.ui.components.system.dimensions.Size

/**
 * Shown as the empty-field hint. The box is fixed at Size.x300 tall so the hint keeps the same
 * height as the text field it stands in for, and the text is centred vertically within it.
 */
private val searchBarPlaceholder: @Composable () -> Unit =
    {
        Box(Modifier.height(Size.x300), contentAlignment = Alignment.TopStart) {
            Text(
                stringResource(id = R.string.Search_searchBar_placeholder),
                modifier = Modifier.align(Alignment.CenterStart),
                style = getPlaceHolderTextStyle(),
            )
        }
    }
