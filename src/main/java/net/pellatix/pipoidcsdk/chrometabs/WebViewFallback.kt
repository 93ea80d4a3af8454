package net.pellatix.pipoidcsdk.chrometabs

import android.webkit.WebView
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import net.pellatix.pipoidcsdk.PipOidc
import net.pellatix.pipoidcsdk.R
import net.pellatix.pipoidcsdk.model.LoginResult
import net.pellatix.pipoidcsdk.ui.Appearance

/**
 * Screen shown when login runs in an embedded WebView: a top bar with logo and close button above
 * the given WebView. The colorRes sets the bar background; the appearance picks the logo variant
 * and icon tint.
 */
@Composable
internal fun WebViewFallbackLogin(
    activity: AppCompatActivity,
    webView: WebView,
    appearance: Appearance,
    @ColorRes colorRes: Int,
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    val drawableRes = if(appearance == Appearance.DARK) {
                        R.drawable.dpg_media_account_logo_dark
                    } else {
                        R.drawable.dpg_media_account_logo
                    }
                    Image(
                        painter = painterResource(drawableRes),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = 4.dp, end = 32.dp, bottom = 4.dp)
                            .fillMaxSize()
                    )
                },
                navigationIcon = {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "Close",
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .clickable {
                                // Closing the screen reports a cancelled login
                                PipOidc.onCustomTabLoginResult(LoginResult.Failure.LoginCanceled())
                                // The result is reported before finishing so the login flow
                                // receives the cancellation even though this activity is being
                                // destroyed.
                                activity.finish()
                            },
                        tint = if (appearance == Appearance.DARK) Color.White else Color.Black
                    )
                },
                backgroundColor = colorResource(colorRes),
                elevation = 2.dp,
            )
        },
        content = { innerPadding ->
            WebViewFlow(
                view = webView,
                paddingTop = innerPadding.calculateTopPadding(),
            )
        }
    )
}

@Composable
private fun WebViewFlow(view: WebView, paddingTop: Dp) {
    // Only the top inset from the Scaffold is applied, so the WebView sits below the app bar and
    // extends to the bottom edge.
    val modifier = Modifier
        .padding(top = paddingTop)
        .fillMaxSize()
    // The factory always returns the same WebView instance passed in, so page state and history
    // survive recomposition; that instance must not already be attached to another parent view.
    AndroidView(
        factory = {
            view
        },
        modifier = modifier,
    )
}
