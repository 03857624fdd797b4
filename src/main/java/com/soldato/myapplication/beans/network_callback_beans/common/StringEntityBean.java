/*
 * Reply holder with a message, success flag and string entity.
 */
package com.soldato.myapplication.beans.network_callback_beans.common;

public class StringEntityBean {
    public String message;
    public String entity;
    public boolean success;
}
