/*
 * Shows a bottom-anchored popup where the user picks one or more of four report labels in a
 * two-column grid, flips two switches and confirms with an OK button. The constructor inflates the
 * layout once and wires every view, so the same content view is reused by each call to show(). The
 * OK button turns the selected labels into numeric code strings and hands them to the listener's
 * okClick. The two switches forward their changes to the listener's onLine/noOnLine and
 * regist/noRegist callbacks. show() also dims the activity window, and the dim is undone when the
 * popup is dismissed.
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

public class SupportPopBottom {
    private final View view;
    private Activity activity;
    private PopupWindow window;

    /**
     * mList holds the labels in display order, and each label's code is its index here.
     * mNumberList is rebuilt on every OK click.
     */
    private ArrayList<String> mList = new ArrayList<>();
    private ArrayList<String> mNumberList = new ArrayList<>();
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    SelectAdapter mAdapter;
    private TextView tvOk;

    private RelativeLayout rvContainer;
    /**
     * These hold the starting switch states, which are applied inverted because the switches mean
     * "not online" and "not registered".
     */
    private boolean isOnLine;
    private boolean isRegist;
    public interface MySupportListener{
        void okClick(ArrayList<String> strings);
        void onLine();
        void noOnLine();
        void regist();
        void noRegist();
    }
    /**
     * The listener stays null until setMySupportListener is called. The click and switch handlers
     * call it without a null check, so it must be set before the user interacts with the popup.
     */
    private SupportPop.MySupportListener listener=null;
    public void setMySupportListener(SupportPop.MySupportListener mySupportListener){
        listener=mySupportListener;
    }
    public SupportPopBottom(Activity activity, boolean isOnline,boolean isRegist) {
        this.isOnLine = isOnline;
        this.isRegist = isRegist;
        this.activity = activity;
        // The layout is inflated with no parent. Its root becomes the popup's content in show().
        view = LayoutInflater.from(activity).inflate(R.layout.content_main_bottom, null);
        initView();
    }

    private void initView() {
        mList.add("不是学生");
        mList.add("约炮色情");
        mList.add("辱骂威胁");
        mList.add("广告诈骗");
        recyclerView= (RecyclerView) view.findViewById(R.id.recyclerview);
        rvContainer= (RelativeLayout) view.findViewById(R.id.rv_container);
        SwitchButton sbNoOnline= (SwitchButton) view.findViewById(R.id.sb_no_online);
        SwitchButton sbNoRegist= (SwitchButton) view.findViewById(R.id.sb_no_regist);
        tvOk= (TextView) view.findViewById(R.id.tv_ok);
        layoutManager = new LinearLayoutManager(activity);
        GridLayoutManager layout = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(layout);
        mAdapter = new SelectAdapter(mList);
        recyclerView.setAdapter(mAdapter);


        // OK starts disabled. Only the adapter's click callback enables it, and only while at
        // least one item is selected.
        tvOk.setEnabled(false);
        // A checked switch means "not online", so an online user gets an unchecked switch.
        if (isOnLine){
            sbNoOnline.setChecked(false);
        }else{
            sbNoOnline.setChecked(true);
        }
        if (isRegist){
            sbNoRegist.setChecked(false);
        }else{
            sbNoRegist.setChecked(true);
        }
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
                // A fresh list is built each time, in the adapter's selection order, and any label
                // that is not one of the four is skipped. For example, selecting the third label
                // and then the first gives ["2", "0"].
                mNumberList = new ArrayList<>();
                for (int i = 0; i < mAdapter.getSelectedItem().size(); i++) {
                    if (mAdapter.getSelectedItem().get(i).equals("辱骂威胁")) {
                        mNumberList.add("2");
                    } else if (mAdapter.getSelectedItem().get(i).equals("约炮色情")) {
                        mNumberList.add("1");
                    } else if (mAdapter.getSelectedItem().get(i).equals("广告诈骗")) {
                        mNumberList.add("3");
                    } else if (mAdapter.getSelectedItem().get(i).equals("不是学生")) {
                        mNumberList.add("0");
                    }
                }

                listener.okClick(mNumberList);
            }
        });

        // The change listeners are attached after the setChecked calls above, so setting the
        // initial state does not fire them.
        sbNoOnline.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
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

    public void show(View view) {
         // A new PopupWindow is created on every show, wrapping the content and taking focus.
         window = new PopupWindow(this.view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        backgroundAlpha(0.75f);
        window.setAnimationStyle(R.style.meet_topic_support_anim_bottom);  //设置加载动画
        //设置可以获取焦点
        window.setFocusable(true);
        //设置可以触摸弹出框以外的区域
        window.setTouchable(true);
        // An empty background drawable is set so that outside touches and the back key can dismiss
        // the window on platform versions that require one.
        window.setBackgroundDrawable(new BitmapDrawable());
        // 点击外部消失
        window.setOutsideTouchable(true);
        //设置popupwindow显示位置
        this.view.measure(0, 0);
        int xOffset = this.view.getMeasuredWidth();
        int yoffset = this.view.getMeasuredHeight();
        // The popup is shifted left by its width and up by its height from the anchor's
        // bottom-left corner, then nudged by dp amounts. For example, with a width of 300px and
        // 12.5dp equal to 25px, the x offset is -275.
        window.showAsDropDown(view, -xOffset + BitmapUtil.Dp2Px(activity, 12.5f), -yoffset - BitmapUtil.Dp2Px(activity, 8));
        //刷新状态
        window.update();
        //消失时恢复背景透明度
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);

            }
        });
    }

    public void dismiss() {
        // window is only assigned in show(), so this must not be called before show().
        window.dismiss();
    }
    /**
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void backgroundAlpha(float bgAlpha) {
        // The alpha is applied to the whole activity window. Dimming is switched on for any value
        // other than exactly 1.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        //不是完全透明时给外层view设置半透明黑色
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

}
