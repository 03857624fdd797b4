// Stand-in for RongCloud IM (not served by any registry here): names a message type on the wire and how it is stored.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    /** Delivered only, not stored. */
    int NONE = 0;
    /** Stored in the conversation. */
    int ISPERSISTED = 1;
    /** Stored and counted as unread for the receiver. */
    int ISCOUNTED = 2;

    String value();

    int flag() default ISPERSISTED;
}
