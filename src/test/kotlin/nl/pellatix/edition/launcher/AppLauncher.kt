package nl.pellatix.edition.launcher

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.Duration
import nl.pellatix.edition.ui.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Config

/**
 * The start command's host (not a test: surefire runs it only when asked by name, see the README).
 * Robolectric creates MainApplication (as StandInApplication: the stand-in server first, the app's hosts pointing at it;
 * PlayServicesOnDevice stands in for the device's Google Play services);
 * this starts MainActivity from the launcher intent (or a VIEW intent with -Dlaunch.url, or a push extra with
 * -Dlaunch.push=key=value), lets the app settle, writes a PNG of the window to -Dlaunch.png and prints the visible text.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    application = StandInApplication::class,
    shadows = [PlayServicesOnDevice::class, DynamicLinksOnDevice::class],
    instrumentedPackages = ["com.google.android.gms.common", "com.google.firebase.dynamiclinks"],
)
class AppLauncher {

    @Test
    fun launch() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val url = System.getProperty("launch.url")
        val intent = if (url.isNullOrEmpty()) {
            context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClass(context, MainActivity::class.java)
        }
        System.getProperty("launch.push")?.split("=", limit = 2)?.let { intent.putExtra(it[0], it.getOrElse(1) { "" }) }
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(java.lang.Long.getLong("launch.settle", 5L)))
        val top = shadowOf(context).nextStartedActivity?.let { "started: ${it.component?.className ?: it}" }
        val png = File(System.getProperty("launch.png", "target/launch.png"))
        writePng(activity, png)
        println("window: ${activity.javaClass.name}${top?.let { " ($it)" } ?: ""}")
        println("screenshot: ${png.absolutePath}")
        visibleText(activity.window.decorView).forEach { println("text: $it") }
    }

    private fun writePng(activity: Activity, file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.absoluteFile.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun visibleText(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is RootForTest -> semanticsText(view.semanticsOwner.unmergedRootSemanticsNode)
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleText(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun semanticsText(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { semanticsText(it) }
}
