/*
 * Declares a class whose methods are all native, so its behaviour lives entirely in native code
 * while Java supplies only the signatures and the static fields that code reads and writes.
 */
package com.bun.miitmdid.supplier.e.a;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

// Field and method names are bound by the native library and must not change.
public class b {
    private static Context a;
    private static boolean b;
    private static b c;
    private static a d;
    private static c e;
    private static c f;
    private static c g;
    private static HandlerThread i;
    private static Handler j;
    private static String k;
    private static String l;
    private static String m;
    private static String n;
    private static Object h;

    static {
        // h is created once when the class loads, so it is non-null before any native method runs.
        h = new Object();
    }

    /**
     * Private, so Java callers outside the class can get an instance only from the static native
     * a(Context), which returns a b.
     */
    private b() {
    }

    public static native b a(final Context p0);

    public static native String a(final String p0, final String p1);

    private static native void a(final Context p0, final int p1, final String p2);

    private native void b(final int p0, final String p1);

    static native String access$9600(final String p0);

    public static native void c();

    static native a access$9700();

    static native Object access$9800();

    private static native void f();

    public native String a(final String p0);

    public native void a(final int p0, final String p1);

    public native boolean a();

    public native String b();

    public native String b(final String p0);
}
