package p;

import com.android.billingclient.api.d_2;

/**
 * Stand-in for Play billing's connection listener.
 */
public interface c_2 {
    void onBillingServiceDisconnected();

    void onBillingSetupFinished(d_2 result);
}
