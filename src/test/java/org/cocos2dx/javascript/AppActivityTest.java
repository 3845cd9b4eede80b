/*
 * Starts the app through Robolectric and checks what start leaves behind: a splash ImageView as
 * the last child of the content view, the three SDK objects found by class with the activity as
 * their context, and "1" stored under _lastVersion_. It then checks that tzUtils.hideSplash hides
 * the splash.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.relicbit.kingscastlemyket.R;

import org.cocos2dx.lib.Cocos2dxLocalStorage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void startShowsSplashInitsSdksAndStoresVersion() {
        AppActivity activity = AppTestSupport.start();

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The splash is expected to be added last, so it sits on top of the content view.
        ImageView splash = (ImageView) content.getChildAt(content.getChildCount() - 1);
        assertEquals(R.drawable.ic_splash, shadowOf(splash.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, splash.getVisibility());

        SDKWrapper sdks = SDKWrapper.getInstance();
        assertTrue(sdks.findSdk(GoogleSDK.class) instanceof GoogleSDK);
        assertTrue(sdks.findSdk(googlePaySdk.class) instanceof googlePaySdk);
        assertTrue(sdks.findSdk(DTEventTrack.class) instanceof DTEventTrack);
        assertEquals(activity, sdks.findSdk(GoogleSDK.class).getContext());
        assertEquals("1", Cocos2dxLocalStorage.getItem("_lastVersion_"));

        tzUtils.hideSplash();
        // GONE rather than INVISIBLE, so the splash no longer takes layout space.
        assertEquals(View.GONE, splash.getVisibility());
    }
}
