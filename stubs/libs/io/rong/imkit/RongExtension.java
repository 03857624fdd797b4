// Stand-in for RongCloud IMKit (not served by any registry here): the conversation screen's input bar (voice toggle, text box, plugin toggle, send) and its plugin board.
package io.rong.imkit;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.utilities.RongUtils;

import java.util.List;

/**
 * Views take the ids rc_voice_toggle, rc_edit_text, rc_plugin_toggle, rc_send_toggle and
 * rc_extension_board when the app's resources declare them. The voice toggle records nothing by
 * itself; apps give it a role of their own.
 */
public class RongExtension extends LinearLayout {
    public interface ExtensionClickListener {
        void onSendToggleClick(View v, String text);

        void onPluginToggleClick(View v, ViewGroup extensionBoard);
    }

    private final ImageView voiceToggle;
    private final EditText editText;
    private final ImageView pluginToggle;
    private final Button sendToggle;
    private final LinearLayout board;
    private ExtensionClickListener clickListener;

    public RongExtension(Context context) {
        this(context, null);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.rgb(0xF6, 0xF7, 0xF9));
        int pad = RongUtils.dip2px(context, 6);
        int icon = RongUtils.dip2px(context, 36);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, pad, pad, pad);

        voiceToggle = new ImageView(context);
        voiceToggle.setId(RongUtils.viewId(context, "rc_voice_toggle"));
        voiceToggle.setImageResource(android.R.drawable.ic_btn_speak_now);
        bar.addView(voiceToggle, new LayoutParams(icon, icon));

        editText = new EditText(context);
        editText.setId(RongUtils.viewId(context, "rc_edit_text"));
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        editText.setMaxLines(4);
        bar.addView(editText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        pluginToggle = new ImageView(context);
        pluginToggle.setId(RongUtils.viewId(context, "rc_plugin_toggle"));
        pluginToggle.setImageResource(android.R.drawable.ic_input_add);
        bar.addView(pluginToggle, new LayoutParams(icon, icon));

        sendToggle = new Button(context);
        sendToggle.setId(RongUtils.viewId(context, "rc_send_toggle"));
        sendToggle.setText("发送");
        sendToggle.setVisibility(GONE);
        bar.addView(sendToggle, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        board = new LinearLayout(context);
        board.setId(RongUtils.viewId(context, "rc_extension_board"));
        board.setOrientation(HORIZONTAL);
        board.setPadding(pad, pad, pad, pad);
        board.setVisibility(GONE);
        addView(board, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The send button replaces the plugin toggle while there is text to send.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean hasText = s.toString().trim().length() > 0;
                sendToggle.setVisibility(hasText ? VISIBLE : GONE);
                pluginToggle.setVisibility(hasText ? GONE : VISIBLE);
            }
        });
        sendToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onSendToggleClick(v, editText.getText().toString());
                }
            }
        });
        pluginToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onPluginToggleClick(v, board);
                }
            }
        });
    }

    public void setExtensionClickListener(ExtensionClickListener listener) {
        clickListener = listener;
    }

    /** Fills the board with one button per plugin; a tap hands the plugin the fragment and this bar. */
    public void setPluginModules(List<IPluginModule> plugins, final Fragment fragment) {
        board.removeAllViews();
        Context context = getContext();
        int size = RongUtils.dip2px(context, 48);
        for (final IPluginModule plugin : plugins) {
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            int pad = RongUtils.dip2px(context, 8);
            cell.setPadding(pad, pad, pad, pad);
            ImageView image = new ImageView(context);
            image.setImageDrawable(plugin.obtainDrawable(context));
            cell.addView(image, new LayoutParams(size, size));
            TextView title = new TextView(context);
            title.setText(plugin.obtainTitle(context));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            cell.addView(title);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    plugin.onClick(fragment, RongExtension.this);
                }
            });
            board.addView(cell);
        }
    }

    public EditText getInputEditText() {
        return editText;
    }

    public ViewGroup getExtensionBoard() {
        return board;
    }

    public boolean isExtensionExpanded() {
        return board.getVisibility() == VISIBLE;
    }

    public void expandExtension() {
        board.setVisibility(VISIBLE);
    }

    public void collapseExtension() {
        board.setVisibility(GONE);
    }
}
