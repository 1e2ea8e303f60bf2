/*
 * Checks JsonParser on server JSON: activity validation with image and brand fallback, coupon and
 * event date ranges whose end may be short or missing, activities whose image sits under a field
 * their type does not name, and descriptions chosen by the default locale. Rejected activities go
 * to the static AppState.rejectedPois, which is cleared before a test reads it.
 */
package com.renmefen.app.util;

import static org.junit.Assert.assertEquals;

import com.renmefen.app.model.Activation;
import com.renmefen.app.model.Business;
import com.renmefen.app.model.Event;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonParserTest {

    /**
     * Tests change the default locale, so it is saved here and restored after each test to keep
     * other tests unaffected.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void activitiesAreValidatedAndTakeTheirImagesOrTheBrand() {
        AppState.rejectedPois.clear();
        // Pro has coordinates and two img tags; Base has coordinates and no type or images;
        // Nowhere has no coordinates and a null standard image.
        String json = "[{\"id_attivita\":\"1\",\"nome\":\"Pro\",\"descrizione\":\"d\",\"tipologia\":\"Account Pro\",\"latitudine\":39.2,\"longitudine\":9.1,"
                + "\"image_pro\":\"<img src=\\\"http://x/a.png\\\" />,<img src=\\\"http://x/b.png\\\" />\"},"
                + "{\"id_attivita\":\"2\",\"nome\":\"Base\",\"descrizione\":\"d\",\"latitudine\":39.2,\"longitudine\":9.1},"
                + "{\"id_attivita\":\"3\",\"nome\":\"Nowhere\",\"descrizione\":\"d\",\"tipologia\":\"Account Standard\",\"image_standard\":null}]";
        ArrayList<Business> valid = JsonParser.ISTANCE.parseActivities(json, "7", "Mangiare", "brand.png");

        assertEquals(2, valid.size());
        assertEquals("[http://x/a.png, http://x/b.png]", valid.get(0).getImages().toString());
        // Base has no images of its own, so it gets the brand image passed to the parser.
        assertEquals("[brand.png]", valid.get(1).getImages().toString());
        // Nowhere is the one rejected, and it is recorded in rejectedPois.
        assertEquals("3", AppState.rejectedPois.get(0).getRenmefenId());
        // With type "account free" and coordinates 1.0, 1.0 the Pro images still do not make the
        // activity valid.
        assertEquals(false, JsonParser.ISTANCE.isValidActivity("account free", valid.get(0).getImages(), 1.0, 1.0));
    }

    @Test
    public void shortEndDatesBorrowTheStartDay() {
        ArrayList<Activation> coupons = JsonParser.ISTANCE.parseCoupons("[{\"id_coupon\":5,\"nome\":\"C\",\"immagine\":\"<img src=\\\"http://x/c.png\\\">\","
                + "\"data\":\"01/03/2015 - 10:00 to 18:30\"}]");
        Calendar end = coupons.get(0).getEndDate();
        // The end "18:30" has no day, so it takes 01/03/2015 from the start.
        assertEquals("01/03/2015 18:30", String.format("%1$td/%1$tm/%1$tY %1$tH:%1$tM", end));
        assertEquals("http://x/c.png", coupons.get(0).getImage());

        ArrayList<Event> events = JsonParser.ISTANCE.parseEvents("[{\"id_evento\":\"9\",\"nome\":\"E\",\"descrizione\":\"d\",\"immagine\":\"i\",\"id_attivita\":\"1\","
                + "\"data_evento\":\"02/04/2016 - 21:00 to 23:45\"}]");
        assertEquals("02/04/2016 23:45", String.format("%1$td/%1$tm/%1$tY %1$tH:%1$tM", events.get(0).getEndDate()));
    }

    @Test
    public void datesWithoutARangeOrWithAShortStartStillParse() {
        ArrayList<Activation> coupons = JsonParser.ISTANCE.parseCoupons("[{\"id_coupon\":6,\"data\":\"ieri to 18:00\"},{\"id_coupon\":7},"
                + "{\"id_coupon\":5,\"data\":\"01/03/2015 - 10:00\"}]");
        // The "ieri" start cannot be parsed and coupon 7 has no date at all, so only coupon 5
        // remains.
        assertEquals(1, coupons.size());
        // With no "to" part the end equals the start.
        assertEquals(coupons.get(0).getStartDate().getTime(), coupons.get(0).getEndDate().getTime());
        ArrayList<Event> events = JsonParser.ISTANCE.parseEvents("[{\"id_evento\":\"9\",\"nome\":\"E\",\"descrizione\":\"d\",\"immagine\":\"i\",\"id_attivita\":\"1\","
                + "\"data_evento\":\"02/04/2016 - 21:00\"}]");
        assertEquals(events.get(0).getStartDate().getTime(), events.get(0).getEndDate().getTime());
    }

    @Test
    public void anImageFieldThatTheTypeDoesNotNameLosesNoActivity() throws Exception {
        AppState.rejectedPois.clear();
        // Gold has an empty name and no coordinates, with its image under image_pro; standard has
        // coordinates, a null image_standard and an image under image_pro.
        String gold = "{\"id_attivita\":\"1\",\"nome\":\"\",\"descrizione\":\"d\",\"tipologia\":\"Account Gold\",\"image_pro\":\"<img src=\\\"http://x/g.png\\\" />\"}";
        String standard = "{\"id_attivita\":\"2\",\"nome\":\"b\",\"descrizione\":\"d\",\"tipologia\":\"Account Standard\",\"latitudine\":1,\"longitudine\":1,"
                + "\"image_standard\":null,\"image_pro\":\"<img src=\\\"http://x/p.png\\\" />\"}";
        // Here Gold is dropped and the Base variant of standard is kept, so the first result is id
        // 2.
        assertEquals("2", JsonParser.ISTANCE.parseActivities("[" + gold + "," + standard.replace("\"Account Standard\"", "\"Account Base\"") + "]", "", "", "b").get(0).getRenmefenId());
        // parseTaggedActivities keeps both, including Gold with its empty name.
        ArrayList<Business> tagged = JsonParser.ISTANCE.parseTaggedActivities("[" + gold + "," + standard + "]");
        assertEquals(2, tagged.size());
        assertEquals("", tagged.get(0).getName());
        assertEquals("2", JsonParser.ISTANCE.parseActivity("[" + standard + "]").getRenmefenId());
        // The banner copy gains an id_attivita_banner field of "2", which becomes the banner's id.
        assertEquals("2", JsonParser.ISTANCE.parseBanners("[" + standard.replace("{", "{\"id_attivita_banner\":\"2\",") + "]").get(0).getRenmefenId());
    }

    @Test
    public void descriptionFollowsTheSystemLanguageWhenTheServerHasIt() {
        String json = "[{\"id_attivita\":\"1\",\"descrizione\":\"ciao\",\"descrizione_inglese\":\"hello\",\"descrizione_francese\":\"bonjour\",\"latitudine\":1,\"longitudine\":1}]";
        Locale.setDefault(Locale.ENGLISH);
        // English picks descrizione_inglese and France picks descrizione_francese; German has no
        // field, so descrizione is used.
        assertEquals("hello", JsonParser.ISTANCE.parseActivities(json, "", "", "b").get(0).getDescription());
        Locale.setDefault(Locale.FRANCE);
        assertEquals("bonjour", JsonParser.ISTANCE.parseActivities(json, "", "", "b").get(0).getDescription());
        Locale.setDefault(Locale.GERMAN);
        assertEquals("ciao", JsonParser.ISTANCE.parseActivities(json, "", "", "b").get(0).getDescription());
    }
}
