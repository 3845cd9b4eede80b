/*
 * Checks how DTEventTrack.sendFireBaseEvent sends one event, given as a name and a JSON string of
 * params, to the Firebase and AppMetrica logs. Before each test the app is started, the
 * DTEventTrack object is fetched from SDKWrapper, and the log is cleared so that only the event
 * under test is seen. The cases cover value conversions, a purchase that also reports revenue, a
 * purchase with no product id, and an empty name.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DTEventTrackTest {
    private DTEventTrack track;

    @Before
    public void startApp() {
        AppTestSupport.start();
        track = (DTEventTrack) SDKWrapper.getInstance().findSdk(DTEventTrack.class);
        ShadowLog.clear();
    }

    @Test
    public void eventReachesFirebaseAndAppMetrica() {
        track.sendFireBaseEvent("level_up", "{\"price\":4.99,\"count\":2,\"level\":3}");

        String firebase = AppTestSupport.logs("FirebaseAnalytics").get(0);
        assertTrue(firebase, firebase.startsWith("logEvent level_up "));
        // Firebase params depend on the key: price is sent as value, count as the Double 2.0, and
        // level as the String "3", though count and level are both JSON ints.
        assertTrue(firebase, firebase.contains("value=4.99 (Double)"));
        assertTrue(firebase, firebase.contains("count=2.0 (Double)"));
        assertTrue(firebase, firebase.contains("level=3 (String)"));
        String appMetrica = AppTestSupport.logs("AppMetrica").get(0);
        assertTrue(appMetrica, appMetrica.startsWith("reportEvent level_up {"));
        // AppMetrica keeps the original key names, with count also written as 2.0.
        assertTrue(appMetrica, appMetrica.contains("price=4.99"));
        assertTrue(appMetrica, appMetrica.contains("count=2.0"));
        assertTrue(appMetrica, appMetrica.contains("level=3"));
    }

    @Test
    public void purchaseSuccessReportsRevenueInMicros() {
        String params = "{\"currency\":\"IRR\",\"value\":4.99,\"product_id\":\"gems_100\"}";
        track.sendFireBaseEvent("purchase_success", params);

        List<String> appMetrica = AppTestSupport.logs("AppMetrica");
        assertEquals(2, appMetrica.size());
        // Revenue is in micros: 4.99 times 1,000,000 gives 4990000, sent with quantity 1 and the
        // raw params string as payload, and it is logged before the event itself.
        assertEquals("reportRevenue 4990000 IRR product gems_100 quantity 1 payload " + params, appMetrica.get(0));
        assertTrue(appMetrica.get(1), appMetrica.get(1).startsWith("reportEvent purchase_success "));
    }

    @Test
    public void purchaseWithoutProductIdReachesFirebaseOnly() {
        track.sendFireBaseEvent("purchase_success", "{\"currency\":\"USD\",\"value\":1}");

        assertEquals(1, AppTestSupport.logs("FirebaseAnalytics").size());
        // With no product_id nothing at all reaches AppMetrica, not even the plain event, while
        // Firebase still gets it.
        assertTrue(AppTestSupport.logs("AppMetrica").isEmpty());
    }

    @Test
    public void emptyNameSendsNothing() {
        track.sendFireBaseEvent("", "{\"level\":3}");

        // An empty name stops the event before either service.
        assertTrue(AppTestSupport.logs("FirebaseAnalytics").isEmpty());
        assertTrue(AppTestSupport.logs("AppMetrica").isEmpty());
    }
}
