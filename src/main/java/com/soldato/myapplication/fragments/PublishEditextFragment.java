package com.soldato.myapplication.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.soldato.myapplication.R;
import com.soldato.myapplication.inter.MyTextWatcher;

/**
 * Text input page for one publish type. Every edit is forwarded, together with that type, to the
 * host activity.
 */
public class PublishEditextFragment extends BaseFragment {

    public static final int TYPE_ASK = 0;
    public static final int TYPE_TEAM = 1;
    public static final int TYPE_SHARE = 2;
    private View inflate;
    private MyTextWatcher watcher;
    private int type;

    public static PublishEditextFragment newInstance(int type, String content) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("content", content);
        PublishEditextFragment fragment = new PublishEditextFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement MyTextWatcher, or this cast throws ClassCastException.
        watcher = (MyTextWatcher) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and returned on later calls, so typed text survives view
        // recreation and the listener is attached only once.
        if (inflate == null) {
            inflate = inflater.inflate(R.layout.edittext, null);
            EditText editText = inflate.findViewById(R.id.edit_text);
            type = getArguments().getInt("type");
            switch (type) {
                case TYPE_ASK:
                    editText.setHint("我想求助的是…");
                    break;
                case TYPE_TEAM:
                    // setFilters replaces any filters set in the layout. It also cuts prefilled
                    // content to 300 chars when setText runs below.
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});
                    editText.setHint("发起组队...");
                    break;
                case TYPE_SHARE:
                    editText.setHint("分享新鲜事...");
                    break;
            }
            String content = getArguments().getString("content");
            // The text is prefilled before the listener is added, so the initial text is not
            // reported as an edit.
            if (!TextUtils.isEmpty(content)) {
                editText.setText(content);
            }
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (watcher != null) {
                        watcher.afterTextChanged(s, type);
                    }
                }
            });
        }
        return inflate;
    }
}
