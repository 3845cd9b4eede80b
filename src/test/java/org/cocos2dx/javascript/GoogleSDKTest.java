/*
 * Checks GoogleSDK sign-in through the sign-in screen, sign-in from the kept account, sign-out,
 * and the JS callback for an app link. Each answer is read as the last JS handed to the bridge.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class GoogleSDKTest {
    @Test
    public void signInThroughScreenThenFromCacheUntilSignOut() {
        AppActivity activity = AppTestSupport.start();
        ShadowActivity screen = shadowOf(activity);
        GoogleSDK google = (GoogleSDK) SDKWrapper.getInstance().findSdk(GoogleSDK.class);
        // The sign-in stand-in keeps its account for the test run: start signed out.
        google.signOut();
        assertEquals("cc.CGooAccount.gooSignOutCallback()", AppTestSupport.lastJs());

        google.signIn();
        ShadowActivity.IntentForResult started = screen.getNextStartedActivityForResult();
        // Sign-in opens a screen for a result with request code 9001, and cancelling it gives the
        // sign-in callback with no arguments.
        assertEquals(9001, started.requestCode);
        screen.receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertEquals("cc.CGooAccount.gooSignInCallback()", AppTestSupport.lastJs());

        google.signIn();
        started = screen.getNextStartedActivityForResult();
        Intent result = new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT,
                new GoogleSignInAccount("1077", "token\\1", "ann@example.com", "Ann O'Neil"));
        screen.receiveResult(started.intent, Activity.RESULT_OK, result);
        // Each argument is single-quoted for JS, so the backslash in the token is doubled and the
        // apostrophe in the name is escaped.
        String signedIn = "cc.CGooAccount.gooSignInCallback('1077','token\\\\1','ann@example.com','Ann O\\'Neil')";
        assertEquals(signedIn, AppTestSupport.lastJs());

        google.signIn();
        // Once signed in, signIn opens no screen and repeats the same callback from the kept
        // account, so the signed-in line is logged twice.
        assertNull(screen.getNextStartedActivityForResult());
        assertEquals(2, AppTestSupport.logs("Cocos2dxJavascriptJavaBridge").stream().filter(signedIn::equals).count());

        google.signOut();
        assertEquals("cc.CGooAccount.gooSignOutCallback()", AppTestSupport.lastJs());
        google.signIn();
        // After sign-out, signIn goes back to the screen.
        assertEquals(9001, screen.getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void appLinkEndsInUriCallback() {
        ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class).setup();

        app.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.example/invite?r=abc")));

        // The callback gets the whole URI, the value of its r parameter, the intent action, and an
        // empty fourth argument.
        assertEquals("cc.CGooAccount.UriCallback('https://play.example/invite?r=abc','abc','android.intent.action.VIEW','')",
                AppTestSupport.lastJs());
    }
}
