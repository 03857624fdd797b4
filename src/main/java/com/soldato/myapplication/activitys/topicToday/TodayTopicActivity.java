/*
 * Shows one topic's detail as a multi-type list of title, image, music, vote and comment rows.
 * processingLogic sets up the list, adapter, click listeners and a scroll listener; requestData
 * loads the rows together with a comma-joined image URL string. Item child clicks are dispatched
 * by view id to voting, comment likes, deletion, music playback, image preview and navigation.
 * viewsId, imgUrls and topicTitleBean are shared state among these handlers. Returning with
 * RESULT_OK from the comment screens reloads everything, and pausing or destroying the screen
 * stops video and music.
 */
package com.soldato.myapplication.activitys.topicToday;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BanWaiActivity;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.adapters.TodayTopicAdapter;
import com.soldato.myapplication.beans.eventbus_bean.PauseOrPlayMusicEvent;
import com.soldato.myapplication.beans.network_callback_beans.BaseEntityBean;
import com.soldato.myapplication.beans.network_callback_beans.topicToday.BaseTopicTodayBean;
import com.soldato.myapplication.beans.network_callback_beans.topicToday.TopicCommentBean;
import com.soldato.myapplication.beans.network_callback_beans.topicToday.TopicImageBean;
import com.soldato.myapplication.beans.network_callback_beans.topicToday.TopicMusicBean;
import com.soldato.myapplication.beans.network_callback_beans.topicToday.TopicTitleBean;
import com.soldato.myapplication.beans.network_callback_beans.topicToday.TopicTodayBean;
import com.soldato.myapplication.beans.network_callback_beans.topicToday.TopicVoteBean;
import com.soldato.myapplication.dialog.MeetShareDialog;
import com.soldato.myapplication.inter.TodayTopicCallBack;
import com.soldato.myapplication.utils.MyInterface.FiveClickListener;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.PermissionUtil;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.utils.UmengShareUtils;
import com.soldato.myapplication.widget.HomeMusicPlayerView;
import com.soldato.myapplication.widget.preview.ImagePreview;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TodayTopicActivity extends BanWaiActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemChildLongClickListener {

    @BindView(R.id.rv_topic_details)
    RecyclerView rvTopicDetails;
    @BindView(R.id.mpv_home)
    HomeMusicPlayerView mpvHome;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;

    /**
     * Kept in a field so the scroll listener can query visible positions.
     */
    private LinearLayoutManager layoutManager;
    private TodayTopicAdapter adapter;
    /**
     * Comma-separated URLs of the previewable images from the last load; split when an image is
     * tapped.
     */
    private String imgUrls;
    /**
     * Topic id from the intent, or -1 when absent; used for loading, voting, adding comments and
     * sharing.
     */
    private int viewsId;
    /**
     * Set only when the first loaded row has item type 0. share() does nothing while this is null.
     */
    private TopicTitleBean topicTitleBean;

    @Override
    public int layoutID() {
        return R.layout.activity_topic_today;
    }

    @Override
    public void processingLogic(Bundle savedInstanceState) {
        viewsId = getIntent().getIntExtra("viewsId", -1);
        layoutManager = new LinearLayoutManager(this);
        rvTopicDetails.setLayoutManager(layoutManager);
        adapter = new TodayTopicAdapter();
        rvTopicDetails.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemChildLongClickListener(this);
        rvTopicDetails.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Last scroll direction; starts true so the bottom bar can appear before any drag.
            private boolean isDown = true;
            int firstVisibleItem, lastVisibleItem;
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any exception from looking up or reading the item is caught and printed, so a
                // scroll-state change never crashes the screen.
                try {
                    if (layoutManager != null) {
                        // Checks the last visible row when the scroll state changes.
                        int currentPosition = layoutManager.findLastVisibleItemPosition();
                        if (currentPosition < 0) {
                            return;
                        }
                        final BaseTopicTodayBean item = adapter.getItem(currentPosition);
                        Log.e("item.getType()", "" + item.getType());
                        // 滑到类型 8 或 7 的条目时显示底部栏
                        if (item.getType() == 8
                                || item.getType() == 7) {
                            // Showing needs the latest movement to have been downward, while
                            // hiding happens immediately in onScrolled on any upward movement.
                            if (isDown) {//下拉
                                if (rlBottom.getVisibility() == View.GONE) {
                                    rlBottom.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dy<0为向上滑动,dy>0为向下滑动
                if (dy < 0) {//上拉
                    isDown = false;
                    if (rlBottom.getVisibility() == View.VISIBLE) {
                        rlBottom.setVisibility(View.GONE);
                    }
                } else if (dy > 0) {//下拉
                    isDown = true;
                }

                // The visible range is recomputed on every scroll event.
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int playPosition = GSYVideoManager.instance().getPlayPosition();
                // A negative play position is skipped.
                if (playPosition >= 0) {
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("video")
                            && (playPosition < firstVisibleItem || playPosition > lastVisibleItem)) {
                        // A video in fullscreen is left playing even when its row scrolls away.
                        if (GSYVideoManager.isFullState(TodayTopicActivity.this)) {
                            return;
                        }
                        // Example: with video playing at row 3 and rows 5–9 visible, all videos
                        // are released and row 3 is rebound so it shows its idle state.
                        GSYVideoManager.releaseAllVideos();
                        adapter.notifyItemChanged(playPosition);
                    }
                }
            }
        });
    }

    @Override
    protected void requestData() {
        //网络请求
        OkHttpTools.getTodayTopicDetail(viewsId, new TodayTopicCallBack<List<BaseTopicTodayBean>>() {
            @Override
            public void onSuccess(List<BaseTopicTodayBean> result, String urls) {
                // Kept for the image preview list.
                imgUrls = urls;
                // The size check guards the get(0), and the cast is made only when that row has
                // item type 0.
                if (result.size() > 0 && result.get(0).getItemType() == 0) {
                    topicTitleBean = (TopicTitleBean) result.get(0);
                }
                // setNewData replaces every row, so any local vote or like changes are dropped.
                adapter.setNewData(result);
            }

            // Errors and failures leave the current rows unchanged.
            @Override
            public void onError() {
            }

            @Override
            public void onFailed() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI receives the result so share callbacks can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so RESULT_OK from either the comment detail (1) or
        // comment add (0) screen triggers a full reload.
        if (resultCode == RESULT_OK) {
            requestData();
        }
    }

    @Override
    public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
        try {
            // itemType is used only by the image preview case.
            final int itemType = adapter.getItemViewType(position);
            switch (view.getId()) {
                // agree 0 means oppose and 1 means endorse. These casts expect a TopicCommentBean
                // row; a ClassCastException falls to the outer catch.
                case R.id.ll_oppose://反对意见
                    endorseOrOpposeComment(0, position, (TopicCommentBean) adapter.getItem(position));
                    break;
                case R.id.ll_endorse://点赞
                    endorseOrOpposeComment(1, position, (TopicCommentBean) adapter.getItem(position));
                    break;
                case R.id.txt_del://删除评论
                    delComment(((TopicCommentBean) adapter.getItem(position)).getCommentId(), position);
                    break;
                case R.id.rl_home_vertical_share_music://播放音乐
                    final TopicMusicBean musicBean = (TopicMusicBean) adapter.getItem(position);
                    // A null bean returns, empty content shows a toast, and a player still
                    // preparing ignores the tap.
                    if (musicBean == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(musicBean.getContent())) {
                        ToastUtil.showToast(this, "播放失败>.<");
                        break;
                    }

                    if (mpvHome.isPrepare()) {
                        return;
                    }
                    // The pause event is posted before either branch, so it is sent when stopping
                    // as well as when starting.
                    EventBus.getDefault().post(new PauseOrPlayMusicEvent(false));
                    // Toggles playback: a playing player is released and hidden, otherwise it is
                    // shown and started with the row's URL.
                    if (mpvHome.isPlaying()) {
                        mpvHome.release();
                        mpvHome.setVisibility(View.GONE);
                    } else {
                        mpvHome.setVisibility(View.VISIBLE);
                        mpvHome.setTitleAndArtistName(musicBean.getSongName(), musicBean.getArtistName());
                        mpvHome.initAndPlay(null, musicBean.getContent());
                    }
                    break;
                case R.id.txt_full_text://全文
                case R.id.ll_comment://点击评论
                case R.id.txt_comment_content://点击评论正文，查看详情
                    // Visitors get no response to these taps.
                    if (!PermissionUtil.isVisitor(this)) {
                        Intent intent1 = new Intent(this, TopicTodayCommentDetailActivity.class);
                        intent1.putExtra("commentId", ((TopicCommentBean) adapter.getItem(position)).getCommentId());
                        // Request code 1 so a RESULT_OK return reloads the topic.
                        startActivityForResult(intent1, 1);
                    }
                    break;
                case R.id.img_comment: {//预览图片
                    final Object data = adapter.getItem(position);
                    String oriUrl;
                    final String setImage;
                    // The URL comes from an image row (type 2) or the title row (type 0); any
                    // other combination returns.
                    if (itemType == 2 && data instanceof TopicImageBean) {
                        oriUrl = ((TopicImageBean) data).getImg();
                    } else if (itemType == 0 && data instanceof TopicTitleBean) {
                        oriUrl = ((TopicTitleBean) data).getImg();
                    } else {
                        return;
                    }
                    setImage = oriUrl;
                    // With imgUrls "a,b,c" and the tapped image "b", the preview opens at index 1.
                    // An empty imgUrls opens no preview.
                    if (!imgUrls.equals("")) {
                        final List<String> list = Arrays.asList(imgUrls.split(","));
                        ImagePreview.getInstance().setContext(this)
                                .setIndex(list.indexOf(setImage)).setImageList(list).setGroups(null)
                                .setFolderName("Banwai/Download").setZoomTransitionDuration(500)
                                .setEnableClickClose(true)//单击关闭
                                .setEnableDragClose(true)   //上下滑动关闭
                                .setShowCloseButton(false)
                                .setCloseIconResId(R.drawable.ic_action_close)
                                .setShowDownButton(true)    //显示下载按钮
                                .setDownIconResId(R.drawable.icon_download_new)
                                .setShowIndicator(true)
                                .setErrorPlaceHolder(R.drawable.load_failed)
                                .start();
                    }
                    break;
                }
                // Agreeing sends 1 and disagreeing sends 0 to endorseOrOppose.
                case R.id.rl_agreeing:
                    endorseOrOppose(1, position, (TopicVoteBean) adapter.getItem(position));
                    break;
                case R.id.rl_disagreeing:
                    endorseOrOppose(0, position, (TopicVoteBean) adapter.getItem(position));
                    break;
                case R.id.civ_user:
                case R.id.txt_name:
                    if (!PermissionUtil.isVisitor(this)) {
                        //去个人主页
                        Intent intent = new Intent(this, SelfCenterActivity.class);
                        intent.putExtra("id", ((TopicCommentBean) adapter.getItem(position)).getUserId());
                        startActivity(intent);
                    }
                    break;
                case R.id.tv_vote:
                    if (!PermissionUtil.isVisitor(this)) {
                        final TopicTodayBean.ViewsBean.MultiVoteDataBean item = (TopicTodayBean.ViewsBean.MultiVoteDataBean) adapter.getItem(position);
                        if (item == null) {
                            return;
                        }
                        // Every option's percent is recomputed from its count. Example: 3 of 8
                        // votes gives 37.5; a total of 0 gives 0. The value is formatted with at
                        // most two fraction digits in the default locale.
                        final int totalCount = item.getTotalVoteCount();
                        final List<TopicTodayBean.ViewsBean.MultiVoteDataBean.MultiArrayBean> multiArray = item.getMultiArray();
                        //得到本地的选择
                        final List<TopicTodayBean.ViewsBean.MultiVoteDataBean.MultiArrayBean> list = new ArrayList<>();
                        for (int i = 0; i < multiArray.size(); i++) {
                            final TopicTodayBean.ViewsBean.MultiVoteDataBean.MultiArrayBean multiArrayBean = multiArray.get(i);
                            final int historyCount = multiArrayBean.getCount();
                            // The percentages are written into the beans before the request,
                            // whether or not it succeeds.
                            final double v = totalCount == 0 ? 0 : (double) historyCount / totalCount * 100;
                            NumberFormat numberFormat = NumberFormat.getNumberInstance();
                            numberFormat.setMaximumFractionDigits(2);
                            final String format = numberFormat.format(v);
                            multiArrayBean.setPercent(format);
                            // Only options marked as chosen are sent; with none chosen, a toast is
                            // shown and no request is made.
                            if (multiArrayBean.isHasChoiced()) {//如果是被选择的有颜色的
                                list.add(multiArrayBean);
                            }
                        }
                        if (list.size() == 0) {
                            ToastUtil.showToast(this, "至少选择一个");
                            return;
                        }
                        final String json = new Gson().toJson(list);
                        OkHttpTools.voteTopic(viewsId, json, new MyStringCallBack<BaseEntityBean>() {
                            @Override
                            public void onSuccess(BaseEntityBean result) {
                                boolean userAlreadyChoiced = item.isUserAlreadyChoiced();
                                // On success the user-already-chose flag is flipped, and the row
                                // is refreshed with the item as payload.
                                item.setUserAlreadyChoiced(!userAlreadyChoiced);
                                adapter.notifyItemChanged(position, item);
                            }

                            @Override
                            public void onError() {

                            }

                            @Override
                            public void onFailed() {

                            }
                        });
                    }
                    break;
            }
        } catch (Exception e) {
            // Any exception in a click handler is printed and the click is ignored.
            e.printStackTrace();
        }
    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Long clicks are never consumed.
        return false;
    }

    @OnClick(R.id.tv_to_addcomment)
    void addComment() {
        // The title is read from row 0 cast to TopicTitleBean, so it relies on the title row being
        // first. Request code 0 reloads the topic on RESULT_OK.
        if (!PermissionUtil.isVisitor(this)) {
            final Intent intent = new Intent(this, TopicTodayCommentAddActivity.class);
            intent.putExtra("title", ((TopicTitleBean) adapter.getItem(0)).getTitle());
            intent.putExtra("viewsId", viewsId);
            startActivityForResult(intent, 0);
        }
    }

    /**
     * 赞同或反对观点
     */
    private void endorseOrOppose(final int agree, final int position, final TopicVoteBean voteBean) {
        // On success isAgree becomes 1 in both directions, and only the matching counter grows by
        // one. Errors show a toast and leave the bean unchanged.
        OkHttpTools.endorseOrOppose(viewsId, agree, new MyStringCallBack() {
            @Override
            public void onSuccess(Object result) {
                voteBean.setIsAgree(1);
                if (agree == 0) {
                    voteBean.setAgainstNum(voteBean.getAgainstNum() + 1);
                } else {
                    voteBean.setAgreeNum(voteBean.getAgreeNum() + 1);
                }
                // The bean is passed as a payload so only that row rebinds.
                adapter.notifyItemChanged(position, voteBean);
            }

            @Override
            public void onError() {
                ToastUtil.showToast(TodayTopicActivity.this, "发表意见失败，请重试！");
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(TodayTopicActivity.this, "发表意见失败，请重试！");
            }
        });
    }

    /**
     * 评论的点赞
     * params[0]点赞/反对
     * params[1]当前下标
     */
    private void endorseOrOpposeComment(final int agree, final int position, final TopicCommentBean commentBean) {
        OkHttpTools.endorseOrOpposeComment(agree, commentBean.getCommentId(), new MyStringCallBack() {
            @Override
            public void onSuccess(Object result) {
                // isAgree becomes 2 for oppose and 1 for endorse, and the matching counter is
                // incremented locally instead of reloading.
                if (agree == 0) {//反对
                    commentBean.setAgainstNum(commentBean.getAgainstNum() + 1);
                    commentBean.setIsAgree(2);
                } else if (agree == 1) {//点赞
                    commentBean.setAgreeNum(commentBean.getAgreeNum() + 1);
                    commentBean.setIsAgree(1);
                }
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onError() {
                ToastUtil.showToast(TodayTopicActivity.this, "发表意见失败，请重试！");
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(TodayTopicActivity.this, "发表意见失败，请重试！");
            }
        });
    }

    private void delComment(int commentId, final int position) {
        OkHttpTools.delComment(commentId, new MyStringCallBack() {
            @Override
            public void onSuccess(Object result) {
                // Removes the row at the position captured when the delete was tapped.
                adapter.remove(position);
            }

            @Override
            public void onError() {
                ToastUtil.showToast(TodayTopicActivity.this, "删除评论失败，请重试！");
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(TodayTopicActivity.this, "删除评论失败，请重试！");
            }
        });
    }

    @OnClick(R.id.iv_home_music_detail_anim)
    void back() {
        finish();
    }

    @OnClick(R.id.iv_home_vertical_share)
    void share() {
        // Sharing needs the title, summary and image from the loaded title row.
        if (topicTitleBean == null)
            return;
        //分享
        final MeetShareDialog danmuShareDialog = new MeetShareDialog(TodayTopicActivity.this, new FiveClickListener() {
            @Override
            public void FirClickListener() {
                //微信分享
                UmengShareUtils.topicTodayShare(TodayTopicActivity.this, viewsId, topicTitleBean.getTitle(), topicTitleBean.getSummary(), topicTitleBean.getImg(), SHARE_MEDIA.WEIXIN);
            }

            @Override
            public void SecClickListener() {
                //朋友圈分享
                UmengShareUtils.topicTodayShare(TodayTopicActivity.this, viewsId, topicTitleBean.getTitle(), topicTitleBean.getSummary(), topicTitleBean.getImg(), SHARE_MEDIA.WEIXIN_CIRCLE);
            }

            @Override
            public void ThirdClickListener() {
                //微博分享
                UmengShareUtils.topicTodayShare(TodayTopicActivity.this, viewsId, topicTitleBean.getTitle(), topicTitleBean.getSummary(), topicTitleBean.getImg(), SHARE_MEDIA.SINA);
            }

            @Override
            public void ForthClickListener() {
                //QQ空间分享
                UmengShareUtils.topicTodayShare(TodayTopicActivity.this, viewsId, topicTitleBean.getTitle(), topicTitleBean.getSummary(), topicTitleBean.getImg(), SHARE_MEDIA.QZONE);
            }

            @Override
            public void FivthClickListener() {
                //QQ分享
                UmengShareUtils.topicTodayShare(TodayTopicActivity.this, viewsId, topicTitleBean.getTitle(), topicTitleBean.getSummary(), topicTitleBean.getImg(), SHARE_MEDIA.QQ);
            }
        });
        danmuShareDialog.show();
    }


    @Override
    public void onBackPressed() {
        // Back first leaves fullscreen video, and only exits the screen when no fullscreen view
        // was closed.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses any list video when the screen loses focus.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        // The music player is released only if it holds a media player. All videos are then
        // released, and the resume event is posted before super.onDestroy.
        if (mpvHome.isMediaPlayNotNull()) {
            mpvHome.release();
        }
        GSYVideoManager.releaseAllVideos();
        EventBus.getDefault().post(new PauseOrPlayMusicEvent(true));

        super.onDestroy();
    }
}
