/*
 * Wraps the RongCloud conversation fragment's setup and lifecycle callbacks in try/catch, so an
 * exception from the superclass is printed and reported to Bugly as a caught exception instead of
 * ending the app. On resume it restyles the message input's hint, and when the plugin toggle is
 * clicked it paints the extension board white. Each wrapped call runs the superclass first, so any
 * styling sits on top of what the library set up.
 */
package com.soldato.myapplication.widget.rongIm;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.R;

import io.rong.imkit.fragment.ConversationFragment;

import java.util.Objects;

public class MyConversationFragment extends ConversationFragment {
    @Override
    protected void initFragment(Uri uri) {
        try {
            super.initFragment(uri);
        } catch (Exception e){
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception e){
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Starts as null so that, if the superclass throws, null is returned and no view is shown
        // for this fragment.
        View view = null;
        try {
            view = super.onCreateView(inflater,container,savedInstanceState);
        } catch (Exception e){
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return view;
    }

    @Override
    public void onStart() {
        try {
            super.onStart();
        } catch (Exception e){
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // requireNonNull turns a missing root view into an exception, which the catch below
            // reports like any other failure; the hint styling only runs after super.onResume()
            // succeeds.
            TextView mTextView = Objects.requireNonNull(getView()).findViewById(R.id.rc_edit_text);
            mTextView.setHintTextColor(Color.parseColor("#657786"));
            mTextView.setHint("开始聊天吧");
        } catch (Exception e){
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void onStop() {
        try {
            super.onStop();
        } catch (Exception e){
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
        } catch (Exception e){
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
        } catch (Exception e){
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 点击了Extension扩展展示Board
     *
     * @param v              点击的view
     * @param extensionBoard 点击view展示的ExtensionBoard
     */
    @Override
    public void onPluginToggleClick(View v, ViewGroup extensionBoard) {
        super.onPluginToggleClick(v, extensionBoard);
        // Coloured after the superclass has handled the toggle; unlike the lifecycle methods, this
        // override is not wrapped, so exceptions here propagate.
        extensionBoard.setBackgroundColor(Color.parseColor("#ffffff"));
    }
}
