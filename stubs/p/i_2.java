package p;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.d_2;

import java.util.List;

/**
 * Stand-in for Play billing's listener of a purchase flow's outcome.
 */
public interface i_2 {
    void onPurchasesUpdated(d_2 result, List<Purchase> purchases);
}
