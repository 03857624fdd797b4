/*
 * Holds a single static method, changeAvatar, which takes no arguments and does nothing when
 * called.
 */
package com.soldato.myapplication.utils;

public class ChangeAvatarBackgroundUtils {

    public static void changeAvatar(){

    }
}
