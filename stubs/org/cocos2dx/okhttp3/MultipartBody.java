package org.cocos2dx.okhttp3;

/**
 * Stand-in for the engine's bundled OkHttp (org.cocos2dx.okhttp3): hands on to OkHttp from Maven
 * Central, so requests really go out.
 */
public class MultipartBody extends RequestBody {
    public static final MediaType FORM = new MediaType(okhttp3.MultipartBody.FORM);

    MultipartBody(okhttp3.MultipartBody body) {
        super(body);
    }

    public static final class Builder {
        private final okhttp3.MultipartBody.Builder builder = new okhttp3.MultipartBody.Builder();

        public Builder setType(MediaType type) {
            builder.setType(type.mediaType);
            return this;
        }

        public Builder addFormDataPart(String name, String value) {
            builder.addFormDataPart(name, value);
            return this;
        }

        public Builder addFormDataPart(String name, String filename, RequestBody body) {
            builder.addFormDataPart(name, filename, body.body);
            return this;
        }

        public MultipartBody build() {
            return new MultipartBody(builder.build());
        }
    }
}
