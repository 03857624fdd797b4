/*
 * Subclasses the support-library FileProvider with no changes, giving the app its own provider
 * class.
 */
package com.soldato.myapplication.file_privider;

import android.support.v4.content.FileProvider;

public class RongFileProvider extends FileProvider {
}
