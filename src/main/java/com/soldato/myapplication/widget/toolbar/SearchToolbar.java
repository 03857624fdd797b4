/*
 * Search bar toolbar: it inflates a layout holding a search field, a clear icon and a finish text,
 * and adds that layout as a child filling the toolbar. ButterKnife fills the annotated fields and
 * routes the finish click through SearchToolbar_ViewBinding. A text watcher keeps the clear icon
 * visible only while the field holds non-blank text. Tapping the clear icon empties the field,
 * which then hides the icon through the same watcher.
 */
package com.soldato.myapplication.widget.toolbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldato.myapplication.R;
import com.soldato.myapplication.utils.ObjectUtils;

public class SearchToolbar extends Toolbar{
    @BindView(R.id.et_search_toolbar)
    EditText etSearchToolbar;
    @BindView(R.id.tv_search_toolbar_finish)
    TextView tvSearchToolbarFinish;
    @BindView(R.id.iv_toolbar_search_temp1)
    ImageView ivToolbarSearchTemp1;

    private LayoutInflater mInflater;
    private View mView;
    @BindView(R.id.iv_search_delete)
    ImageView ivSearchDelete;

    public SearchToolbar(Context context) {
        this(context, null);
    }

    public SearchToolbar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initview();
    }

    private void initview() {
        // The guard makes inflation and binding happen only once per instance.
        if (ObjectUtils.isNull(mView)) {
            mInflater = LayoutInflater.from(getContext());
            mView =  mInflater.inflate(R.layout.layout_toolbar_search, null);
            // Binding must run before the listeners below, because they dereference the bound
            // fields.
            ButterKnife.bind(this, mView);
            LayoutParams params = new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL);

            etSearchToolbar.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Whitespace-only input counts as empty and hides the icon.
                    if (etSearchToolbar.getText().toString().trim().length() != 0){
                        ivSearchDelete.setVisibility(VISIBLE);
                    }else {
                        ivSearchDelete.setVisibility(GONE);
                    }
                }
            });

            ivSearchDelete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Setting empty text fires afterTextChanged, which hides this icon.
                    etSearchToolbar.setText("");
                }
            });
            addView(mView, params);
        }

    }

    /**
     * Exposes the field so callers can attach their own watchers or read the query.
     */
    public EditText getEdittext(){
        return etSearchToolbar;
    }

    /**
     * Requires the view's context to be an Activity; the cast fails otherwise.
     */
    @OnClick(R.id.tv_search_toolbar_finish)
    public void onClick() {
        ((Activity)getContext()).finish();
    }

    /**
     * 设置取消字体颜色
     * @param colorString
     */
    public void setCancelColor(String colorString){
        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException for
        // strings it does not recognize.
        tvSearchToolbarFinish.setTextColor(Color.parseColor(colorString));
    }

    /**
     * This int overload sets the finish text's visibility, for example View.GONE, not its color.
     */
    public void setCancelColor(int visibility) {
        tvSearchToolbarFinish.setVisibility(visibility);
    }

}
