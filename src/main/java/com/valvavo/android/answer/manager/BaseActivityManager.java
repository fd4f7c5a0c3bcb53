/*
 * Implements List<Activity> over one static Stack shared by every instance, so all managers see
 * the same activities. Most methods guard their inputs: add, set and add-at-index ignore null
 * activities, null queries find nothing, and reads or removals at an index at or past the size
 * return null instead of throwing.
 */
package com.valvavo.android.answer.manager;

import android.app.Activity;

import com.valvavo.android.answer.utils.Collections;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Stack;

class BaseActivityManager implements List<Activity> {
    /**
     * Static, so it outlives any manager instance, and every instance reads and writes this same
     * stack.
     */
    protected static final Stack<Activity> activityStack;

    static {
        activityStack = new Stack<>();
    }

    @Override
    public int size() {
        return activityStack.size();
    }

    @Override
    public boolean isEmpty() {
        return Collections.isEmpty(activityStack);
    }

    @Override
    public boolean contains(Object o) {
        return Collections.isContains(activityStack, o);
    }

    @Override
    public Iterator<Activity> iterator() {
        return activityStack.iterator();
    }

    @Override
    public Object[] toArray() {
        return activityStack.toArray();
    }

    @Override
    public <T> T[] toArray(T[] ts) {
        // A null array is returned as null instead of being passed on to the Stack.
        return ts != null ? activityStack.toArray(ts) : ts;
    }

    @Override
    public boolean add(Activity activity) {
        // A null activity is rejected and reported as false, so this method never puts a null on
        // the stack.
        return activity != null && activityStack.add(activity);
    }

    @Override
    public boolean remove(Object o) {
        return o != null && activityStack.remove(o);
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        // An empty or null collection gives false here. Under the usual List contract, containsAll
        // of an empty collection is true.
        return !Collections.isEmpty(collection) && activityStack.containsAll(collection);
    }

    @Override
    public boolean addAll(Collection<? extends Activity> collection) {
        return !Collections.isEmpty(collection) && activityStack.addAll(collection);
    }

    @Override
    public boolean addAll(int i, Collection<? extends Activity> collection) {
        return !Collections.isEmpty(collection) && activityStack.addAll(i, collection);
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        return !Collections.isEmpty(collection) && activityStack.removeAll(collection);
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        return !Collections.isEmpty(collection) && activityStack.retainAll(collection);
    }

    @Override
    public void clear() {
        activityStack.clear();
    }

    @Override
    public Activity get(int i) {
        // Only the upper bound is checked: an index at or past size returns null, while a negative
        // index still reaches the Stack and throws.
        return i >= size() ? null : activityStack.get(i);
    }

    @Override
    public Activity set(int i, Activity activity) {
        // With a null activity the slot is left as it is and null is returned instead of the
        // previous element.
        return activity == null ? null : activityStack.set(i, activity);
    }

    @Override
    public void add(int i, Activity activity) {
        if (activity == null) {
            return;
        }
        activityStack.add(i, activity);
    }

    @Override
    public Activity remove(int i) {
        // Same bound check as get: an index at or past size returns null without removing
        // anything.
        return i >= size() ? null : activityStack.remove(i);
    }

    @Override
    public int indexOf(Object o) {
        return o == null ? -1 : activityStack.indexOf(o);
    }

    @Override
    public int lastIndexOf(Object o) {
        return o == null ? -1 : activityStack.lastIndexOf(o);
    }

    @Override
    public ListIterator<Activity> listIterator() {
        return activityStack.listIterator();
    }

    @Override
    public ListIterator<Activity> listIterator(int i) {
        return activityStack.listIterator(i);
    }

    @Override
    public List<Activity> subList(int fromIndex, int toIndex) {
        // Returns null when either bound exceeds size, e.g. size 3 with toIndex 4. Negative or
        // reversed bounds still reach the Stack and throw.
        return fromIndex > size() || toIndex > size() ? null : activityStack.subList(fromIndex, toIndex);
    }

    /**
     * Hands out the live stack, not a copy, so changes a caller makes affect every manager.
     */
    public static Stack<Activity> getActivityStack() {
        return activityStack;
    }

}
