/*
 * Inflates its binding and builds one non-cancelable progress dialog. A tap turns the typed link
 * into a JSON request URL and starts an InstagramDownloadThread with it, a random user-agent index
 * and this fragment. The loading bar and dialog are shown here and left for code holding the
 * fragment to hide. downloadPost also reruns from onActivityResult.
 */
package com.wellarix.videodownloader.fragments

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.wellarix.videodownloader.R
import com.wellarix.videodownloader.databinding.FragmentDownloadMainBinding
import com.wellarix.videodownloader.utils.iUtils
import kotlin.random.Random

/** The home download field: a post link is looked up as JSON by InstagramDownloadThread. */
class DownloadMainFragment : Fragment() {

    lateinit var binding: FragmentDownloadMainBinding
    lateinit var progressDralogGenaratinglink: Dialog
    var myVideoUrlIs = ""
    var myPhotoUrlIs = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDownloadMainBinding.inflate(inflater, container, false)
        progressDralogGenaratinglink = ProgressDialog(requireContext()).apply {
            setMessage(getString(R.string.generating_link))
            setCancelable(false)
        }
        binding.downloadBtn.setOnClickListener { downloadPost() }
        return binding.root
    }

    /**
     * Reads the field fresh on each call, so a rerun after login uses whatever the field holds
     * then.
     */
    private fun downloadPost() {
        val link = binding.linkEdit.text.toString().trim()
        if (link.isEmpty()) {
            Toast.makeText(requireContext(), R.string.enter_link, Toast.LENGTH_SHORT).show()
            return
        }
        binding.progressLoadingBar.visibility = View.VISIBLE
        progressDralogGenaratinglink.show()
        // Everything from the first '?' is dropped before the query is added, so a link ending
        // p/abc/?x=1 becomes p/abc/?__a=1&__d=dis, and a link with no '?' just gets it appended.
        // nextInt picks 0 to size minus 1 and throws if UserAgentsList is empty.
        InstagramDownloadThread(
            link.substringBefore('?') + "?__a=1&__d=dis",
            Random.nextInt(iUtils.UserAgentsList.size),
            this
        ).start()
    }

    /** Back from InstagramLoginActivity, started for result 200: the link is tried again. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a cancelled login, is ignored.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            downloadPost()
        }
    }
}
