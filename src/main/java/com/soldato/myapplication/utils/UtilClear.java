/*
 * Tears down an object by reflection to release memory. clear() walks the instance fields declared
 * on the object's own runtime class; superclass fields are not visited. Each non-null field value
 * is emptied in place if it is a collection, map, view group or bitmap, and the field is then set
 * to null. Every exception is swallowed, so clearing stops or skips a field quietly, and a garbage
 * collection is requested at the end.
 */
package com.soldato.myapplication.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;

public final class UtilClear
{
    private UtilClear()
    {
    }

    public static void clear(Object object)
    {
        try
        {
            clearObject(object);
        } catch (Exception e) {
        }
        System.gc();
    }

    private static void clearObject(Object object) throws Exception
    {
        Field[] fs = object.getClass().getDeclaredFields();
        if (fs == null) {
            return;
        }
        if (fs.length <= 0) {
            return;
        }
        for (Field f : fs) {
            // Static fields are skipped, so shared class-level state survives.
            if (Modifier.isStatic(f.getModifiers())) {
                continue;
            }
            try
            {
                f.setAccessible(true);
                Object oo = f.get(object);
                if (oo != null) {
                    clearField(oo);
                    // The field is nulled even when its value is of a type clearField does not
                    // handle, so only the reference is dropped.
                    f.set(object, null);
                }

                // This reset is skipped when get or set throws, because the catch below ignores
                // the exception.
                f.setAccessible(false);
            }
            catch (Exception e) {}
        }
    }

    private static void clearField(Object object)
    {

        // Collection elements and map values are cleared recursively before their container is
        // emptied, so nested lists of bitmaps are recycled too. Map keys are not visited.
        if ((object instanceof Collection))
        {
            Collection c = (Collection)object;
            for (Object oo : c) {
                clearField(oo);
            }
            c.clear();
        }
        else if ((object instanceof Map))
        {
            Map m = (Map)object;
            Collection c = m.values();
            for (Object oo : c) {
                clearField(oo);
            }
            m.clear();
        }
        else if ((object instanceof ViewGroup))
        {
            clearViewGroup((ViewGroup)object);
        }
        else if ((object instanceof Bitmap))
        {
            ((Bitmap)object).recycle();
        }
    }

    private static void clearViewGroup(ViewGroup vg)
    {
        try
        {
            // Child groups are emptied depth-first before this group removes its own children.
            for (int i = 0; i < vg.getChildCount(); i++)
            {
                View v = vg.getChildAt(i);
                if ((v instanceof ViewGroup)) {
                    clearViewGroup((ViewGroup)v);
                }
            }
            vg.removeAllViews();
        } catch (Exception e) {
        }
    }
}
