package com.event.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * EventCar's send queue: workers run one by one, in the order sent, off the sender's thread, and a
 * worker that throws neither stops the queue nor skips its finish notice.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskManagerTest {

    @Test
    public void workersRunInOrderOnOneBackgroundThreadPastAFailure() throws Exception {
        List<String> done = new CopyOnWriteArrayList<>();
        List<Thread> threads = new CopyOnWriteArrayList<>();
        CountDownLatch last = new CountDownLatch(1);
        for (int i = 0; i < 5; i++) {
            final int n = i;
            TaskManager.getInstance().run(new Worker() {
                @Override
                public void work() {
                    threads.add(Thread.currentThread());
                    if (n == 2) {
                        throw new IllegalStateException("report failed");
                    }
                    done.add("w" + n);
                    if (n == 4) {
                        last.countDown();
                    }
                }
            });
        }
        assertTrue(last.await(5, TimeUnit.SECONDS));
        assertEquals(List.of("w0", "w1", "w3", "w4"), done);
        assertEquals(1, threads.stream().distinct().count());
        assertNotSame(Thread.currentThread(), threads.get(0));
    }

    @Test
    public void listenerHearsStartAndFinishEvenWhenWorkThrows() {
        List<String> calls = new CopyOnWriteArrayList<>();
        Worker worker = new Worker() {
            @Override
            public void work() {
                calls.add("work");
                throw new RuntimeException("boom");
            }
        };
        worker.setWorkerListener(new WorkerListener() {
            @Override
            public void onWorkStart(Worker w) {
                calls.add("start");
            }

            @Override
            public void onWorkFinished(Worker w) {
                calls.add("finish");
            }
        });
        worker.run();
        assertEquals(List.of("start", "work", "finish"), calls);
    }
}
