/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.soldato.myapplication.beans.network_callback_beans.login;

public class TelNumLoginBean {
}
