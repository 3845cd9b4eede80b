/*
 * Checks the device-facing tzUtils helpers on a started app: edit box placement and soft-input
 * mode, clipboard text, sharing text and a picture, package checks, cache clearing on a new
 * version, and the device and ad ids. Each test gets a new activity from the Before method. The
 * helpers are called statically, and the assertions look at that activity's window, views, files
 * and started intents.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import java.io.File;
import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxLocalStorage;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TzUtilsDeviceTest {
    private AppActivity activity;

    @Before
    public void startApp() {
        activity = AppTestSupport.start();
    }

    private RelativeLayout editBoxLayout() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The edit box layout is expected as the first child of the first child of the content
        // view.
        return (RelativeLayout) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    /**
     * Every child of that layout must have rule verb set and rule other cleared, so it is pinned
     * to one edge only.
     */
    private void assertChildrenAligned(int verb, int other) {
        RelativeLayout layout = editBoxLayout();
        for (int i = 0; i < layout.getChildCount(); ++i) {
            int[] rules = ((RelativeLayout.LayoutParams) layout.getChildAt(i).getLayoutParams()).getRules();
            assertEquals(RelativeLayout.TRUE, rules[verb]);
            assertEquals(0, rules[other]);
        }
    }

    @Test
    public void editBoxAdjustAndShow() {
        tzUtils.setEditBoxAdjust(true);
        // Adjust on resizes the window for the keyboard and pins the children to the bottom;
        // adjust off turns resizing off and pins them to the top.
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE, activity.getWindow().getAttributes().softInputMode);
        assertChildrenAligned(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_TOP);

        tzUtils.setEditBoxAdjust(false);
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING, activity.getWindow().getAttributes().softInputMode);
        assertChildrenAligned(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_BOTTOM);

        tzUtils.showEditText(false);
        // Hiding the edit text sets the layout's height to 0.
        assertEquals(0, editBoxLayout().getLayoutParams().height);
    }

    @Test
    public void clipboardCopyAndPaste() {
        // An empty clipboard gives "" rather than null.
        assertEquals("", tzUtils.pasteClipBoard());
        tzUtils.copyToClipBoard("room 42");
        assertEquals("room 42", tzUtils.pasteClipBoard());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // A clip that holds only a URI has no text, so paste gives "" again.
        clipboard.setPrimaryClip(ClipData.newRawUri("picture", Uri.parse("content://pictures/1")));
        assertEquals("", tzUtils.pasteClipBoard());
    }

    @Test
    public void shareTextWithPictureToChooserOrPackage() throws Exception {
        // The picture must exist in the files dir, because sharing a missing one returns false.
        assertTrue(new File(activity.getFilesDir(), "shot.png").createNewFile());

        assertTrue(tzUtils.shareText("join me", "Share", "shot.png", ""));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("join me", share.getStringExtra(Intent.EXTRA_TEXT));
        Uri picture = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", picture.getScheme());
        // The picture goes out as a content URI whose authority is the package name plus
        // .provider.
        assertEquals(activity.getPackageName() + ".provider", picture.getAuthority());

        assertFalse(tzUtils.shareText("join me", "Share", "missing.png", ""));

        // An empty picture name with a package given sends plain text straight to that package,
        // without a chooser.
        assertTrue(tzUtils.shareText("join me", "Share", "", "org.example.chat"));
        Intent direct = shadowOf(activity).getNextStartedActivity();
        assertEquals("org.example.chat", direct.getPackage());
        assertEquals("text/plain", direct.getType());
    }

    @Test
    public void checkAppInstalledKnowsOwnPackageOnly() {
        // Only the app's own package counts as installed here, and an empty name is reported as
        // absent.
        assertTrue(tzUtils.checkAppInstalled(tzUtils.getPackageName()));
        assertFalse(tzUtils.checkAppInstalled("org.example.absent"));
        assertFalse(tzUtils.checkAppInstalled(""));
    }

    @Test
    public void checkVersionClearsCacheOnNewVersionOnly() throws Exception {
        File files = activity.getFilesDir();
        assertTrue(new File(files, "jsb.sqlite").createNewFile());
        assertTrue(new File(files, "main.js").createNewFile());
        assertTrue(new File(files, "assets/res").mkdirs());

        // The version stored at start still matches, so all three entries stay.
        tzUtils.checkVersion();
        assertEquals(3, files.list().length);

        // An older stored version makes checkVersion delete everything in the files dir except
        // jsb.sqlite, folders included, and then store the current version code.
        Cocos2dxLocalStorage.setItem("_lastVersion_", "0");
        tzUtils.checkVersion();
        assertEquals(Arrays.asList("jsb.sqlite"), Arrays.asList(files.list()));
        assertEquals(String.valueOf(tzUtils.getVersionCode()), Cocos2dxLocalStorage.getItem("_lastVersion_"));
    }

    @Test
    public void deviceAndAdIdsAreGiven() {
        Settings.System.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        assertEquals("9774d56d682e549c", tzUtils.getDeviceId());
        // The ad info is only required to be non-empty.
        assertFalse(tzUtils.getGADInfo().isEmpty());
    }
}
