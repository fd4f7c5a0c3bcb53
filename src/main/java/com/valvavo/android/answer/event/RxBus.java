package com.valvavo.android.answer.event;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus. A posted message reaches every current subscriber of its class (or of a
 * superclass of it); nothing is kept for later subscribers.
 */
public class RxBus {
    private static volatile RxBus sInstance;
    /**
     * Serialized so post may be called from any thread; subscribers get events one at a time, on
     * the posting thread.
     */
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();

    private RxBus() {
    }

    public static RxBus getInstance() {
        if (sInstance == null) {
            synchronized (RxBus.class) {
                // Checked again under the lock so two threads cannot each create a bus; volatile
                // makes the finished instance visible.
                if (sInstance == null) {
                    sInstance = new RxBus();
                }
            }
        }
        return sInstance;
    }

    /**
     * 发送事件
     */
    public void post(Object event) {
        mBus.onNext(event);
    }

    /**
     * 订阅某一类事件; dispose the returned subscription to stop receiving.
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType also lets through subclasses of eventType.
        return mBus.ofType(eventType);
    }
}
