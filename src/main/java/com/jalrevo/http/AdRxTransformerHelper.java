package com.jalrevo.http;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Rx schedulers for the SDK's requests.
 */
public class AdRxTransformerHelper {

    /**
     * The request runs on the io scheduler and its answer is handed over on the main thread.
     */
    public static <T> ObservableTransformer<T, T> observableIO2Main() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
