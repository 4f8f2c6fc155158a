// Stand-in for the AutoBundle runtime entry point (yatatsu AutoBundle), which this machine's
// registry does not serve. Like the library, it finds the generated dispatcher by its class name
// and hands every call on to it.
package com.zalnevex.autobundle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public final class AutoBundle {

    private static final String DISPATCHER_CLASS_NAME =
            "com.zalnevex.autobundle.AutoBundleBindingDispatcher";

    private static AutoBundleDispatcher dispatcher;

    private AutoBundle() {
    }

    private static synchronized AutoBundleDispatcher getDispatcher() {
        if (dispatcher == null) {
            try {
                dispatcher = (AutoBundleDispatcher) Class.forName(DISPATCHER_CLASS_NAME)
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("AutoBundle dispatcher not found: " + DISPATCHER_CLASS_NAME, e);
            }
        }
        return dispatcher;
    }

    /** Binds an activity's fields from the extras of the Intent that started it. */
    public static void bind(Activity target) {
        bind(target, target.getIntent());
    }

    /** Binds a fragment's fields from its arguments. */
    public static void bind(Object target) {
        getDispatcher().bind(target);
    }

    /** Binds from an Intent's extras; an Intent without extras changes nothing. */
    public static void bind(Object target, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            getDispatcher().bind(target, extras);
        }
    }

    public static void bind(Object target, Bundle args) {
        getDispatcher().bind(target, args);
    }

    public static void pack(Object target, Bundle args) {
        getDispatcher().pack(target, args);
    }
}
