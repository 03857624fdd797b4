/*
 * Shows a bottom-anchored dialog for editing a team name and passes the final text to the
 * subclass's edit method whenever the dialog is dismissed, however it was closed. show(String)
 * displays the dialog and then fills the input, so the text is set only after onCreate has bound
 * the views.
 */
package com.soldato.myapplication.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldato.myapplication.R;

import java.util.Objects;

public abstract class TeamNameDialog extends Dialog {
    @BindView(R.id.et_team_name)
    EditText etTeamName;
    @BindView(R.id.rv_avatar)
    RecyclerView rvAvatar;
    @BindView(R.id.ll_permission)
    LinearLayout llPermission;
    @BindView(R.id.tv_permission_status)
    TextView tvPermissionStatus;
    private final Activity context;

    public TeamNameDialog(Activity context) {
        super(context, R.style.TeamNameDialogTheme);
        this.context = context;
        // The listener reads etTeamName, which is bound only in onCreate, so a dismiss before the
        // first show would hit a null field.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                edit(etTeamName.getText().toString());
            }
        });
    }

    /**
     * Receives the input text on every dismiss, even when it is unchanged; for example, show("A")
     * followed by dismiss calls edit("A").
     */
    public abstract void edit(String name);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_team_name);
        ButterKnife.bind(this);

        // requireNonNull turns a missing window into an immediate NullPointerException here.
        WindowManager.LayoutParams wl = Objects.requireNonNull(getWindow()).getAttributes();
        Window w = getWindow();
        w.setGravity(Gravity.BOTTOM);
        w.setBackgroundDrawableResource(R.color.transparent);
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

    }

    public void show(String name) {
        // On the first display, super.show runs onCreate, which binds etTeamName, so setText must
        // come after it.
        super.show();
        etTeamName.setText(name);
    }
}
