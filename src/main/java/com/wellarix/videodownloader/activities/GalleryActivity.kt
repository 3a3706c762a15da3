/*
 * Lists the file names in the same Downloads subfolder that DownloadFileMain saves into, through
 * fileListView, or shows R.string.no_downloads when that folder is empty or missing.
 */
package com.wellarix.videodownloader.activities

import android.os.Bundle
import android.os.Environment
import androidx.appcompat.app.AppCompatActivity
import com.wellarix.videodownloader.R
import com.wellarix.videodownloader.fragments.fileListView
import com.wellarix.videodownloader.utils.DownloadFileMain
import java.io.File

/** Lists the files that downloads saved. */
class GalleryActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built from DownloadFileMain.FOLDER, so the gallery reads where downloads are written and
        // the folder name is changed in one place only.
        val folder = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            DownloadFileMain.FOLDER
        )
        setContentView(fileListView(this, listOf(folder), R.string.no_downloads))
    }
}
