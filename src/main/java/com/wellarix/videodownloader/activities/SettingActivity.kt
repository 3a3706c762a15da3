/*
 * Builds the settings screen: it inflates the view binding, then connects each row to its action
 * and restores saved state for a checkbox and a day/night switch. The checkbox state lives in the
 * private "tikVideoDownloader" preferences under "csRunning", while the theme choice is stored
 * through MyThemePreferences as 0 for dark and 1 for day. Most rows start external intents (store
 * pages, share sheet, email, privacy URL) and show a toast when no app can handle them. The
 * binding must be inflated and set as the content view before initNightMode runs, because that
 * method looks views up with findViewById.
 */
package com.wellarix.videodownloader.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatCheckBox

import com.wellarix.videodownloader.R
import com.wellarix.videodownloader.databinding.ActivitySettingBinding
import com.wellarix.videodownloader.daynighthelper.DayNightSwitch
import com.wellarix.videodownloader.utils.AdsManager
import com.wellarix.videodownloader.utils.MyThemePreferences

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SettingActivity : AppCompatActivity() {

    private var themeDayNight: DayNightSwitch? = null
    private var tvSelectedTheme: TextView? = null

    lateinit var pref: SharedPreferences
    lateinit var chkAutoDownload: AppCompatCheckBox
    lateinit var prefEditor: SharedPreferences.Editor
    /**
     * Read once in onCreate to set the checkbox's starting state; later clicks write to
     * preferences but do not update this field.
     */
    private var csRunning: Boolean = false


    private var binding: ActivitySettingBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding!!.root)


        pref = getSharedPreferences("tikVideoDownloader", MODE_PRIVATE)
        // A single editor is reused for every checkbox write, each followed by a synchronous
        // commit.
        prefEditor = pref.edit()
        csRunning = pref.getBoolean("csRunning", false)
        // Falls back to false when the key has never been written, so a fresh install shows the
        // box unchecked.
        if (csRunning)
            binding!!.chkdownloadFbstories.setChecked(true)
        else
            binding!!.chkdownloadFbstories.setChecked(false)
        binding!!.chkdownloadFbstories.setOnClickListener {


            // The click listener runs after the checkbox has already toggled itself, so isChecked
            // holds the new value; the flag is stored to match it.
            if (!binding!!.chkdownloadFbstories.isChecked) {
                binding!!.chkdownloadFbstories.setChecked(false)
                prefEditor.putBoolean("csRunning", false)
                prefEditor.commit()
            } else {
                binding!!.chkdownloadFbstories.setChecked(true)
                prefEditor.putBoolean("csRunning", true)
                prefEditor.commit()
            }

        }


        initNightMode()
        binding!!.moreapps.setOnClickListener {
            val marketUrl =
                "https://play.google.com/store/apps/developer?id=" + getString(R.string.google_developer_id)

            // A device with no app for the https URL throws ActivityNotFoundException, which is
            // shown as the generic error toast.
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)))
            } catch (anfe: ActivityNotFoundException) {
                Toast.makeText(
                    this@SettingActivity,
                getString(R.string.error_occ), Toast.LENGTH_SHORT
                ).show()
            }
        }

        binding!!.ratetheapp.setOnClickListener {
            val appPackageName = packageName
            // The market: scheme is tried first so an installed store app can open the page; if
            // nothing handles it, the same package is opened as an https store URL.
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$appPackageName")
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                    )
                )
            }
        }

        binding!!.shareapp.setOnClickListener {


            val appPackageName = packageName
            try {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name")
                // trimIndent drops the blank first and last lines and removes only the indent that
                // every non-blank line shares.
                val shareMessage =
                    """
                    Hi, Try This Amazing App

                    Download Any Social Media Videos ,Short Videos Without Watermark Free & Unlimited Times! 😍🎶

                    Tik Tok
                    Likee
                    Vigo Video
                    Facebook
                            Instagram
                    IG Tv
                    Pinterest
                            Twitter
                    Tik Tok Sound
                    WhatsApp Status.. & Much More ❤🤩

App Link:  https://play.google.com/store/apps/details?id=com.wellarix.videodownloader.all.video.downloader
                    
                    
                    """.trimIndent()
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
                startActivity(Intent.createChooser(shareIntent, "choose one"))
            } catch (e: Exception) {
                e.printStackTrace()
            }


        }
        binding!!.mailussuggsions.setOnClickListener {

            // EXTRA_EMAIL expects an array of addresses, so the single support address is wrapped
            // in arrayOf.
            val Email = Intent(Intent.ACTION_SEND)
            Email.setType("message/rfc822")
            Email.putExtra(
                Intent.EXTRA_EMAIL,
                arrayOf("" + getString(R.string.supportemail))
            )
            Email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.suggs))
            Email.putExtra(
                Intent.EXTRA_TEXT, getString(R.string.entermesss)
            )
            try {
                // The chooser is given a blank title.
                startActivity(Intent.createChooser(Email, " "))
            } catch (ex: ActivityNotFoundException) {
                Toast.makeText(
                    this@SettingActivity,
                 getString(R.string.error_occ), Toast.LENGTH_SHORT
                ).show()
            }


        }
        binding!!.aboutuspage.setOnClickListener {
            startActivity(Intent(this, AboutUsActivity::class.java))
        }



        binding!!.privacypolicy.setOnClickListener {

            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            "" + getString(R.string.privacy_policy_url)
                        )
                    )
                )
            } catch (ex: ActivityNotFoundException) {
                Toast.makeText(this, getString(R.string.error_occ), Toast.LENGTH_SHORT).show()
            }
        }


        // The native ad is loaded into nativeContainer after all the listeners are attached.
        AdsManager.loadAdmobNativeAd(this, binding!!.nativeContainer)


        binding!!.back.setOnClickListener(View.OnClickListener {
            // Opens MainActivity with a fresh intent; this activity is not finished here.
            startActivity(Intent(this, MainActivity::class.java))

        })
    }

    /**
     * Looks up the switch and label, sets them from the stored mode, and then installs the
     * listener that applies and saves the user's new choice.
     */
    private fun initNightMode() {
        themeDayNight = findViewById(R.id.btnDayNight)
        tvSelectedTheme = findViewById(R.id.tvSelectedTheme)

        // Only 0 (dark) and 1 (day) are handled; any other stored value leaves the switch and
        // label in their layout defaults.
        when (MyThemePreferences(this).darkMode) {
            0 -> {
                themeDayNight!!.setIsNight(true)
                tvSelectedTheme!!.text = "Dark"
            }
            1 -> {
                themeDayNight!!.setIsNight(false)
                tvSelectedTheme!!.text = "Day"
            }
        }

        themeDayNight!!.setListener { isNight ->
            CoroutineScope(Dispatchers.Main).launch {
                // Waits 300 ms on the main thread before the night mode changes.
                delay(300)
                if (isNight) {
                    // setDefaultNightMode applies to the whole app and can recreate running
                    // activities, so the choice is also saved to keep it for later launches.
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    MyThemePreferences(this@SettingActivity).darkMode = 0
                    tvSelectedTheme!!.text = "Dark"
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    MyThemePreferences(this@SettingActivity).darkMode = 1
                    tvSelectedTheme!!.text = "Day"
                }
            }
        }

    }
}
