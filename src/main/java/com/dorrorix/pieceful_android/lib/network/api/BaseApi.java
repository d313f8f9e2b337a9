package com.dorrorix.pieceful_android.lib.network.api;

import rx.functions.Action1;

public class BaseApi {
    /**
     * Error handler of the response chains: a body that can't be parsed or saved is logged; the caller's loadFinish
     * still comes from the request.
     */
    protected static final Action1<Throwable> PRINT_ERROR = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            throwable.printStackTrace();
        }
    };

    public interface ApiHandle {
        public void success(int statusCode, Object obj);

        public void loadFinish();
    }

    public interface FileApiHandle {
        public void success(int statusCode, Object obj);

        public void failure(int statusCode);

        public void loadFinish();
    }
}
