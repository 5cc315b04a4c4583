/*
 * Keeps one process-wide list of activities in the order they were pushed, so the last entry is
 * the top screen. Base activities push themselves in onCreate and remove themselves in finish and
 * onDestroy. The bulk finish methods walk from the end of the list and remove each activity before
 * finishing it, so every pass shrinks the list even if that activity's finish does not remove it.
 * Mutating methods lock the single instance, and a nested remove from finish re-enters that lock.
 */
package com.dalnoren.carnival.base;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

public class ActivityStack {


    private static ActivityStack instance;
    private static List<Activity> activities = new LinkedList<>();

    private ActivityStack() {

    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }

        return instance;
    }

    public int getActivityCount() {
        return activities.size();
    }

    public synchronized Activity getTopActivity() {
        final int N = getActivityCount();

        // Returns the most recently pushed activity still tracked, or null when the list is empty.
        return N > 0 ? activities.get(N - 1) : null;
    }


    /**
     * 添加一个activity到管理里
     *
     * @param activity
     */
    public synchronized void push(Activity activity) {
        activities.add(activity);
    }

    public synchronized void remove(Activity activity) {
        if (activities.contains(activity)) {
            activities.remove(activity);
        }
    }

    /**
     * 删除所有activity
     */
    public synchronized void finishAll() {
        // The index is re-read from the shrinking size on each pass, so the loop ends once the
        // list is empty and never runs when it starts empty.
        for (int i = activities.size() - 1; i > -1; i = activities.size() - 1) {
            Activity activity = activities.get(i);
            remove(activity);
            activity.finish();
        }
    }

    public synchronized void finishExceptTop() {
        // Each pass takes the entry just below the top, so with three entries index 1 and then
        // index 0 are finished and the top stays.
        for (int i = activities.size() - 2; i > -1; i = activities.size() - 2) {
            Activity activity = activities.get(i);
            remove(activity);
            activity.finish();
        }
    }

    public synchronized void finishExceptRoot() {
        for (int i = activities.size() - 1; i > 0; i--) {
            Activity activity = activities.get(i);
            remove(activity);
            activity.finish();
        }
    }

    public synchronized void finishTopThree() {
        // 下限只在开始时计算一次
        int limit = Math.max(activities.size() - 3, -1);
        // With two entries the limit is -1, so index 1 and then index 0 are both finished.
        for (int i = activities.size() - 1; i > limit; i--) {
            Activity activity = activities.get(i);
            remove(activity);
            activity.finish();
        }
    }

}
