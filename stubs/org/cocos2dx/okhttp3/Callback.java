package org.cocos2dx.okhttp3;

import java.io.IOException;

/**
 * Stand-in for the engine's bundled OkHttp (org.cocos2dx.okhttp3): hands on to OkHttp from Maven
 * Central, so requests really go out.
 */
public interface Callback {
    void onFailure(Call call, IOException e);

    void onResponse(Call call, Response response) throws IOException;
}
