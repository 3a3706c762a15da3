/*
 * Runs the same fill, poll and download flow as the sibling client, but finds the page's form
 * controls by position. Every onPageFinished injects the fill script. Its callback clears the
 * handler and starts a 2000 ms poll that reads all anchor hrefs, clicks the page's close-modal
 * button, treats token links as videos and other matching links as photos, and on the first
 * non-empty result starts each download. The shared BooleanRef both ends the poll and blocks a
 * second batch.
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
 * Both lists are plain ArrayLists appended in place and never replaced, so the caller's references
 * stay valid. isDownloadStarted is a BooleanRef shared with the caller.
 */
class LoginSnapIntaWebViewClient(
    private val postUrl: String,
    private val fragment: InstagramFragment,
    private val handler: Handler,
    private val listOfLinkVideos: ArrayList<String>,
    private val listOfLinkPhotos: ArrayList<String>,
    private val isDownloadStarted: Ref.BooleanRef
) : WebViewClient(){


    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        // Every navigation is loaded in this same WebView and reported as handled, so the page
        // never leaves the view. url is asserted non-null.
        view.loadUrl(url!!)
        return true
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        super.onLoadResource(view, url)
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        Log.e("workkkk url","binding!!.progressBar reciveing data "+url)
        // Backslashes are escaped before quotes, so a'b reaches the script as a\'b. An exception
        // while building or posting the script dismisses the dialog with an error toast.
        try {
            // Fill the first input with the url and press the page's download button
            val javaScriptFunction: String = "javascript:(function() { " +
                    "var ell = document.getElementsByTagName('input');" +
                    "ell[0].value ='"+postUrl.replace("\\", "\\\\").replace("'", "\\'")+"';" +

                    "var bbb = document.getElementsByTagName('button');" +
                    "bbb[5].click();" +
                    "})();"
            // The fill script picks the first input and the sixth button by position. Every
            // finished page reruns it, and its callback replaces the poll loop with a new one,
            // whatever the script returned.
            fragment.webViewInsta.evaluateJavascript(javaScriptFunction ,
                ValueCallback<String?> { s ->
                    Log.e("workkkk0", "binding!!.progressBar reciveing data " + s)
                    // A failure while setting up the poll also ends the flow with the error toast.
                    try {
                        // Poll the page's links until a download has started
                        handler.removeCallbacksAndMessages(null)
                        handler.postDelayed(object : Runnable {
                            // The first poll runs after 2000 ms, then every 2000 ms, until the
                            // download has started.
                            override fun run() {
                                // This return comes before postDelayed at the end of run, so once
                                // the flag is set the runnable is not queued again.
                                if (isDownloadStarted.element) return
                                // When the fragment has no activity, this tick skips reading the
                                // page but still queues the next one.
                                val activity = fragment.myselectedActivity
                                if(activity!=null){
                                    activity.runOnUiThread {

                                    // Returns every href joined by '@_@' with the trailing
                                    // separator sliced off. For anchors x and y it returns x@_@y.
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
                                            "binding!!.progressBar reciveing data " + s
                                        )

                                        // The close-modal click is sent after the hrefs were read,
                                        // and its result is only logged. It therefore does not
                                        // affect this tick's links.
                                        fragment.webViewInsta.evaluateJavascript("javascript:(function() { " +
                                                        "var bbb = document.getElementById('closeModalBtn');" +
                                                        "bbb.click();" +
                                                        "})();", ValueCallback<String?> { s ->
                                            Log.e("workkkk0", "binding!!.progressBar reciveing data3 " + s)


                                        })

                                        // Strips the JSON quotes that evaluateJavascript puts
                                        // around the string, then splits on the separator.
                                        val result = s.removeSurrounding("\"").split("@_@")


                                        for (i in result.indices) {
                                            // A link with '/?token=' is a video unless it contains
                                            // one of the four excluded path segments. Other links
                                            // containing the service name and none of those
                                            // segments are photos. For example, host/?token=a is a
                                            // video, while host/…photo-download/?token=a matches
                                            // neither test and is dropped.
                                            if (result[i].contains("/?token=")&& !result[i].contains(
                                                    "/instagram-story-download") && !result[i]
                                                    .contains("/instagram-reels-video" +
                                                            "-download") && !result[i].contains(
                                                    "/instagram-photo-download") && !result[i].
                                                contains("/instagram-story-viewer")
                                            ) {
                                                Log.d("HTML vid",""+result[i])
                                                listOfLinkVideos.add(result[i])
                                            }
                                            else if((result[i].contains("instagram")&& !result[i].contains(
                                                    "/?token=")&& !result[i].contains(
                                                    "/instagram-story-download") && !result[i]
                                                    .contains("/instagram-reels-video" +
                                                            "-download") && !result[i].contains(
                                                    "/instagram-photo-download") && !result[i].
                                                contains("/instagram-story-viewer") )) {
                                                Log.d("HTMLimg",""+result[i])
                                                listOfLinkPhotos.add(result[i])
                                                }
                                        }



                                        // isDownloadStarted limits this to one batch even though
                                        // answers to earlier polls may still arrive.
                                        // removeCallbacksAndMessages(null) drops every pending
                                        // post on this handler.
                                        if (!isDownloadStarted.element && (listOfLinkVideos.size >0 || listOfLinkPhotos.size>0)) {
                                            // The progress dialog is closed before any download
                                            // starts.
                                            fragment.dismissMyDialogFrag()
                                            handler.removeCallbacksAndMessages(null)
                                            isDownloadStarted.element = true


                                            for (i in listOfLinkVideos.indices) {
                                                    // Names join the username, a fixed tag, the current
                                                    // milliseconds and a URL-derived name. The lists are
                                                    // not deduplicated here, so a href repeated within
                                                    // one tick is passed twice.
                                                    DownloadFileMain.startDownloading(
                                                        fragment.myselectedActivity!!,
                                                        listOfLinkVideos.get(i),
                                                        fragment.myInstaUsername + "_" + "instagram_" + System.currentTimeMillis() + "_" + iUtils.getVideoFilenameFromURL(
                                                            listOfLinkVideos.get(i)
                                                        ),
                                                        ".mp4"
                                                    )
                                            }

                                            for (i in listOfLinkPhotos.indices) {
                                                // Photos are saved with .png here, while the sibling
                                                // client passes .jpg.
                                                DownloadFileMain.startDownloading(
                                                    fragment.myselectedActivity!!,
                                                    listOfLinkPhotos.get(i),
                                                    fragment.myInstaUsername + "_" + "instagram_" + System.currentTimeMillis() + "_" + iUtils.getImageFilenameFromURL(
                                                        listOfLinkPhotos.get(i)
                                                    ),
                                                    ".png"
                                                )
                                            }


                                        }

                                    })
                                }

                                }
                                // Rescheduling comes after the UI-thread post returns, so the next
                                // tick is queued before this tick's page read has answered.
                                handler.postDelayed(this, 2000)
                            }
                        }, 2000)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        fragment.dismissMyDialogErrorToastFrag()

                    }

                })





        } catch (e: java.lang.Exception) {
            // The error toast also closes the progress dialog.
            e.printStackTrace()

            fragment.dismissMyDialogErrorToastFrag()

        }
    }



    @Deprecated("Deprecated in Java")
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        // Any error reported through this legacy callback ends the flow with the error toast.
        fragment.dismissMyDialogErrorToastFrag()

    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        return super.shouldInterceptRequest(view, request)

    }

    // Answer google and facebook requests with an empty response
    @Deprecated("Deprecated in Java")
    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        // A URL containing either substring gets an empty text/plain response, and every other URL
        // loads normally. url is asserted non-null.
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

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // This overload keeps the default behaviour, unlike the legacy overload above, which loads
        // every URL itself.
        return super.shouldOverrideUrlLoading(view, request)
    }

}
