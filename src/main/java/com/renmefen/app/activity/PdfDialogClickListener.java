package com.renmefen.app.activity;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Dialog button handler that shows pdfUrl in the web view; which button was pressed is not checked.
 */
class PdfDialogClickListener implements DialogInterface.OnClickListener {
  final ActivityPdf pdfActivity;
  final Context context;
  final String pdfUrl;

  PdfDialogClickListener(ActivityPdf pdfActivity, Context context, String pdfUrl) {
    this.pdfActivity = pdfActivity;
    this.context = context;
    this.pdfUrl = pdfUrl;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    pdfActivity.showInWebView(this.context, this.pdfUrl);
  }
}
