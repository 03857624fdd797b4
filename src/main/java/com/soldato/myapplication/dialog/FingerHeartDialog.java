/*
 * Untitled dialog that shows a message built around the given name and closes when its container
 * is tapped or the user touches outside it.
 */
package com.soldato.myapplication.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.soldato.myapplication.R;

public class FingerHeartDialog extends Dialog {

    private String name;

    /**
     * The name is only stored here; it is read once onCreate has inflated the layout.
     */
    public FingerHeartDialog(Context context,String name) {
        super(context);
        this.name = name;



    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature is requested before setContentView, because Android only accepts
        // window features before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_finger_heart);
        setCanceledOnTouchOutside(true);


        TextView nameStr = (TextView) findViewById(R.id.tv_name);
        nameStr.setText("你给"+name+"比了个心");
        findViewById(R.id.rl_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FingerHeartDialog.this.dismiss();
            }
        });


    }
}
