/*
 * Opens the PDF named by the "pdfUrl" extra. If some app can view PDFs, the system download
 * manager fetches the file into the public Downloads folder, or the copy already there is opened.
 * Otherwise the user is asked whether to use a browser. The download hands its progress dialog,
 * manager and target file to a PdfDownloadReceiver.
 */
package com.renmefen.app.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.Toast;

import com.renmefen.app.R;

import java.io.File;
import java.util.List;

public class ActivityPdf extends Activity {
	private static final String downloadDir = "" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
	private Context appContext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pdf);
		
		appContext = getApplicationContext();
		Intent data = getIntent();
		String pdfUrl = data.getStringExtra("pdfUrl");
		openPdf(this,pdfUrl);
	}
	
	public void openPdf(Context context, String pdfUrl) {
		if(isPdfViewerInstalled(context)) {
			downloadPdf(context,pdfUrl);
		}
		else {
			askOpenInBrowser(context,pdfUrl);
		}
	}
	
	@TargetApi(9)
	public void downloadPdf(final Context context, final String pdfUrl) {
		String url = pdfUrl;
		String path;
		// On API level 10 and below, String.replace rewrites every "https" in the URL, not only
		// the scheme.
		if (Build.VERSION.SDK_INT <= 10) {
			url = url.replace("https", "http");
		}		
		// The local name is the text after the last '/', with each '%' made a space:
		// ".../a%20b.pdf" gives "a 20b.pdf". With no '/', lastIndexOf is -1, so the whole URL is
		// used.
		path = url.substring(url.lastIndexOf("/") + 1).replace('%',' ');
		File pdf = new File(downloadDir, path);
		if (!pdf.exists()) { // Se non gia' scaricato
			ProgressDialog progress = ProgressDialog.show(context, context.getString(R.string.pdf_download_title), context.getString(R.string.pdf_download_subtitle), true);

			// Preparo la richiesta per il download del file
			DownloadManager downloadManager;
			DownloadManager.Request req = new DownloadManager.Request(Uri.parse(url));
			try {
				req.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, path);

				// Long running system service
				downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
				PdfDownloadReceiver receiver = new PdfDownloadReceiver(this, progress, downloadManager, pdf);
				// Registered before enqueue so it is listening when the completion broadcast
				// arrives.
				context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

				downloadManager.enqueue(req);
			} catch(IllegalArgumentException e) {
				Toast.makeText(appContext, "Impossibile scaricare il file per problemi di rete.", Toast.LENGTH_LONG).show();
			}
		} else {
			// Any file already holding the derived name is reused, so URLs that end alike share
			// one local copy.
			launchPdfViewer(context, Uri.fromFile(pdf));
		}
	}

	public void askOpenInBrowser(final Context context, final String url) {
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
		// No has no listener and only closes the dialog; Yes hands the activity, context and URL
		// to PdfDialogClickListener.
		alertBuilder.setTitle("Lettore pdf non trovato.").setMessage("Vuoi aprire il pdf usando un browser web?").setNegativeButton("No", null).setPositiveButton("Sì", new PdfDialogClickListener(this, context, url));
		alertBuilder.show();
	}

	public void showInWebView(Context context, String url) {
		WebView view = (WebView) findViewById(R.id.webview_pdf);
		view.getSettings().setJavaScriptEnabled(true);
		// The remote URL is appended as is after the Google Drive viewer address, and the WebView
		// then becomes the content view.
		view.loadUrl("https://drive.google.com/viewer?url=" + url);
		setContentView(view);
	}

	public static void launchPdfViewer(Context context, Uri pdfLocalPath) {
		Intent target = new Intent(Intent.ACTION_VIEW);
		target.setDataAndType(pdfLocalPath, "application/pdf");
		context.startActivity(target);
	}

	public static boolean isPdfViewerInstalled(Context context) {
		Intent target = new Intent(Intent.ACTION_VIEW);
		// Only intent resolution is checked, so the probe file need not exist; MATCH_DEFAULT_ONLY
		// keeps activities that an implicit startActivity could reach.
		target.setDataAndType(Uri.fromFile(new File(downloadDir, "test.pdf")), "application/pdf");

		PackageManager packageManager = context.getPackageManager();
		List<ResolveInfo> list = packageManager.queryIntentActivities(target, PackageManager.MATCH_DEFAULT_ONLY);

		return list.size() > 0;
	}
}
