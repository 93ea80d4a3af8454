/*
 * Decides whether a caller may use the media browser: this app's own uid and the system uid always
 * pass. Any other caller must be a package listed in the allowed_media_browser_callers XML, and
 * one of its installed signing certificates must match an entry listed for it. The XML is parsed
 * on first need into a map from package to accepted strings. Each installed signature is turned
 * into both its base64 and its hex SHA-256 form, so either listed form can match.
 */
package nl.garnolin.mcdpg.amalia.player.common.packagevalidator

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.XmlResourceParser
import android.os.Process
import android.util.Base64
import nl.garnolin.mcdpg.amalia.player.common.R
import org.xmlpull.v1.XmlPullParser
import java.security.MessageDigest

/**
 * Tells whether a package may browse and control the media session: this app itself, the system,
 * or a package listed in allowed_media_browser_callers whose signing certificate matches the one
 * listed there (as a base64 certificate, or as its SHA-256 digest in hex).
 */
public class MediaBrowserPackageValidator(private val context: Context) {

    private val allowedCertificates: Map<String, Set<String>> by lazy {
        parse(context.resources.getXml(R.xml.allowed_media_browser_callers))
    }

    public fun isKnownCaller(callingPackage: String, callingUid: Int): Boolean {
        if (callingUid == Process.myUid() || callingUid == Process.SYSTEM_UID) return true
        // Unlisted packages are rejected without querying the PackageManager.
        val allowed = allowedCertificates[callingPackage] ?: return false
        return getCertificates(callingPackage).any { it in allowed }
    }

    @SuppressLint("PackageManagerGetSignatures")
    @Suppress("DEPRECATION")
    private fun getCertificates(packageName: String): List<String> {
        // A package that is not installed, or has null signatures, yields an empty list and is
        // rejected.
        val signatures = try {
            context.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
        } catch (e: PackageManager.NameNotFoundException) {
            null
        } ?: return emptyList()
        return signatures.flatMap { signature ->
            val bytes = signature.toByteArray()
            val sha256 = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
            listOf(Base64.encodeToString(bytes, Base64.NO_WRAP), sha256)
        }
    }

    private fun parse(parser: XmlResourceParser): Map<String, Set<String>> {
        val certificates = mutableMapOf<String, MutableSet<String>>()
        var packageName: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                // Text belongs to the latest tag that had a package attribute; tags without one
                // keep the previous package.
                XmlPullParser.START_TAG -> parser.getAttributeValue(null, "package")?.let { packageName = it }
                XmlPullParser.TEXT -> packageName?.let { name ->
                    val value = parser.text.replace(Regex("\\s|:"), "").let { if (it.length == 64) it.lowercase() else it }
                    if (value.isNotEmpty()) certificates.getOrPut(name) { mutableSetOf() }.add(value)
                }
            }
        }
        return certificates
    }
}
