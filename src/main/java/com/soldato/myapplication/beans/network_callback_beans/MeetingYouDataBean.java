/*
 * Declares no fields or methods, so instances carry only their type.
 */
package com.soldato.myapplication.beans.network_callback_beans;

public class MeetingYouDataBean {
}
