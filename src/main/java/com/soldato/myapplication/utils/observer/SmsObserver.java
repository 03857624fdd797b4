package com.soldato.myapplication.utils.observer;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches the SMS store; when a message arrives, sends the first 4 to 6 digit code in the newest
 * inbox message to the handler as what = {@link #MSG_RECEIVED_CODE}, obj = the code.
 */
public class SmsObserver extends ContentObserver {

    /** Same value as LoginActivity.MSG_RECEIVED_CODE. */
    public static final int MSG_RECEIVED_CODE = 1;

    private static final Uri INBOX = Uri.parse("content://sms/inbox");
    private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");

    private final Context context;
    private final Handler handler;

    public SmsObserver(Context context, Handler handler) {
        super(handler);
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        // The raw table changes before the message reaches the inbox.
        if (uri != null && uri.toString().equals("content://sms/raw")) {
            return;
        }
        Cursor cursor;
        try {
            cursor = context.getContentResolver().query(INBOX, new String[]{"body"}, null, null, "date desc");
        } catch (SecurityException e) {
            // READ_SMS was not granted: the code is typed by hand.
            return;
        }
        if (cursor == null) {
            return;
        }
        try {
            if (cursor.moveToFirst()) {
                String body = cursor.getString(0);
                Matcher matcher = CODE.matcher(body == null ? "" : body);
                if (matcher.find()) {
                    handler.obtainMessage(MSG_RECEIVED_CODE, matcher.group()).sendToTarget();
                }
            }
        } finally {
            cursor.close();
        }
    }
}
