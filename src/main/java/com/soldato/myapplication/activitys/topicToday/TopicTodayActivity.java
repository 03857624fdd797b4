/*
 * Loads one topic by the id passed in the intent and flattens it into a single list of typed rows
 * that TopicTodayAdapter draws: header (0), content blocks (1 to 4), vote panel (5), comment-count
 * header (6), empty-comments placeholder (7) and one row per comment (8). The activity and the
 * adapter share that list, so every change here is followed by a notify call on the adapter.
 * Voting on the topic, or coming back with RESULT_OK from the add-comment or comment-detail
 * screens, reloads everything through loadData. Comment votes and deletions instead patch the list
 * in place. A scroll listener shows or hides the bottom add-comment bar and releases a list video
 * once it scrolls off screen.
 */
package com.soldato.myapplication.activitys.topicToday;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BaseCommonActivity;
import com.soldato.myapplication.activitys.common.PhotoviewActivity;
import com.soldato.myapplication.activitys.common.PlayVideoActivity;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.adapters.TopicTodayAdapter;
import com.soldato.myapplication.beans.eventbus_bean.PauseOrPlayMusicEvent;
import com.soldato.myapplication.beans.network_callback_beans.topicToday.TopicTodayBean;
import com.soldato.myapplication.beans.network_callback_beans.topicToday.TopicTodayDetilsEntity;
import com.soldato.myapplication.dialog.ShareDialog;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.PermissionUtil;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.widget.HomeMusicPlayerView;
import com.umeng.socialize.UMShareAPI;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 话题今天
 */
public class TopicTodayActivity extends BaseCommonActivity {

