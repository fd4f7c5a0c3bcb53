/*
 * Callback that receives the Worker when its work starts and again when it finishes.
 */
package com.event.common;

public interface WorkerListener {

    void onWorkStart(Worker worker);

    void onWorkFinished(Worker worker);
}
