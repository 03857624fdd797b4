/*
 * A like/report popup with four report reasons in a two-column selectable grid, a confirm button,
 * and two switches for the online and registered filters, all reported to a MySupportListener.
 * Unlike the share popups, it finds its views with findViewById and wires every listener in
 * initView. The switches start in the inverse of the constructor flags. show() builds the window
 * and dims the activity, and dismiss() needs show() to have run first. The listener has to be set
 * before the user touches anything.
 */
package com.soldato.myapplication.popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.soldato.myapplication.R;
import com.soldato.myapplication.adapters.SelectAdapter;
import com.soldato.myapplication.utils.BitmapUtil;

import java.util.ArrayList;

public class SupportPop {

    private PopupWindow window;
    RecyclerView recyclerView;
    private ArrayList<String> mList = new ArrayList<>();
    private ArrayList<String> mNumberList = new ArrayList<>();
    SelectAdapter mAdapter;
    private RelativeLayout rvContainer;
    LinearLayoutManager layoutManager;
    private MySupportListener listener = null;
    /**
     * Read only in initView to set the starting switch states; later switch changes do not update
     * these flags.
     */
    private boolean isOnLine;
    private boolean isRegist;
    private TextView tvOk;
    private Activity activity;
    /**
     * Inflated once in the constructor and reused by every window that show() creates.
     */
    private final View view;

    /**
     * 点赞弹窗
     * @param isOnline 是否仅在线
     * @param isRegist 是否已报名
     */
    public SupportPop(Activity activity, boolean isOnline, boolean isRegist) {
        this.isOnLine = isOnline;
        this.isRegist = isRegist;
        this.activity = activity;
        view = LayoutInflater.from(activity).inflate(R.layout.content_main, null);
        initView();
    }

    public void setMySupportListener(MySupportListener mySupportListener){
        this.listener = mySupportListener;
    }

    private void initView() {
        mList.add("不是学生");
        mList.add("约炮色情");
        mList.add("辱骂威胁");
        mList.add("广告诈骗");

        recyclerView = view.findViewById(R.id.recyclerview);
        rvContainer = view.findViewById(R.id.rv_container);
        SwitchButton sbNoOnline = (SwitchButton) view.findViewById(R.id.sb_no_online);
        SwitchButton sbNoRegist = (SwitchButton) view.findViewById(R.id.sb_no_regist);
        tvOk = view.findViewById(R.id.tv_ok);

        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        mAdapter = new SelectAdapter(mList);
        recyclerView.setAdapter(mAdapter);
        // Confirm starts disabled until the selection callback below sees at least one selected
        // label.
        tvOk.setEnabled(false);

        // A true flag leaves the "no" switch unchecked and false checks it, so isOnline=false with
        // isRegist=true starts sbNoOnline checked and sbNoRegist unchecked. These calls run before
        // the change listeners are attached, so they fire no callbacks.
        if(isOnLine){
            sbNoOnline.setChecked(false);
        }else{
            sbNoOnline.setChecked(true);
        }

        if(isRegist){
            sbNoRegist.setChecked(false);
        }else{
            sbNoRegist.setChecked(true);
        }



        // Toggles confirm after each selection change: enabled, white and selected background when
        // anything is chosen, disabled and grey otherwise.
        mAdapter.setSupportClickListener(new SelectAdapter.SupportClickListener() {
            @Override
            public void onClick() {
                if (mAdapter.getSelectedItem().size() > 0) {
                    tvOk.setEnabled(true);
                    tvOk.setTextColor(Color.parseColor("#ffffff"));
                    tvOk.setBackgroundResource(R.drawable.bg_report_select);
                } else {
                    tvOk.setEnabled(false);
                    tvOk.setTextColor(Color.parseColor("#cccccc"));
                    tvOk.setBackgroundResource(R.drawable.bg_report_normal);
                }
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh list per click turns each selected label into its mList index as a
                // string. For example, selecting the second and fourth labels in that order gives
                // ["1", "3"]; unmatched strings are dropped.
                mNumberList = new ArrayList<>();
                for (int i = 0; i < mAdapter.getSelectedItem().size(); i++) {
                    if(mAdapter.getSelectedItem().get(i).equals("辱骂威胁")){
                        mNumberList.add("2");
                    }else if(mAdapter.getSelectedItem().get(i).equals("约炮色情")){
                        mNumberList.add("1");
                    }else if(mAdapter.getSelectedItem().get(i).equals("广告诈骗")){
                        mNumberList.add("3");
                    }else if(mAdapter.getSelectedItem().get(i).equals("不是学生")){
                        mNumberList.add("0");
                    }
                }
                listener.okClick(mNumberList);
            }
        });

        sbNoOnline.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means the "no online" state, so checked calls noOnLine and unchecked
                // calls onLine.
                if(isChecked){
                    listener.noOnLine();
                }else{
                    listener.onLine();
                }
            }
        });

        sbNoRegist.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means not registered, so checked calls noRegist and unchecked calls
                // regist.
                if(isChecked){
                    listener.noRegist();
                }else{
                    listener.regist();
                }
            }
        });

    }



    public void show(View target) {
        window = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        backgroundAlpha(0.75f);
        window.setFocusable(true);
        window.setTouchable(true);
        // The background drawable, together with outside touch, lets a tap outside close the
        // popup.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setOutsideTouchable(true);
        window.setAnimationStyle(R.style.meet_topic_support_anim);

        // Spec 0 is UNSPECIFIED with size 0, so the view reports its natural size for the offset
        // below.
        view.measure(0,0);

        int popupWidth = view.getMeasuredWidth();
        // The popup moves left by its width, back right by 12.5dp, and up 12dp. For example, a
        // 500px view with Dp2Px returning 37 gives an x offset of -463px.
        window.showAsDropDown(target,-popupWidth+ BitmapUtil.Dp2Px(activity,12.5f),-BitmapUtil.Dp2Px(activity,12.0f));

        window.showAsDropDown(target);
        window.update();
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    //隐藏pop
    public void dismiss() {
        // The window is created in show(), so this must follow a show() call; it closes the latest
        // window.
        window.dismiss();
    }

    //设置活动点赞监听
    public interface MySupportListener {

        void okClick(ArrayList<String> list);

        void noOnLine();

        void onLine();

        void regist();

        void noRegist();

    }

    /**
     * Writes the alpha into the activity window's attributes. Exactly 1 clears FLAG_DIM_BEHIND and
     * any other value adds it; setAttributes applies the change.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }
}
