/*
 * Provides Android-side services to a Cocos2d-x game, mostly as static methods that reach a lazily
 * created singleton holding the Context given to init. init must run before the other
 * Context-using methods: it stores the Context, clears cached files when the version code rises,
 * starts logcat writing to a file, and lays a full-screen splash image over the activity, which
 * hideSplash later hides. The other methods cover the soft-keyboard edit box (reached by
 * reflection), the clipboard, sharing, device identifiers, the locale, and push handling that
 * reports receipt over HTTP and posts a notification. A timer-driven path dumps logcat output and
 * uploads it.
 */
package org.cocos2dx.javascript;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.app.g_2;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.relicbit.kingscastlemyket.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxEditBox;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLocalStorage;
import org.cocos2dx.okhttp3.Call;
import org.cocos2dx.okhttp3.Callback;
import org.cocos2dx.okhttp3.MediaType;
import org.cocos2dx.okhttp3.MultipartBody;
import org.cocos2dx.okhttp3.OkHttpClient;
import org.cocos2dx.okhttp3.Request;
import org.cocos2dx.okhttp3.RequestBody;
import org.cocos2dx.okhttp3.Response;
import org.json.JSONObject;

public class tzUtils {
    /**
     * Created on first getInstance call and kept for the life of the process; its Context stays
     * null until init runs.
     */
    private static tzUtils mInstace;

    /**
     * Set only by init. Several methods cast it to Activity or Cocos2dxActivity, so it must be an
     * activity context, not an application context.
     */
    private Context mainActive = null;
    /**
     * Holds the most recent timer from startPostLogFile. Each call replaces it, so stopPostLogFile
     * can cancel only the latest one.
     */
    private Timer mtimer = null;

    private static String s_fcmToken = "";
    /**
     * Starts empty and keeps its last non-null value, because setStartCode ignores null.
     */
    private static String startCode = "";

    /**
     * Kept static so that hideSplash, called later, can reach the view that showSplash added.
     */
    static private ImageView sSplashBgImageView = null;

