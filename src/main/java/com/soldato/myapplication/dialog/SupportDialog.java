/*
 * Shows a report dialog with four reason labels in a two-column grid, two switches and a confirm
 * text. SelectAdapter reports each tap, and confirm stays enabled and restyled only while at least
 * one label is selected. Confirm turns the selected labels into number codes and passes them to
 * MySupportListener.okClick without closing the dialog. Each switch toggle calls one of the
 * listener's paired methods at once.
 */
package com.soldato.myapplication.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.soldato.myapplication.R;
import com.soldato.myapplication.adapters.SelectAdapter;

import java.util.ArrayList;

public class SupportDialog extends AlertDialog {

    LinearLayoutManager layoutManager;           //创建布局管理
    SelectAdapter mAdapter;                         //创建适配器
    RecyclerView recyclerView;
    private ArrayList<String> mList;
    private TextView tvOk;
    private Context mContext;
    private ArrayList<String> mNumberList = new ArrayList<>();

    /**
     * Field initializers run before the constructor body, whatever their place in the file. So the
     * null initializer for listener below cannot undo this assignment.
     */
    public SupportDialog(Context context,MySupportListener mySupportListener){
        super(context);
        mList = new ArrayList<>();
        listener = mySupportListener;
        mContext = context;
    }

    private MySupportListener listener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_main);
        initView();
    }

    private void initView() {

        // The confirm handler matches these exact texts. A label changed here gives no code unless
        // the handler is changed to match.
        mList.add("内容低俗");
        mList.add("广告推文");
        mList.add("违法内容");
        mList.add("屏蔽该用户");

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        final SwitchButton sbNoOnline = (SwitchButton) findViewById(R.id.sb_no_online);
        final SwitchButton sbNoRegist = (SwitchButton) findViewById(R.id.sb_no_regist);

        tvOk = (TextView) findViewById(R.id.tv_ok);

        layoutManager = new LinearLayoutManager(mContext); //RecyclerView 适配管理器
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));

        mAdapter = new SelectAdapter(mList);

        recyclerView.setAdapter(mAdapter);

        // Confirm starts disabled because nothing is selected yet; the adapter's click callback
        // below is what enables it.
        tvOk.setEnabled(false);

        mAdapter.setSupportClickListener(new SelectAdapter.SupportClickListener() {
            @Override
            public void onClick() {
                // The whole selection is checked again after every tap, so deselecting the last
                // label disables confirm again.
                if (mAdapter.getSelectedItem().size()>0){
                    //数据处理
                    tvOk.setEnabled(true);
                                    tvOk.setTextColor(Color.parseColor("#ffffff"));
                                    tvOk.setBackgroundResource(R.drawable.bg_report_select);


                }else{
                    tvOk.setEnabled(false);
                                    tvOk.setTextColor(Color.parseColor("#cccccc"));
                                    tvOk.setBackgroundResource(R.drawable.bg_report_normal);
                }
            }
        });


        //数字
        /*1：广告推文*/
        /*2：内容低俗*/
        /*3：违法内容*/
        /*0：屏蔽该用户*/

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNumberList = new ArrayList<>();
                // Codes follow the adapter's selection order. For example, selecting "违法内容" and
                // then "屏蔽该用户" gives ["3", "0"] if the adapter keeps that order. A label with no
                // match adds nothing.
                for (int i = 0;i<mAdapter.getSelectedItem().size();i++){
                    if (mAdapter.getSelectedItem().get(i).equals("内容低俗")){
                        mNumberList.add("2");
                    } else if (mAdapter.getSelectedItem().get(i).equals("广告推文")){
                        mNumberList.add("1");
                    }
                    else if (mAdapter.getSelectedItem().get(i).equals("违法内容")){
                        mNumberList.add("3");
                    }
                    else if (mAdapter.getSelectedItem().get(i).equals("屏蔽该用户")){
                        mNumberList.add("0");
                    }
                }
                // Codes are appended to mNumberList, which is created afresh on each confirm.
                // Confirm does not close the dialog.
                listener.okClick(mNumberList);

            }
        });


        sbNoOnline.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each change calls exactly one method of the pair, so the listener hears about
                // both switching on and switching off.
                if (isChecked){
                    listener.noOnLine();
                }else{
                    listener.onLine();
                }
            }
        });
        sbNoRegist.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked){
                    listener.noRegist();
                }else{
                    listener.regist();
                }
            }
        });
    }

    /**
     * okClick gets the codes as strings. noOnLine and onLine follow sb_no_online, and noRegist and
     * regist follow sb_no_regist.
     */
    public interface MySupportListener{
        void okClick(ArrayList<String> selectedNumbers);
        void noOnLine();
        void onLine();
        void noRegist();
        void regist();
    }

}
