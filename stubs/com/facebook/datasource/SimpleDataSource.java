// Stand-in for Fresco's SimpleDataSource: a DataSource finished by whoever made it (setResult/setFailure);
// each subscriber is told on its own executor, also when it subscribes after the end.
package com.facebook.datasource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class SimpleDataSource<T> implements DataSource<T> {
    private final List<Object[]> subscribers = new ArrayList<>();
    private boolean finished;
    private T result;
    private Throwable failure;

    public static <T> SimpleDataSource<T> create() {
        return new SimpleDataSource<>();
    }

    @Override
    public synchronized boolean isFinished() {
        return finished;
    }

    @Override
    public synchronized T getResult() {
        return result;
    }

    private synchronized boolean hasFailed() {
        return failure != null;
    }

    /**
     * A null value is accepted here, while Fresco's SimpleDataSource rejects it with a
     * NullPointerException.
     */
    public boolean setResult(T value) {
        return finish(value, null);
    }

    /**
     * A null cause becomes a generic Throwable here, while Fresco's SimpleDataSource throws a
     * NullPointerException.
     */
    public boolean setFailure(Throwable cause) {
        return finish(null, cause == null ? new Throwable("failed") : cause);
    }

    private boolean finish(T value, Throwable cause) {
        List<Object[]> toNotify;
        synchronized (this) {
            if (finished) {
                return false;
            }
            finished = true;
            result = value;
            failure = cause;
            toNotify = new ArrayList<>(subscribers);
            subscribers.clear();
        }
        for (Object[] s : toNotify) {
            notify(s);
        }
        return true;
    }

    @Override
    public void subscribe(DataSubscriber<T> subscriber, Executor executor) {
        Object[] entry = new Object[]{subscriber, executor};
        synchronized (this) {
            if (!finished) {
                subscribers.add(entry);
                return;
            }
        }
        notify(entry);
    }

    @SuppressWarnings("unchecked")
    private void notify(Object[] entry) {
        final DataSubscriber<T> subscriber = (DataSubscriber<T>) entry[0];
        Executor executor = (Executor) entry[1];
        final boolean failed = hasFailed();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (failed) {
                    subscriber.onFailure(SimpleDataSource.this);
                } else {
                    subscriber.onNewResult(SimpleDataSource.this);
                }
            }
        });
    }
}
