package com.pspdfkit.internal.ui.dialog.stamps.composables

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource
import com.pspdfkit.R

internal object `ComposableSingletons$CustomStampCreatorComposableKt` {

    // Back arrow icon without a content description.
    @Suppress("UNCHECKED_CAST")
    internal val `lambda-1`: @Composable () -> Unit = composableLambdaInstance(1589822318, false, @Composable {
        Icon(
            painter = painterResource(R.drawable.pspdf__ic_arrow_back),
            contentDescription = "",
        )
    }) as @Composable () -> Unit
}
