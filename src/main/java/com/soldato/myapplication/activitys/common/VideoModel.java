/*
 * Declares an empty model class with no fields or methods.
 */
package com.soldato.myapplication.activitys.common;

public class VideoModel {
}
