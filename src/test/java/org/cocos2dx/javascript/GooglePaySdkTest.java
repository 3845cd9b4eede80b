/*
 * Drives googlePaySdk's static JS entry points and reads each answer as the last JS line the
 * bridge logged. It covers product queries, a purchase followed by listing, acknowledging and
 * consuming, a subscription to an unknown product, and a billing service that is down at start.
 * Each test starts with GEMS held as a product, and afterwards the service is put back to
 * available so later tests start from that state.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.a_2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GooglePaySdkTest {
    /**
     * One product's details as JSON; a query must give back this exact text.
     */
    private static final String GEMS = "{\"productId\":\"gems_100\",\"type\":\"inapp\",\"price\":\"0.99\"}";

    @Before
    public void putProducts() throws Exception {
        a_2.putProduct(new SkuDetails(GEMS));
    }

    @After
    public void restoreService() {
        a_2.setServiceAvailable(true);
    }

    @Test
    public void queryItemsGivesHeldProductsOnly() {
        AppTestSupport.start();

        googlePaySdk.queryItems("gems_100,unknown");
        // Unknown ids are dropped, leaving only gems_100, and the list goes to JS as a
        // single-quoted string.
        assertEquals("googlePaySdk.onQueryResult('[" + GEMS + "]')", AppTestSupport.lastJs());
        googlePaySdk.queryItems("unknown");
        // With no match the empty list is passed bare, not quoted.
        assertEquals("googlePaySdk.onQueryResult([])", AppTestSupport.lastJs());
    }

    @Test
    public void purchaseThenListAcknowledgeAndConsume() throws Exception {
        AppTestSupport.start();

        googlePaySdk.purchaseItem("gems_100", "player-7");
        // A purchase that has not been set up to pass must end in the fail callback.
        assertEquals("googlePaySdk.onPurchaseFail()", AppTestSupport.lastJs());

        a_2.passNextPurchase();
        googlePaySdk.purchaseItem("gems_100", "player-7");
        // The success callback carries two quoted arguments: the purchase JSON and its signature.
        Matcher succeed = Pattern.compile("googlePaySdk\\.onPurchaseSucceed\\('(.*)','(.+)'\\)").matcher(AppTestSupport.lastJs());
        assertTrue(AppTestSupport.lastJs(), succeed.matches());
        JSONObject purchase = new JSONObject(succeed.group(1));
        assertEquals("gems_100", purchase.getString("productId"));
        String token = purchase.getString("purchaseToken");

        // checkPurchaseList returns "ok" and hands the purchase list to JS.
        assertEquals("ok", googlePaySdk.checkPurchaseList());
        String list = AppTestSupport.lastJs();
        assertTrue(list, list.startsWith("googlePaySdk.onPurchaseList('[") && list.contains(token));
        // In the list, each / of the signature must appear as two backslashes followed by a slash.
        assertTrue(list, list.contains("\"signature\":\"" + succeed.group(2).replace("/", "\\\\/")));

        googlePaySdk.acknowledgeItem(token);
        assertEquals("googlePaySdk.onAcknowledgeSucceed()", AppTestSupport.lastJs());
        googlePaySdk.consumeItem(token);
        assertEquals("googlePaySdk.onConsumeSucceed()", AppTestSupport.lastJs());
        // A second consume or acknowledge of the same token fails, and a consumed purchase no
        // longer shows in the list.
        googlePaySdk.consumeItem(token);
        assertEquals("googlePaySdk.onConsumeFail()", AppTestSupport.lastJs());
        googlePaySdk.acknowledgeItem(token);
        assertEquals("googlePaySdk.onAcknowledgeFail()", AppTestSupport.lastJs());
        googlePaySdk.checkPurchaseList();
        assertFalse(AppTestSupport.lastJs().contains(token));
    }

    @Test
    public void subscriptionOfUnknownProductFails() {
        AppTestSupport.start();

        googlePaySdk.subscriptionItem("unknown", "monthly", "offer", "player-7", 0);
        // An unknown product id makes a subscription fail, whatever its plan, offer and last
        // argument.
        assertEquals("googlePaySdk.onPurchaseFail()", AppTestSupport.lastJs());
    }

    @Test
    public void unavailableServiceFailsAtOnceThenReconnects() {
        a_2.setServiceAvailable(false);
        AppTestSupport.start();

        googlePaySdk.queryItems("gems_100");
        assertEquals("googlePaySdk.onQueryResult([])", AppTestSupport.lastJs());
        // While the service is down a query fails at once with an empty list. The first query
        // after it comes back still gets an empty list, and only the next one finds the product.
        a_2.setServiceAvailable(true);
        googlePaySdk.queryItems("gems_100");
        assertEquals("googlePaySdk.onQueryResult([])", AppTestSupport.lastJs());
        googlePaySdk.queryItems("gems_100");
        assertEquals("googlePaySdk.onQueryResult('[" + GEMS + "]')", AppTestSupport.lastJs());
    }
}
