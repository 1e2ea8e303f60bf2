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

    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void activitiesAreValidatedAndTakeTheirImagesOrTheBrand() {
        AppState.visiblePois.clear();
        String json = "[{\"id_attivita\":\"1\",\"nome\":\"Pro\",\"descrizione\":\"d\",\"tipologia\":\"Account Pro\",\"latitudine\":39.2,\"longitudine\":9.1,"
                + "\"image_pro\":\"<img src=\\\"http://x/a.png\\\" />,<img src=\\\"http://x/b.png\\\" />\"},"
                + "{\"id_attivita\":\"2\",\"nome\":\"Base\",\"descrizione\":\"d\",\"latitudine\":39.2,\"longitudine\":9.1},"
                + "{\"id_attivita\":\"3\",\"nome\":\"Nowhere\",\"descrizione\":\"d\",\"tipologia\":\"Account Standard\",\"image_standard\":null}]";
        ArrayList<Business> valid = JsonParser.ISTANCE.parseActivities(json, "7", "Mangiare", "brand.png");

        assertEquals(2, valid.size());
        assertEquals("[http://x/a.png, http://x/b.png]", valid.get(0).getImages().toString());
        assertEquals("[brand.png]", valid.get(1).getImages().toString());
        assertEquals("3", AppState.visiblePois.get(0).getRenmefenId());
        assertEquals(false, JsonParser.ISTANCE.isValidActivity("account free", new ArrayList<>(valid.get(0).getImages()), 1.0, 1.0));
    }

    @Test
    public void shortEndDatesBorrowTheStartDay() {
        ArrayList<Activation> coupons = JsonParser.ISTANCE.parseCoupons("[{\"id_coupon\":5,\"nome\":\"C\",\"immagine\":\"<img src=\\\"http://x/c.png\\\">\","
                + "\"data\":\"01/03/2015 - 10:00 to 18:30\"}]");
        Calendar end = coupons.get(0).getEndDate();
        assertEquals("01/03/2015 18:30", String.format("%1$td/%1$tm/%1$tY %1$tH:%1$tM", end));
        assertEquals("http://x/c.png", coupons.get(0).getImage());

        ArrayList<Event> events = JsonParser.ISTANCE.parseEvents("[{\"id_evento\":\"9\",\"nome\":\"E\",\"descrizione\":\"d\",\"immagine\":\"i\",\"id_attivita\":\"1\","
                + "\"data_evento\":\"02/04/2016 - 21:00 to 23:45\"}]");
        assertEquals("02/04/2016 23:45", String.format("%1$td/%1$tm/%1$tY %1$tH:%1$tM", events.get(0).getEndDate()));
    }

    @Test
    public void descriptionFollowsTheSystemLanguageWhenTheServerHasIt() {
        String json = "[{\"id_attivita\":\"1\",\"descrizione\":\"ciao\",\"descrizione_inglese\":\"hello\",\"latitudine\":1,\"longitudine\":1}]";
        Locale.setDefault(Locale.ENGLISH);
        assertEquals("hello", JsonParser.ISTANCE.parseActivities(json, "", "", "b").get(0).getDescription());
        Locale.setDefault(Locale.GERMAN);
        assertEquals("ciao", JsonParser.ISTANCE.parseActivities(json, "", "", "b").get(0).getDescription());
    }
}
