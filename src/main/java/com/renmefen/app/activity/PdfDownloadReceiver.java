/*
 * Finishes a PDF download shown behind a progress dialog. On a download-complete broadcast it
 * unregisters itself and closes the dialog. It then looks up the download's status and opens
 * pdfFile in a PDF viewer only if the download succeeded.
 */
package com.renmefen.app.activity;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;

class PdfDownloadReceiver extends BroadcastReceiver {
  final ActivityPdf pdfActivity;
  final ProgressDialog progressDialog;
  final DownloadManager downloadManager;
  final File pdfFile;

  PdfDownloadReceiver(ActivityPdf pdfActivity, ProgressDialog progressDialog, DownloadManager downloadManager, File pdfFile) {
    this.pdfActivity = pdfActivity;
    this.progressDialog = progressDialog;
    this.downloadManager = downloadManager;
    this.pdfFile = pdfFile;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // The showing dialog acts as a guard: once dismissed, any later broadcast reaching this
    // receiver does nothing.
    if (progressDialog.isShowing()) {
      // The receiver is unregistered first so the rest runs at most once.
      context.unregisterReceiver(this);
      progressDialog.dismiss();
      // The id is taken from the broadcast rather than checked against a known download; -1 is
      // used if the extra is missing.
      long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
      DownloadManager.Query query = new DownloadManager.Query();
      query.setFilterById(downloadId);
      Cursor c = downloadManager.query(query);
      if (c.moveToFirst()) {
        int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
        // A failed or pending status just leaves the dialog closed and opens nothing.
        if (status == DownloadManager.STATUS_SUCCESSFUL) {
          ActivityPdf.launchPdfViewer(context, Uri.fromFile(pdfFile));
        }
      }
      // The cursor is closed whether or not a row was found.
      c.close();
    }
  }
}
