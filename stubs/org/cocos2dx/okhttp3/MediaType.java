package org.cocos2dx.okhttp3;

/**
 * Stand-in for the engine's bundled OkHttp (org.cocos2dx.okhttp3): hands on to OkHttp from Maven
 * Central, so requests really go out.
 */
public class MediaType {
    final okhttp3.MediaType mediaType;

    MediaType(okhttp3.MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public static MediaType parse(String string) {
        return new MediaType(okhttp3.MediaType.parse(string));
    }

    @Override
    public String toString() {
        return mediaType.toString();
    }
}
