package be.pellatix.android.news.activity

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import be.pellatix.android.news.R
import be.pellatix.android.news.adapter.BaseGenericListAdapter
import be.pellatix.android.news.data.AppConfig
import be.pellatix.android.news.data.BackendJsp
import be.pellatix.android.news.service.GCMIntentService
import java.awt.image.BufferedImage
import java.io.File
import be.pellatix.android.news.util.PreferencesUtil
import be.pellatix.android.news.util.UniqueIdUtil
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import javax.imageio.ImageIO
import nl.pellatix.edition.launcher.ApacheHttpOnDevice
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.StandInProxy
import stubs.server.StandInServer
import uk.co.senab.photoview.PhotoView

/**
 * The older news app's jobs, each from SplashActivity (or the screen the app starts with its intent) as a reader uses
 * them, with its host (news.legacy.example) routed to the stand-in server (stubs/server, LegacyNewsStandIn) as the run's
 * host routes it: the JVM's proxy settings name StandInProxy. (StandInApplication, which does that for runs, is
 * MainApplication, which can be set up once per process only; the older app needs none of it.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ApacheHttpOnDevice::class], instrumentedPackages = ["org.apache.http"])
class LegacyNewsActivitiesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val opened = mutableListOf<ActivityController<*>>()

    @org.junit.After
    fun closeScreens() {
        opened.asReversed().forEach { it.pause().stop().destroy() }
    }

    @Test
    fun startPageListsTheTopNewsAndAnItemOpensItsArticleInTheSwipePager() {
        val start = startPage()
        tap(start.awaitText("Regering akkoord over nieuwe begroting"))

        val article = open(ArticleDetailSwipeActivity::class.java, started(start))
        article.awaitText("Na een lange nacht onderhandelen ligt er een akkoord op tafel.")
        article.awaitText("De oppositie noemt het akkoord 'te weinig, te laat'.")
        // Drawn once, as a device (and the start command's picture) draws it.
        article.window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
    }

    @Test
    fun commentsOfAnArticleAndASignedInReaderPostsOne() {
        val start = startPage()
        tap(start.awaitText("Nieuwe brug over de Schelde opent vandaag"))
        val article = open(ArticleDetailSwipeActivity::class.java, started(start))
        article.awaitText("De brug verbindt beide oevers en moet de files op de ring verlichten.")
        assertTrue(shadowOf(article).clickMenuItem(COMMENTS_MENU_ITEM))

        val comments = open(CommentsActivity::class.java, started(article))
        comments.awaitText("Eindelijk! Dat werd tijd.")
        comments.awaitText("Benieuwd of de files echt minder worden.")

        // Posting asks for a sign-in first: the login page opens, and the reader is signed in there.
        val input = comments.findViewById<ViewGroup>(R.id.commentsView)!!
        (input.getChildAt(0) as EditText).setText("Mooi om te zien!")
        (input.getChildAt(1) as Button).performClick()
        val login = open(AuthenticationActivity::class.java, await("the login page") { shadowOf(comments).nextStartedActivity })
        signInAsTheBrowserWould(login)

        await("the comment posted") { comments.findViewById<View>(R.id.commentsTextViewItemAdded)!!.takeIf { it.isShown } }
        comments.onRefresh()
        comments.awaitText("Mooi om te zien!")
    }

    /** The sign-in cookie can reach the store only after the redirect back to the app: the screen waits for it without freezing. */
    @Test
    fun aSignInWhoseCookieComesAfterTheRedirect() {
        val login = open(AuthenticationActivity::class.java, Intent(app, AuthenticationActivity::class.java))
        signInAsTheBrowserWould(login, cookieAfterRedirect = true)
        await("the sign-in") { login.isFinishing.takeIf { it } }
        assertNotNull(PreferencesUtil.getAccessToken(app))
    }

    @Test
    fun newsOfTheLast24HoursPerChannel() {
        val start = startPage()
        tap(start.awaitTag("/24h.png"))

        val news24 = open(News24Activity::class.java, started(start))
        // The first channel holds all news of the last 24 hours (not the older train strike), newest first.
        val pager = news24.findViewById<ViewPager>(R.id.news24_pager)!!
        val today = listOf(1001L, 1003L, 1002L, 1005L, 1004L, 1007L)
        assertEquals(today, await("today's news") { pager.shownArticleIds() })
        tap(news24.awaitText("Sport"))
        assertEquals(listOf(1003L, 1004L), await("the sport channel's news") { pager.shownArticleIds()?.takeIf { it != today } })
    }

    @Test
    fun aRegionsNewsAndReaderPhotos() {
        val start = startPage()
        tap(start.awaitTag("/regio.png"))

        val region = open(RegionOverviewActivity::class.java, started(start))
        region.awaitText("Gentse Feesten trekken recordaantal bezoekers")
        region.awaitText("Nieuwe fietsstraat in de Gentse binnenstad")
        tap(region.awaitText("PHOTOS"))
        region.awaitText("Zonsondergang aan de Leie")
    }

    @Test
    fun aSignedInReaderLikesAReaderPhotoAndTakesTheLikeBack() {
        val region = regionPhotos()
        tap(region.awaitText("Zonsondergang aan de Leie"))
        val photo = open(UGCPhotoActivity::class.java, started(region))
        val page = photo.awaitText("Gisteravond genomen vanaf de Grasbrug.").pageOfPager()
        // A like asks for a sign-in first; the like is then posted, and the author's overview (downloaded anew) counts it.
        tap(page.findViewById(R.id.likeButton))
        signInAsTheBrowserWould(open(AuthenticationActivity::class.java, started(photo)))
        await("the like") { page.findViewById<TextView>(R.id.nrOfLikesTextView).text.takeIf { it.startsWith("5 ") } }
        tap(page.findViewById(R.id.authorPhotosButton))
        assertEquals("5", likesIn(open(UGCAuthorOverviewActivity::class.java, started(photo)), "Zonsondergang aan de Leie"))
        tap(page.findViewById(R.id.likeButton))
        await("the like taken back") { page.findViewById<TextView>(R.id.nrOfLikesTextView).text.takeIf { it.startsWith("4 ") } }
        tap(page.findViewById(R.id.authorPhotosButton))
        assertEquals("4", likesIn(open(UGCAuthorOverviewActivity::class.java, started(photo)), "Zonsondergang aan de Leie"))
    }

    @Test
    fun anAuthorsPhotosStayWhenTheScreenTurns() {
        val intent = Intent(app, UGCAuthorOverviewActivity::class.java).putExtra("AUTHOR_ID", 71L).putExtra("SITE_NAME", "gent")
        val overview = Robolectric.buildActivity(UGCAuthorOverviewActivity::class.java, intent).also { opened += it }.setup()
        overview.get().awaitText("Reiger in het park")
        overview.recreate()
        overview.get().awaitText("Reiger in het park")
    }

    /** The picked picture is decoded from its file, as a device does: Robolectric's native graphics do that. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aSignedInReaderUploadsAPhotoToARegion() {
        val region = regionPhotos()
        tap(await("the add button") { region.findViewById<View>(R.id.ugcAddButton).takeIf { it.isShown } })
        signInAsTheBrowserWould(open(AuthenticationActivity::class.java, started(region)))
        val upload = open(UGCUploadActivity::class.java, started(region))
        // The device's picker hands back a picture file.
        val pick = started(upload)
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        val picture = File.createTempFile("picture", ".jpg").apply { deleteOnExit() }
        ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", picture)
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        upload.window.decorView.findViewsOf(EditText::class.java).first().setText("Kerstmarkt op de Korenmarkt")
        await("the categories") { upload.window.decorView.findViewsOf(Spinner::class.java).single().adapter }
        tap(upload.awaitText(upload.getString(R.string.ugcAddPhotoCell)))

        await("the upload") { upload.isFinishing.takeIf { it } }
        // It shows among the region's photos and opens with its title (the reader signed in for the upload, not a like).
        tap(region.awaitText("Kerstmarkt op de Korenmarkt"))
        open(UGCPhotoActivity::class.java, started(region)).awaitText("Kerstmarkt op de Korenmarkt")
    }

    @Test
    fun photoAlbumsAndAPhoto() {
        val start = startPage()
        tap(start.awaitTag("/foto.png"))

        val albums = open(PhotoAlbumsActivity::class.java, started(start))
        tap(albums.awaitText("De opening van de brug in beeld"))
        val album = open(PhotoAlbumActivity::class.java, started(albums))
        val photo = await("the album's first photo") {
            album.window.decorView.findViewsOf(PhotoView::class.java).firstOrNull { it.isShown && it.drawable != null }
        }
        assertEquals(320, photo.drawable.intrinsicWidth)
    }

    @Test
    fun liveSportOnTheStartPage() {
        val start = startPage()
        start.awaitText("België")
        start.awaitText("Ronde van Vlaanderen")
    }

    @Test
    fun theStartPagesWebPageOpensInTheApp() {
        val start = startPage()
        tap(start.awaitTag("/over.png"))

        val page = open(InAppWebViewActivity::class.java, started(start))
        val url = shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        assertEquals(page.getString(R.string.about_url), url)
    }

    @Test
    fun aPushMessageOpensItsArticle() {
        val push = Intent().putExtra("text", "Regering akkoord over nieuwe begroting").putExtra("id", "1002")
            .putExtra("time", System.currentTimeMillis().toString())
        Robolectric.buildIntentService(GCMIntentService::class.java, push).create().handleIntent()

        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val splash = open(SplashActivity::class.java, shadowOf(notification.contentIntent).savedIntent)
        // The splash screen opens the start page and, on top of it, the pushed article.
        val screens = listOf(started(splash), started(splash)).associateBy { it.component?.className }
        assertEquals(setOf(StartpageActivity::class.java.name, ArticleDetailSwipeActivity::class.java.name), screens.keys)
        val article = open(ArticleDetailSwipeActivity::class.java, screens[ArticleDetailSwipeActivity::class.java.name])
        article.awaitText("Na een lange nacht onderhandelen ligt er een akkoord op tafel.")
    }

    @Test
    fun aChosenPushChannelReachesTheBackEnd() {
        val settings = open(PushMessageActivity::class.java, Intent(app, PushMessageActivity::class.java))
        tap(settings.awaitText("Voetbal"))

        // The registration (GCM's id for the device, then the chosen channels) is kept by the back end for the device.
        val url = URL(AppConfig.getJspUrl(app, BackendJsp.JSP_PUSH_REGISTRATION) + "?deviceId=" + UniqueIdUtil.getDeviceId(app))
        val registration = await("the registration at the back end") {
            (url.openConnection() as HttpURLConnection).takeIf { it.responseCode == 200 }?.inputStream?.reader()?.readText()
        }
        assertEquals(listOf("voetbal"), JSONObject(registration).getJSONArray("channels").let { c -> List(c.length()) { c.getString(it) } })
    }

    // Helpers: the app's screens as the reader opens them.

    private fun startPage(): StartpageActivity {
        val splash = open(SplashActivity::class.java, null)
        return open(StartpageActivity::class.java, await("the start page") { shadowOf(splash).nextStartedActivity })
    }

    private fun regionPhotos(): RegionOverviewActivity {
        val start = startPage()
        tap(start.awaitTag("/regio.png"))
        val region = open(RegionOverviewActivity::class.java, started(start))
        tap(region.awaitText("PHOTOS"))
        return region
    }

    /** The likes that an overview's cell of the photo with the title shows. */
    private fun likesIn(overview: Activity, title: String): String =
        (overview.awaitText(title).parent as View).findViewById<TextView>(R.id.nrOfLikesTextView).text.toString()

    /** The page of a ViewPager that holds the view. */
    private fun View.pageOfPager(): View = if (parent is ViewPager) this else (parent as View).pageOfPager()

    private fun <T : Activity> open(type: Class<T>, intent: Intent?): T =
        Robolectric.buildActivity(type, intent).also { opened += it }.setup().get()

    private fun started(from: Activity): Intent = await("the next screen") { shadowOf(from).nextStartedActivity }

    /** What the sign-in page's WebView does: load the page, keep the cookie it sets, and follow it back to the app. */
    private fun signInAsTheBrowserWould(login: AuthenticationActivity, cookieAfterRedirect: Boolean = false) {
        val webView = login.findViewById<WebView>(R.id.webView)
        val page = shadowOf(webView).lastLoadedUrl
        val connection = URL(page).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        assertEquals(302, connection.responseCode)
        val keepCookies = {
            connection.headerFields.filterKeys { it.equals("Set-Cookie", ignoreCase = true) }.values.flatten()
                .forEach { CookieManager.getInstance().setCookie(page, it) }
        }
        if (!cookieAfterRedirect) keepCookies()
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, connection.getHeaderField("Location"))
        if (cookieAfterRedirect) keepCookies()
    }

    private fun <T : Any> await(what: String, get: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            get()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Waits for a view showing the text, scrolling the screen's lists down as a reader looks for it. */
    private fun Activity.awaitText(text: String): View = await("\"$text\" on ${javaClass.simpleName}") {
        window.decorView.findText(text) ?: null.also { scrollDown(window.decorView) }
    }

    /** Waits for a view with the tag (a start page button is its picture, tagged with the picture's name). */
    private fun Activity.awaitTag(tag: String): View = await("$tag on ${javaClass.simpleName}") {
        window.decorView.findViewWithTag<View>(tag)?.takeIf { it.isShown } ?: null.also { scrollDown(window.decorView) }
    }

    private fun View.findText(text: String): View? = when {
        !isShown -> null
        this is TextView && this.text.contains(text) -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text) }
        else -> null
    }

    private fun <V : View> View.findViewsOf(type: Class<V>): List<V> = when {
        type.isInstance(this) -> listOf(type.cast(this))
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).findViewsOf(type) }
        else -> emptyList()
    }

    /** The articles that the list on the pager's current page shows (Robolectric draws no frames, so a page turn stops short of its end). */
    private fun ViewPager.shownArticleIds(): List<Long>? {
        val page = (0 until childCount).map { getChildAt(it) }.firstOrNull { it.left == currentItem * width } ?: return null
        return page.findViewsOf(RecyclerView::class.java).firstNotNullOfOrNull { it.adapter as? BaseGenericListAdapter<*, *, *> }
            ?.listItemIds?.takeIf { it.isNotEmpty() }
    }

    private fun scrollDown(view: View) {
        if (!view.isShown) return
        if (view is RecyclerView && view.canScrollVertically(1)) view.scrollBy(0, view.height / 2)
        else if (view is ViewGroup) (0 until view.childCount).forEach { scrollDown(view.getChildAt(it)) }
    }

    /** A tap on a view goes to the view or the nearest view around it that takes taps, as a finger's does. */
    private fun tap(view: View) {
        var target: View? = view
        while (target != null && !target.isClickable) target = target.parent as? View
        assertNotNull("nothing handles a tap on $view", target)
        target!!.performClick()
    }

    companion object {
        private const val COMMENTS_MENU_ITEM = 2
        private val server = StandInServer()
        private val proxy = StandInProxy(server)

        @BeforeClass
        @JvmStatic
        fun routeToTheStandIn() {
            server.start(0)
            System.setProperty("http.proxyHost", "localhost")
            System.setProperty("http.proxyPort", proxy.start().toString())
        }

        @AfterClass
        @JvmStatic
        fun stopTheStandIn() {
            System.clearProperty("http.proxyHost")
            System.clearProperty("http.proxyPort")
            proxy.stop()
            server.stop()
        }
    }
}
