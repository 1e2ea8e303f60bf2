/*
 * Robolectric tests of ActivityPdf opened with a pdfUrl extra. When an app is registered to view
 * application/pdf, the activity queues a DownloadManager request and starts nothing until the
 * download-complete broadcast, then opens the downloaded file. Once that file exists, a new open
 * starts the viewer at once without a second download. With no such app, the activity shows a
 * dialog whose positive button loads the url through the drive.google.com viewer in its WebView.
 */
package com.renmefen.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.webkit.WebView;

import com.renmefen.app.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ActivityPdfTest {

    private static final String URL = "https://www.app-backend.example/files/coupon1.pdf";
    private final Application app = RuntimeEnvironment.getApplication();

    private ActivityPdf open() {
        // Each call builds and sets up a fresh activity for the same url.
        return Robolectric.buildActivity(ActivityPdf.class, new Intent(app, ActivityPdf.class).putExtra("pdfUrl", URL)).setup().get();
    }

    @Test
    public void withAViewerThePdfIsDownloadedThenOpenedAndLaterOpensAtOnce() throws Exception {
        ComponentName viewer = new ComponentName("org.viewer", "org.viewer.Pdf");
        IntentFilter pdf = new IntentFilter(Intent.ACTION_VIEW);
        pdf.addCategory(Intent.CATEGORY_DEFAULT);
        pdf.addDataType("application/pdf");
        // Registering both the component and its filter lets the package manager resolve a VIEW
        // intent for application/pdf to this viewer.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, pdf);

        ActivityPdf a = open();
        assertFalse(a.isFinishing());
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Index 0 is the first queued request, and the broadcast below names download id 0 to
        // match it.
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        assertEquals(URL, shadowOf(request).getUri().toString());
        // Nothing is opened while the download is still pending.
        assertNull(shadowOf(app).getNextStartedActivity());
        // Marks the download as successful, so the activity's query for it reports success when
        // the broadcast arrives.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Delivered as a device does, with the registering activity as the receiver's context.
        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L);
        // Each receiver the app registered for this action is called directly, with the activity
        // as its context.
        for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(done)) receiver.onReceive(a, done);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("application/pdf", opened.getType());
        File file = new File(opened.getData().getPath());
        // The local file keeps the last path segment of the url as its name.
        assertEquals("coupon1.pdf", file.getName());

        file.getParentFile().mkdirs();
        // Creating the file by hand makes it look already downloaded to the next open.
        assertTrue(file.createNewFile());
        open();
        assertEquals(opened.getData(), shadowOf(app).getNextStartedActivity().getData());
        // Still only one request, because the second open used the existing file.
        assertEquals(1, shadowOf(downloads).getRequestCount());
    }

    @Test
    public void withoutAViewerTheDialogOffersTheBrowser() {
        ActivityPdf a = open();
        assertFalse(a.isFinishing());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Vuoi aprire il pdf usando un browser web?", shadowOf(dialog).getMessage().toString());
        // The positive button takes the browser path, and idle runs whatever that click posted to
        // the main looper.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The expected url is the viewer prefix followed by the pdf url exactly as given, without
        // encoding.
        assertEquals("https://drive.google.com/viewer?url=" + URL, shadowOf((WebView) a.findViewById(R.id.webview_pdf)).getLastLoadedUrl());
    }
}
