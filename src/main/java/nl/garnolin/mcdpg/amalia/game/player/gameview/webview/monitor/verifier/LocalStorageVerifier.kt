package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier

import android.webkit.WebView

import java.util.Locale

import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result.LocalStorageVerifiedResult
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result.WebViewVerifierException
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.util.evaluateJavascriptSuspend
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

import okhttp3.internal.toImmutableList

/**
 * Verifies the local storage of the WebView.
 */
class LocalStorageVerifier : WebViewVerifier {
    /**
     * Each check runs even if an earlier one fails, so the result reports every problem found at
     * once.
     */
    override suspend fun verify(
        monitorSettings: AmaliaGameConfig.MonitorSettings,
        webView: WebView,
    ): AmaliaResult<LocalStorageVerifiedResult> {
        // Check failures land in LocalStorageVerifiedResult.Failure; only an unexpected exception
        // becomes AmaliaResult.Failure.
        return try {
            val errors = mutableListOf<LocalStorageVerifierException>()

            val isEnabled = try {
                requireDomStorageEnabled(webView)
                true
            } catch (e: LocalStorageVerifierException) {
                errors.add(e)
                false
            }

            val isOperational = try {
                requireLocalStorageIsOperational(webView)
                true
            } catch (e: LocalStorageVerifierException) {
                errors.add(e)
                false
            }

            // An unreadable size falls back to 0.0, which never trips the full threshold below.
            val sizeInKb = try {
                checkCurrentSizeInKilobytes(webView)
            } catch (e: LocalStorageVerifierException) {
                errors.add(e)
                0.0
            }

            // Strictly greater: exactly 4096.0 KB is not reported as getting full.
            if (sizeInKb > STORAGE_FULL_THRESHOLD_IN_KB) {
                // Locale.ROOT keeps a dot as decimal separator, e.g. 4100.5 formats as "4100.50".
                val formattedSize = "%.2f".format(Locale.ROOT, sizeInKb)
                val message = "Local Storage is getting full, over $STORAGE_FULL_THRESHOLD_IN_KB KB: $formattedSize KB"
                errors.add(LocalStorageVerifierException(message))
            }

            // The result is built in both outcomes so debug data shows the measured values even on
            // failure.
            val result = LocalStorageVerifiedResult.Result(
                isEnabled = isEnabled,
                isOperational = isOperational,
                sizeInKb = sizeInKb,
                maxRecommendedSizeInKb = STORAGE_FULL_THRESHOLD_IN_KB,
            )

            AmaliaResult.Success(
                if (errors.isEmpty()) {
                    LocalStorageVerifiedResult.Success(result)
                } else {
                    LocalStorageVerifiedResult.Failure(result, errors.toImmutableList())
                },
            )
        } catch (e: Exception) {
            AmaliaResult.Failure(e)
        }
    }

    /**
     * Check if the local storage is enabled on the host side.
     *
     * @throws LocalStorageVerifierException if Local Storage on host is not enabled
     */
    private fun requireDomStorageEnabled(webView: WebView) {
        val domStorageEnabled = webView.settings.domStorageEnabled
        if (domStorageEnabled) {
            log(TAG, "Local Storage on host is enabled")
        } else if (!domStorageEnabled) {
            throw LocalStorageVerifierException("Local Storage on host is not enabled")
        }
    }

    /**
     * Check if Local Storage is operational by trying each method on the
     * Local Storage.
     *
     * @throws LocalStorageVerifierException if Local Storage is not operational
     */
    private suspend fun requireLocalStorageIsOperational(webView: WebView) {
        // The script returns true, false, or the error message; only the string "true" passes
        // toBoolean, so an error message fails the check and is included in the exception text.
        val result = webView.evaluateJavascriptSuspend(
            """
            (function() {
                try {
                    // Test DOM storage
                    const testKey = 'mcdpg_host_test';
                    const testValue = 'test123';
                    localStorage.setItem(testKey, testValue);
                    const result = localStorage.getItem(testKey);

                    // Clear local storage on the set data
                    localStorage.removeItem(testKey);

                    return result === testValue;
                } catch (e) {
                    return e.message;
                }
            })();
            """,
        )

        if (!result.toBoolean()) {
            throw LocalStorageVerifierException("Local Storage is not operational: $result")
        } else {
            log(TAG, "Local Storage is operational")
        }
    }

    /**
     * Check the current size of the Local Storage. This is useful to determine
     * if the Local Storage is too big and could potentially cause issues.
     *
     * @throws LocalStorageVerifierException if current size could not be determined
     */
    private suspend fun checkCurrentSizeInKilobytes(webView: WebView): Double {
        // Counts UTF-16 characters at 2 bytes each; e.g. a 10-char key with a 502-char value gives
        // 1024 bytes, i.e. 1.0 KB.
        val result = webView.evaluateJavascriptSuspend(
            """
            (function() {
                let totalSize = 0;
            
                for (let key in localStorage) {
                    let value = localStorage[key];
                    let keySize = key.length || 0;
                    let valueSize = value.length || 0;
                    let size = (keySize + valueSize) * 2; // each character is 2 bytes
                    totalSize += size;
                }
            
                return totalSize / 1024; // convert bytes to kilobytes
            })();
            """,
        )

        log(TAG, "Current size of local storage: $result kilobytes")

        // A non-numeric script result, such as an error string, becomes an exception rather than a
        // size.
        return result?.toDoubleOrNull()
            ?: throw LocalStorageVerifierException("Could not determine the current size of local storage: $result")
    }

    /**
     * A data class so equal messages compare equal in the collected error list.
     */
    public data class LocalStorageVerifierException(
        override val message: String,
    ) : WebViewVerifierException(message)

    companion object {
        private const val TAG = "LocalStorageVerifier"

        /**
         * Size in KB above which the Local Storage is reported as getting full.
         */
        private const val STORAGE_FULL_THRESHOLD_IN_KB = 4096.0
    }
}
