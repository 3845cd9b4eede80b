package p;

import com.android.billingclient.api.d_2;

/**
 * Stand-in for Play billing's consume listener.
 */
public interface e_2 {
    void a(d_2 result, String purchaseToken);
}
