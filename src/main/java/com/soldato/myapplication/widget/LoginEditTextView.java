/*
 * A composite login input: an EditText with a small label above it, inflated from a layout and
 * bound with ButterKnife. The label mirrors the hint only while the field holds text, so the hint
 * stays visible after typing starts. Two styled attributes supply the hint and whether the field
 * can be typed in. When it cannot, clicks on the field are forwarded to this view's own click
 * listener.
 */
package com.soldato.myapplication.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldato.myapplication.R;
import com.soldato.myapplication.utils.LogUtil;
import com.soldato.myapplication.utils.ObjectUtils;
import com.soldato.myapplication.utils.StringUtils;

/**
 * 登录界面的输入框
 */

public class LoginEditTextView extends FrameLayout {
    /**
     * Filled by ButterKnife.bind in initview from the inflated layout, not from this view's own
     * children.
     */
    @BindView(R.id.tv_login_edittext)
    TextView tvLoginEdittext;
    @BindView(R.id.et_login_edittext)
    EditText etLoginEdittext;
    private LayoutInflater mInflater;
    private View mView;
    private String hintString;//提示语
    private boolean edittextEditable;//控件是否可以直接编辑

    public LoginEditTextView(Context context) {
        this(context, null);
    }

    public LoginEditTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginEditTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 0 of the loginEdittext styleable holds the hint text, and index 1 holds the
        // editable flag, which defaults to true. The array is recycled only after initview,
        // because initview reads the values copied out of it.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.loginEdittext);
        edittextEditable = typedArray.getBoolean(1, true);
        hintString = typedArray.getString(0);
        initview();
        typedArray.recycle();
    }

    private void initview() {
        // Inflation and binding run at most once, even if initview were called again.
        if (ObjectUtils.isNull(mView)) {
            mInflater = LayoutInflater.from(getContext());
            mView = mInflater.inflate(R.layout.layout_login_edittext, null);
            ButterKnife.bind(this, mView);
            // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height. They are passed here because
            // the layout was inflated without a parent.
            LayoutParams lp = new LayoutParams(-1, -2, Gravity.LEFT);
            addView(mView, lp);
            etLoginEdittext.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The label is empty while there is no input, when the EditText shows the hint
                    // itself. Once text exists, the label shows the hint above it.
                    if (StringUtils.isEmpty(editable.toString())) {
                        tvLoginEdittext.setText("");
                    } else {
                        tvLoginEdittext.setText(hintString);
                    }
                }
            });
            //初始化控件的一些基本信息
            tvLoginEdittext.setPadding(etLoginEdittext.getPaddingLeft(), 0, 0, 0);
            etLoginEdittext.setHint(hintString);
            // A read-only field loses focus so no keyboard opens. Tapping it calls callOnClick,
            // which runs whatever click listener the caller set on this whole view.
            if (!edittextEditable) {
                LogUtil.logi("进来了");
                etLoginEdittext.setFocusable(false);
                etLoginEdittext.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callOnClick();
                    }
                });
            }
        }
    }

    public void setText(CharSequence charSequence) {
        etLoginEdittext.setText(charSequence);
    }

    public Editable getText() {
        return etLoginEdittext.getText();
    }

    public static final int SEX_BOY = 0;
    public static final int SEX_GIRL = 1;
    /**
     * Public mutable field that starts as SEX_BOY; the shown methods never read it.
     */
    public int sex = SEX_BOY;
}
