/*
 * A small event bus on RxJava. Each register call creates a new PublishSubject and adds it to a
 * list kept under the given class. post pushes an object to every subject listed under its exact
 * runtime class, so an instance of a subclass does not reach subscribers registered for its
 * superclass. A subscriber drops out by passing its returned Observable to unregister, and clear
 * drops every registration at once.
 */
package com.jalrevo.utils.baserx;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class AdRxRtBus {
    private volatile static AdRxRtBus instance = null;
    //存放订阅者的容器
    private ConcurrentHashMap<Object, List<Subject>> subjectMapper = new ConcurrentHashMap<>();

    private AdRxRtBus() {
    }

    public static AdRxRtBus getInstance() {
        if (instance == null) {
            synchronized (AdRxRtBus.class) {
                if (instance == null) {
                    instance = new AdRxRtBus();
                }
            }
        }

        return instance;
    }

    /**
     * 使用观察者模式订阅消息subject
     *
     * @param tClass
     * @param <T>
     * @return
     */
    public <T> Observable<T> register(Class<T> tClass) {
        List<Subject> subjectList = subjectMapper.get(tClass);
        if (null == subjectList) {
            subjectList = new ArrayList<>();
            subjectMapper.put(tClass, subjectList);
        }

        //被观察者或者说是订阅主体，可发出消息
        Subject<T> subject = PublishSubject.create();

        // A PublishSubject delivers only events posted after someone subscribes to it, so anything
        // posted between register and subscribe is lost.
        subjectList.add(subject);

        return subject;
    }

    /**
     * 取消订阅者，这里并没有取消消息的订阅，消息还是可以发送的只不过不能被订阅者消费
     *
     * @param tClass
     * @param observable
     * @param <T>
     */
    public <T> void unregister(Class<T> tClass, Observable observable) {
        List<Subject> subjects = subjectMapper.get(tClass);

        if (null != subjects) {
            // Removal matches the subject instance itself, so the exact Observable returned by
            // register must be passed back. When the last subject for a class goes, the class
            // entry is dropped too.
            subjects.remove(observable);
            if (subjects.isEmpty()) {
                subjectMapper.remove(tClass);
            }
        }
    }

    /**
     * 发送対象消息事件
     *
     * @param object
     */
    public <T> void post(Object object) {
        // object must not be null, since its runtime class picks the subscriber list.
        List<Subject> subjectList = subjectMapper.get(object.getClass());

        if (null != subjectList && !subjectList.isEmpty()) {
            for (Subject subject : subjectList) {
                subject.onNext(object);
            }
        }
    }

    /**
     * 释放订阅者
     */
    public void clear() {
        if (subjectMapper.isEmpty()) {
            return;
        }

        subjectMapper.clear();
    }
}
