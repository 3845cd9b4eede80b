package p;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.d_2;

import java.util.List;

/**
 * Stand-in for Play billing's listener of the owned purchases.
 */
public interface h_2 {
    void onQueryPurchasesResponse(d_2 result, List<Purchase> purchases);
}
