/*
 * Drives the page loaded in the fragment's WebView so that a post URL becomes direct media links,
 * then starts their downloads. When a page finishes, onPageFinished injects script that writes
 * postUrl into the page's url field and clicks submit, unless isDownloadClicked is already set.
 * The script's callback starts a handler loop that reads every anchor href, sorts matching links
 * into the shared photo and video lists, and on the first non-empty result dismisses the dialog,
 * deduplicates both lists and hands each link to DownloadFileMain. The one-element arrays and Ref
 * holders let these flags and lists be shared with the caller.
 */
package com.wellarix.videodownloader.fragments.khizar

import android.os.Handler
import android.util.Log
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.wellarix.videodownloader.utils.DownloadFileMain
import com.wellarix.videodownloader.utils.iUtils
import java.io.ByteArrayInputStream
import java.io.InputStream
import kotlin.jvm.internal.Ref

/**
 * isDownloadClicked and isDownloadStarted are one-element arrays, so writes made inside callbacks
 * are seen by later calls and by the caller. The lists sit in ObjectRefs because the download step
 * replaces them with new lists.
 */
class LoginDownloadgramWebViewClient(
    private val postUrl: String,
    private val isDownloadClicked: BooleanArray,
    private val fragment: InstagramFragment,
    private val handler: Handler,
    private val listOfLinkPhotos: Ref.ObjectRef<ArrayList<String>>,
    private val listOfLinkVideos: Ref.ObjectRef<ArrayList<String>>,
    private val isDownloadStarted: BooleanArray
) : WebViewClient(){

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // The legacy overload defers to the default behaviour, while the request-based overload
        // below returns false.
        return super.shouldOverrideUrlLoading(view, url)
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        Log.e("workkkk url","binding!!.progressBar reciveing data0 "+url)
        // Backslashes are escaped before quotes so that the backslashes added for quotes are not
        // doubled. For example, a'b becomes a\'b inside the single-quoted script string. Any
        // exception in this setup dismisses the dialog with an error toast.
        try {
            // Fill the page's url field and submit it
            val javaScriptFunction: String = "javascript:(function() { " +
                    "var ell = document.getElementById('url');ell.value ='"+postUrl.replace("\\", "\\\\").replace("'", "\\'")+"';" +
                    "var bbb = document.getElementById('submit');bbb.click();" +
                    "})();"
            // The flag is set inside the callback, not here. A page that finishes again before
            // that callback runs would inject the script a second time.
            if(!isDownloadClicked[0]){
                fragment.webViewInsta.evaluateJavascript(javaScriptFunction ,
                    ValueCallback<String?> { s ->
                        isDownloadClicked[0] = true
                        Log.e("workkkk0", "binding!!.progressBar reciveing data1 " + s)
                        try {
                            // Poll the page's links until a download has started
                            handler.postDelayed(object : Runnable {
                                // Each tick hops to the activity's UI thread before touching the
                                // WebView, then queues the next tick 3500 ms later. The first tick
                                // runs 3000 ms after the fill script answers.
                                override fun run() {
                                    fragment.myselectedActivity!!.runOnUiThread {
                                        // Joins every anchor's href with '@_@' and slices off the
                                        // last three characters, which removes the trailing
                                        // separator. For hrefs x and y the script returns x@_@y,
                                        // and an anchor without an href contributes the text null.
                                        fragment.webViewInsta.evaluateJavascript("" +
                                                "(function() { " +
                                                "var text='';" +
                                                "var aaa = document.getElementsByTagName('a');" +
                                                "for (var i = 0; i < aaa.length; i++) { " +
                                                " text += aaa[i].getAttribute('href')+'@_@'" +
                                                ";}" +
                                                "var withoutLast3 = text.slice(0, -3);" +
                                                "return withoutLast3+'';" +
                                                " })();", ValueCallback<String> { s ->
                                            Log.e(
                                                "workkkk0",
                                                "binding!!.progressBar reciveing data2 " + s
                                            )

                                            // evaluateJavascript returns the value as a JSON
                                            // string, so the surrounding quotes are stripped
                                            // before splitting. A page with no anchors yields one
                                            // empty element, which no filter matches.
                                            val result = s.removeSurrounding("\"").split("@_@")

                                            for (i in result.indices) {
                                                // Only hrefs on the download host or containing
                                                // either CDN substring are kept. .jpg is tested
                                                // first, so a link containing both .jpg and .mp4
                                                // counts as a photo, and a download-host link with
                                                // neither extension counts as a video.
                                                if (result[i].contains("https://dl.downloadgram" +
                                                            ".org") || result[i].contains(
                                                        "scontent") || result[i].contains(
                                                        "cdninstagram")
                                                ) {
                                                    if (result[i].contains(".jpg")) {
                                                        Log.d("HTMLimg", "" + result[i])
                                                        listOfLinkPhotos.element.add(result[i])
                                                    } else if (result[i].contains(".mp4") || result[i].
                                                        startsWith("https://dl.downloadgram" +
                                                                ".org")
                                                    ) {
                                                        Log.d("HTML vid", "" + result[i])
                                                        listOfLinkVideos.element.add(result[i])
                                                    }
                                                }
                                            }


                                            // Each tick appends every match again, so the lists
                                            // can repeat entries, which the dedup below removes.
                                            // The flag limits this branch to one batch even when
                                            // answers to later ticks arrive.
                                            if (!isDownloadStarted[0] && (listOfLinkVideos.element.size > 0 || listOfLinkPhotos.element.size>0)) {
                                                fragment.dismissMyDialogFrag()
                                                // This drops every pending post on the shared
                                                // handler, not only the poll.
                                                handler.removeCallbacksAndMessages(null)
                                                isDownloadStarted[0] = true
                                                if(listOfLinkVideos.element!=null || listOfLinkPhotos.element!=null || listOfLinkVideos.element?.size!!>0 || listOfLinkPhotos.element?.size!!>0){
                                                    // The deduplicated lists replace the old ones inside
                                                    // the Ref holders, so anyone holding the same Ref
                                                    // sees the new lists.
                                                    listOfLinkVideos.element = iUtils.removeDuplicates(listOfLinkVideos.element!!)
                                                    listOfLinkPhotos.element = iUtils.removeDuplicates(listOfLinkPhotos.element!!)
                                                    for (i in listOfLinkVideos.element!!.indices) {
                                                        // Each file name joins the fragment's username, a
                                                        // fixed tag, the current milliseconds and a name
                                                        // derived from the URL, with .mp4 passed separately.
                                                        // Because the time is read per link, only the
                                                        // URL-derived part tells apart links started in the
                                                        // same millisecond.
                                                        DownloadFileMain.startDownloading(
                                                            fragment.myselectedActivity!!,
                                                            listOfLinkVideos.element!!.get(i),
                                                            fragment.myInstaUsername + "_instagram_" + System.currentTimeMillis() + "_" + iUtils.getVideoFilenameFromURL(
                                                                listOfLinkVideos.element!!.get(i)
                                                            ),
                                                            ".mp4"
                                                        )
                                                    }
                                                    for (i in listOfLinkPhotos.element!!.indices) {
                                                        // Photos use the same naming, with the image name
                                                        // helper and .jpg.
                                                        DownloadFileMain.startDownloading(
                                                            fragment.myselectedActivity!!,
                                                            listOfLinkPhotos.element!!.get(i),
                                                            fragment.myInstaUsername + "_instagram_" + System.currentTimeMillis() + "_" + iUtils.getImageFilenameFromURL(
                                                                listOfLinkPhotos.element!!.get(i)
                                                            ),
                                                            ".jpg"
                                                        )
                                                    }
                                                }

                                            }
                                        })
                                    }
                                    handler.postDelayed(this, 3500)
                                }
                            }, 3000)
                        } catch (e: Exception) {
                            // A failure while scheduling the poll ends the flow with the error
                            // toast.
                            e.printStackTrace()
                            fragment.dismissMyDialogErrorToastFrag()

                        }

                    })

            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            fragment.dismissMyDialogErrorToastFrag()

        }
    }
    override fun onLoadResource(view: WebView, url: String) {
        super.onLoadResource(view, url)
    }

    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        return super.shouldInterceptRequest(view, request)

    }

    // Answer google and facebook requests with an empty response
    @Deprecated("Deprecated in Java")
    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        // A URL containing either substring gets an empty text/plain body instead of being
        // fetched, and every other URL loads normally. url is asserted non-null, so a null url
        // throws.
        if (url!!.contains("google") ||url.contains("facebook") ) {
            val bais: InputStream =
                ByteArrayInputStream("".toByteArray())
            return WebResourceResponse(
                "text/plain", "UTF-8", bais
            )
        }else{
            return super.shouldInterceptRequest(view, url)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        // Any error reported through this legacy callback closes the progress dialog with an error
        // toast, whichever resource failed.
        fragment.dismissMyDialogErrorToastFrag()

    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {

        // Returning false lets the WebView load every navigation itself.
        return false
    }

}
