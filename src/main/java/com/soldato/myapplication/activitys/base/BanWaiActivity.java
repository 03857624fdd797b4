package com.soldato.myapplication.activitys.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the screens that give their layout through layoutID(). onCreate sets the layout, binds
 * the views, then runs processingLogic and requestData in that order.
 */
public abstract class BanWaiActivity extends BaseAppCompatActivity {

    protected Activity context;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(layoutID());
        unbinder = ButterKnife.bind(this);
        processingLogic(savedInstanceState);
        requestData();
    }

    public abstract int layoutID();

    public abstract void processingLogic(Bundle savedInstanceState);

    protected abstract void requestData();

    /**
     * The launching intent's extras, or an empty bundle when it has none.
     */
    public Bundle getBundle() {
        Bundle extras = getIntent().getExtras();
        return extras == null ? new Bundle() : extras;
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    /** Its subclasses register on the EventBus themselves. */
    @Override
    protected boolean registersEvents() {
        return false;
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
