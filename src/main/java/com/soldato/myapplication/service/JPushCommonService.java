/*
 * Subclasses the JPush common service unchanged, adding no members of its own.
 */
package com.soldato.myapplication.service;

import cn.jpush.android.service.JCommonService;

public class JPushCommonService extends JCommonService {
}
