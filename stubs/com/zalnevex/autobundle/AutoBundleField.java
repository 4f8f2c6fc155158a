// Stand-in for the AutoBundle annotation library (yatatsu AutoBundle, published under
// com.zalnevex.autobundle here), which this machine's registry does not serve. Marks a field
// whose value travels in an Intent's extras or a fragment's arguments; the checked-in
// *AutoBundle companion classes do the copying.
package com.zalnevex.autobundle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface AutoBundleField {
    /** A required field must be present in the Bundle; an optional one keeps its default. */
    boolean required() default true;
}
