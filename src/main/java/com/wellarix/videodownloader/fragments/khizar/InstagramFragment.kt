/*
 * Reads a link from its field and, per button, loads one of two lookup pages into webViewInsta
 * with a freshly built WebViewClient for that page, after showing a non-cancelable progress
 * dialog. The clients receive the link and this fragment. The public dismiss methods let the
 * dialog be ended from outside. lookUp is the shared path: it checks the field before building a
 * client.
 */
package com.wellarix.videodownloader.fragments.khizar

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.wellarix.videodownloader.R
import com.wellarix.videodownloader.activities.MainActivity
import kotlin.jvm.internal.Ref

/** The Instagram downloader: a link is looked up on one of two sites, driven in webViewInsta. */
class InstagramFragment : Fragment() {

    lateinit var webViewInsta: WebView
    var myselectedActivity: Activity? = null
    var myInstaUsername = ""
    private lateinit var progressDialog: Dialog
    private lateinit var linkField: EditText

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Taken on attach, so the host activity is set before onCreateView runs.
        myselectedActivity = activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_instagram, container, false)
        webViewInsta = view.findViewById<WebView>(R.id.webViewInsta)!!
        // Enabled once when the view is built, before either page is ever loaded.
        webViewInsta.settings.javaScriptEnabled = true
        linkField = view.findViewById<EditText>(R.id.instaLink)!!
        progressDialog = ProgressDialog(requireContext()).apply {
            setMessage(getString(R.string.generating_link))
            setCancelable(false)
        }
        view.findViewById<View>(R.id.btnFirstSite)!!.setOnClickListener {
            // Uses MainActivity's LOOKUP_PAGE, so both screens drive the same page.
            lookUp(MainActivity.LOOKUP_PAGE) { link ->
                LoginSnapIntaWebViewClient(
                    link, this, Handler(Looper.getMainLooper()), ArrayList(), ArrayList(),
                    Ref.BooleanRef()
                )
            }
        }
        view.findViewById<View>(R.id.btnSecondSite)!!.setOnClickListener {
            // This client takes its flags as one-element BooleanArrays and its lists inside
            // Ref.ObjectRef holders, all created empty for each tap.
            lookUp(DOWNLOADGRAM_PAGE) { link ->
                LoginDownloadgramWebViewClient(
                    link, BooleanArray(1), this, Handler(Looper.getMainLooper()),
                    Ref.ObjectRef<ArrayList<String>>().apply { element = ArrayList() },
                    Ref.ObjectRef<ArrayList<String>>().apply { element = ArrayList() },
                    BooleanArray(1)
                )
            }
        }
        return view
    }

    /**
     * client is called only after the empty check, so blank input builds nothing and leaves the
     * previous client in place.
     */
    private fun lookUp(page: String, client: (String) -> WebViewClient) {
        val link = linkField.text.toString().trim()
        if (link.isEmpty()) {
            Toast.makeText(requireContext(), R.string.enter_link, Toast.LENGTH_SHORT).show()
            return
        }
        progressDialog.show()
        // Set before loadUrl so the new client sees the page load from its start.
        webViewInsta.webViewClient = client(link)
        webViewInsta.loadUrl(page)
    }

    fun dismissMyDialogFrag() {
        // The isShowing check makes a repeat call do nothing.
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    fun dismissMyDialogErrorToastFrag() {
        dismissMyDialogFrag()
        Toast.makeText(requireContext(), R.string.error_occ, Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val DOWNLOADGRAM_PAGE = "https://downloadgram.org/"
    }
}
