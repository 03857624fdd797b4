/*
 * Shows the signed-in user's own topic posts in a paged list, and lets them open a poster's
 * profile, enlarge a post image or delete a post. The isShowClub intent extra picks which of two
 * endpoint pairs is used for listing and deleting, and also picks the title and the empty-view
 * wording. initData does two jobs: with no adapter yet it requests the first page, builds the
 * adapter and registers the click listener; once an adapter exists, each load-more call requests
 * topicListBean's nextPage and appends the result. topicListBean is the shared state: click
 * handlers index into its list by adapter position, and paging reads and updates its nextPage and
 * hasNextPage fields.
 */
package com.soldato.myapplication.activitys.meetingYou;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BaseCommonActivity;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.adapters.MyTopicAdapter;
import com.soldato.myapplication.beans.network_callback_beans.topic.MyTopicListBean;
import com.soldato.myapplication.utils.AES;
import com.soldato.myapplication.utils.LogUtil;
import com.soldato.myapplication.utils.ObjectUtils;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;
import com.soldato.myapplication.widget.CustomLoadMoreView;
import com.soldato.myapplication.widget.preview.ImagePreview;
import com.soldato.myapplication.widget.preview.bean.ImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的闲聊列表
 */

public class MeetMyTopicActivity extends BaseCommonActivity {

    /**
     * Assigned in setView; the first-page callback and the listener registration in initData both
     * dereference it.
     */
    RecyclerView recyclerview ;

    private MyTopicAdapter topicAdapter;
    /**
     * Holds the first page's response; later pages are merged into it so that position lookups and
     * the next page number stay current.
     */
    private MyTopicListBean topicListBean;
    /**
     * Read by initToolbar, initData and deleteTopic; it stays false until initToolbar reads the
     * intent extra.
     */
    private boolean isShowClub;

    @Override
    public void loadData() {

        // Both this entry point and the adapter's load-more listener go through initData, which
        // decides between first page and next page.
        initData();
    }

