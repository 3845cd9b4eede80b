package p;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.d_2;

import java.util.List;

/**
 * Stand-in for Play billing's listener of product details.
 */
public interface l_2 {
    void a(d_2 result, List<SkuDetails> details);
}
