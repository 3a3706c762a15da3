/*
 * Builds a DownloadManager request titled with the file name and extension and saves it to
 * Downloads/FOLDER with a notification that stays after completion. It enqueues the request and
 * posts a toast to the main thread. Nothing waits for the download; the method returns once the
 * request is queued.
 */
package com.wellarix.videodownloader.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.wellarix.videodownloader.R;

/** Hands a media URL to Android's DownloadManager, which saves it under Downloads/FOLDER. */
public class DownloadFileMain {
  public static final String FOLDER = "VideoDownloader";

  public static void startDownloading(Context context, String url, String fileName,
      String extension) {
    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
    // extension is appended as given, so it must carry its own dot: fileName clip with extension
    // .mp4 gives clip.mp4, in both the title and the saved path.
    request.setTitle(fileName + extension);
    request.setNotificationVisibility(
        DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
        FOLDER + "/" + fileName + extension);
    ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    // Callers may be on a worker thread, and a toast needs the main looper.
    new Handler(Looper.getMainLooper()).post(() ->
        Toast.makeText(context, R.string.download_started, Toast.LENGTH_SHORT).show());
  }
}
