package org.cocos2dx.javascript;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as Android does and reads what it logged. */
final class AppTestSupport {
    static AppActivity start() {
        // setup runs create, start and resume, so the SDKs and tzUtils are inited when this
        // returns.
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** The messages logged under the tag, oldest first. */
    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The JS that the app handed the bridge last. */
    static String lastJs() {
        // The bridge logs each script it is handed; null when none was logged.
        List<String> scripts = logs("Cocos2dxJavascriptJavaBridge");
        return scripts.isEmpty() ? null : scripts.get(scripts.size() - 1);
    }
}
