/*
 * Lets the user choose which people a post is visible to, or hidden from. The activity shows a
 * list of people passed in the launching intent. On completion it reports the chosen people
 * through EventBus as a PublishPermissionEvent, then closes.
 */
package com.soldato.myapplication.activitys.publish;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BanWaiActivity;
import com.soldato.myapplication.adapters.PersonAdapter;
import com.soldato.myapplication.beans.eventbus_bean.PublishPermissionEvent;
import com.soldato.myapplication.beans.network_callback_beans.FansAndFollowBean;
import com.soldato.myapplication.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 *     desc   :  动态查看权限控制
 */

public class PublishAvatarActivity extends BanWaiActivity {
    private PersonAdapter adapter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_avatar)
    RecyclerView rvAvatar;
    /**
     * 3 selects the "only visible" mode and any other value selects "not visible"; it defaults to
     * 3 when the intent has no type extra.
     */
    private int type;
    @Override
    public int layoutID() {
        return R.layout.activity_publish_avatar;
    }

    @Override
    public void processingLogic(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type",3);
        // The title text and the label later posted in the event follow the same type check, so
        // they always agree.
        tvTitle.setText(type==3?"仅可见":"不可见");
        rvAvatar.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PersonAdapter();
        rvAvatar.setAdapter(adapter);
    }

    @Override
    protected void requestData() {
        // Relies on adapter having been created in processingLogic. The list comes from the
        // intent's person extra, cast unchecked to the friend bean list.
        adapter.setNewData((List<FansAndFollowBean.FriendListBean>) getIntent().getSerializableExtra("person"));
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @OnClick(R.id.tv_complete)
    void complete() {
        // The set keeps each chosen user id once, and only the first bean for an id goes into
        // data, so duplicate entries for one person are reported once.
        Set<String> set = new HashSet<>();
        List<FansAndFollowBean.FriendListBean> data = new ArrayList<>();
        for (int i=0; i<adapter.getData().size(); i++) {
            FansAndFollowBean.FriendListBean bean = adapter.getData().get(i);
            if (bean.isChoose()) {
                if (set.add(bean.getUserId())) {
                    data.add(bean);
                }
            }
        }
        if (set.size() == 0) {//至少选一个人
            ToastUtil.showToast(this,"至少选择一人");
            return;
        }
        // Each id gets a leading comma and substring(1) drops the first one; for example, ids 12
        // and 40 give ",12,40", then "12,40". The early return above guarantees the builder is not
        // empty here. Ids follow HashSet iteration order, which need not match the order of data.
        StringBuilder builder = new StringBuilder();
        for (String s : set) {
            builder.append(",").append(s);
        }
        EventBus.getDefault().post(new PublishPermissionEvent(type==3?"仅可见":"不可见", builder.substring(1, builder.length()),type,data));
        finish();
    }
}
