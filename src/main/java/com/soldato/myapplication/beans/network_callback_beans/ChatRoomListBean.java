/*
 * Declares an empty class with no fields or methods.
 */
package com.soldato.myapplication.beans.network_callback_beans;

public class ChatRoomListBean {
}
