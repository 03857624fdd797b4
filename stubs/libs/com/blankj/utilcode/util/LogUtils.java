// Stand-in for AndroidUtilCode (not served by any registry here): only the members this app calls.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    /** Logs the values at error level, tagged with the calling class. */
    public static void e(Object... contents) {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        String tag = "LogUtils";
        if (stack.length > 1) {
            String name = stack[1].getClassName();
            tag = name.substring(name.lastIndexOf('.') + 1);
        }
        StringBuilder sb = new StringBuilder();
        if (contents == null) {
            sb.append("null");
        } else {
            for (int i = 0; i < contents.length; i++) {
                if (i > 0) {
                    sb.append(", ");
                }
                sb.append(String.valueOf(contents[i]));
            }
        }
        Log.e(tag, sb.toString());
    }
}
