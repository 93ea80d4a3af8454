package com.pspdfkit.internal.ui.dialog.stamps.composables

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.pspdfkit.R

/**
 * Singleton values used to avoid new lambda objects created
 * every time CustomStampCreator is recomposed.
 */
internal object CustomStampCreatorSingletons {

    /**
     * Provides a lambda drawing the ArrowBack Icon.
     * This is just to avoid creating new lambdas each time.
     */
    val arrowBackLambda = @Composable {
        // The empty content description means accessibility services announce nothing for this
        // icon, so the enclosing button must supply any label.
        Icon(
            painter = painterResource(id = R.drawable.pspdf__ic_arrow_back),
            contentDescription = ""
        )
    }
}
