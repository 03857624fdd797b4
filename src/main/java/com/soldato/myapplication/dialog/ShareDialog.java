/*
 * Shows a bottom sheet with a row of share targets and a cancel text, and passes the chosen target
 * to UmengShareUtils. The caller's map holds the owning activity under "activity", plus whatever
 * else topicTodayShare reads. This dialog adds the chosen SHARE_MEDIA under "name" and passes the
 * same map on. The cancel text and the adapter's clicks both send a type code to onEventSwitch.
 * That method closes the dialog, then shares for codes 1 to 5.
 */
package com.soldato.myapplication.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldato.myapplication.R;
import com.soldato.myapplication.adapters.TopicTodayBottomShareAdapter;
import com.soldato.myapplication.utils.UmengShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class ShareDialog extends Dialog {

    @BindView(R.id.rv_share_btn)
    RecyclerView recyclerView;
    @BindView(R.id.txt_cancel)
    TextView cancelTxt;
    //图标资源
    private int[] resources = {R.mipmap.meet_share_wx_fri, R.mipmap.meet_share_qzone, R.mipmap.meet_share_wx,
            R.mipmap.meet_share_qq, R.mipmap.meet_share_sina};

    //名称资源
    private String[] names = {"朋友圈", "QQ空间", "微信", "QQ", "微博"};

    private WindowManager.LayoutParams params;
    /**
     * The map is changed in place. Each share overwrites its "name" entry, so the caller's map
     * keeps the last platform chosen.
     */
    private Map map;

    //activity：弹窗从属的activity
    public ShareDialog(Map map) {
        // The "activity" entry must exist and be a Context, because it is read first. onCreate
        // later casts the same entry to Activity for the layout manager.
        super((Context) map.get("activity"));
        this.map = map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_bottom_share);
        ButterKnife.bind(this);
        cancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEventSwitch(0);
            }
        });
        //RV的用法
        LinearLayoutManager layoutManager = new LinearLayoutManager((Activity) map.get("activity"), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The icon and name arrays are parallel, with five entries each. Their order (moments,
        // QZone, WeChat, QQ, Weibo) matches cases 1 to 5 in onEventSwitch.
        TopicTodayBottomShareAdapter adapter = new TopicTodayBottomShareAdapter(getContext(), resources, names);
        adapter.setOnClickListener(new TopicTodayBottomShareAdapter.OnClickListener() {
            @Override
            public void onClick(int type) {
                onEventSwitch(type);
            }
        });
        recyclerView.setAdapter(adapter);

        //设置Dialog位于底部
        params = getWindow().getAttributes();
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        dialogWindow.setWindowAnimations(R.style.bottomDialogAnimation);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
    }

    //监听事件的响应
    private void onEventSwitch(int type) {
        // This runs for every code, including codes with no case, so any tap closes the dialog
        // before a share starts.
        dismiss();
        switch (type) {
            case 0:
                dismiss();
                break;
            case 1:
                // topicTodayShare learns which platform to use from this "name" entry, so it must
                // be set before the call.
                map.put("name", SHARE_MEDIA.WEIXIN_CIRCLE);
                UmengShareUtils.topicTodayShare(map);
                break;
            case 2:
                map.put("name", SHARE_MEDIA.QZONE);
                UmengShareUtils.topicTodayShare(map);
                break;
            case 3:
                map.put("name", SHARE_MEDIA.WEIXIN);
                UmengShareUtils.topicTodayShare(map);
                break;
            case 4:
                map.put("name", SHARE_MEDIA.QQ);
                UmengShareUtils.topicTodayShare(map);
                break;
            case 5:
                map.put("name", SHARE_MEDIA.SINA);
                UmengShareUtils.topicTodayShare(map);
                break;
        }
    }
}
