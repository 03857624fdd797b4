/*
 * A FileProvider subclass that adds nothing to its parent.
 */
package com.soldato.myapplication.utils;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
