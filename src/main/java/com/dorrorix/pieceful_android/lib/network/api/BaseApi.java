package com.dorrorix.pieceful_android.lib.network.api;

public class BaseApi {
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
