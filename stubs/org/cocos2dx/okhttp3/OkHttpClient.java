package org.cocos2dx.okhttp3;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the engine's bundled OkHttp (org.cocos2dx.okhttp3): hands on to OkHttp from Maven
 * Central, so requests really go out.
 */
public class OkHttpClient {
    private final okhttp3.OkHttpClient client;

    OkHttpClient(okhttp3.OkHttpClient client) {
        this.client = client;
    }

    public Call newCall(Request request) {
        return new Call(client.newCall(request.request));
    }

    public static final class Builder {
        private final okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();

        public Builder connectTimeout(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        public Builder writeTimeout(long timeout, TimeUnit unit) {
            builder.writeTimeout(timeout, unit);
            return this;
        }

        public OkHttpClient build() {
            return new OkHttpClient(builder.build());
        }
    }
}
