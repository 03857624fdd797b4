/*
 * Builds a question form with a title label and an answer field inside this FrameLayout. Callers
 * set the title, and set or read the answer; reads are trimmed of surrounding whitespace.
 */
package com.soldato.myapplication.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.soldato.myapplication.R;

public class NewQuestionLayout extends FrameLayout {
    private TextView tvTitle;
    private TextView etAnswer;

    public NewQuestionLayout(@NonNull Context context) {
        this(context, null);
    }

    public NewQuestionLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewQuestionLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Because the layout is inflated with no parent, its root loses its XML size. addView then
        // gives it FrameLayout's default of match_parent in both directions.
        View rootView = View.inflate(getContext(), R.layout.new_custome_question, null);
        tvTitle         = (TextView) rootView.findViewById(R.id.tv_quetion_title);
        etAnswer        = (TextView) rootView.findViewById(R.id.et_answer);
        etAnswer.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME actions deliver no key event
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // Marking an Enter key event as handled skips the field's default Enter
                    // handling. Other events fall through to false and keep their default
                    // behaviour.
                    return true;
                }
                return false;
            }
        });
        addView(rootView);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public String getAnswer() {
        // Trims leading and trailing whitespace, so "  42 " becomes "42" and a blank field gives
        // an empty string.
        return etAnswer.getText().toString().trim();
    }

    public void setAnswer(String answer) {
        etAnswer.setText(answer);
    }
}
