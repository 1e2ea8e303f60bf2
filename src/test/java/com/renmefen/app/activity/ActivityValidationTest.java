package com.renmefen.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;


import com.renmefen.app.Backend;
import com.renmefen.app.R;
import com.renmefen.app.model.Activation;
import com.renmefen.app.model.Bookmark;
import com.renmefen.app.util.ValidatorService;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityValidationTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Backend.start("");
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("358240051111110");
        app.getSharedPreferences("com.renmefen.app", Context.MODE_PRIVATE).edit().putString("com.renmefen.app.user_mail", "giulia@mail.example").commit();
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    private ActivityValidation open() {
        Calendar end = Calendar.getInstance();
        end.set(2027, Calendar.DECEMBER, 31, 23, 0);
        Activation coupon = new Activation(1L, 101L, "Sconto 10%", "10% sul conto.", Calendar.getInstance(), end,
                "https://www.app-backend.example/files/coupon1.pdf", "img", "PORTO10", "1234");
        Intent intent = new Intent(app, ActivityValidation.class).putExtra("couponID", 1L).putExtra("coupon", coupon)
                .putExtra("pdfUrl", coupon.getPdfUrl());
        return Robolectric.buildActivity(ActivityValidation.class, intent).setup().get();
    }

    private static String result(ActivityValidation a) {
        return ((TextView) a.findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void rightPasswordIsValidStoredAndRecordedByTheServer() throws Exception {
        ActivityValidation a = open();
        ((EditText) a.findViewById(R.id.password)).setText("1234");
        a.findViewById(R.id.password_button).performClick();

        assertEquals("COUPON VALIDO\nPORTO10", result(a));
        assertTrue(Bookmark.findWithQuery(Bookmark.class, "SELECT * FROM COUPON_TOKEN WHERE idcoupon = ?", "1").get(0).isEnabled());
        Intent service = shadowOf(a.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(ValidatorService.class, service).create().startCommand(0, 1);
        List<Map<String, String>> recorded = Backend.server.rows("validation");
        assertTrue(Backend.await(() -> !recorded.isEmpty()));
        assertEquals(Map.of("id", "1", "code", "PORTO10", "node_title", "Sconto 10%", "imei", "358240051111110", "mail", "giulia@mail.example"),
                Map.copyOf(recorded.get(0)));
    }

    @Test
    public void wrongPasswordShowsErrorUntilTapOrBackAndAUsedCouponIsRefused() {
        ActivityValidation a = open();
        EditText password = (EditText) a.findViewById(R.id.password);
        View panel = a.findViewById(R.id.wrapper_result);
        password.setText("0000");
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("PASSWORD ERRATA", result(a));
        assertEquals(View.VISIBLE, panel.getVisibility());
        a.findViewById(R.id.wrapper_descrizione).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, panel.getVisibility());

        a.findViewById(R.id.password_button).performClick();
        assertTrue(a.resultShown);
        a.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(a.isFinishing());
        assertEquals(View.GONE, panel.getVisibility());
        assertNull(shadowOf(a.getApplication()).getNextStartedService());

        new Bookmark(1L, "PORTO10", "358240051111110", true).save();
        password.setText("1234");
        a.findViewById(R.id.password_button).performClick();
        assertEquals("COUPON GIA UTILIZZATO", result(a));
        assertNull(shadowOf(a.getApplication()).getNextStartedService());
    }
}
