// Stand-in for the annotation of the same name in an old Firebase Performance release, which no
// registry serves in a usable form. SnapToggleSwitch only marks two parameters with it.
package com.google.firebase.perf.internal;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ResourceType {
}
