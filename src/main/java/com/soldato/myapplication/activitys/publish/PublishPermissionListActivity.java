/*
 * Lets the user pick people from two lists, recent private chat partners and fans/follows, and
 * returns the picks to the caller through EventBus. requestData reads the comma-separated ids
 * already chosen, seeds the counter and starts both loads. Each loader marks every person whose
 * userId appears in ids as chosen. Both adapters report ticks to one shared count shown in
 * tvCount. Only the fans/follows list is paged, through the refresh layout's load-more. sure()
 * merges the chosen people, drops duplicate ids, posts a ChoosePersonEvent and closes the screen.
 */
package com.soldato.myapplication.activitys.publish;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BanWaiActivity;
import com.soldato.myapplication.adapters.PersonAdapter;
import com.soldato.myapplication.beans.eventbus_bean.ChoosePersonEvent;
import com.soldato.myapplication.beans.network_callback_beans.FansAndFollowBean;
import com.soldato.myapplication.beans.network_callback_beans.chat.UserAvatarAndNicknameBean;
import com.soldato.myapplication.utils.AES;
import com.soldato.myapplication.utils.MyInterface.LoadMoreCallBack;
import com.soldato.myapplication.utils.ObjectUtils;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.StringUtils;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements OnLoadMoreListener itself so that processingLogic can register the activity directly
 * with the refresh layout.
 */
