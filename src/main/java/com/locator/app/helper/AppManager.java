/*
 * Keeps one process-wide stack of activities so that finishAllActivities can close them all at
 * once.
 */
package com.locator.app.helper;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The live activities, added in MyActivity.onCreate and removed in onDestroy.
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    /**
     * Registration order is kept; addActivity pushes, while removeActivity takes out any element
     * wherever it is.
     */
    private final Stack<Activity> activities = new Stack<>();

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.push(activity);
    }

    public void removeActivity(Activity activity) {
        // Removes by equals, meaning the first matching entry only; an activity that is not
        // present leaves the stack unchanged.
        activities.remove(activity);
    }

    public void finishAllActivities() {
        // The loop runs over a copy, so a removal during it cannot throw
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // The stack is emptied at once, before the finished activities reach onDestroy; their
        // later removeActivity calls find nothing.
        activities.clear();
    }
}
