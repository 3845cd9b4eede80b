package p;

import com.android.billingclient.api.d_2;

/**
 * Stand-in for Play billing's acknowledge listener.
 */
public interface b_2 {
    void a(d_2 result);
}