public class PublishPermissionListActivity extends BanWaiActivity implements OnLoadMoreListener{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_linkman)
    ImageView ivLinkman;
    @BindView(R.id.iv_fans_follow)
    ImageView ivFansFollow;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_add_group_member_head)
    TextView tvAddGroupMemberHead;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.rv_linkman)
    RecyclerView rvLinkman;
    @BindView(R.id.rv_fans_follow)
    RecyclerView rvFansFollow;
    @BindView(R.id.swipeRefresh)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Number of chosen people shown in tvCount. requestData sets it from ids, and each tick or
     * untick in either list moves it by one, so a person ticked in both lists counts twice here
     * even though sure() sends them once.
     */
    private int count = 0;
    /**
     * Comma-separated user ids from the "ids" extra, or null. Each loaded person's userId is
     * matched against it to preset the chosen flag.
     */
    private String ids;//已经选中的id
    private PersonAdapter linkmanAdapter;//聊天列表的联系人
    private PersonAdapter fansFollowAdapter;//粉丝与关注的联系人
    /**
     * Last fans/follows page requested. initFansAndFollow resets it to 1, each load-more raises it
     * before the request and a failed request lowers it again.
     */
    private int page;

    @Override
    public void processingLogic(Bundle savedInstanceState) {
        tvTitle.setText(getIntent().getStringExtra("title"));
        // Pull-to-refresh is off; the layout is used only for load-more, which onLoadMore serves.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(this);

        // Scrolling and nested scrolling are turned off for both lists, so the lists themselves do
        // not take the drag gesture.
        rvLinkman.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                //禁止RecycleView滑动
                return false;
            }
        });
        rvLinkman.setNestedScrollingEnabled(false);
        linkmanAdapter = new PersonAdapter();
        // The callback only reports the new state, so count moves by one: ticking when count is 2
        // shows 3, and unticking then shows 2 again.
        linkmanAdapter.setOnChoosePersonListener(new PersonAdapter.OnChoosePersonListener() {
            @Override
            public void choose(boolean isCheck) {
                if(isCheck){
                    tvCount.setText(String.valueOf(++count));
                }else {
                    tvCount.setText(String.valueOf(--count));
                }
            }
        });
        rvLinkman.setAdapter(linkmanAdapter);

        rvFansFollow.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                //禁止RecycleView滑动
                return false;
            }
        });
        rvFansFollow.setNestedScrollingEnabled(false);
        fansFollowAdapter = new PersonAdapter();
        // Uses the same counter as the chat list, so tvCount shows the total over both lists.
        fansFollowAdapter.setOnChoosePersonListener(new PersonAdapter.OnChoosePersonListener() {
            @Override
            public void choose(boolean isCheck) {
                if(isCheck){
                    tvCount.setText(String.valueOf(++count));
                }else {
                    tvCount.setText(String.valueOf(--count));
                }
            }
        });
        rvFansFollow.setAdapter(fansFollowAdapter);
    }

    @Override
    protected void requestData() {
        ids = getIntent().getStringExtra("ids");
        //计算count
        if(TextUtils.isEmpty(ids) || ids.equals("")){
            count = 0;
            tvCount.setText(String.valueOf(0));
        }else {
            if(ids.contains(",")){
                count = ids.split(",").length;
                tvCount.setText(String.valueOf(count));
            }else {
                count = 1;
                tvCount.setText(String.valueOf(1));
            }
        }

        // Both loads run asynchronously. ids must be read before they start, because both
        // callbacks read it when marking chosen people.
        initChatListData();//聊天列表
        initFansAndFollow();//粉丝与关注
    }

    @OnClick(R.id.ll_linkman)
    void linkman(){
        // Shows or hides the chat list and turns the arrow to 90 degrees when open, 0 when closed.
        if(rvLinkman.getVisibility() == View.VISIBLE){
            rvLinkman.setVisibility(View.GONE);
            ivLinkman.animate().rotation(0);
        }else {
            rvLinkman.setVisibility(View.VISIBLE);
            ivLinkman.animate().rotation(90);
        }
    }

    @OnClick(R.id.ll_fans_follow)
    void fanFollow(){
        // Collapsing also turns load-more off, because further pages only feed this list;
        // expanding turns it back on. The arrow sits at 0 when open and -90 when closed.
        if(rvFansFollow.getVisibility() == View.VISIBLE){
            rvFansFollow.setVisibility(View.GONE);
            ivFansFollow.animate().rotation(-90);
            smartRefreshLayout.setEnableLoadMore(false);
        }else {
            ivFansFollow.animate().rotation(0);
            rvFansFollow.setVisibility(View.VISIBLE);
            smartRefreshLayout.setEnableLoadMore(true);
        }
    }

    /**
     * 获取粉丝与关注
     */
    private void initFansAndFollow(){
        // Starts over at page 1, and setNewData replaces the adapter's data, so any earlier pages
        // are dropped.
        page = 1;
        OkHttpTools.getFollowAndFansList(page, new LoadMoreCallBack<List<FansAndFollowBean.FriendListBean>>() {
            @Override
            public void onSuccess(List<FansAndFollowBean.FriendListBean> friendListBeanList, boolean isCanLoad) {
                for(int i=0; i<friendListBeanList.size(); i++){
                    FansAndFollowBean.FriendListBean sbean = friendListBeanList.get(i);
                    // When ids is null or empty, setChoose is not called and each bean keeps the
                    // flag it arrived with. Otherwise a bean is chosen only if its userId equals
                    // one of the split ids: with ids "3,7", userId "7" is set and userId "5" is
                    // cleared.
                    if(ids!=null && !ids.equals("")){
                        boolean is = false;
                        for(int j=0; j<ids.split(",").length; j++){
                            if(ids.split(",")[j].equals(sbean.getUserId())){
                                is = true;
                            }
                        }
                        sbean.setChoose(is);
                    }
                }
                if (fansFollowAdapter != null) {
                    fansFollowAdapter.setNewData(friendListBeanList);
                }
            }

            // Failures leave the list as it was and show nothing to the user.
            @Override
            public void onError() {

            }

            @Override
            public void onFailed() {

            }
        });
    }

    /**
     * 获取聊天列表中的内容
     */
    private void initChatListData(){
        // Asks the IM client for private conversations, then fetches the avatar and nickname of
        // every conversation partner in one request.
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> list) {
                if(ObjectUtils.isNotNull(list)){
                    // Target ids are joined with commas; conversations with 11 and 42 give
                    // "11,42".
                    String model_ids = "";
                    for(Conversation c : list){
                        if(StringUtils.isEmpty(model_ids)){
                            model_ids += c.getTargetId();
                        }else {
                            model_ids += "," + c.getTargetId();
                        }
                    }

                    try {

                        // The request carries the joined ids and a secret from AES.encode(). The
                        // surrounding try sends any exception thrown while building or sending it
                        // to the crash reporter.
                        OkHttpTools.post()
                                .url("https://www.app.example/api/v2/user/getAvatar")
                                .addParams("ids", model_ids)
                                .addParams("secret", AES.encode())
                                .build()
                                .execute(new SimpleStringCallback() {
                                    @Override
                                    public void onResponse(String response, int e) {
                                        try {
                                            Gson gson = new Gson();
                                            // A fresh list for the adapter; it shadows the
                                            // conversation list of the outer callback.
                                            List<FansAndFollowBean.FriendListBean> list = new ArrayList<>();
                                            UserAvatarAndNicknameBean bean = gson.fromJson(response, UserAvatarAndNicknameBean.class);
                                            if (bean.isSuccess()) {
                                                Collection<UserAvatarAndNicknameBean.EntityBean> infos = bean.getEntity().values();
                                                for (UserAvatarAndNicknameBean.EntityBean info : infos) {
                                                    FansAndFollowBean.FriendListBean bean2 = new FansAndFollowBean.FriendListBean();

                                                    // Entries whose id is not numeric are skipped and
                                                    // never shown.
                                                    if(!StringUtils.isNumber(info.getId())){
                                                        continue;
                                                    }

                                                    bean2.setAvatar(info.getAvatar());
                                                    bean2.setUserId(info.getId());
                                                    bean2.setNickname(info.getNickname());

                                                    // Uses the same preset rule as the fans list, except
                                                    // that the flag is always set here and is false when
                                                    // ids is null or empty.
                                                    boolean is = false;
                                                    if(ids!=null && !ids.equals("")){
                                                        for(int j=0; j<ids.split(",").length; j++){
                                                            if(ids.split(",")[j].equals(bean2.getUserId())){
                                                                is = true;
                                                            }
                                                        }
                                                    }
                                                    bean2.setChoose(is);

                                                    list.add(bean2);
                                                }

                                                // Replaces the chat list. A response with success
                                                // false leaves the list untouched, and any parsing
                                                // exception goes to the crash reporter.
                                                if (linkmanAdapter != null) {
                                                    linkmanAdapter.setNewData(list);
                                                }
                                            }
                                        } catch (Exception e2) {
                                            e2.printStackTrace();
                                            CrashReport.postCatchedException(e2);
                                        }
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(e);
                    }
                }
            }

            // A failed conversation query is ignored, and the chat list is not filled.
            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        }, Conversation.ConversationType.PRIVATE);
    }

    @OnClick(R.id.ll_sure)
    void sure(){
        //去除重复的ID
        Set<String> userIds = new HashSet<>();
        // Chat-list picks are scanned before fans/follows picks, so when the same userId is chosen
        // in both lists, the chat-list bean is the one passed on.
        List<FansAndFollowBean.FriendListBean> friendListBeans = new ArrayList<>();
        List<FansAndFollowBean.FriendListBean> list = linkmanAdapter.getData();//聊天好友
        for(int i=0; i<list.size(); i++){
            FansAndFollowBean.FriendListBean bean = list.get(i);
            if(bean.isChoose() && userIds.add(bean.getUserId())){
                friendListBeans.add(bean);
            }
        }

        List<FansAndFollowBean.FriendListBean> list2 = fansFollowAdapter.getData();//粉丝与关注
        for(int i=0; i<list2.size(); i++){
            FansAndFollowBean.FriendListBean bean2 = list2.get(i);
            if(bean2.isChoose() && userIds.add(bean2.getUserId())){
                friendListBeans.add(bean2);
            }
        }

        // With nothing chosen in either list, the screen stays open and only a toast is shown.
        if(userIds.size() == 0){
            ToastUtil.showToast(this, "至少选择一人");
            return;
        }

        // Each id gets a comma prefix and the first character is then cut off: ids 5 and 8 give
        // ",5,8" and then "5,8". The order follows the HashSet's iteration, not the order of
        // selection.
        StringBuilder s = new StringBuilder();
        for(String i : userIds){
            s.append(",").append(i);
        }
        // The event carries the "type" extra (3 when it is absent), the joined ids and the chosen
        // beans; the screen closes right after posting.
        EventBus.getDefault().post(new ChoosePersonEvent(getIntent().getIntExtra("type", 3), s.substring(1, s.length()), friendListBeans));
        finish();
    }

    @OnClick(R.id.iv_back)
    void back(){
        finish();
    }


    /**
     * page is advanced before the request is sent. onError and onFailed step page back and
     * finish the load-more indicator as failed.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        //上拉加载
        OkHttpTools.getFollowAndFansList(++page, new LoadMoreCallBack<List<FansAndFollowBean.FriendListBean>>() {
            // Marks chosen people the same way as the first page, then appends this page instead
            // of replacing the list.
            @Override
            public void onSuccess(List<FansAndFollowBean.FriendListBean> friendListBeanList, boolean isCanLoad) {
                for(int i=0; i<friendListBeanList.size(); i++){
                    FansAndFollowBean.FriendListBean sbean = friendListBeanList.get(i);
                    if(ids!=null && !ids.equals("")){
                        boolean is = false;
                        for(int j=0; j<ids.split(",").length; j++){
                            if(ids.split(",")[j].equals(sbean.getUserId())){
                                is = true;
                            }
                        }
                        sbean.setChoose(is);
                    }
                }
                if (fansFollowAdapter != null) {
                    fansFollowAdapter.addData(friendListBeanList);
                    // Both branches end the load-more spinner. When the server reports no further
                    // pages, the layout is also put into its no-more-data state, so later pulls do
                    // not request another page.
                    if(isCanLoad){
                        smartRefreshLayout.finishLoadMore();
                    }else {
                        smartRefreshLayout.finishLoadMore();
                        smartRefreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onError() {
                // Undoing the increment means the next pull asks for the same page again.
                page--;
                smartRefreshLayout.finishLoadMore(false);
            }

            @Override
            public void onFailed() {
                page--;
                smartRefreshLayout.finishLoadMore(false);
            }
        });
    }

    @Override
    public int layoutID() {
        return R.layout.activity_publish_permission_list;
    }
}
