package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for androidx's notification compat, under the names this code calls it: e_2 is the
 * builder, building with the platform's Notification.Builder.
 */
public class g_2 {
    public static class e_2 {
        private final Notification.Builder builder;

        public e_2(Context context, String channelId) {
            // The two-argument Notification.Builder constructor needs API level 26, while
            // androidx's compat builder also runs on older levels and ignores the channel id
            // there.
            this.builder = new Notification.Builder(context, channelId);
        }

        /** Small icon. */
        public e_2 u(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        /** Large icon. */
        public e_2 o(Bitmap icon) {
            builder.setLargeIcon(icon);
            return this;
        }

        /** Text. */
        public e_2 j(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        /** Title. */
        public e_2 k(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        /** Content intent. */
        public e_2 i(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        /** Priority. */
        public e_2 z(int priority) {
            builder.setPriority(priority);
            return this;
        }

        /** Defaults. */
        public e_2 s(int defaults) {
            builder.setDefaults(defaults);
            return this;
        }

        /** Colour. */
        public e_2 l(int color) {
            builder.setColor(color);
            return this;
        }

        /** Auto-cancel. */
        public e_2 f(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public Notification b() {
            return builder.build();
        }
    }
}
