// Stand-in for Fresco's DataSource: the future result of an image-pipeline call.
package com.facebook.datasource;

import java.util.concurrent.Executor;

public interface DataSource<T> {
    boolean isFinished();

    T getResult();

    void subscribe(DataSubscriber<T> subscriber, Executor executor);
}
