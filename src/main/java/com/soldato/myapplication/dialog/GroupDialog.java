/*
 * Alert dialog with three tappable rows that passes each tap to a listener supplied by the caller,
 * with one callback per row and the tapped view as argument. The constructor stores the listener.
 * onCreate inflates the layout and looks up the rows, then initView attaches this dialog's onClick
 * to all three.
 */
package com.soldato.myapplication.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.soldato.myapplication.R;

public class GroupDialog extends AlertDialog implements View.OnClickListener {


    private MyGroupClickListener listener;

    private RelativeLayout rlCommGroup;
    private RelativeLayout rlCreatGroup;
    private RelativeLayout rlMyGroup;

    /**
     * Protected, so only this package or subclasses can create it. The listener must be non-null
     * before any row is tapped, because onClick calls it with no check.
     */
    protected GroupDialog(Context context, MyGroupClickListener myGroupClickListener) {
        super(context);
        this.listener=myGroupClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popupwindow_home_chat_plus);

        rlCommGroup = (RelativeLayout) findViewById(R.id.rl_comm_group);
        rlCreatGroup = (RelativeLayout)findViewById(R.id.rl_creat_group);
        rlMyGroup = (RelativeLayout) findViewById(R.id.rl_my_group);
        initView();
    }
    /**
     * Must run after the findViewById calls in onCreate, otherwise the row fields are still null.
     */
    private void initView(){
        rlCommGroup.setOnClickListener(this);
        rlCreatGroup.setOnClickListener(this);
        rlMyGroup.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_comm_group:
                listener.comm(v);
                break;
            case R.id.rl_creat_group:
                listener.creat(v);
                break;
            case R.id.rl_my_group:
                listener.my(v);
                break;

        }

    }

    public void show(View view){


    }


    public interface MyGroupClickListener{
        void comm(View v);
        void creat(View v);
        void my(View v);
    }
}
