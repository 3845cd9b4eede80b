/*
 * Checks the tzUtils calls that talk to a server, using an HttpServer on a free local port that
 * records every request and answers 200 with no body. A new server and app start before each test,
 * and the server stops after it. Push events are read back by decoding the JSON in the d parameter
 * of a GET to /rpc, and uploads by searching the raw multipart body.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TzUtilsNetworkTest {
    /** Each request the local server got: method, URI and body. */
    private final BlockingQueue<String[]> requests = new LinkedBlockingQueue<>();
    private HttpServer server;
    private String port;
    private AppActivity activity;

    @Before
    public void startServerAndApp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back once the server has started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Requests are queued on the server's thread, so tests wait for them with a timed
            // poll.
            requests.add(new String[] {exchange.getRequestMethod(), exchange.getRequestURI().toString(), body});
            // A length of -1 sends the 200 with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        port = String.valueOf(server.getAddress().getPort());
        activity = AppTestSupport.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private JSONObject pushEvent(String[] request) throws Exception {
        assertEquals("GET", request[0]);
        // t is empty and d carries the URL-encoded JSON; the prefix is checked before it is cut
        // off.
        assertTrue(request[1], request[1].startsWith("/rpc?t=&d="));
        return new JSONObject(URLDecoder.decode(request[1].substring("/rpc?t=&d=".length()), "utf-8"));
    }

    private static String read(File file) throws Exception {
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
    }

    @Test
    public void httpFcmSendsPushEvent() throws Exception {
        // An empty uid sends nothing, so only the call with u7 may reach the server, as the final
        // one-second poll confirms.
        tzUtils.httpFCM("", "ev9", "127.0.0.1", port, "open", false);
        tzUtils.httpFCM("u7", "ev9", "127.0.0.1", port, "open", false);

        JSONObject sent = pushEvent(requests.poll(10, TimeUnit.SECONDS));
        // _c_ must be empty, _a_ names the action, and _p_ holds uid, event and type.
        assertEquals("", sent.getString("_c_"));
        assertEquals("pushEvent", sent.getString("_a_"));
        JSONObject params = sent.getJSONObject("_p_");
        assertEquals("u7", params.getString("uid"));
        assertEquals("ev9", params.getString("event"));
        assertEquals("open", params.getString("type"));
        assertNull(requests.poll(1, TimeUnit.SECONDS));
    }

    @Test
    public void notifyMessageReportsReachAndNotifies() throws Exception {
        JSONObject push = new JSONObject()
                .put("title", "Castle").put("message", "Your troops are ready")
                .put("uid", "u7").put("event", "ev9")
                .put("server", new JSONObject().put("sslhost", "").put("sslport", "").put("host", "127.0.0.1").put("port", port));

        tzUtils.notifyMessage(activity, push);

        // Receiving the push reports it to the server as a reach event.
        assertEquals("reach", pushEvent(requests.poll(10, TimeUnit.SECONDS)).getJSONObject("_p_").getString("type"));
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is expected under id 1.
        Notification notification = shadowOf(manager).getNotification(1);
        assertNotNull(notification);
        assertEquals("Castle", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Your troops are ready", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // Tapping opens AppActivity with the push's uid, event and server in its extras.
        assertEquals(AppActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("u7", tap.getStringExtra("push_uid"));
        assertEquals("ev9", tap.getStringExtra("push_event"));
        assertEquals("127.0.0.1", tap.getStringExtra("push_host"));
        assertEquals(port, tap.getStringExtra("push_port"));
        assertFalse(tap.getBooleanExtra("push_ssl", true));
    }

    @Test
    public void logFileIsWrittenAndPosted() throws Exception {
        String url = "http://127.0.0.1:" + port + "/upload";
        File logFile = new File(Cocos2dxHelper.getWritablePath() + "/logfile.txt");
        // Before any log has been stored, posting sends nothing.
        tzUtils.postLogFile(url, "zsj/err");
        assertNull(requests.poll(1, TimeUnit.SECONDS));

        Log.i("TzUtilsNetworkTest", "marker 4711");
        tzUtils.storeLogFile();
        File stored = new File(activity.getExternalFilesDir(null), "customLog.log");
        // Polls up to 100 times at 50 ms, about 5 seconds, because the stored log may be written
        // only after storeLogFile returns.
        for (int i = 0; i < 100 && !read(stored).contains("marker 4711"); i++) {
            Thread.sleep(50);
        }
        assertTrue(read(stored).contains("marker 4711"));
        tzUtils.getLogFile();
        // getLogFile must leave the marker in logfile.txt under the writable path, which is the
        // file that is posted.
        assertTrue(read(logFile).contains("marker 4711"));

        tzUtils.postLogFile(url, "zsj/err");
        String[] post = requests.poll(10, TimeUnit.SECONDS);
        assertEquals("POST", post[0]);
        assertEquals("/upload", post[1]);
        // The multipart body holds a name field made of the given folder, brand and model, and the
        // log sent as logfile.txt.
        assertTrue(post[2], post[2].contains("name=\"name\""));
        assertTrue(post[2], post[2].contains("zsj/err/" + Build.BRAND + "-" + Build.MODEL));
        assertTrue(post[2], post[2].contains("filename=\"logfile.txt\""));
        assertTrue(post[2], post[2].contains("marker 4711"));
    }

    @Test
    public void stopPostLogFileCancelsScheduledPost() throws Exception {
        tzUtils.startPostLogFile();
        tzUtils.stopPostLogFile();

        // mtimer is private, so reflection reads it. Scheduling on a cancelled Timer throws
        // IllegalStateException, which proves that stopPostLogFile cancelled it.
        Field field = tzUtils.class.getDeclaredField("mtimer");
        field.setAccessible(true);
        Timer timer = (Timer) field.get(tzUtils.getInstance());
        assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 1));
    }
}
