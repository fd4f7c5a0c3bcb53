/*
 * Adds class-based lookup, removal and finishing over the static activity stack held by
 * BaseActivityManager. Every instance iterates that same shared stack, so changes made through one
 * instance show in all of them. Classes are matched by simple name only, so two classes with the
 * same simple name in different packages count as equal.
 */
package com.valvavo.android.answer.manager;

import android.app.Activity;

import java.util.Iterator;

public class ActivityManager extends BaseActivityManager {

    /**
     * 获取指定的Activity
     *
     * @param clazz
     * @param <T>
     * @return
     */
    public <T extends Activity> T get(Class<T> clazz) {
        if (isEmpty()) {
            return null;
        }

        T retT = null;
        // The Stack iterates from index 0, so this returns the earliest added match, not the most
        // recent.
        for (Activity activity : this) {
            if (activity != null && isEquals(activity.getClass(), clazz)) {
                retT = (T) activity;
                break;
            }
        }

        return retT;
    }

    /**
     * 移除指定的Activity,不会执行finish()
     *
     * @param clazz
     */
    public void remove(Class<? extends Activity> clazz) {
        // Removing through the iterator avoids ConcurrentModificationException during the loop.
        // Every match is removed, not just the first.
        for (Iterator<Activity> iterator = iterator(); iterator.hasNext(); ) {
            Activity activity = iterator.next();
            if (activity != null && isEquals(activity.getClass(), clazz)) {
                iterator.remove();
            }
        }
    }

    /**
     * 移除当前类所有的Activity 并执行finish()
     *
     * @param clazz Activity.class
     */
    public void finish(Class<? extends Activity> clazz) {
        for (Iterator<Activity> iterator = iterator(); iterator.hasNext(); ) {
            Activity activity = iterator.next();
            if (activity != null && isEquals(activity.getClass(), clazz)) {
                iterator.remove();
                activity.finish();
            }
        }
    }

    /**
     * finish 指定的Activity并且移除
     *
     * @param activity
     */
    public void finish(Activity activity) {
        if (activity == null) {
            return;
        }

        // Removes every entry equal to the given activity, then finishes it even if it was never
        // in the stack.
        for (Iterator<Activity> iterator = iterator(); iterator.hasNext(); ) {
            Activity element = iterator.next();
            if (element != null && element.equals(activity)) {
                iterator.remove();
            }
        }
        activity.finish();
    }

    /**
     * 移除所有的Activity并执行finish()
     */
    public void finishAll() {
        // Finishes each non-null entry first and clears only afterward, because clearing inside
        // the loop would break the iteration.
        for (Activity activity : this) {
            if (activity == null) {
                continue;
            }
            activity.finish();
        }
        clear();
    }

    /**
     * 把指定类除外的Activity全部移除 会执行finish()
     *
     * @param clazz
     */
    public void finishOtherAll(Class<? extends Activity> clazz) {
        // Every instance whose simple name matches clazz is kept, so more than one may survive. A
        // null clazz makes isEquals false for all entries, so every activity is finished.
        for (Iterator<Activity> iterator = iterator(); iterator.hasNext(); ) {
            Activity activity = iterator.next();
            if (activity != null && !isEquals(activity.getClass(), clazz)) {
                iterator.remove();
                activity.finish();
            }
        }
    }

    /**
     * 判断指定的类是否存在列表中
     *
     * @param clazz
     * @return
     */
    public boolean isContains(Class<? extends Activity> clazz) {
        for (Activity activity : this) {
            if (activity != null && isEquals(activity.getClass(), clazz)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取最后一个Activity
     *
     * @return 可能为null
     */
    public Activity lastElement() {
        // add appends to the end, so lastElement is the most recently added activity.
        return isEmpty() ? null : getActivityStack().lastElement();
    }

    /**
     * 获取第一个Activity
     *
     * @return 可能为null
     */
    public Activity firstElement() {
        return isEmpty() ? null : getActivityStack().firstElement();
    }

    /**
     * 比较两个类的简单类名是否相同
     * 任一参数为null时返回false
     * @param with
     * @param other
     * @return
     */
    public static boolean isEquals(Class<?> with, Class<?> other) {
        if ((with == null || other == null)) {
            return false;
        }
        // Compares simple names, e.g. com.a.MainActivity and com.b.MainActivity both give
        // "MainActivity" and compare equal.
        return with.getSimpleName().equals(other.getSimpleName());
    }
}
