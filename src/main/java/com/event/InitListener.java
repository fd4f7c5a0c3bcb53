package com.event;

/**
 * Given to EventInit through its builder; register() runs during init, after the event and HTTP
 * names are registered.
 */
public interface InitListener {

    void register();
}
