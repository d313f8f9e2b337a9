/*
 * Adapts the HTTP client's proto result callback: failures go straight to the stored callback, and
 * success text goes there after processing by the outer object.
 */
package com.baidu.platform.comapi.a;

import com.baidu.mapapi.http.HttpClient;

class ResultCallbackAdapter extends HttpClient.ProtoResultCallback {
    final a outer;
    final a.a_2 callback;

    ResultCallbackAdapter(a outer, a.a_2 callback) {
        this.outer = outer;
        this.callback = callback;
    }

    public void onFailed(HttpClient.HttpStateError error) {
        this.callback.a(error);
    }

    public void onSuccess(String s) {
        this.callback.a(a.access$4500(this.outer, s));
    }
}
