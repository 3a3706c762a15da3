/*
 * Uses the WebView's console output as a source of links. Each message is HTML-unescaped and
 * scanned by iUtils.extractUrls, and each URL is typed by its file extension. Image URLs are
 * downloaded as .jpg, and URLs with no known MIME type but containing 'token=' are downloaded as
 * .mp4. Play Store links are skipped. If the scan throws, the progress dialogs are closed and
 * MainActivity.loginSnapIntaWeb is called with postUrl as a fallback.
 */
package com.wellarix.videodownloader.activities

import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.MimeTypeMap
import android.webkit.WebChromeClient
import com.wellarix.videodownloader.utils.DownloadFileMain
import com.wellarix.videodownloader.utils.iUtils
import org.apache.commons.lang3.StringEscapeUtils

class InstaWebChromeClient(
    private val activity: MainActivity,
    private val postUrl: String
) : WebChromeClient() {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        try {
            Log.d("chromium-A-WebView-insta", consoleMessage.message())
            // HTML entities are unescaped first, so '&amp;' in a logged URL becomes '&' before
            // extraction.
            val list = iUtils.extractUrls(
                StringEscapeUtils.unescapeHtml4(
                    consoleMessage.message()
                )
            )
            val size = list.size
            for (i in 0 until size) {
                Log.d("chromium-A-WebView-insta URLSS=", list[i])
                var extension: String
                // The name is built from the current millis for each URL, so two URLs handled in
                // the same millisecond get the same name.
                val fileName = "Instagram_webvv_" + System.currentTimeMillis()
                var mimeType: String? = null
                try {
                    // With no extension in the URL this yields an empty string, which leaves
                    // mimeType null and sends the URL to the token check.
                    extension =
                        MimeTypeMap.getFileExtensionFromUrl(list[i])
                    mimeType =
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                } catch (e: Exception) {
                }
                System.err.println("chromium 5 = $mimeType")
                if (list[i].contains("https://play.google.com")) {
                    continue
                }
                // A known non-image type, such as video/mp4 from a '.mp4' URL, is dropped here and
                // never reaches the token branch.
                if (mimeType != null) {
                    Log.d("chromium-A-WebView-insta SuccessIMG=", list[i])
                    if (mimeType.startsWith("image/")) {
                        DownloadFileMain.startDownloading(
                            activity, list[i], fileName, ".jpg"
                        )
                    }
                } else if (list[i].contains("token=")) {
                    Log.d("chromium-A-WebView-insta SuccessIMG=", list[i])
                    DownloadFileMain.startDownloading(
                        activity, list[i], fileName, ".mp4"
                    )
                }
            }
        } catch (e: Exception) {
            activity.dismissMyDialogFrag()
            System.err.println("workkkkkkkkk 5 " + e.message)
            e.printStackTrace()
            if (activity.progressDralogGenaratinglink.isShowing) {
                activity.progressDralogGenaratinglink.dismiss()
            }
            activity.loginSnapIntaWeb(postUrl)
        }
        // Returns true for every message, marking it as handled.
        return true
    }
}
