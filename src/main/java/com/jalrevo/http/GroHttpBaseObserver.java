package com.jalrevo.http;

import com.jalrevo.entity.BaseEntity;
import com.event.utils.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one server answer. Every answer that arrives goes to onSuccess, whatever its
 * errorCode, so the caller reads the code; a failed call (network, HTTP error, unreadable body)
 * goes to onFailure with its message.
 */
public abstract class GroHttpBaseObserver<T> implements Observer<BaseEntity<T>> {
    private static final String TAG = "GroHttpBaseObserver";

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseEntity<T> t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        Logger.e(TAG, "request failed: " + e);
        onFailure(e.getMessage() == null ? e.toString() : e.getMessage());
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(BaseEntity<T> t);

    protected abstract void onFailure(String msg);
}
