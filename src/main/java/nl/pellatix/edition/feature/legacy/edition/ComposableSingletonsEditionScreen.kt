package nl.pellatix.edition.feature.legacy.edition

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import nl.pellatix.edition.feature.legacy.edition.model.EditionViewData
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.ui.widget.eom.LoadingStateEdition

// Shared composable lambdas used by the edition screen.
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$EditionScreenKt` {
    /**
     * Kept as shared instances so the drag handle lambda is not recreated on each composition.
     */
    internal var lambda_1: @Composable () -> Unit = composableLambdaInstance(
        1820403163,
        false,
        @Composable { BottomSheetDefaults.DragHandle() },
    ) as @Composable () -> Unit

    /**
     * The edition argument is ignored; every digital edition shows the same padded loading
     * placeholder.
     */
    internal var lambda_2: @Composable (EditionViewData.DigitalEdition) -> Unit = composableLambdaInstance(
        -819717218,
        false,
        @Composable { _: EditionViewData.DigitalEdition ->
            LoadingStateEdition(
                modifier = Modifier.padding(horizontal = Spacing.x200),
            )
        },
    ) as @Composable (EditionViewData.DigitalEdition) -> Unit
}
