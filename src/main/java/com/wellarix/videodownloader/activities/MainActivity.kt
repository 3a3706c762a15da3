/*
 * Sets up the home screen around one shared non-cancelable progress dialog and the layout's
 * webViewInsta. Most buttons call AdmobHelper.showInterstitial with a callback object, so the
 * target opens after the ad or at once. A link from the popup shows the dialog and starts
 * loginSnapIntaWeb. The dialog then stays until dismissMyDialogFrag or
 * dismissMyDialogErrorToastFrag runs, and the web clients are handed this activity. onResume
 * offers each new clipboard URL once.
 */
package com.wellarix.videodownloader.activities

import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.wellarix.videodownloader.R
import com.wellarix.videodownloader.databinding.DdialogBinding
import com.wellarix.videodownloader.fragments.DownloadMainFragment
import com.wellarix.videodownloader.fragments.khizar.InstagramFragment
import com.wellarix.videodownloader.utils.AdmobHelper
import com.wellarix.videodownloader.utils.MyThemePreferences
import com.wellarix.videodownloader.utils.iUtils
import kotlin.jvm.internal.Ref

/**
 * The home screen: the download field in homeWrapper, buttons to the other screens (most behind an
 * interstitial), the download link popup, and a prompt for a link found on the clipboard.
 */
class MainActivity : AppCompatActivity() {

    lateinit var webViewInsta: WebView
    lateinit var progressDralogGenaratinglink: Dialog
    var myInstaUsername = ""
    private var offeredUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and setContentView, so whatever it sets is in effect when the
        // layout is inflated.
        MyThemePreferences(this).applySavedMode()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // findViewById returns null when the layout lacks the id, so the !! throws at start-up
        // instead of later in loginSnapIntaWeb.
        webViewInsta = findViewById<WebView>(R.id.webViewInsta)!!
        progressDralogGenaratinglink = ProgressDialog(this).apply {
            setMessage(getString(R.string.generating_link))
            setCancelable(false)
        }
        // Loading starts early so an ad may be ready by the first tap; if not, showInterstitial
        // just runs the callback.
        AdmobHelper.getInstance().loadInterstitial(this)
        // On recreation the fragment manager restores DownloadMainFragment itself; replacing it
        // again would throw away its restored state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.homeWrapper, DownloadMainFragment()).commit()
        }

        onClick(R.id.btnFacebook) {
            AdmobHelper.getInstance().showInterstitial(this, AdDismissFacebookCallback(this))
        }
        onClick(R.id.btnInstaLogin) {
            AdmobHelper.getInstance().showInterstitial(this, AdDismissInstaLoginCallback(this))
        }
        onClick(R.id.btnGallery) {
            AdmobHelper.getInstance().showInterstitial(this, AdDismissGalleryCallback(this))
        }
        onClick(R.id.btnWhatsApp) {
            AdmobHelper.getInstance().showInterstitial(this, AdDismissWhatsAppCallback(this))
        }
        // No ad here, and the swap is added to the back stack, so back returns to
        // DownloadMainFragment.
        onClick(R.id.btnInstagram) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.homeWrapper, InstagramFragment())
                .addToBackStack(null).commit()
        }
        onClick(R.id.btnDownloadLink) { showDownloadLinkDialog() }
        onClick(R.id.btnSettings) { startActivity(Intent(this, SettingActivity::class.java)) }
    }

    private fun onClick(id: Int, action: () -> Unit) {
        findViewById<View>(id)!!.setOnClickListener { action() }
    }

    override fun onResume() {
        super.onResume()
        // A link copied in another app is offered once.
        val clip = (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager).primaryClip
        if (clip == null || clip.itemCount == 0) return
        // coerceToText also turns a non-text clip into text; only the first URL found is used, and
        // none found ends the check.
        val url = iUtils.extractUrls(clip.getItemAt(0).coerceToText(this).toString())
            .firstOrNull() ?: return
        // Copying A prompts once, resuming again with A does nothing, copying B prompts again.
        // offeredUrl is not saved, so a recreated activity offers the current link once more.
        if (url == offeredUrl) return
        offeredUrl = url
        val dialog = AlertDialog.Builder(this)
            .setTitle(R.string.copied_link)
            .setMessage(url)
            .setNegativeButton(R.string.cancel, null)
            .create()
        // Set after create() because the callback needs the dialog itself, passed along with the
        // url.
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.open)) { _, _ ->
            AdmobHelper.getInstance()
                .showInterstitial(this, AdDismissCopiedUrlCallback(dialog, url, this))
        }
        dialog.show()
    }

    private fun showDownloadLinkDialog() {
        val popup = DdialogBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        dialog.setContentView(popup.root)
        popup.popDownloadBtn.setOnClickListener {
            val link = popup.downEdit.text.toString().trim()
            // Blank input only shows a toast and keeps the popup open; a real link closes the
            // popup before the progress dialog appears.
            if (link.isEmpty()) {
                Toast.makeText(this, R.string.enter_link, Toast.LENGTH_SHORT).show()
            } else {
                dialog.dismiss()
                progressDralogGenaratinglink.show()
                loginSnapIntaWeb(link)
            }
        }
        dialog.show()
    }

    /** Looks the link up on the lookup page, which InstaLoginWebViewClient drives. */
    fun loginSnapIntaWeb(url: String) {
        webViewInsta.settings.javaScriptEnabled = true
        // A new client with empty lists, a main-thread Handler and a fresh BooleanRef per lookup,
        // so nothing carries over from an earlier link.
        webViewInsta.webViewClient = InstaLoginWebViewClient(
            url, this, Handler(Looper.getMainLooper()), ArrayList(), ArrayList(), Ref.BooleanRef()
        )
        webViewInsta.webChromeClient = InstaWebChromeClient(this, url)
        // The lookup page is loaded, not the link; the link reaches the page only through the two
        // clients.
        webViewInsta.loadUrl(LOOKUP_PAGE)
    }

    fun dismissMyDialogFrag() {
        // The isShowing check makes a repeat call do nothing.
        if (progressDralogGenaratinglink.isShowing) {
            progressDralogGenaratinglink.dismiss()
        }
    }

    fun dismissMyDialogErrorToastFrag() {
        dismissMyDialogFrag()
        Toast.makeText(this, R.string.error_occ, Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val LOOKUP_PAGE = "https://snapinsta.app/"
    }
}
