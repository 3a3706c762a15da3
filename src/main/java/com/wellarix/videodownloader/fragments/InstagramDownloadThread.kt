/*
 * Runs on a background thread. It sends a GET request to the post URL with the stored Instagram
 * cookies and the chosen user agent, then parses the JSON body with Gson into
 * ModelInstagramResponse and passes each media URL to DownloadFileMain.startDownloading. A non-200
 * status shows a login dialog, a request exception shows a toast, and a parsing or download
 * failure only hides the progress UI. All UI work is posted through runOnUiThread on the
 * fragment's activity and is skipped when the activity is null. The fragment's myVideoUrlIs and
 * myPhotoUrlIs hold each URL while its download starts and are then reset to empty.
 */
package com.wellarix.videodownloader.fragments

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.wellarix.videodownloader.R
import com.wellarix.videodownloader.activities.InstagramLoginActivity
import com.wellarix.videodownloader.models.storymodels.ModelInstagramResponse
import com.wellarix.videodownloader.utils.DownloadFileMain
import com.wellarix.videodownloader.utils.iUtils
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Fetches the post JSON at url and starts one download per media item. userAgentIndex must be a
 * valid index into iUtils.UserAgentsList.
 */
internal class InstagramDownloadThread(
    private val url: String,
    private val userAgentIndex: Int,
    private val fragment: DownloadMainFragment
) : Thread() {

    override fun run() {
        val client: OkHttpClient = OkHttpClient().newBuilder()
            .build()
        val request: Request = Request.Builder()
            .url(url)
            .method("GET", null)
            .addHeader("Cookie", iUtils.myInstagramTempCookies)
            .addHeader("User-Agent", iUtils.UserAgentsList[userAgentIndex])
            .build()
        // The response is declared outside the try so the parsing block below can use it once the
        // request block finishes without returning.
        val response: Response
        try {
            // The call is synchronous and blocks this thread until the response arrives. The
            // Firebase wrapper only records the call for performance monitoring.
            response= FirebasePerfOkHttpClient.execute(client.newCall(request))
            if(response.code()!= 200){
                System.err.println("workkkkkkkkk 6bbb errrr ")
                // Non-200 means the post is private: offer the Instagram login
                fragment.activity?.runOnUiThread(object : Runnable {
                    override fun run() {
                        fragment.binding.progressLoadingBar.visibility  = View.GONE
                        fragment.progressDralogGenaratinglink.dismiss()
                            val dialog = AlertDialog.Builder(fragment.activity!!).create()
                            dialog.setTitle(fragment.getString(R.string.logininsta))
                            dialog.setMessage(fragment.getString(R.string.urlisprivate))

                        dialog.setButton(
                            DialogInterface.BUTTON_POSITIVE,
                            fragment.getString(R.string.logininsta)
                        ) { dialogInterface, _ ->
                            dialogInterface.dismiss()
                            // The fragment receives request code 200 with the result when the
                            // login activity returns.
                            fragment.startActivityForResult(
                                Intent(
                                    fragment.activity,
                                    InstagramLoginActivity::class.java
                                ), 200
                            )
                        }

                        dialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                            fragment.getString(R.string.cancel)){
                                dialogInterface, _ ->  dialogInterface.dismiss()
                        }
                        dialog.show()
                    }
                })
                // The body is never read on this path, so the response is closed here to release
                // the connection.
                response.close()
                return
            }
        } catch (e: Exception) {
            // A network failure hides the loading bar and dialog and toasts the error.
            e.printStackTrace()
            fragment.activity?.runOnUiThread(object : Runnable {
                override fun run() {
                    fragment.binding.progressLoadingBar.visibility = View.GONE
                    fragment.progressDralogGenaratinglink.dismiss()
                    Toast.makeText(fragment.activity, R.string.error_occ, Toast.LENGTH_SHORT).show()
                }
            })
            return
        }
        // Any parsing or download exception is kept here and reported in a separate try block
        // after this one.
        var failure: Exception? = null
        try {
            val type = object : TypeToken<ModelInstagramResponse?>() {}.type
            val gson = Gson()

            val instagramResponse =
                gson.fromJson(response.body()!!.string(), type) as ModelInstagramResponse
            // A non-null sidecar means a multi-item post. Every child is downloaded in order, and
            // then the method returns without looking at the top-level media fields.
            if (instagramResponse.modelGraphshortcode.shortcode_media.edge_sidecar_to_children != null) {
                for (i in 0 until instagramResponse.modelGraphshortcode.shortcode_media.edge_sidecar_to_children.modelEdNodes.size) {
                    // Video items are saved as .mp4 from video_url. Other items are saved as .png
                    // from their last display resource.
                    if (instagramResponse.modelGraphshortcode.shortcode_media.edge_sidecar_to_children.modelEdNodes[i].modelNode.isIs_video) {
                        fragment.myVideoUrlIs =
                            instagramResponse.modelGraphshortcode.shortcode_media.edge_sidecar_to_children.modelEdNodes[i].modelNode.video_url
                        DownloadFileMain.startDownloading(
                            fragment.activity, fragment.myVideoUrlIs,
                            iUtils.getVideoFilenameFromURL(fragment.myVideoUrlIs),
                            ".mp4"
                        )
                        // The dialog is dismissed after each item is queued. On success paths the
                        // loading bar visibility is left unchanged.
                        fragment.activity?.runOnUiThread(object : Runnable {
                            override fun run() {
                                    fragment.progressDralogGenaratinglink.dismiss()
                            }
                        })
                        fragment.myVideoUrlIs = ""
                    } else {
                        // Last display resource is the largest one
                        fragment.myPhotoUrlIs =
                            instagramResponse.modelGraphshortcode.shortcode_media.edge_sidecar_to_children.modelEdNodes[i].modelNode.display_resources.get(
                                instagramResponse.modelGraphshortcode.shortcode_media.edge_sidecar_to_children.modelEdNodes[i].modelNode.display_resources.size - 1
                            ).src
                        DownloadFileMain.startDownloading(
                            fragment.activity, fragment.myPhotoUrlIs,
                            iUtils.getImageFilenameFromURL(fragment.myPhotoUrlIs),
                            ".png"
                        )
                        fragment.myPhotoUrlIs = ""
                        fragment.activity?.runOnUiThread(object : Runnable {
                            override fun run() {
                                    fragment.progressDralogGenaratinglink.dismiss()

                            }
                        })
                    }
                }
                return
            }
            // A single-media post is checked for video first. Anything else falls through to the
            // photo path.
            if (instagramResponse.modelGraphshortcode.shortcode_media.isIs_video) {
                fragment.myVideoUrlIs = instagramResponse.modelGraphshortcode.shortcode_media.video_url
                DownloadFileMain.startDownloading(
                    fragment.activity, fragment.myVideoUrlIs,
                    iUtils.getVideoFilenameFromURL(fragment.myVideoUrlIs),
                    ".mp4"
                )
                fragment.activity?.runOnUiThread(object : Runnable {
                    override fun run() {
                            fragment.progressDralogGenaratinglink.dismiss()

                    }
                })
                fragment.myVideoUrlIs = ""
                return
            }
            // As in the carousel, the last display resource is chosen. An empty list throws and
            // ends in the failure path.
            fragment.myPhotoUrlIs =
                instagramResponse.modelGraphshortcode.shortcode_media.display_resources.get(
                    instagramResponse.modelGraphshortcode.shortcode_media.display_resources.size - 1
                ).src
            DownloadFileMain.startDownloading(
                fragment.activity, fragment.myPhotoUrlIs,
                iUtils.getImageFilenameFromURL(fragment.myPhotoUrlIs),
                ".png"
            )
            fragment.activity?.runOnUiThread(object : Runnable {
                override fun run() {
                        fragment.progressDralogGenaratinglink.dismiss()

                }
            })
            fragment.myPhotoUrlIs = ""
            return
        } catch (e: Exception) {
            failure = e
        }

        // This outer try means an exception raised while reporting the failure is only printed.
        try {
            // The failure is non-null here, because every success path returns earlier and this
            // line is reached only after the catch.
            System.err.println("workkkkkkkkk 4vvv errrr " + failure!!.message)
            failure.printStackTrace()
            fragment.activity?.runOnUiThread(object : Runnable {
                override fun run() {
                    fragment.binding.progressLoadingBar.visibility = View.GONE
                    fragment.progressDralogGenaratinglink.dismiss()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
