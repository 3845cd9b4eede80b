/*
 * Checks that MeasurementBridge passes logEvent, setUserProperty and setMeasurementEnabled on to
 * the object it wraps, one call each, in order and with arguments unchanged. The anonymous
 * subclass records every call as a list of its method name and arguments, so one assertEquals
 * compares both order and values.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.t2_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeasurementBridgeTest {
    @Test
    public void handsEachCallOnUnchanged() {
        List<List<Object>> calls = new ArrayList<>();
        MeasurementBridge bridge = new MeasurementBridge(new t2_2() {
            @Override
            public void G(String name, String origin, Bundle params) {
                calls.add(Arrays.asList("G", name, origin, params));
            }

            @Override
            public void e(String name, String origin, Object value, boolean setAsUser) {
                calls.add(Arrays.asList("e", name, origin, value, setAsUser));
            }

            @Override
            public void d(boolean enabled) {
                calls.add(Arrays.asList("d", enabled));
            }
        });
        Bundle params = new Bundle();

        bridge.logEvent("level_up", "app", params);
        bridge.setUserProperty("tier", "app", 3);
        bridge.setMeasurementEnabled(false);

        // The expected list shows setUserProperty arriving at e with true as its last argument.
        assertEquals(Arrays.asList(
                Arrays.asList("G", "level_up", "app", params),
                Arrays.asList("e", "tier", "app", 3, true),
                Arrays.asList("d", false)), calls);
        // Confirms the bridge hands on the caller's own Bundle object rather than a copy.
        assertSame(params, calls.get(0).get(3));
    }
}
