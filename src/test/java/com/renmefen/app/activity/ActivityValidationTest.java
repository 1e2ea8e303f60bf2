/*
 * Tests the coupon validation screen under Robolectric. open builds the screen for coupon 1, whose
 * code is PORTO10 and whose password is 1234, and types a password; result reads the outcome text.
 * The first test serves an empty row set, stores a user mail and validates with the right
 * password. It then runs the ValidatorService the screen queued and checks the row the server
 * recorded. The second test starts no server and covers a wrong password, closing the result panel
 * by tap or back, and refusal of a coupon already stored as used.
 */
package com.renmefen.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityValidationTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws Exception {
        // Runs after each test, so a server started by one test is not left running for the next.
        Backend.stop();
    }

    private ActivityValidation open(String password) {
        // This device id is the value the server is expected to record under imei.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("3582");
        // Coupon id 1 matches both the couponID extra and the Bookmark lookup on idcoupon "1".
        // PORTO10 and 1234 are the code and password the tests assert on and type.
        Activation coupon = new Activation(1L, 101L, "Sconto", "d", Calendar.getInstance(), Calendar.getInstance(), "", "", "PORTO10", "1234");
        // setup() runs create, start and resume, so the password field exists before the text is
        // set on it.
        ActivityValidation a = Robolectric.buildActivity(ActivityValidation.class, new Intent(app, ActivityValidation.class)
                .putExtra("couponID", 1L).putExtra("coupon", coupon).putExtra("pdfUrl", "")).setup().get();
        ((EditText) a.findViewById(R.id.password)).setText(password);
        return a;
    }

    private static String result(ActivityValidation a) {
        return ((TextView) a.findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void rightPasswordIsValidStoredAndRecordedByTheServer() throws Exception {
        Backend.start("");
        app.getSharedPreferences("com.renmefen.app", Context.MODE_PRIVATE).edit().putString("com.renmefen.app.user_mail", "g@mail.example").commit();
        ActivityValidation a = open("1234");
        a.findViewById(R.id.password_button).performClick();

        assertEquals("COUPON VALIDO\nPORTO10", result(a));
        // A successful validation stores an enabled Bookmark for coupon 1. The second test saves
        // such a row to make the screen refuse reuse.
        assertTrue(Bookmark.find(Bookmark.class, "idcoupon = ?", "1").get(0).isEnabled());
        // Robolectric records started services without running them, so the queued intent is taken
        // here and driven through ValidatorService's lifecycle by hand.
        Intent service = shadowOf(app).getNextStartedService();
        Robolectric.buildIntentService(ValidatorService.class, service).create().startCommand(0, 1);
        List<Map<String, String>> recorded = Backend.server.rows("validation");
        // The server may record the validation asynchronously, so the test polls until the
        // validation table has a row.
        assertTrue(Backend.await(() -> !recorded.isEmpty()));
        // The recorded row must hold exactly these five fields: the coupon id and code, the coupon
        // name as node_title, the device id and the stored mail.
        assertEquals(Map.of("id", "1", "code", "PORTO10", "node_title", "Sconto", "imei", "3582", "mail", "g@mail.example"), Map.copyOf(recorded.get(0)));
    }

    @Test
    public void wrongPasswordShowsErrorUntilTapOrBackAndAUsedCouponIsRefused() {
        ActivityValidation a = open("0000");
        // The result panel is fetched once; its visibility is then followed through submit, tap
        // and back.
        View panel = a.findViewById(R.id.wrapper_result);
        ((EditText) a.findViewById(R.id.password)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("PASSWORD ERRATA", result(a));
        a.findViewById(R.id.wrapper_descrizione).performClick();
        // Idling the main looper runs any delayed hide that is queued before the visibility is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, panel.getVisibility());
        a.findViewById(R.id.password_button).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        a.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, panel.getVisibility());
        // While the panel is shown, back only closes it and leaves the screen running.
        assertFalse(a.isFinishing());

        // With an enabled bookmark for coupon 1 saved, the right password reports the coupon as
        // used and no service is started.
        new Bookmark(1L, "PORTO10", "3582", true).save();
        ((EditText) a.findViewById(R.id.password)).setText("1234");
        a.findViewById(R.id.password_button).performClick();
        assertEquals("COUPON GIA UTILIZZATO", result(a));
        assertNull(shadowOf(app).getNextStartedService());
    }
}
