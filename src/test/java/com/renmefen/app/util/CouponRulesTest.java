/*
 * Checks two coupon rules: ExpiryDate parses and formats the server's "dd/MM/yyyy - HH:mm"
 * pattern, and saveCouponTokens turns a validation list into Bookmark records for one device only.
 */
package com.renmefen.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.renmefen.app.model.Bookmark;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CouponRulesTest {

    @Test
    public void expiryDatesParseAndFormatTheServersPattern() {
        Calendar parsed = new ExpiryDate("31/12/2015 - 18:05").parseDate();
        assertEquals(2015, parsed.get(Calendar.YEAR));
        assertEquals(Calendar.DECEMBER, parsed.get(Calendar.MONTH));
        assertEquals(31, parsed.get(Calendar.DAY_OF_MONTH));
        assertEquals(18, parsed.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, parsed.get(Calendar.MINUTE));
        assertEquals("31/12/2015 - 18:05", new ExpiryDate(parsed).formatDate());
        // A string in another pattern gives null rather than throwing.
        assertNull(new ExpiryDate("2015-12-31 18:05").parseDate());
    }

    @Test
    public void savedCouponTokensKeepOneTokenPerCouponForThisDevice() {
        // A disabled token for coupon 2 already exists, so the save must leave one enabled token
        // for it rather than add a second.
        new Bookmark(2L, "OLD", "me", false).save();
        JsonParser.ISTANCE.saveCouponTokens("[{\"id\":\"2\",\"code\":\"P2X1\",\"imei\":\"me\",\"node_title\":\"Pizza\"},"
                + "{\"id\":\"2\",\"code\":\"P2X1\",\"imei\":\"me\",\"node_title\":\"Pizza\"},"
                + "{\"id\":\"3\",\"code\":\"D3\",\"imei\":\"me\",\"node_title\":\"Dolce\"},"
                + "{\"id\":\"1\",\"code\":\"PORTO10\",\"imei\":\"other\",\"node_title\":\"Sconto\"}]", "me");
        List<String> tokens = new ArrayList<>();
        for (Bookmark b : Bookmark.listAll(Bookmark.class)) tokens.add(b.getIdcoupon() + " " + b.isEnabled());
        // The stored order is not fixed, so the tokens are sorted before comparing.
        tokens.sort(null);
        assertEquals(List.of("2 true", "3 true"), tokens);
    }
}
