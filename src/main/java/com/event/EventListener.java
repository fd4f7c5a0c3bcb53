package com.event;

/**
 * Told how an instant report ended: onSuccess with the decoded answer body, onFail with the
 * reason.
 */
public interface EventListener {

    void onSuccess(String data);

    void onFail(String reason);
}
