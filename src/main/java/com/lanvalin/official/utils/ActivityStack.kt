package com.lanvalin.official.utils

import android.app.Activity
import android.app.ActivityManager

/**
 * How many activities the task of the given activity holds, itself included. When the task
 * cannot be found, the activity is taken to be alone in it.
 */
fun getActivityStack(activity: Activity): Int {
    val manager = activity.getSystemService(ActivityManager::class.java)
    return manager.appTasks
        .map { it.taskInfo }
        .firstOrNull { it.taskId == activity.taskId }
        ?.numActivities
        ?: 1
}
