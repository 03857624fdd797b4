/*
 * Builds a question field from an inflated layout: a title, an answer EditText and a counter that
 * reads "0/5" in the #808f9b color when the trimmed answer is blank and "5/5" in black otherwise.
 * The text watcher and setPercent apply the same two states, so the counter updates both when the
 * user types and when code sets the text.
 */
package com.soldato.myapplication.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.soldato.myapplication.R;

public class QuestionLayout extends FrameLayout {
    private TextView tvTitle;
    private TextView tvPercent;
    private EditText etAnswer;

    public QuestionLayout(@NonNull Context context) {
        this(context, null);
    }

    public QuestionLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuestionLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflated without a parent, so the layout root's layout_ attributes are dropped and
        // FrameLayout's default params apply when it is added.
        View view = View.inflate(getContext(), R.layout.custome_question, null);
        tvTitle = view.findViewById(R.id.tv_quetion_title);
        tvPercent = view.findViewById(R.id.tv_quetion_percnet);
        etAnswer = view.findViewById(R.id.et_answer);
        etAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter is not a character count: any non-blank text, even a single
                // character, shows 5/5, and whitespace alone shows 0/5.
                if (s.toString().trim().equals("")) {
                    tvPercent.setText("0/5");
                    tvPercent.setTextColor(Color.parseColor("#808f9b"));
                } else {
                    tvPercent.setText("5/5");
                    tvPercent.setTextColor(Color.BLACK);
                }
            }
        });
        // Returning true marks a hardware Enter key as handled; every other action falls through
        // to the default handling.
        etAnswer.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME actions from the soft keyboard arrive without a key event
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
        addView(view);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * answer must not be null, since trim is called on it. A blank answer only resets the counter
     * and leaves the field's text as it was. A non-blank answer is put into the field, which also
     * fires the watcher with the same result.
     */
    public void setPercent(String answer) {
        if (answer.trim().equals("")) {
            tvPercent.setText("0/5");
            tvPercent.setTextColor(Color.parseColor("#808f9b"));
        } else {
            tvPercent.setText("5/5");
            tvPercent.setTextColor(Color.BLACK);
            etAnswer.setText(answer);
        }
    }

    public String getAnswer() {
        // Leading and trailing whitespace is removed, so an answer of spaces comes back as an
        // empty string.
        return etAnswer.getText().toString().trim();
    }
    public View getAnswerView(){
        return etAnswer;
    }
    public void hidePercent() {
        tvPercent.setVisibility(GONE);
    }

    /**
     * Setting the text fires the watcher, so the counter follows the new answer.
     */
    public void setAnswer(String answer) {
        etAnswer.setText(answer);
    }
}
