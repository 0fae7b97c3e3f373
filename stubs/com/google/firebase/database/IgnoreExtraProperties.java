// Stand-in for Firebase Realtime Database's @IgnoreExtraProperties (not served on Maven Central): stored
// keys with no matching field are ignored when read (this stand-in ignores them for every class).
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IgnoreExtraProperties {
}