    /**
     * Read from the intent extra in initToolbar, with -1 when the extra is absent, and sent with
     * every topic request.
     */
    private int viewsId = -1;//文章ID
    /**
     * Share and detail data (id, image, title, summary), rebuilt by each loadData. The share
     * button adds an "activity" entry to it, and opening comment details removes that entry before
     * the map is sent as an extra.
     */
    private Map map;
    private TopicTodayBean topicTodayBean;
    private RecyclerView rvTopicDetails;
    private LinearLayoutManager layoutManager;
    private List<TopicTodayDetilsEntity> list;
    /**
     * True while the last visible row is in the comment section (types 6, 7 or 8); the bar is
     * shown on a downward scroll only when this is set.
     */
    private boolean isShowComment = false;
    /**
     * Direction of the last upward or downward scroll, set false on any upward move.
     */
    private boolean isDown = true;
    private TopicTodayAdapter adapter;
    private int lastVisibleItem;
    private int firstVisibleItem;
    private int visibleCount;
    /**
     * List index of the first comment row, set by analysisData only when comments exist; the count
     * header sits just before it.
     */
    private int commentFirstindex = -1;
    private RelativeLayout rlBottom;
    private LinearLayout rlBtn;
    /**
     * Comma-joined image URLs of the topic, header image first, used as the gallery for the photo
     * viewer.
     */
    private String imgUrls = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share SDK is given the result too, so share callbacks still arrive.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Request 0 is the add-comment screen and 1 is comment detail; either one reloads the
        // topic to pick up changed comments.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                loadData();
            } else if (requestCode == 1) {
                loadData();
            }
        }
    }

    @Override
    public void loadData() {
        // A fresh map is created before the request, so fields from an earlier load never stay in
        // it.
        map = new HashMap();
        OkHttpTools.getTopicTodayDetail(viewsId, new MyStringCallBack() {
            @Override
            public void onSuccess(Object response) {
                topicTodayBean = (TopicTodayBean) response;
                map.put("viewsId", topicTodayBean.getViews().getViewsId());
                map.put("imgUrl", topicTodayBean.getViews().getImgUrl());
                map.put("title", topicTodayBean.getViews().getTitle());
                map.put("summary", topicTodayBean.getViews().getSummary());
                // analysisData rebuilds the whole row list from this response.
                analysisData(topicTodayBean);
                loadLayout.showSuccess();
            }

            @Override
            public void onError() {
                ToastUtil.showToast(TopicTodayActivity.this, "获取话题失败，请重试！");
                // Only onError switches the load layout to its error state; onFailed below shows
                // the toast and leaves the layout as it is.
                loadLayout.showError();
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(TopicTodayActivity.this, "获取话题失败，请重试！");
            }
        });
    }

    private void endorseOrOppose(int agree) {
        OkHttpTools.endorseOrOppose(viewsId, agree, new MyStringCallBack() {
            @Override
            public void onSuccess(Object response) {
                // The new agree and against totals come from reloading the full topic; nothing is
                // changed locally.
                loadData();
            }

            @Override
            public void onError() {
                ToastUtil.showToast(TopicTodayActivity.this, "发表意见失败，请重试！");
                // Redraws the rows from unchanged data, so the topic vote shows as it was before
                // the tap.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(TopicTodayActivity.this, "发表意见失败，请重试！");
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * agree is 0 for a vote against and 1 for a vote in favour; index is the comment's position in
     * list, as passed by the adapter.
     */
    private void endorseOrOpposeComment(final int agree, int commentId, final int index) {
        OkHttpTools.endorseOrOpposeComment(agree, commentId, new MyStringCallBack() {
            @Override
            public void onSuccess(Object response) {
                // The counts are updated on the same object held in list, so the adapter sees them
                // on redraw. For example, agree 1 with agreeNum 4 gives agreeNum 5 and isAgree 1,
                // while agree 0 adds one to againstNum and sets isAgree 2.
                TopicTodayBean.CommentListBean commentListBean = (TopicTodayBean.CommentListBean) list.get(index).getObject();
                if (agree == 0) {
                    ((TopicTodayBean.CommentListBean) list.get(index).getObject()).setAgainstNum(commentListBean.getAgainstNum() + 1);
                    ((TopicTodayBean.CommentListBean) list.get(index).getObject()).setIsAgree(2);
                } else if (agree == 1) {
                    ((TopicTodayBean.CommentListBean) list.get(index).getObject()).setAgreeNum(commentListBean.getAgreeNum() + 1);
                    ((TopicTodayBean.CommentListBean) list.get(index).getObject()).setIsAgree(1);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError() {
                ToastUtil.showToast(TopicTodayActivity.this, "发表意见失败，请重试！");
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(TopicTodayActivity.this, "发表意见失败，请重试！");
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void delComment(int commentId, final int index) {
        OkHttpTools.delComment(commentId, new MyStringCallBack() {
            @Override
            public void onSuccess(Object response) {
                // The row is removed first. Comment rows come after the count header, so the
                // header keeps its index commentFirstindex - 1 after the removal.
                list.remove(index);
                if (list.get(commentFirstindex - 1).getItemType() == 6) {
                    HashMap map = (HashMap) list.get(commentFirstindex - 1).getObject();
                    // The header map holds the count that analysisData stored; for example, 3
                    // becomes 2. At 0, the placeholder row goes to the end of the list, which is
                    // just after the header once no comment rows remain.
                    int count = (int) map.get("comment_number");
                    map.put("comment_number", count - 1);
                    list.get(commentFirstindex - 1).setObject(map);
                    // no comments left: show the empty placeholder
                    if (count - 1 == 0) {
                        addList(null,7);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError() {
                ToastUtil.showToast(TopicTodayActivity.this, "删除评论失败，请重试！");
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(TopicTodayActivity.this, "删除评论失败，请重试！");
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public View setView() {
        // Inflates the page, hooks up the add-comment bar and list adapter, and adds the scroll
        // listener; the rows stay empty until analysisData fills them.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_topic_today, null);
        rvTopicDetails = (RecyclerView) view.findViewById(R.id.rv_topic_details);
        rlBottom = (RelativeLayout) view.findViewById(R.id.rl_bottom);
        rlBtn = (LinearLayout) view.findViewById(R.id.ll_add_comment);
        rlBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {// 添加评论
                // Visitors are stopped here by PermissionUtil; for signed-in users, row 0 must
                // already hold the header map, because the title is read from it.
                if (!PermissionUtil.isVisitor(TopicTodayActivity.this)) {
                    Intent intent = new Intent(TopicTodayActivity.this, TopicTodayCommentAddActivity.class);
                    intent.putExtra("title", (String) ((Map) list.get(0).getObject()).get("title"));
                    intent.putExtra("viewsId", viewsId);
                    startActivityForResult(intent, 0);
                }
            }
        });
        mpvHome = (HomeMusicPlayerView) view.findViewById(R.id.mpv_home);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvTopicDetails.setLayoutManager(layoutManager);
        list = new ArrayList<>();
        adapter = new TopicTodayAdapter(this, list);
        adapter.setOnTopicTodayListener(new TopicTodayAdapter.TopicTodayListener() {
            public void onPlayVideoListener(String mp4url, String thumbpic) {
                Intent intent = new Intent(TopicTodayActivity.this, PlayVideoActivity.class);
                intent.putExtra("videoPath", mp4url);
                intent.putExtra("thumbImageView", thumbpic);
                startActivity(intent);
            }

            @Override
            public void onImgClickListener(String img) {
                // The viewer gets the whole gallery plus the index of the tapped URL in the
                // comma-split list. For example, tapping "b" in "a,b,c" gives position 1; a URL
                // not in the list gives -1.
                if (!imgUrls.equals("")) {
                    Intent intent = new Intent(TopicTodayActivity.this, PhotoviewActivity.class);
                    intent.putExtra("position", Arrays.asList(imgUrls.split(",")).indexOf(img));
                    intent.putExtra("thumbpic", imgUrls);
                    intent.putExtra("bigPictures", imgUrls);
                    startActivity(intent);
                }
            }

            @Override
            public void onPlayVoiceListener(TopicTodayBean.ViewsBean.ContentBean voice) {
                if (TextUtils.isEmpty(voice.getContent())) {
                    ToastUtil.showToast(TopicTodayActivity.this, "播放失败>.<");
                } else {
                    // Taps are ignored while the player is still preparing. Otherwise the same tap
                    // starts the voice clip or, if something is playing, releases the player and
                    // hides it.
                    if (!mpvHome.isPrepare()) {
                        // Posted with false here and with true in onDestroy.
                        EventBus.getDefault().post(new PauseOrPlayMusicEvent(false));
                        if (mpvHome.isPlaying()) {
                            mpvHome.release();
                            mpvHome.setVisibility(View.GONE);
                        } else {
                            mpvHome.setVisibility(View.VISIBLE);
                            mpvHome.setTitleAndArtistName(voice.getSongName(), voice.getArtistName());
                            mpvHome.initAndPlay(null, voice.getContent());
                        }
                    }
                }
            }

            @Override
            public void onClickAgreeingOrDisagreeing(int agreeOrDisagree, View v) {// 点赞和踩
                Animation anim = AnimationUtils.loadAnimation(TopicTodayActivity.this, R.anim.anim_btn_endorse);
                // fillAfter keeps the button at the last frame of the animation after it ends.
                anim.setFillAfter(true);
                v.startAnimation(anim);
                endorseOrOppose(agreeOrDisagree);
            }

            @Override
            public void onClickComment(int commentId) {// 进入评论详情
                Intent intent = new Intent(TopicTodayActivity.this, TopicTodayCommentDetailActivity.class);
                // The "activity" entry added by the share button is dropped so that only plain
                // values go into the Serializable extra.
                map.remove("activity");
                map.put("commentId", commentId);
                intent.putExtra("map", (Serializable) map);
                startActivityForResult(intent, 1);
            }

            @Override
            public void onClickCommentAgreeingOrDisagreeing(int commentId, int isaayOrdisagree, int index) {// 评论点赞和踩
                endorseOrOpposeComment(isaayOrdisagree, commentId, index);
            }

            @Override
            public void onClickUser(int userId) {// 点击用户头像或者用户名
                Intent intent = new Intent(TopicTodayActivity.this, SelfCenterActivity.class);
                intent.putExtra("id", userId);
                startActivity(intent);
            }

            @Override
            public void onClickDel(int commentId, int index) {// 删除评论
                delComment(commentId, index);
            }
        });
        rvTopicDetails.setAdapter(adapter);
        rvTopicDetails.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cases fall through to default, so this block runs on every state change,
                // idle included.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:// 用户选择在滚动
                    case RecyclerView.SCROLL_STATE_SETTLING:// 惯性状态正在滚动
                    default:
                        int lastvisibleitem = layoutManager.findLastVisibleItemPosition();
                        // Types 6, 7 and 8 are the comment header, empty placeholder and comment
                        // rows; reaching them after a downward scroll brings the bar back.
                        if (list.get(lastvisibleitem).getItemType() == 8 || list.get(lastvisibleitem).getItemType() == 6 || list.get(lastvisibleitem).getItemType() == 7) {
                            if (rlBottom.getVisibility() == View.GONE && isDown) {
                                rlBottom.setVisibility(View.VISIBLE);
                            }
                            isShowComment = true;
                        } else {
                            isShowComment = false;
                        }
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {// 停止滚动
                            int lastindex = layoutManager.findLastCompletelyVisibleItemPosition();
                            int itemcount = layoutManager.getItemCount();
                            // Once scrolling stops with the last row fully visible, the bar is
                            // shown and the list is scrolled to the last item so the end stays in
                            // view.
                            if (lastindex == (itemcount - 1)) {
                                rlBottom.setVisibility(View.VISIBLE);
                                rvTopicDetails.scrollToPosition(adapter.getItemCount() - 1);
                            }
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // An upward scroll hides the bar, and a downward one shows it again only inside
                // the comment section.
                if (dy < 0) {// 向上
                    isDown = false;
                    if (rlBottom.getVisibility() == View.VISIBLE) {
                        rlBottom.setVisibility(View.GONE);
                    }
                } else if (dy > 0) {// 向下
                    if (isShowComment) {
                        isDown = true;
                        if (rlBottom.getVisibility() == View.GONE) {
                            rlBottom.setVisibility(View.VISIBLE);
                        }
                    }
                }

                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // This is the number of visible rows. For example, first 3 and last 7 give 5.
                visibleCount = lastVisibleItem - firstVisibleItem + 1;
                int playPosition = GSYVideoManager.instance().getPlayPosition();
                // A negative play position means no list video is playing.
                if (playPosition >= 0) {
                    if (GSYVideoManager.instance().getPlayTag().equals(BaseQuickAdapter.TAG)) {
                        // For example, a video playing at row 2 while rows 5 to 9 are visible is
                        // released and its row is redrawn; this is skipped in full screen, where
                        // the player is no longer in the list.
                        if ((playPosition < firstVisibleItem || playPosition > lastVisibleItem)) {
                            if (!GSYVideoManager.isFullState(TopicTodayActivity.this)) {
                                GSYVideoManager.releaseAllVideos();
                                adapter.notifyItemChanged(playPosition);
                            }
                        }
                    }
                }
            }
        });
        return view;
    }

    /**
     * Walks the first visibleCount children and picks the first video player whose visible rect
     * covers its full height, meaning it is fully on screen. If that player is idle or in error
     * and the device is on Wi-Fi, a click on its start button starts it. The loop stops at the
     * first such player whatever its state.
     */
    private void autoPlayVideo(RecyclerView mRecyclerView) {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        for (int i = 0; i < visibleCount; i++) {
            if (layoutManager == null || layoutManager.getChildAt(i) == null) {
                continue;
            }
            if (null != layoutManager.getChildAt(i).findViewById(R.id.video_item_player)) {
                GSYVideoPlayer homeGSYVideoPlayer = layoutManager.getChildAt(i).findViewById(R.id.video_item_player);
                Rect rect = new Rect();
                homeGSYVideoPlayer.getLocalVisibleRect(rect);
                int videoheight = homeGSYVideoPlayer.getHeight();
                if (rect.top == 0 && rect.bottom == videoheight) {
                    if (homeGSYVideoPlayer.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_NORMAL || homeGSYVideoPlayer.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_ERROR) {

                        if (isWifi(Objects.requireNonNull(this))) {
                            homeGSYVideoPlayer.getStartButton().performClick();
                        }
                    }
                    return;
                }
            }
        }
    }

    /**
     * Bottom music bar for voice content, found in setView and released in onDestroy.
     */
    HomeMusicPlayerView mpvHome;

    @Override
    protected void onDestroy() {
        // The player is released only when isPrepare reports true, before the event is posted.
        if (mpvHome.isPrepare()) {
            mpvHome.release();
        }
        super.onDestroy();
        EventBus.getDefault().post(new PauseOrPlayMusicEvent(true));
    }

    private static boolean isWifi(Context mContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                .getSystemService(CONNECTIVITY_SERVICE);
        // With no active network this is null, and the method returns false.
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null
                && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    @Override
    public void initToolbar() {
        viewsId = getIntent().getIntExtra("viewsId", -1);
        tbBaseCommon.setNavigationIcon(R.mipmap.back_black);
        tbBaseCommon.showDivider(true);
        // The share dialog is given the data map along with this activity, which it reads from the
        // "activity" entry.
        tbBaseCommon.showRightIcon(R.mipmap.more_level_black, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                map.put("activity", TopicTodayActivity.this);
                ShareDialog shareDialog = new ShareDialog(map);
                shareDialog.show();
            }
        });
    }

    /**
     * Rebuilds the rows in a fixed order: header, content blocks, vote panel, comment-count
     * header, then the comments or the empty placeholder. delComment depends on this order when it
     * finds the header before the first comment.
     */
    private void analysisData(TopicTodayBean topicTodayBean) {
        list.clear();
        StringBuilder imgs = new StringBuilder();
        Map<String, String> map = new HashMap<>();
        map.put("title", topicTodayBean.getViews().getTitle());
        map.put("summary", topicTodayBean.getViews().getSummary());
        map.put("imgUrl", topicTodayBean.getViews().getImgUrl());
        addList(map, 0);
        imgs.append(topicTodayBean.getViews().getImgUrl()).append(",");
        for (TopicTodayBean.ViewsBean.ContentBean contentBean : topicTodayBean.getViews().getContent()) {
            // Content types 1 to 4 become rows of the same type; any other type is skipped. Type 2
            // is an image, and its URL is also added to the gallery.
            switch (contentBean.getType()) {
                case 1:
                    addList(contentBean, 1);
                    break;
                case 2:
                    addList(contentBean, 2);
                    imgs.append(contentBean.getContent()).append(",");
                    break;
                case 3:
                    addList(contentBean, 3);
                    break;
                case 4:
                    addList(contentBean, 4);
                    break;
            }
        }
        // Removes the trailing comma. For example, "a," plus images "b" and "c" gives "a,b,c,",
        // which is trimmed to "a,b,c".
        if (imgs.length() > 0) {
            imgUrls = imgs.toString().substring(0, imgs.length() - 1);
        }

        Map isAgreeMap = new HashMap();
        // When vote is 0, only the vote flag is stored; otherwise the user's choice, both totals
        // and the title are stored as well.
        if (topicTodayBean.getViews().getVote() == 0) {//未投票
            isAgreeMap.put("vote", topicTodayBean.getViews().getVote());
        } else {//已投票
            isAgreeMap.put("vote", topicTodayBean.getViews().getVote());
            isAgreeMap.put("isAgree", topicTodayBean.getViews().getIsAgree());
            isAgreeMap.put("agreeNum", topicTodayBean.getViews().getAgreeNum());
            isAgreeMap.put("againstNum", topicTodayBean.getViews().getAgainstNum());
            isAgreeMap.put("title", topicTodayBean.getViews().getTitle());
        }
        addList(isAgreeMap, 5);

        Map commentTopMap = new HashMap();
        // A null comment list counts as 0 comments.
        commentTopMap.put("comment_number", topicTodayBean.getCommentList() == null ? 0 : topicTodayBean.getCommentList().size());
        addList(commentTopMap, 6);
        if (topicTodayBean.getCommentList() == null || topicTodayBean.getCommentList().size() == 0) {
            addList(null, 7);
        } else {
            // The first comment row is the next index, right after the count header added just
            // above.
            commentFirstindex = list.size();
            for (TopicTodayBean.CommentListBean commentListBean : topicTodayBean.getCommentList()) {
                addList(commentListBean, 8);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Wraps an object in a row entity with the given view type and appends it to the shared list;
     * no adapter notify happens here.
     */
    private void addList(Object object, int type) {
        TopicTodayDetilsEntity entity = new TopicTodayDetilsEntity<>();
        entity.setItemType(type);
        entity.setObject(object);
        list.add(entity);
    }

    @Override
    public void onBackPressed() {
        // The first back press leaves a full-screen video if one is showing, and only a later
        // press closes the activity.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses any list video when the activity leaves the foreground.
        GSYVideoManager.onPause();
    }
}
