// Stand-in for the AutoBundle runtime's dispatcher interface (yatatsu AutoBundle), which this
// machine's registry does not serve. The checked-in AutoBundleBindingDispatcher implements it.
package com.zalnevex.autobundle;

import android.os.Bundle;

public interface AutoBundleDispatcher {
    /** Reads the target's fields from args; true when a companion handled the target. */
    boolean bind(Object target, Bundle args);

    /** Reads a fragment's fields from its own arguments; true when a companion handled it. */
    boolean bind(Object target);

    /** Writes the target's fields into args; true when a companion handled the target. */
    boolean pack(Object target, Bundle args);
}