    static private void showSplash()
    {
        tzUtils app = tzUtils.getInstance();
        // The image is added as an extra content view on top of the existing layout, filling both
        // dimensions, and is never removed; hideSplash only sets it to GONE.
        sSplashBgImageView = new ImageView(app.mainActive);
        sSplashBgImageView.setImageResource(R.drawable.ic_splash);
        sSplashBgImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ((Activity) app.mainActive).addContentView(sSplashBgImageView, new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
    }

    static public void hideSplash()
    {
        final tzUtils app = tzUtils.getInstance();
        ((Cocos2dxActivity) app.mainActive).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != sSplashBgImageView)
                {
                    sSplashBgImageView.setVisibility(View.GONE);
                }
            }
        });
    }

    static void setEditBoxAdjust(final boolean enabled) {
        Log.d("TAG====================", "setEditBoxNotAdjust.");

        final tzUtils instance = tzUtils.getInstance();
        ((Activity) instance.mainActive).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int type = 0;
                // The window mode and the edit box alignment change together on the UI thread.
                // Type 1 pairs resize mode with bottom alignment, so the box follows the bottom
                // edge of the shrunken window. Type 2 pairs no-adjust mode with top alignment.
                Window window = ((Activity) instance.mainActive).getWindow();
                if (enabled) {
                    type = 1;
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                } else {
                    type = 2;
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                }
                alignEditText(type);
            }
        });
    }

    // The edit box layout is private in Cocos2dxEditBox, so it is reached through reflection.
    static private ViewParent getEditTextLayout() {
        // Reads the static sThis instance first, then its mButtonLayout field, and returns that
        // layout's parent. Any reflection or cast failure is caught and gives null, and every
        // caller stops early on null.
        try {
            Field field = Cocos2dxEditBox.class.getDeclaredField("sThis");
            field.setAccessible(true);

            Cocos2dxEditBox editText = (Cocos2dxEditBox)field.get(null);
            Field button = Cocos2dxEditBox.class.getDeclaredField("mButtonLayout");
            button.setAccessible(true);
            return ((RelativeLayout) button.get(editText)).getParent();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    static void alignEditText(int type) {
        ViewParent layout = getEditTextLayout();

        if (layout == null) return;

        try {
            // Each child of the edit box container is re-anchored. ALIGN_PARENT_TOP and
            // ALIGN_PARENT_BOTTOM are mutually exclusive here: setting one clears the other by
            // adding it with value 0. Type 2 also zeroes the top margin. Any type other than 1 or
            // 2 changes nothing.
            int childCount = ((ViewGroup) layout).getChildCount();
            switch (type) {
                case 1:
                    for (int i = 0; i < childCount; ++i) {
                        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) ((ViewGroup) layout).getChildAt(i).getLayoutParams();
                        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        param.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                    }
                    break;
                case 2:
                    for (int i = 0; i < childCount; ++i) {
                        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) ((ViewGroup) layout).getChildAt(i).getLayoutParams();
                        param.topMargin = 0;
                        param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                    }
                    break;
            }
        }
        catch (Exception e)
        {
            // A child whose layout params are not RelativeLayout params throws here, and the
            // children already handled keep their new rules.
            Log.d("", e.toString());
        }
    }

    static void showEditText(boolean show) {
        ViewParent layout = getEditTextLayout();

        if (layout == null) return;

        ((RelativeLayout)layout).getLayoutParams().height = show ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
    }

    static String getDeviceId() {
        tzUtils instance = tzUtils.getInstance();
        // Tries sources in order and returns the first non-null one: ANDROID_ID, then the IMEI,
        // then the MAC address, then an empty string. Because getIMEI returns null when permission
        // is missing, the chain falls through to the MAC lookup.
        String deviceId = Settings.System.getString(instance.mainActive.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (deviceId != null) return deviceId;

        deviceId = instance.getIMEI();
        if (deviceId != null) return deviceId;

        deviceId = getMacAddress();
        if (deviceId != null) return deviceId;
        return "";
    }

    static String pasteClipBoard()
    {
                tzUtils instance = tzUtils.getInstance();
                ClipboardManager systemService = (ClipboardManager) instance.mainActive
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                // Only the first clip item is read. An empty clipboard, or an item with no text
                // (such as a URI-only clip), gives an empty string.
                if (!systemService.hasPrimaryClip()) {
                    return "";
                }

                ClipData clipData = systemService.getPrimaryClip();
                ClipData.Item itemAt = clipData.getItemAt(0);
                CharSequence text = itemAt.getText();
                return text == null ? "" : text.toString();
    }

    static void copyToClipBoard(String string)
    {
        tzUtils instance = tzUtils.getInstance();
        ClipboardManager systemService = (ClipboardManager) instance.mainActive
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the whole primary clip with one plain-text item under a fixed label.
        ClipData clip = ClipData.newPlainText("simple text copy", string);
        systemService.setPrimaryClip(clip);
    }

    static public boolean shareText(String text, String title, String picture_path, String package_name)
    {
        try {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            tzUtils instance = tzUtils.getInstance();


            // picture_path is relative to the app's internal files directory. For example,
            // "shot.png" resolves to filesDir/shot.png, and if that file is missing the method
            // returns false before starting anything.
            String file_type = "text/plain";
            if (!picture_path.isEmpty())
            {
                file_type = "image/*";
                File file = new File(instance.mainActive.getFilesDir(), picture_path);
                if (!file.exists())
                {
                    return false;
                }

                Uri uri = null;
                // From Android N onward, the file is shared through the app's provider authority
                // (package name plus ".provider") with a read grant on the intent. Older versions
                // pass a plain file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.f(instance.mainActive, instance.mainActive.getPackageName() + ".provider", file);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                else {
                    uri = Uri.fromFile(file);
                }
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            }
            shareIntent.setType(file_type);
            // An empty package_name opens the system chooser with the title. Otherwise the intent
            // is sent straight to that package, and the title goes unused.
            if (package_name.isEmpty())
            {
                instance.mainActive.startActivity(Intent.createChooser(shareIntent, title));
            }
            else
            {
                shareIntent.setPackage(package_name);
                instance.mainActive.startActivity(shareIntent);
            }
            return true;
        } catch (Exception e) {
            Log.e("shareWhatsApp", e.getMessage());
        }
        return false;
    }

    static public boolean checkAppInstalled(String packageName)
    {
        if (packageName == null || packageName.isEmpty()) return false;

        PackageInfo packageInfo = null;

        try {
            // getPackageInfo throws when the package is absent, which leaves packageInfo null and
            // gives false.
            packageInfo =  getInstance().mainActive.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            // package not found
        }

        if(packageInfo != null){
            return true;
        }
        return false;
    }

    private static void deleteDirectory(File path) {

        // Recurses depth-first, so children are deleted before their parent. If listFiles returns
        // null (path is a plain file or cannot be listed), only the path itself is deleted.
        File[] lists = path.listFiles();
        if (lists != null) {
            for (int i = 0; i < lists.length; i++) {
                File f = lists[i];
                if (f.isFile()) {
                    if (f.exists()) {
                        f.delete();
                    }
                }
                else {
                    deleteDirectory(f);
                }
            }
        }
        path.delete();
    }

    static public String getPackageName()
    {
        try
        {
            return getInstance().mainActive.getPackageName();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return "";
    }

    static public String getGADInfo()
    {
        final tzUtils instance = tzUtils.getInstance();

        AdvertisingIdClient.Info info;
        try {
            // The lookup blocks on the Play services client. Any exception it throws is logged and
            // turned into an empty string.
            info = AdvertisingIdClient.getAdvertisingIdInfo(instance.mainActive);
            return info.getId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private static void removeCache()
    {
                tzUtils instance = tzUtils.getInstance();
                File file = instance.mainActive.getFilesDir();
                File[] lists = file.listFiles();
                // Clears the top level of the internal files directory but skips jsb.sqlite. That
                // database is the local storage checkVersion reads from, so keeping it preserves
                // the stored version and other saved game data. The skip applies only at this
                // level; a jsb.sqlite inside a subdirectory is deleted along with the directory.
                for (int i = 0; i < lists.length; i++) {
                    File f = lists[i];
                    if (f.isFile()) {
                        if (f.exists() && !f.getName().equals("jsb.sqlite")) {
                            f.delete();
                        }
                    }
                    else {
                        deleteDirectory(f);
                    }
                }
    }

    static public int getVersionCode()
    {
        int versionCode = 0;
        try
        {
            tzUtils instance = tzUtils.getInstance();
            String packageName = instance.mainActive.getPackageName();
            PackageInfo pkg = instance.mainActive.getPackageManager().getPackageInfo(packageName, 0);
            // From Android P the long version code is narrowed to int. Any failure leaves the
            // result at 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = (int)pkg.getLongVersionCode();
            } else {
                versionCode = pkg.versionCode;
            }
        }
        catch (Exception e)
        {
            Log.e("", e.getMessage());
        }
        return versionCode;
    }

    static public void checkVersion()
    {
        // The cache is cleared only when the stored version is missing, empty, or lower than the
        // installed one. For example, a stored "5" with code 6 clears files and stores "6", while
        // a stored "6" or "7" leaves files untouched.
        Cocos2dxLocalStorage.init("jsb.sqlite", "data");
        String lastVersion = Cocos2dxLocalStorage.getItem("_lastVersion_");
        int curVersion = getVersionCode();
        if (lastVersion == null || lastVersion.equals("") || Integer.parseInt(lastVersion) < curVersion)
        {
            removeCache();
            Cocos2dxLocalStorage.setItem("_lastVersion_", String.valueOf(curVersion));
        }
    }

    public static String getOrigin()
    {
        Log.e("NativeLog", "-------------------GooglePlay");
        // Returns a fixed store-origin string, so every install reports the same origin.
        return "GooglePlay";
    }

    public static String getAttribution()
    {
        // Always returns an empty JSON object.
        return "{}";
    }
    public static String getStartCode()
    {
        return startCode;
    }

    public static void setStartCode(String code)
    {
        Log.d("startCode", code == null ? "" : code);
        // A null code is logged as an empty string and leaves the previous start code in place.
        if (code == null) return;
        startCode = code;
    }

    public static void nativeLog(String info, int type)
    {
        // Type 1 logs as error, 2 as warning, 3 as info; any other value logs as debug. All use
        // the same tag.
        switch (type)
        {
            case 1:
                Log.e("NativeLog", info);
                break;
            case 2:
                Log.w("NativeLog", info);
                break;
            case 3:
                Log.i("NativeLog", info);
                break;
            default:
                Log.d("NativeLog", info);
                break;
        }
    }

    private static void initFcmToken()
    {
    }
    public static String fcmToken()
    {
        // Returns the cached token, which starts as an empty string.
        return s_fcmToken;
    }

    public static void httpFCM(String uid, String tid, String host, String port, String command, Boolean isSSL)
    {

        // Sends nothing unless uid, tid and host are all non-empty. port and command are not
        // checked.
        if (uid == null || uid.isEmpty() || tid == null || tid.isEmpty() || host == null || host.isEmpty()) return;

        try {
            JSONObject jObject = new JSONObject();
            jObject.put("_c_", "");
            jObject.put("_a_", "pushEvent");

            JSONObject jsonData = new JSONObject();
            jsonData.put("uid", uid);
            jsonData.put("event", tid);
            jsonData.put("type", command);
            jObject.put("_p_", jsonData);

            String startUrl = isSSL ? "https://" : "http://";
            String url = startUrl + host + ":" + port + "/rpc?t=&d=" + URLEncoder.encode(jObject.toString(), "utf-8");
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(120, TimeUnit.SECONDS).build();
            Request request = new Request.Builder()
                    .get()
                    .url(url)
                    .build();
            // The GET is queued asynchronously and its outcome is only logged, so the caller never
            // learns whether the report arrived.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.d("HTTP GET Fail:", e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Log.d("HTTP GET:", response.body().string());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static public void notifyMessage(Context context, JSONObject param)
    {
        try
        {
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            // Every field is required. A missing key throws a JSONException, which the outer catch
            // logs, and in that case neither the receipt nor the notification is sent.
            String title = param.getString("title");
            String message = param.getString("message");
            String uid = param.getString("uid");
            String event = param.getString("event");
            JSONObject server = param.getJSONObject("server");
            String host = server.getString("sslhost");
            String port = server.getString("sslport");
            Boolean isSSL = true;

            // The SSL host and port are preferred. An empty sslhost switches to the plain host and
            // port with isSSL false, and the same choice travels in the intent extras.
            if (host == null || host.isEmpty())
            {
                host = server.getString("host");
                port = server.getString("port");
                isSSL = false;
            }

            // The "reach" report is queued before the notification is built, so it goes out even
            // if building the notification fails later.
            httpFCM(uid, event, host, port, "reach",	isSSL);


            // The fixed notification id means each new push replaces the one already shown. The
            // fixed request code with FLAG_UPDATE_CURRENT makes the pending intent carry the
            // extras of the latest push.
            int notificationId = 1;
            int requestId = 7;
            String channelId = "1";

            Intent intent = new Intent(context, AppActivity.class);
            intent.putExtra("push_uid", uid);
            intent.putExtra("push_event", event);
            intent.putExtra("push_host", host);
            intent.putExtra("push_port", port);
            intent.putExtra("push_ssl", isSSL);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, requestId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            g_2.e_2  notificationBuilder = new g_2.e_2(context, channelId);

            String packageName = context.getPackageName();
            PackageManager pManager = context.getPackageManager();
            ApplicationInfo aInfo = pManager.getApplicationInfo(packageName, 0);
            Drawable drawable = pManager.getApplicationIcon(aInfo);
            Bitmap bitmap;
            // A bitmap icon is used as is. Any other drawable, such as an adaptive icon, is drawn
            // onto a new ARGB_8888 bitmap at its intrinsic size.
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            }
            Log.d("Package Icon", String.format("%d", aInfo.icon));

            notificationBuilder.u(R.drawable.noti)
                    .o(bitmap)
                    .j(message)
                    .k(title)
                    .i(pendingIntent)
                    .z(Notification.PRIORITY_HIGH)
                    .s(Notification.DEFAULT_VIBRATE)
                    .l(Color.parseColor("#FFFFFF"))
                    .f(true);


            // 오래도 오그 버전을 위해서 체널을 만듭니다.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android O the channel with id "1" is created before notify, so the channel
                // id passed to the builder exists. The channel is named after the package.
                NotificationChannel channel=new NotificationChannel(channelId, packageName,NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);
            }
            // 노티피케이션 동작시킴
            notificationManager.notify(notificationId, notificationBuilder.b());
        }
        catch (Exception e)
        {
            Log.e("NotifyFail", e.toString());
        }
    }

    static String getCountryCode()
    {
        tzUtils instance = tzUtils.getInstance();
        Configuration config = instance.mainActive.getResources().getConfiguration();
        // Reads the country of the primary locale. Before Android N the single legacy locale field
        // is used.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? config.locale.getCountry() : config.getLocales().get(0).getCountry();
    }

    static public void storeLogFile()
    {
        try
        {
            tzUtils instance = tzUtils.getInstance();
            // Any previous customLog.log is deleted, then a logcat process is started that keeps
            // writing to that file with timestamps. The process is not waited on, so capture
            // continues in the background after this returns.
            String filename = instance.mainActive.getExternalFilesDir(null).getAbsolutePath() + "/customLog.log";
            File file = new File(filename);
            if (file.exists() && file.isFile())
            {
                file.delete();
            }
            ArrayList<String> progs = new ArrayList<String>();
            progs.add("logcat");
            progs.add("-v");
            progs.add("time");
            progs.add("-f");
            progs.add(filename);
            Runtime.getRuntime().exec(progs.toArray(new String[progs.size()]));
        }
        catch (Exception e)
        {
            Log.e("LogFail", e.toString());
        }
    }

    static public void getLogFile()
    {
        final ArrayList progs = new ArrayList();
        progs.add("logcat");
        // -d dumps the current buffer and exits, so the read loop below ends.
        progs.add("-d");
        progs.add("-v");
        progs.add("time");

        final ArrayList clearProgs = new ArrayList();
        clearProgs.add("logcat");
        clearProgs.add("-c");

        String seperator = System.getProperty("line.separator");

        try{
            Process process = Runtime.getRuntime().exec((String[])progs.toArray(new String[progs.size()]));
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            File file = new File(Cocos2dxHelper.getWritablePath()+"/logfile.txt");

            // The file is opened in append mode, so each call adds to logfile.txt instead of
            // replacing it.
            FileOutputStream fos = new FileOutputStream(file, true);

            String line;
            while((line = reader.readLine())!= null) {
                fos.write(line.getBytes());
                fos.write(seperator.getBytes());
            }

            fos.flush();
            fos.close();
            reader.close();

            // The log buffer is cleared after the dump, so the next dump holds only newer lines
            // instead of repeating these.
            Runtime.getRuntime().exec((String[])clearProgs.toArray(new String[clearProgs.size()]));
        }
        catch (Exception e){
            Log.e("LogFail", e.toString());
        }
    }

    static public void postLogFile(String url, String subpath)
    {
        File file = new File(Cocos2dxHelper.getWritablePath()+"/logfile.txt");
        // Does nothing if getLogFile has not yet produced logfile.txt.
        if (!file.exists()) return;

        Log.d("LogFile", String.format("%d", file.length()));

        SimpleDateFormat simpleDate =  new SimpleDateFormat("yyyy年MM月dd日HH:mm:ss");
        String curDateTime = simpleDate.format(new Date(System.currentTimeMillis()));

        RequestBody fileBody = RequestBody.create(MediaType.parse("text/plain"), file);
        // Sends a multipart form with the timestamp as name, a path of subpath/BRAND-MODEL, and
        // the file. For example, subpath "zsj/err" with brand b and model m gives "zsj/err/b-m".
        RequestBody multiBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("name", curDateTime)
                .addFormDataPart("path", String.format("%s/%s-%s", subpath, android.os.Build.BRAND, Build.MODEL))
                .addFormDataPart("file", "logfile.txt", fileBody)
                .build();

        Request req = new Request.Builder()
                .url(url)
                .addHeader("Content-Type", multiBody.contentType().toString())
                .post(multiBody)
                .build();

        // The ten-minute write timeout allows for large log files. As with httpFCM, the result is
        // only logged asynchronously.
        OkHttpClient okClient = new OkHttpClient.Builder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(600, TimeUnit.SECONDS)
                .build();

        okClient.newCall(req).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("PostFail", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d("PostRes", response.body().string());
            }
        });
    }

    static void startPostLogFile()
    {
        final tzUtils instance = tzUtils.getInstance();
        instance.mtimer = new Timer();

        final TimerTask task = new TimerTask() {
            @Override
            public void run() {
                getLogFile();
                postLogFile("https://upload.example:22788/upload", "zsj/err");

            }
        };
        // 10*1000*6 is 60000 ms. The task runs once, a minute after scheduling, and dumps then
        // uploads the log under "zsj/err".
        instance.mtimer.schedule(task, 10*1000*6);
    }

    public static void stopPostLogFile()
    {
        Log.d("LogFile", "stopPost");

        // Cancels only the timer stored by the last startPostLogFile call. A task that is already
        // running is not interrupted.
        if (getInstance().mtimer != null) {
            getInstance().mtimer.cancel();
        }
    }

    public void init(Context context)
    {
        // The order matters. The Context is stored before anything uses it, and checkVersion
        // clears stale files before the game loads them. The splash is added last, so it sits
        // above the existing content.
        mainActive = context;

        initFcmToken();
        checkVersion();
        storeLogFile();

        showSplash();
    }

    private String getIMEI() {
        Log.d("getimei", "");
        String imei;
        try {
            TelephonyManager mgr = (TelephonyManager) mainActive.getSystemService(Context.TELEPHONY_SERVICE);

            // From Android O getImei is used, and before that getDeviceId. Without phone-state
            // permission a SecurityException gives null, which lets getDeviceId fall through to
            // its next source.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imei = mgr.getImei();
            } else {
                imei = mgr.getDeviceId();
            }
            return imei;

        } catch(SecurityException se) {
            return null;
        }
    }

    static String getMacAddress() {
        tzUtils instance = tzUtils.getInstance();

        // Before Android M, the address comes from WifiManager. From M onward it is read from
        // network interfaces instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return instance.getMacDefault();
        } else {
            return instance.getMacFromHardware();
        }
    }

    @SuppressLint("MissingPermission")
    private String getMacDefault() {
        Log.d("macAdd", "default");

        String mac = null;
        WifiManager wifi = (WifiManager) mainActive.getSystemService(Context.WIFI_SERVICE);
        if (wifi != null) {
            mac = wifi.getConnectionInfo().getMacAddress();
            // If no address is available and Wi-Fi is off, Wi-Fi is switched on and the lookup is
            // tried once more. The result may still be null.
            if (mac == null && !wifi.isWifiEnabled()) {
                wifi.setWifiEnabled(true);
                mac = wifi.getConnectionInfo().getMacAddress();
            }
        }
        Log.w("MacDefault",String.valueOf(mac));
        return mac;
    }

    @SuppressLint("MissingPermission")
    private String getMacFromHardware() {
        Log.d("macAdd", "hardware");
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only the first interface named wlan0 or eth0 is used. If that interface has no
                // hardware address the method returns an empty string, and if no such interface
                // exists it returns null.
                if (!nif.getName().equals("wlan0") && !nif.getName().equals("eth0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two uppercase hex digits followed by a colon, and the
                    // trailing colon is then removed. For example, bytes 0x0A, 0x1B give "0A:1B:"
                    // and then "0A:1B".
                    res1.append(String.format("%02X:",b));
                }

                if (!TextUtils.isEmpty(res1)) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                Log.w("mac hardware", res1.toString());
                return res1.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    static String getDeviceModel(){
        return Build.MODEL;
    }


    public static tzUtils getInstance(){
        // The singleton is created lazily without locking, and callers still need init to set its
        // Context.
        if(null == mInstace){
            mInstace = new tzUtils();
        }
        return mInstace;
    }

}