    @Override
    public View setView() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_base_recyclerview, null);
        recyclerview = (RecyclerView) inflate.findViewById(R.id.recyclerView);
        recyclerview.setBackgroundColor(getResources().getColor(R.color.color_line));
        return inflate;
    }

    @Override
    public void initToolbar() {
        // A missing extra gives false, which selects the plain topic endpoints and the "我的闲聊"
        // wording.
        isShowClub = getIntent().getBooleanExtra("isShowClub",false);
        tbBaseCommon.setTitle(isShowClub?"我的":"我的闲聊");
        tbBaseCommon.setBackgroundResource(R.color.white);

    }

    private void initData() {

        // The adapter is created only when a first-page response succeeds, so after a failed first
        // load it is still null and a later call requests the first page again.
        if (ObjectUtils.isNull(topicAdapter)) {
            // Unlike the load-more branch, this request sends no currentPage parameter.
            OkHttpTools.post().url(isShowClub?"https://www.app.example/api/v2/topic4vivo/mineList" : "https://www.app.example/api/v2/topic/mineList")
                    .addParams("secret", AES.encode())
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {

                            // A parse or null error is reported to Bugly here, and the load
                            // layout shows the error state.
                            try {
                                Gson gson = new Gson();
                                // The field is replaced before the success check, so even an
                                // unsuccessful response overwrites it; a null body makes the next
                                // line throw into the catch.
                                topicListBean = gson.fromJson(response, MyTopicListBean.class);

                                if (topicListBean.isSuccess()) {

                                    // The adapter is built over the entity's list, which is the
                                    // list that the click handlers below index into.
                                    topicAdapter = new MyTopicAdapter(topicListBean.getEntity().getList());

                                    View empty = LayoutInflater.from(MeetMyTopicActivity.this).inflate(R.layout.empty_view_my_topic, null);
                                    TextView tv_topic = (TextView) empty.findViewById(R.id.tv_topic);
                                    TextView tv_topic_des = (TextView) empty.findViewById(R.id.tv_topic_des);
                                    tv_topic.setText(isShowClub?"还没有发布过消息哦~":"还没有发布过闲聊哦~");
                                    tv_topic_des.setText(isShowClub?"快来畅所欲言吧":"快在闲聊中畅所欲言吧");
                                    // The empty view is attached before the adapter is set on the
                                    // list, and its wording follows isShowClub in the same way as
                                    // the title.
                                    topicAdapter.setEmptyView(empty);


                                    recyclerview.setLayoutManager(new LinearLayoutManager(MeetMyTopicActivity.this, LinearLayoutManager.VERTICAL, false));
                                    recyclerview.setAdapter(topicAdapter);

                                    // Because topicAdapter is now non-null, each load-more trigger
                                    // re-enters initData through its else branch.
                                    topicAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                        @Override
                                        public void onLoadMoreRequested() {

                                            initData();

                                        }
                                    });
                                    topicAdapter.setLoadMoreView(new CustomLoadMoreView());
                                    // A first page that already reports no next page ends
                                    // load-more at once, so no paging request is sent.
                                    if (!topicListBean.getEntity().isHasNextPage())
                                        topicAdapter.loadMoreEnd();
                                    loadLayout.showSuccess();
                                } else {
                                    loadLayout.showError();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                                loadLayout.showError();
                            }

                        }
                    });

            // This is registered as soon as the request is sent, before the adapter exists; the
            // clicks it handles can only come from rows that are already shown.
            recyclerview.addOnItemTouchListener(new OnItemChildClickListener() {
                @Override
                public void onSimpleItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {


                    Intent intent = new Intent();
                    switch (view.getId()) {
                        case R.id.iv_avatar:
                            intent.setClass(MeetMyTopicActivity.this, SelfCenterActivity.class);
                            // Position is the adapter position. It is used to index
                            // topicListBean's list, which depends on both lists holding the same
                            // items in the same order.
                            intent.putExtra("id", topicListBean.getEntity().getList().get(position).getUserId());
                            MeetMyTopicActivity.this.startActivity(intent);
                            break;
                        case R.id.iv_content_image:
                            //点击图片放大查看
                            MyTopicListBean.EntityBean.ListBean listBean = topicListBean.getEntity().getList().get(position);
                            List<ImageInfo> list = new ArrayList<ImageInfo>();
                            ImageInfo info = new ImageInfo();
                            info.setOriginUrl(listBean.getSourceFiles());
                            info.setThumbnailUrl(listBean.getFiles());
                            list.add(info);
                            ImagePreview.getInstance()
                                    .setContext(MeetMyTopicActivity.this)
                                    .setIndex(0)
                                    .setImageInfoList(list)
                                    .setLoadStrategy(ImagePreview.LoadStrategy.AlwaysOrigin)
                                    .setFolderName("Banwai/Download")
                                    .setZoomTransitionDuration(500)
                                    .setEnableClickClose(true)
                                    .setEnableDragClose(true)
                                    .setShowCloseButton(false)
                                    .setCloseIconResId(R.drawable.ic_action_close)
                                    .setShowDownButton(true)
                                    .setDownIconResId(R.drawable.icon_download_new)
                                    .setShowIndicator(true)
                                    .setErrorPlaceHolder(R.drawable.load_failed)
                                    .start();

                            break;
                        case R.id.tv_behavior:
                            // The delete request goes out before the row is removed locally. Its
                            // response is only logged, so the row disappears whatever the server
                            // answers.
                            deleteTopic(topicListBean.getEntity().getList().get(position).getId());
                            ((MyTopicAdapter)adapter).getData().remove(position);
                            // With more than one item left, only the removed row is animated out;
                            // otherwise the whole list is refreshed. For example, removing one of
                            // 5 rows leaves 4 and animates, while removing one of 2 leaves 1 and
                            // refreshes fully.
                            if(((MyTopicAdapter)adapter).getData().size()>1){
                                adapter.notifyItemRemoved(position);
                            }else {
                                adapter.notifyDataSetChanged();
                            }

                            break;
                    }
                }
            });
        } else {
            // currentPage comes from the previous response's nextPage; for example, if the first
            // page reported nextPage 2, this sends "2".
            OkHttpTools.post().url(isShowClub?"https://www.app.example/api/v2/topic4vivo/mineList" : "https://www.app.example/api/v2/topic/mineList")
                    .addParams("currentPage",topicListBean.getEntity().getNextPage()+"")
                    .addParams("secret", AES.encode())
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {

                            try {
                                LogUtil.logi("MeetMyTopicActivity --> GET_TOPIC_LIST --> response :" + response);
                                MyTopicListBean Loadbean = new Gson().fromJson(response, MyTopicListBean.class);
                                if (Loadbean.isSuccess()) {
                                    // New rows are appended to the adapter, and loadMoreComplete
                                    // clears the loading footer so the next scroll to the end can
                                    // trigger again.
                                    topicAdapter.addData(Loadbean.getEntity().getList());
                                    topicAdapter.notifyDataSetChanged();
                                    topicAdapter.loadMoreComplete();

                                    // The lists are compared by reference. If the adapter holds a
                                    // different list object from the bean, the new items are
                                    // copied into the bean's list too, so that position lookups in
                                    // the click handler still find them.
                                    if (topicAdapter.getData() != topicListBean.getEntity().getList())
                                        topicListBean.getEntity().getList().addAll(Loadbean.getEntity().getList());
                                    // Paging state is copied from the newest response; for
                                    // example, a page-2 reply with nextPage 3 makes the next call
                                    // send currentPage "3".
                                    topicListBean.getEntity().setHasNextPage(Loadbean.getEntity().isHasNextPage());
                                    topicListBean.getEntity().setNextPage(Loadbean.getEntity().getNextPage());

                                    if (!Loadbean.getEntity().isHasNextPage())
                                        topicAdapter.loadMoreEnd();
                                } else {
                                    // Both an unsuccessful reply and an exception put the footer
                                    // into its failed state, and the stored paging state is left
                                    // unchanged.
                                    topicAdapter.loadMoreFail();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                                topicAdapter.loadMoreFail();
                            }
                        }

                    });
        }

    }

    /**
     * Sends the delete request without waiting for the result; the endpoint follows isShowClub.
     * Inside onResponse, the callback's own id parameter hides this id.
     */
    private void deleteTopic(int id){
        OkHttpTools.post().url(isShowClub?"https://www.app.example/api/v2/topic4vivo/del" : "https://www.app.example/api/v2/topic/del")
                .addParams("id",id+"")
                .addParams("secret", AES.encode())
                .build().execute(new SimpleStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                LogUtil.logi("MeetMyTopicActivity --> GET_TOPIC_MY_DELETE --> response :" + response);
            }
        });
    }

}
