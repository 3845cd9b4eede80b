package org.cocos2dx.okhttp3;

import java.io.File;

/**
 * Stand-in for the engine's bundled OkHttp (org.cocos2dx.okhttp3): hands on to OkHttp from Maven
 * Central, so requests really go out.
 */
public class RequestBody {
    final okhttp3.RequestBody body;

    RequestBody(okhttp3.RequestBody body) {
        this.body = body;
    }

    public static RequestBody create(MediaType contentType, File file) {
        return new RequestBody(okhttp3.RequestBody.create(contentType.mediaType, file));
    }

    public MediaType contentType() {
        return new MediaType(body.contentType());
    }
}
