package nl.pellatix.edition.launcher

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Picture
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.Duration
import nl.pellatix.edition.ui.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * The start command's host (not a test: surefire runs it only when asked by name, see the README).
 * Robolectric creates MainApplication (as StandInApplication: the stand-in server first, the app's hosts pointing at it;
 * PlayServicesOnDevice stands in for the device's Google Play services).
 * This starts MainActivity from the launcher intent (or a VIEW intent with -Dlaunch.url, or a push extra with
 * -Dlaunch.push=key=value), or another entry of the manifest with -Dlaunch.activity=<class>, as its launcher would.
 * It then follows the activities the app starts as the device shows them: each started intent (Robolectric's
 * started-activity queue) starts its activity on top, a finished activity drops off and hands its result to the one
 * that started it; an http(s) intent that no activity of the app handles goes to StandInBrowser, and a request for a
 * picture (ACTION_GET_CONTENT) to the device's picker, which hands back -Dlaunch.picture or a plain picture.
 * -Dlaunch.tap=<text>,<text>,... taps in turn what shows that text or content description in the top activity, letting
 * the app settle (-Dlaunch.settle seconds) after each. At the end it writes a PNG of the top activity's windows to
 * -Dlaunch.png and prints their visible text.
 * A tap written @x:y lands at that point of the screen (for what shows neither, such as a paper's page).
 * -Dlaunch.debuggable=true starts the app as a debuggable build is installed (StandInApplication).
 * A step type:<text> of -Dlaunch.tap types the text into the focused text field, as a keyboard does.
 * A step restart: closes the app's activities and starts it again from its launcher, its stored data kept.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    application = StandInApplication::class,
    shadows = [PlayServicesOnDevice::class, DynamicLinksOnDevice::class, ApacheHttpOnDevice::class, MessagingOnDevice::class,
        PdfRendererOnDevice::class, PdfRendererOnDevice.PageOnDevice::class, WebViewOnDevice::class],
    instrumentedPackages = ["com.google.android.gms.common", "com.google.firebase.dynamiclinks", "org.apache.http", "com.google.android.gms.cloudmessaging"],
)
class AppLauncher {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val looper = shadowOf(Looper.getMainLooper())
    private val settleSeconds = java.lang.Long.getLong("launch.settle", 5L)

    /** One activity on the device's stack: its controller, the intent it was started with and who asked for its result. */
    private class Shown(
        val controller: ActivityController<out Activity>,
        val intent: Intent,
        val requestCode: Int,
        val caller: Activity?,
    ) {
        val activity: Activity get() = controller.get()
        var resumed = true

        /** Results of the activities it started for a result, handed over when it comes back on top. */
        val results = mutableListOf<Triple<Intent, Int, Intent?>>()
    }

    /** The activities as the device stacks them, the top one last. */
    private val stack = mutableListOf<Shown>()

    @Test
    fun launch() {
        // Frames come at the device's pace as the app's clock advances (by default Robolectric advances the clock for
        // each frame asked for, so an endless animation would never let the app settle).
        ShadowChoreographer.setPaused(true)
        start(firstIntent(), -1)
        settle()
        val taps = System.getProperty("launch.tap").orEmpty().split(",").map { it.trim() }.filter { it.isNotEmpty() }
        for (text in taps) {
            if (text == RESTART_STEP) {
                restart()
                settle()
                continue
            }
            if (text.startsWith(TYPE_STEP)) {
                if (!type(text.removePrefix(TYPE_STEP))) {
                    report()
                    throw AssertionError("no text field has the focus to type \"${text.removePrefix(TYPE_STEP)}\"")
                }
                settle()
                continue
            }
            if (!tap(text)) {
                report()
                throw AssertionError("nothing on screen shows \"$text\"")
            }
            settle()
        }
        report()
    }

    private fun firstIntent(): Intent {
        val entry = System.getProperty("launch.activity")
        val url = System.getProperty("launch.url")
        val intent = when {
            !entry.isNullOrEmpty() ->
                Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, entry)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
            !url.isNullOrEmpty() -> Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClass(app, MainActivity::class.java)
            else -> app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        }
        System.getProperty("launch.push")?.split("=", limit = 2)?.let { intent.putExtra(it[0], it.getOrElse(1) { "" }) }
        return intent
    }

    /**
     * The reader closes the app and starts it again from its launcher, as after swiping it away: its activities close, top
     * first, and the launcher intent starts MainActivity anew, whose screens read the app's settings again (the editions
     * tab chooses its screen as MainActivity builds its navigation). Stored data stays; the process stays too, as
     * Robolectric has one per run, so the app's singletons keep what they hold.
     */
    private fun restart() {
        println("restart: the app's activities close; it starts again from its launcher")
        stack.toList().asReversed().forEach { destroy(it, "closed") }
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, -1)
    }

    // ---- following the activities

    /** Lets the app run until nothing has started or finished for -Dlaunch.settle seconds. */
    private fun settle() {
        val quiet = settleSeconds * 1000
        var elapsed = 0L
        var lastChange = 0L
        while (elapsed - lastChange < quiet && elapsed < quiet * 6) {
            if (step()) lastChange = elapsed
            elapsed += STEP_MS
        }
    }

    /**
     * The app runs for one step of its clock, no faster than real time: background threads (network, database) run in
     * real time while the main thread runs on the host's clock. Then the activities are followed.
     */
    private fun step(): Boolean {
        val start = System.nanoTime()
        looper.idleFor(Duration.ofMillis(STEP_MS))
        stack.lastOrNull()?.let { top -> windows(top.activity).forEach { layOut(it); drawFrame(it) } }
        val left = STEP_MS - (System.nanoTime() - start) / 1_000_000
        if (left > 0) Thread.sleep(left)
        return follow()
    }

    /**
     * A device draws its windows each frame, and Compose measures and places what changed when it is drawn; the host
     * draws nothing, so the launcher has Compose lay out those changes as that draw would.
     */
    private fun layOut(view: View) {
        if (view is ViewRootForTest && view.hasPendingMeasureOrLayout) view.measureAndLayoutForTest()
        if (view is ViewGroup) (0 until view.childCount).forEach { layOut(view.getChildAt(it)) }
    }

    /** A device draws its windows each frame: what moves as it is drawn (a pager turning to a tab's page) moves on. */
    private fun drawFrame(view: View) {
        if (view.width <= 0 || view.height <= 0) return
        val picture = Picture()
        view.draw(picture.beginRecording(view.width, view.height))
        picture.endRecording()
    }

    /** Starts what the app started since the last look, oldest first, and drops the finished activities. */
    private fun follow(): Boolean {
        val shadowApp = shadowOf(app)
        val started = generateSequence { shadowApp.nextStartedActivity }.toList().asReversed()
        val forResult = generateSequence { shadowApp.nextStartedActivityForResult }.toList()
        started.forEach { intent -> start(intent, forResult.firstOrNull { it.intent === intent }?.requestCode ?: -1) }
        val finished = stack.filter { it.activity.isFinishing || it.activity.isDestroyed }
        finished.asReversed().forEach { finish(it) }
        return started.isNotEmpty() || finished.isNotEmpty()
    }

    private fun start(intent: Intent, requestCode: Int, fromBrowser: Boolean = false) {
        if (intent.action == ACTION_REQUEST_PERMISSIONS) return answerPermissions(intent)
        if (intent.action == Intent.ACTION_GET_CONTENT && intent.type.orEmpty().startsWith("image/")) return pickPicture(intent)
        val component = resolve(intent)
        if (component == null) {
            val scheme = intent.data?.scheme
            val back = if (!fromBrowser && (scheme == "http" || scheme == "https")) StandInBrowser.open(app, intent) else null
            println("not in the app: ${describe(intent)}${if (back != null) " (the browser hands back ${describe(back)})" else ""}")
            back?.let { start(it, -1, fromBrowser = true) }
            return
        }
        val info = app.packageManager.getActivityInfo(component, 0)
        val flags = intent.flags
        if (flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0 && flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            stack.toList().asReversed().forEach { destroy(it, "cleared") }
        }
        val singleTask = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
        val singleTop = singleTask || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP ||
            flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0
        val existing = stack.lastOrNull { it.activity.javaClass.name == component.className }
        if (existing != null && (singleTask || flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)) {
            while (stack.last() !== existing) destroy(stack.last(), "cleared")
            if (!singleTop) destroy(existing, "cleared")
        }
        val top = stack.lastOrNull()
        if (top != null && top === existing && singleTop) {
            println("new intent: ${component.className} ${describe(intent)}")
            if (top.resumed) top.controller.pause() else top.controller.restart()
            top.controller.newIntent(intent)
            bringBack(top)
            return
        }
        top?.let { if (it.resumed) it.controller.pause() }
        println("started: ${component.className} ${describe(intent)}${if (requestCode >= 0) " for a result" else ""}")
        val type = Class.forName(component.className).asSubclass(Activity::class.java)
        val controller = Robolectric.buildActivity(type, Intent(intent).setComponent(component)).setup()
        stack += Shown(controller, intent, requestCode, top?.activity)
        top?.let { it.controller.stop(); it.resumed = false }
    }

    /**
     * The system's permission dialog: the asking activity pauses and gets the answer as the device has it (a permission
     * the host has not granted is "don't allow").
     */
    private fun answerPermissions(intent: Intent) {
        val top = stack.lastOrNull() ?: return
        val names = intent.getStringArrayExtra(EXTRA_REQUEST_PERMISSIONS_NAMES).orEmpty()
        val results = names.map { app.checkSelfPermission(it) }.toIntArray()
        println("permission dialog: ${names.zip(results.toList()).joinToString { (n, r) -> "$n ${if (r == PackageManager.PERMISSION_GRANTED) "allowed" else "not allowed"}" }}")
        val answer = Intent(ACTION_REQUEST_PERMISSIONS)
            .putExtra(EXTRA_REQUEST_PERMISSIONS_NAMES, names)
            .putExtra(EXTRA_REQUEST_PERMISSIONS_RESULTS, results)
        top.results += Triple(intent, Activity.RESULT_OK, answer)
        top.controller.pause()
        bringBack(top)
    }

    /**
     * The device's picture picker: the asking activity pauses and gets a picture file back, as a reader picks one
     * (-Dlaunch.picture, else a plain picture that the host makes).
     */
    private fun pickPicture(intent: Intent) {
        val top = stack.lastOrNull() ?: return
        val picture = System.getProperty("launch.picture")?.let { File(it) } ?: File.createTempFile("picture", ".jpg").also { file ->
            file.deleteOnExit()
            val bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(46, 125, 150)) }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        println("picture picker: ${picture.absolutePath}")
        top.results += Triple(intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture.absoluteFile)))
        top.controller.pause()
        bringBack(top)
    }

    /** The activity of this app that the intent starts, as the package manager resolves it; null if none. */
    private fun resolve(intent: Intent): ComponentName? {
        intent.component?.let { return it.takeIf { it.packageName == app.packageName } }
        if (intent.`package` != null && intent.`package` != app.packageName) return null
        return app.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            .map { it.activityInfo }.firstOrNull { it.packageName == app.packageName }
            ?.let { ComponentName(it.packageName, it.name) }
    }

    /** A finished activity drops off; if it was on top, the one below comes back with its result. */
    private fun finish(shown: Shown) {
        val wasTop = stack.lastOrNull() === shown
        stack.remove(shown)
        println("finished: ${shown.activity.javaClass.name}")
        if (shown.requestCode >= 0) {
            val result = shadowOf(shown.activity)
            stack.firstOrNull { it.activity === shown.caller }?.results?.add(Triple(shown.intent, result.resultCode, result.resultIntent))
        }
        val alive = !shown.activity.isDestroyed
        if (alive && shown.resumed) shown.controller.pause()
        val below = stack.lastOrNull()
        if (wasTop && below != null && !below.resumed) {
            below.controller.restart()
            bringBack(below)
        }
        if (alive && shown.resumed) shown.controller.stop()
        if (alive) shown.controller.destroy()
    }

    /** The activity comes back on top: the results it waits for first, then onResume, as on a device. */
    private fun bringBack(shown: Shown) {
        shown.results.forEach { (intent, code, data) -> shadowOf(shown.activity).receiveResult(intent, code, data) }
        shown.results.clear()
        shown.controller.resume()
        shown.resumed = true
    }

    private fun destroy(shown: Shown, why: String) {
        stack.remove(shown)
        println("$why: ${shown.activity.javaClass.name}")
        if (shown.activity.isDestroyed) return
        if (shown.resumed) shown.controller.pause().stop()
        shown.controller.destroy()
    }

    private fun describe(intent: Intent): String = buildList {
        intent.action?.let { add(it) }
        intent.data?.let { add(it.toString()) }
        intent.extras?.keySet()?.takeIf { it.isNotEmpty() }?.let { add("extras " + it.sorted().joinToString(" ")) }
    }.joinToString(", ", "(", ")")

    // ---- what the top activity shows

    /**
     * The windows of the top activity, bottom first: its own and those shown over it since (dialogs, popups), and its
     * dialogs shown before its own window was added (a dialog fragment's shows as the activity starts), which a device
     * puts over the activity's window as they share its token.
     */
    private fun windows(top: Activity): List<View> {
        val decor = top.window.decorView
        val roots = windowRoots()
        val decors = stack.map { it.activity.window.decorView }.toSet()
        val token = top.window.attributes.token
        val above = roots.filterIndexed { i, root -> i > roots.indexOf(decor) || token != null && (root.layoutParams as? WindowManager.LayoutParams)?.token == token }
            .filter { it !in decors && it.isAttachedToWindow && it.visibility == View.VISIBLE && it.width > 0 }
        return listOf(decor) + above
    }

    @Suppress("UNCHECKED_CAST")
    private fun windowRoots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        return views.toList()
    }

    private class Shows(val root: View, val x: Float, val y: Float, val label: String, val what: String)

    /** What each window shows with a text or content description, on screen, in its window's coordinates. */
    private fun shows(root: View): List<Shows> {
        val found = mutableListOf<Shows>()
        fun visit(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is RootForTest) {
                nodes(view.semanticsOwner.unmergedRootSemanticsNode).forEach { node ->
                    val bounds = node.boundsInWindow
                    val left = bounds.left.coerceAtLeast(0f)
                    val top = bounds.top.coerceAtLeast(0f)
                    val right = bounds.right.coerceAtMost(root.width.toFloat())
                    val bottom = bounds.bottom.coerceAtMost(root.height.toFloat())
                    if (right > left && bottom > top) {
                        labels(node).forEach { found += Shows(root, (left + right) / 2, (top + bottom) / 2, it, "node") }
                    }
                }
            }
            val rect = Rect()
            if (view !is RootForTest && view.getGlobalVisibleRect(rect) && !rect.isEmpty) {
                // An empty text field shows its hint.
                val text = (view as? TextView)?.let { it.text.ifEmpty { it.hint } }?.toString()
                listOfNotNull(text, view.contentDescription?.toString()).filter { it.isNotBlank() }.forEach {
                    found += Shows(root, rect.exactCenterX(), rect.exactCenterY(), it, view.javaClass.simpleName)
                }
            }
            // A Compose root's children are the views it hosts (AndroidView, fragments in Compose).
            if (view is ViewGroup) (0 until view.childCount).forEach { visit(view.getChildAt(it)) }
        }
        visit(root)
        return found
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun labels(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).filter { it.isNotBlank() }

    /**
     * Taps what shows the text (the same words, else words that hold it) in the top activity's topmost window, waiting
     * up to -Dlaunch.settle seconds for it to show, as a user waits for a screen to fill, then scrolling down to it
     * with a few swipes up, as a user looks for it.
     */
    private fun tap(text: String): Boolean {
        var waited = 0L
        var target = find(text)
        while (target == null && waited < settleSeconds * 1000) {
            step()
            waited += STEP_MS
            target = find(text)
        }
        var swipes = 0
        while (target == null && swipes++ < MAX_SWIPES) {
            val top = stack.lastOrNull() ?: return false
            println("swipe: up in ${top.activity.javaClass.name}, looking for \"$text\"")
            swipeUp(top.activity)
            repeat(SWIPE_SETTLE_STEPS) { step() }
            target = find(text)
        }
        val top = stack.lastOrNull() ?: return false
        if (target == null) {
            val composed = windows(top.activity).flatMap { composedOffScreen(it, text) }
            println("tap: \"$text\" is not on the screen of ${top.activity.javaClass.name}" +
                if (composed.isEmpty()) "" else " (composed off it, at ${composed.joinToString()})")
            return false
        }
        // The finger lands in the topmost window at that point of the screen, which may cover the target.
        val decor = top.activity.window.decorView
        val from = placeOf(target.root, decor)
        val x = target.x + from.left
        val y = target.y + from.top
        val root = windows(top.activity).lastOrNull { placeOf(it, decor).contains(x.toInt(), y.toInt()) } ?: target.root
        val at = placeOf(root, decor)
        val covered = if (root !== target.root) ", under a window over it" else ""
        println("tap: \"$text\" (${target.what} \"${target.label.replace('\n', ' ')}\" at ${x.toInt()},${y.toInt()}$covered) in ${top.activity.javaClass.name}")
        val downTime = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(touch(downTime, MotionEvent.ACTION_DOWN, x - at.left, y - at.top))
        looper.idleFor(Duration.ofMillis(TAP_MS))
        root.dispatchTouchEvent(touch(downTime, MotionEvent.ACTION_UP, x - at.left, y - at.top))
        return true
    }

    /**
     * Types the text as the keyboard does into the focused text field of the top activity's topmost window that has one
     * (a Compose text field node, else a View's), then sends the keyboard's action (search, done, ...), which a field of
     * several lines, whose key enters a new line, doesn't get.
     */
    private fun type(text: String): Boolean {
        val top = stack.lastOrNull() ?: return false
        for (root in windows(top.activity).asReversed()) {
            val node = composeRoots(root).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
                .firstOrNull { it.config.getOrNull(SemanticsProperties.Focused) == true && SemanticsActions.InsertTextAtCursor in it.config }
            if (node != null) {
                println("type: \"$text\" (node \"${labels(node).joinToString(" ")}\") in ${top.activity.javaClass.name}")
                node.config[SemanticsActions.InsertTextAtCursor].action?.invoke(AnnotatedString(text))
                looper.idleFor(Duration.ofMillis(TAP_MS))
                node.config.getOrNull(SemanticsActions.OnImeAction)?.action?.invoke()
                return true
            }
            val field = (root.findFocus() ?: firstField(root))?.takeIf { it is TextView && it !is RootForTest && it.onCheckIsTextEditor() } ?: continue
            println("type: \"$text\" (${field.javaClass.simpleName} \"${(field as TextView).hint ?: ""}\") in ${top.activity.javaClass.name}")
            val info = EditorInfo()
            val input = field.onCreateInputConnection(info) ?: return false
            input.commitText(text, 1)
            looper.idleFor(Duration.ofMillis(TAP_MS))
            if (info.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION == 0) input.performEditorAction(info.imeOptions and EditorInfo.IME_MASK_ACTION)
            return true
        }
        return false
    }

    /** The first text field shown, which a device's window focuses as it shows when nothing else has the focus. */
    private fun firstField(view: View): View? = when {
        !view.isShown -> null
        view is TextView && view.onCheckIsTextEditor() -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstField(view.getChildAt(it)) }
        else -> null
    }

    private fun composeRoots(view: View): List<RootForTest> = listOfNotNull(view as? RootForTest) +
        if (view is ViewGroup) (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) } else emptyList()

    /** Where the nodes that show the text are composed (window coordinates), when none of them is on the screen. */
    private fun composedOffScreen(view: View, text: String): List<String> = when {
        view is RootForTest -> nodes(view.semanticsOwner.unmergedRootSemanticsNode)
            .filter { node -> labels(node).any { it.contains(text, ignoreCase = true) } }
            .map { it.boundsInWindow.toString() }
        view is ViewGroup -> (0 until view.childCount).flatMap { composedOffScreen(view.getChildAt(it), text) }
        else -> emptyList()
    }

    private fun find(text: String): Shows? {
        val top = stack.lastOrNull() ?: return null
        // "@x:y" is that point of the screen, for what shows no text or description (a paper's cover or page).
        POINT.matchEntire(text)?.let { return Shows(top.activity.window.decorView, it.groupValues[1].toFloat(), it.groupValues[2].toFloat(), text, "point") }
        val shown = windows(top.activity).asReversed().map { shows(it) }
        return shown.firstNotNullOfOrNull { list -> list.firstOrNull { it.label.trim().equals(text, ignoreCase = true) } }
            ?: shown.firstNotNullOfOrNull { list -> list.firstOrNull { it.label.contains(text, ignoreCase = true) } }
    }

    /** A finger drags up over the middle of the screen, at a finger's pace, in the topmost window where it starts. */
    private fun swipeUp(activity: Activity) {
        val decor = activity.window.decorView
        val root = windows(activity).lastOrNull { placeOf(it, decor).contains(decor.width / 2, decor.height * 13 / 20) } ?: decor
        val at = placeOf(root, decor)
        val x = decor.width / 2f - at.left
        val from = decor.height * 0.65f - at.top
        val to = decor.height * 0.2f - at.top
        val downTime = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(touch(downTime, MotionEvent.ACTION_DOWN, x, from))
        for (i in 1..SWIPE_MOVES) {
            looper.idleFor(Duration.ofMillis(FRAME_MS))
            root.dispatchTouchEvent(touch(downTime, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / SWIPE_MOVES))
        }
        looper.idleFor(Duration.ofMillis(FRAME_MS))
        root.dispatchTouchEvent(touch(downTime, MotionEvent.ACTION_UP, x, to))
    }

    private fun touch(downTime: Long, action: Int, x: Float, y: Float): MotionEvent =
        MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0).apply {
            source = InputDevice.SOURCE_TOUCHSCREEN
        }

    // ---- the picture and the text

    private fun report() {
        val top = stack.lastOrNull()
        top?.let { windows(it.activity).forEach { root -> layOut(root) } }
        if (top == null) {
            println("window: none (the app has closed)")
            return
        }
        val png = File(System.getProperty("launch.png", "target/launch.png"))
        writePng(top, png)
        println("window: ${top.activity.javaClass.name}")
        println("screenshot: ${png.absolutePath}")
        windows(top.activity).flatMap { visibleText(it) }.forEach { println("text: $it") }
    }

    private fun writePng(top: Shown, file: File) {
        val decor = top.activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // A translucent or floating activity shows the one below it.
        val below = stack.getOrNull(stack.size - 2)
        if (below != null && seeThrough(top.activity)) below.activity.window.decorView.draw(canvas)
        windows(top.activity).forEach { root ->
            val params = root.layoutParams as? WindowManager.LayoutParams
            val at = placeOf(root, decor)
            if (root !== decor && params != null && params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
            }
            canvas.save()
            canvas.translate(at.left.toFloat(), at.top.toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        file.absoluteFile.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Where a window sits over the activity's: where its gravity and offsets put it. */
    private fun placeOf(root: View, decor: View): Rect {
        val params = root.layoutParams as? WindowManager.LayoutParams
        val at = Rect(0, 0, root.width, root.height)
        if (root !== decor && params != null) {
            Gravity.apply(params.gravity, root.width, root.height, Rect(0, 0, decor.width, decor.height), params.x, params.y, at)
        }
        return at
    }

    private fun seeThrough(activity: Activity): Boolean {
        val attrs = activity.theme.obtainStyledAttributes(
            intArrayOf(android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating),
        )
        return try {
            attrs.getBoolean(0, false) || attrs.getBoolean(1, false)
        } finally {
            attrs.recycle()
        }
    }

    private fun visibleText(root: View): List<String> = shows(root).map { it.label }.distinct()

    private companion object {
        const val TYPE_STEP = "type:"
        const val RESTART_STEP = "restart:"
        const val ACTION_REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS"
        const val EXTRA_REQUEST_PERMISSIONS_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
        const val EXTRA_REQUEST_PERMISSIONS_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS"
        const val STEP_MS = 100L
        const val TAP_MS = 50L
        const val FRAME_MS = 16L
        const val SWIPE_MOVES = 15
        const val SWIPE_SETTLE_STEPS = 10
        const val MAX_SWIPES = 5
        val POINT = Regex("@(\\d+):(\\d+)")
    }
}
