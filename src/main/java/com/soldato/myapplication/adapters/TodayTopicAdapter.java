/*
 * Binds a topic page into one scrolling list whose rows are title, text, image, video, music,
 * agree/against vote, comment header, comments and multi-choice votes, each picked by the bean's
 * item type. convert switches on that type and hands the cast bean to the matching bind method,
 * which fills views and registers child click ids that the host handles through the base adapter's
 * listeners. Video rows save and resume their play position per content URL. The playback
 * callbacks set curPlayer, isPlay and possibly orientationUtils, which the host's onBackPressed
 * and onDestroy calls read later.
 */
package com.soldato.myapplication.adapters;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.topicToday.BaseTopicTodayBean;
import com.soldato.myapplication.beans.network_callback_beans.topicToday.TopicCommentBean;
import com.soldato.myapplication.beans.network_callback_beans.topicToday.TopicCommentTopBean;
import com.soldato.myapplication.beans.network_callback_beans.topicToday.TopicImageBean;
import com.soldato.myapplication.beans.network_callback_beans.topicToday.TopicMusicBean;
import com.soldato.myapplication.beans.network_callback_beans.topicToday.TopicTextBean;
import com.soldato.myapplication.beans.network_callback_beans.topicToday.TopicTitleBean;
import com.soldato.myapplication.beans.network_callback_beans.topicToday.TopicTodayBean;
import com.soldato.myapplication.beans.network_callback_beans.topicToday.TopicVideoBean;
import com.soldato.myapplication.beans.network_callback_beans.topicToday.TopicVoteBean;
import com.soldato.myapplication.utils.DateUtils;
import com.soldato.myapplication.utils.DisplayUtil;
import com.soldato.myapplication.utils.PermissionUtil;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.utils.VideoSharedPrefUtil;
import com.soldato.myapplication.widget.video.SampleCoverVideo;

import java.util.Collections;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class TodayTopicAdapter extends BaseMultiItemQuickAdapter<BaseTopicTodayBean, BaseViewHolder> {
    /**
     * Created only in initOrientationUtils and set back to null by onAutoComplete and onDestroy,
     * so every use first checks for null.
     */
    private OrientationUtils orientationUtils;
    /**
     * Set from the player passed to the onPrepared callback and cleared on auto-complete;
     * onDestroy releases it only while isPlay is true.
     */
    private StandardGSYVideoPlayer curPlayer;
    protected boolean isPlay;
    /**
     * Gate for automatic landscape handling in the video callbacks and resolveFull; with false
     * returned, those branches are skipped and the full-screen button only opens window full
     * screen.
     */
    private boolean getListNeedAutoLand () {
        return false;
    }

    public TodayTopicAdapter() {
        // Starts with no rows; items reach the list through the base adapter's data methods.
        super(Collections.<BaseTopicTodayBean>emptyList());
        // These type numbers must match each bean's getItemType and the cases in convert; type 7
        // has no case there, so its layout is shown exactly as inflated, with no data bound.
        addItemType(0, R.layout.item_topic_today_title);
        addItemType(1, R.layout.item_topic_today_content_text);
        addItemType(2, R.layout.item_topic_today_content_image);
        addItemType(3, R.layout.item_topic_today_content_video);
        addItemType(4, R.layout.item_topic_today_content_voice);
        addItemType(5, R.layout.item_topic_today_is_agree);
        addItemType(6, R.layout.item_topic_today_comment_top);
        addItemType(7, R.layout.item_topic_today_comment_empty);
        addItemType(8, R.layout.item_topic_today_comment);
        addItemType(9, R.layout.item_topic_vote);
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseTopicTodayBean data) {
        // Each cast depends on the type number matching the bean class, e.g. a type 3 item must be
        // a TopicVideoBean or the cast throws ClassCastException.
        switch (data.getItemType()) {
            case 0:
                convertTitle(holder, (TopicTitleBean) data);
                break;
            case 1:
                convertText(holder, (TopicTextBean) data);
                break;
            case 2:
                convertImg(holder, (TopicImageBean) data);
                break;
            case 3:
                convertVideo(holder, (TopicVideoBean) data);
                break;
            case 4:
                convertMusic(holder, (TopicMusicBean) data);
                break;
            case 5:
                convertVote(holder, (TopicVoteBean) data);
                break;
            case 6:
                convertCommentTop(holder, (TopicCommentTopBean) data);
                break;
            case 8:
                convertComment(holder, (TopicCommentBean) data);
                break;
            case 9:
                convertNewVote(holder, (TopicTodayBean.ViewsBean.MultiVoteDataBean) data);
            default:
                break;
        }
    }

    private void convertNewVote(BaseViewHolder holder, TopicTodayBean.ViewsBean.MultiVoteDataBean data) {
        final TopicTodayBean.ViewsBean.MultiVoteDataBean item = data;
        int allowVoteCount = item.getAllowVoteCount();
        // A full-width suffix marks multi-choice questions, e.g. allowVoteCount 3 gives the title
        // plus "（多选）", while 1 leaves the title unchanged.
        String questionTitle = item.getMultiVoteTitle() + (allowVoteCount>1 ? "（多选）" : "");
        holder.setText(R.id.tv_title, questionTitle);
        RecyclerView rv_single_vote = holder.getView(R.id.rv_vote);
        // The inner vote list never scrolls and has nested scrolling off, so it lays out all
        // options inside the outer row and leaves scrolling to the outer list.
        rv_single_vote.setHasFixedSize(true);
        rv_single_vote.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                //禁用RecyclerView的上下滑动
                return false;
            }
        });
        rv_single_vote.setNestedScrollingEnabled(false);

        // Once the user has voted, the button is greyed, disabled and reads "你已投票", and options
        // are shown through the results adapter with no click handling.
        final boolean userAlreadyChoiced = item.isUserAlreadyChoiced();
        holder.addOnClickListener(R.id.tv_vote);
        final TextView tv_vote = holder.getView(R.id.tv_vote);
        tv_vote.setTextColor(mContext.getResources().getColor((userAlreadyChoiced ? R.color.color_657686 : R.color.colorAccent)));
        tv_vote.setEnabled(!userAlreadyChoiced);
        tv_vote.setClickable(!userAlreadyChoiced);
        tv_vote.setText(userAlreadyChoiced ? "你已投票" : "投票");
        final List<TopicTodayBean.ViewsBean.MultiVoteDataBean.MultiArrayBean> multiArray = item.getMultiArray();

        if (userAlreadyChoiced) {
            TopicVoteAfterAdapter topicVoteAfterAdapter = new TopicVoteAfterAdapter(multiArray);
            rv_single_vote.setAdapter(topicVoteAfterAdapter);
        }
        else {
            // Before voting, choices and counts are written straight onto the shared beans, so a
            // later rebind of this row rebuilds from the same state.
            final TopicVoteBeforeAdapter topicVoteBeforeAdapter = new TopicVoteBeforeAdapter(multiArray);
            topicVoteBeforeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //是否是游客
                    boolean isVisitor = PermissionUtil.isVisitor(mContext);
                    // Taps from visitors are ignored with no message.
                    if (isVisitor) {
                        return;
                    }
                    //position : 每一个voteItem的位置
                    TopicTodayBean.ViewsBean.MultiVoteDataBean.MultiArrayBean voteArraysBeanData = multiArray.get(position);
                    int totalVoteCount = item.getTotalVoteCount();
                    boolean hasChoiced = voteArraysBeanData.isHasChoiced();
                    // Tapping a chosen option undoes it, e.g. option count 5 and total 12 become 4
                    // and 11.
                    if (hasChoiced) {  //取消选
                        voteArraysBeanData.setHasChoiced(false);
                        voteArraysBeanData.setCount(voteArraysBeanData.getCount() - 1);
                        item.setTotalVoteCount(totalVoteCount - 1);
                    } else { //选择
                        int selectCount = 0;
                        for (int i = 0; i < multiArray.size(); i++) {
                            if(multiArray.get(i).isHasChoiced()) {
                                selectCount++;
                            }
                        }
                        // Limit check: with allowVoteCount 2 and two options already chosen, a
                        // third tap shows the "最多选择2个" toast and changes nothing.
                        if(allowVoteCount <= selectCount) {
                            ToastUtil.showToast(mContext, "最多选择"+ allowVoteCount + "个");
                            return;
                        }
                        voteArraysBeanData.setHasChoiced(true);
                        voteArraysBeanData.setCount(voteArraysBeanData.getCount() + 1);
                        item.setTotalVoteCount(totalVoteCount + 1);
                    }
                    //局部刷新：只刷新被点击的
                    topicVoteBeforeAdapter.notifyItemChanged(position, voteArraysBeanData);
                }
            });
            rv_single_vote.setAdapter(topicVoteBeforeAdapter);
        }
    }

    private void convertVideo(BaseViewHolder holder, final TopicVideoBean data) {
        final TopicVideoBean item = data;
        // Player rows are recycled, so every setting below is reapplied on each bind instead of
        // trusting the player's earlier state.
        final SampleCoverVideo gsyVideoPlayer = (SampleCoverVideo) holder.getView(R.id.video_item_player);

        //增加封面
        gsyVideoPlayer.loadCoverImage(item.getImgUrlStr(), R.mipmap.new_meet_card_bg);
        //通过UI状态重置控件
        gsyVideoPlayer.initUIState();
        //断点续播: 设置seek位置
        gsyVideoPlayer.setSeekOnStart(VideoSharedPrefUtil.getLong(mContext, data.getContentUrlStr(), 0L));
        // Registers the URL with caching on and an empty title; the lazy setup defers preparing
        // the source until playback is started.
        gsyVideoPlayer.setUpLazy(data.getContentUrlStr(), true, null, null, "");
        //隐藏title
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        //设置shrink返回键
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        // 全屏
        //设置进入和退出全屏的点击事件
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resolveFullBtn(gsyVideoPlayer);
            }
        });
        // Each progress tick overwrites the saved position for this URL, so leaving mid-video
        // resumes near the last reported position on the next bind.
        gsyVideoPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                VideoSharedPrefUtil.putLong(mContext, data.getContentUrlStr(), currentPosition);
            }
        });
        //是否自动旋转,默认 false
        gsyVideoPlayer.setRotateViewAuto(false);
        //锁屏横向全屏，默认 false
        gsyVideoPlayer.setLockLand(false);
        //播放标记
        gsyVideoPlayer.setPlayTag("video");
        //根据视频尺寸自动调整，默认 false
        gsyVideoPlayer.setAutoFullWithSize(false);
        //音频焦点冲突时是否释放
        gsyVideoPlayer.setReleaseWhenLossAudio(false);
        //全屏动画
        gsyVideoPlayer.setShowFullAnimation(true);
        //小屏幕单击
        gsyVideoPlayer.setIsTouchWiget(false);
        gsyVideoPlayer.setNeedLockFull(false);

        //记录在列表中的播放位置
        gsyVideoPlayer.setPlayPosition(holder.getAdapterPosition());

        gsyVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onClickStartIcon(String url, Object... objects) {
                super.onClickStartIcon(url, objects);
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                //开始播放了才能旋转和全屏
                boolean ifCurrentIsFullscreen = gsyVideoPlayer.getCurrentPlayer().isIfCurrentIsFullscreen();
                gsyVideoPlayer.getCurrentPlayer().isIfCurrentIsFullscreen();

                // The second callback argument is taken as the active player and kept for release
                // in onDestroy; isPlay marks that playback has started.
                curPlayer = (StandardGSYVideoPlayer) objects[1];
                isPlay = true;
                // Orientation helpers are built and enabled only when auto-landscape is on;
                // otherwise preparing just records the player.
                if (getListNeedAutoLand()) {
                    //列表需要自动横屏时
                    initOrientationUtils(gsyVideoPlayer, ifCurrentIsFullscreen);
                    TodayTopicAdapter.this.onPrepared();
                }
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                if(getListNeedAutoLand()) {
                    TodayTopicAdapter.this.onQuitFullscreen();
                }
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
                // In full screen the first callback argument is shown as the title text, since the
                // title view is hidden in the list row.
                gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                // 断点续播：播放完成后，重置当前视频的记录断点为0
                VideoSharedPrefUtil.putLong(mContext, data.getContentUrlStr(), 0L);
                curPlayer = null;
                isPlay = false;
                if (getListNeedAutoLand()) {
                    TodayTopicAdapter.this.onAutoComplete();
                }
            }
        });

    }

    private void convertMusic(BaseViewHolder holder, TopicMusicBean data) {
        final TopicMusicBean item = data;
        holder.addOnClickListener(R.id.rl_home_vertical_share_music);
        ImageView iv_home_vertical_music_albm = holder.getView(R.id.iv_home_vertical_music_albm);
        Glide.with(mContext)
                .load(data.getVideoImgUrl())
                .apply(new RequestOptions().placeholder(R.mipmap.ic_music))
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL)))
                .into(iv_home_vertical_music_albm);
        //歌手 | 歌名
        String artistName = item.getArtistName();
        String artistName2 = item.getSongName();
        // The literal "undefined" counts as missing, like null or empty.
        boolean hasText =!TextUtils.isEmpty(artistName) && !TextUtils.equals(artistName, "undefined");
        boolean hasText2 =! TextUtils.isEmpty(artistName2) && !TextUtils.equals(artistName2, "undefined");
        // Both parts are needed, e.g. artist "A" and song "B" give "A | B", but song "undefined"
        // gives "暂无信息".
        String textNameAndSinger = hasText && hasText2 ? (artistName + " | " + artistName2) : "暂无信息";
        holder.setText(R.id.tv_card_music_name, textNameAndSinger);
    }

    private void convertVote(BaseViewHolder holder, final TopicVoteBean data) {
        final TopicVoteBean item = data;
        //判断是否发起投票
        if (item.getIsVote() == 0) {
            holder.getView(R.id.txt_question).setVisibility(View.GONE);
            holder.getView(R.id.txt_number_of_participants).setVisibility(View.GONE);
            holder.getView(R.id.rl_btn_before).setVisibility(View.GONE);
            holder.getView(R.id.rl_btn_after).setVisibility(View.GONE);
        } else {
            holder.setText(R.id.txt_question, item.getTitle());

            int agree = item.getIsAgree();
            int agreeNum = item.getAgreeNum();
            int againstNum = item.getAgainstNum();
            // The two ints are added before the string joins, e.g. 3 agree and 4 against give
            // "7人参与投票".
            holder.setText(R.id.txt_number_of_participants, agreeNum + againstNum + "人参与投票");

            final RelativeLayout btn_before = holder.getView(R.id.rl_btn_before);
            final RelativeLayout btn_after = holder.getView(R.id.rl_btn_after);



            // 0 shows the clickable agree and disagree buttons; 1 or 2 shows the result panel with
            // counts; any other value leaves both panels as the recycled view had them.
            switch (agree) {
                case 0:
                    //未投票
                    btn_before.setVisibility(View.VISIBLE);
                    btn_after.setVisibility(View.GONE);
                    holder.addOnClickListener(R.id.rl_agreeing);
                    holder.addOnClickListener(R.id.rl_disagreeing);

                    break;
                case 1:
                case 2:
                    btn_before.setVisibility(View.GONE);
                    btn_after.setVisibility(View.VISIBLE);

                    TextView txt_agree = holder.getView(R.id.txt_agree);
                    TextView txt_against = holder.getView(R.id.txt_against);
                    txt_agree.setText(agreeNum + "人赞同");
                    txt_against.setText(againstNum + "人反对");

                    holder.setText(R.id.txt_agree, agreeNum + "人赞同");
                    holder.setText(R.id.txt_against, againstNum + "人反对");
                    break;
            }
        }
    }

    private void convertCommentTop(BaseViewHolder holder, TopicCommentTopBean data) {
        // Shows the count followed by "条评论", e.g. 8 gives "8条评论".
        holder.setText(R.id.text_comment_number, data.getCommentNumber() + "条评论");
    }

    private void convertComment(BaseViewHolder holder, final TopicCommentBean data) {
        final TopicCommentBean item = data;

        ImageView user = holder.getView(R.id.civ_user);
        Glide.with(mContext)
                .load(item.getAvatar())
                .apply(new RequestOptions().placeholder(R.drawable.shape_circle_eeeeee))
                .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                .into(user);
        holder.addOnClickListener(R.id.civ_user);

        TextView txt_name = holder.getView(R.id.txt_name);
        txt_name.setText(item.getNickanme());
        holder.addOnClickListener(R.id.txt_name);
        holder.setText(R.id.txt_create_time, DateUtils.getFormatTimeUtilNow(item.getCreateTime()));

        TextView txt_comment_content = holder.getView(R.id.txt_comment_content);
        txt_comment_content.setText(item.getContent());
        // The content takes both a long click and a click, letting the host tell the two gestures
        // apart.
        holder.addOnLongClickListener(R.id.txt_comment_content);
        holder.addOnClickListener(R.id.txt_comment_content);

        holder.addOnClickListener(R.id.txt_full_text);
        final TextView txt_full_text = holder.getView(R.id.txt_full_text);
        // Hidden first so a recycled row never keeps the button from an earlier comment before the
        // new text is measured.
        txt_full_text.setVisibility(View.GONE);
        final TextView commentContent = holder.getView(R.id.txt_comment_content);
        // The text's Layout exists only after layout, so ellipsis is checked in a global layout
        // callback rather than right after setText.
        commentContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout commentLayout = commentContent.getLayout();
                if (commentLayout != null) {
                    int linec = commentLayout.getLineCount();
                    if (linec > 0) {
                        // Only the last line is checked: a positive ellipsis count there means the
                        // text was cut, so the "full text" button is shown.
                        if (commentLayout.getEllipsisCount(linec - 1) > 0) {
                            //文字内容被省略时显示全文
                            txt_full_text.setVisibility(View.VISIBLE);
                        } else {
                            txt_full_text.setVisibility(View.GONE);
                        }
                    }
                    // The listener removes itself only once a Layout was available; until then it
                    // stays and runs again on the next layout pass.
                    commentContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        //删除评论
        TextView txt_del = holder.getView(R.id.txt_del);
        // The delete button and its click appear only when the stored user_id equals the comment's
        // author id.
        int user_id = SharedPrefUtil.getInt(mContext,"user_id",0);
        if(user_id==item.getUserId()){
            txt_del.setVisibility(View.VISIBLE);
            holder.addOnClickListener(R.id.txt_del);
        }else{
            txt_del.setVisibility(View.GONE);
        }


        final ImageView img_endorse = holder.getView(R.id.img_endorse);
        TextView txt_endorse = holder.getView(R.id.txt_endorse);
        txt_endorse.setText(String.valueOf(item.getAgreeNum()));
        final ImageView img_oppose = holder.getView(R.id.img_oppose);
        TextView txt_oppose = holder.getView(R.id.txt_oppose);
        txt_oppose.setText(String.valueOf(item.getAgainstNum()));

        TextView txt_comment = holder.getView(R.id.txt_comment);
        txt_comment.setText(String.valueOf(item.getReplyNum()));

        holder.addOnClickListener(R.id.ll_comment);

        // 0 means no reaction yet, so endorse and oppose stay grey and clickable; 1 highlights
        // endorse and 2 highlights oppose, and neither registers those clicks.
        switch (item.getIsAgree()) {
            case 0:
                txt_endorse.setTextColor(mContext.getResources().getColor(R.color.color_657686));
                txt_oppose.setTextColor(mContext.getResources().getColor(R.color.color_657686));
                img_endorse.setBackgroundResource(R.mipmap.endorse);
                img_oppose.setBackgroundResource(R.mipmap.oppose);
                holder.addOnClickListener(R.id.ll_endorse);
                holder.addOnClickListener(R.id.ll_oppose);
                break;
            case 1:
                txt_endorse.setTextColor(mContext.getResources().getColor(R.color.dodger_blue));
                txt_oppose.setTextColor(mContext.getResources().getColor(R.color.color_657686));
                img_endorse.setBackgroundResource(R.mipmap.endorsed);
                img_oppose.setBackgroundResource(R.mipmap.oppose);
                break;
            case 2:
                txt_endorse.setTextColor(mContext.getResources().getColor(R.color.color_657686));
                txt_oppose.setTextColor(mContext.getResources().getColor(R.color.watermelon));
                img_endorse.setBackgroundResource(R.mipmap.endorse);
                img_oppose.setBackgroundResource(R.mipmap.opposed);
                break;
        }

        //最后一位去除分割线部分
        if (holder.getLayoutPosition() == (getItemCount() - 1)) {
            holder.getView(R.id.v_bottom).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.v_bottom).setVisibility(View.VISIBLE);
        }
    }

    private void convertImg(BaseViewHolder holder, final TopicImageBean data) {
        final TopicImageBean item = data;
        final ImageView img_comment = holder.getView(R.id.img_comment);
        img_comment.setAdjustViewBounds(true);
        // Only the exact suffixes ".gif" and ".GIF" skip the rounded-corner transform; a URL
        // ending in ".Gif" takes the rounded path.
        if(data.getImg().endsWith(".gif")|| data.getImg().endsWith(".GIF")){
            Glide.with(mContext)
                    .load(data.getImg())
                    .apply(new RequestOptions().placeholder(R.drawable.shape_square_gray_eeeeee))
                    .into(img_comment);
        }else {
            // Corners are rounded by 26dp converted to pixels for the current screen density.
            Glide.with(mContext)
                    .load(data.getImg())
                    .apply(new RequestOptions().placeholder(R.drawable.shape_square_gray_eeeeee))

                    .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DisplayUtil.dp2px(mContext, 26), 0, RoundedCornersTransformation.CornerType.ALL)))
                    .into(img_comment);
        }

        holder.addOnClickListener(R.id.img_comment);
    }

    private void convertText(BaseViewHolder holder, TopicTextBean data) {
        //文本
        holder.setText(R.id.txt, data.getText());
        // The text row only reports long clicks, for example for copying text; it registers no
        // plain click.
        holder.addOnLongClickListener(R.id.txt);
    }

    private void convertTitle(BaseViewHolder holder, TopicTitleBean data) {
        final TopicTitleBean item = data;
        //标题
        holder.setText(R.id.txt_title, data.getTitle());
        //副标题
        holder.setText(R.id.txt_summary, data.getSummary());
        final ImageView img_comment = holder.getView(R.id.img_comment);
        img_comment.setAdjustViewBounds(true);
        //圆角图片
        Glide.with(mContext)
                .load(data.getImg())
                .apply(new RequestOptions().placeholder(R.drawable.shape_square_gray_eeeeee))
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DisplayUtil.dp2px(mContext, 26), 0, RoundedCornersTransformation.CornerType.ALL)))
                .into(img_comment);
        holder.addOnLongClickListener(R.id.txt_summary);
        holder.addOnClickListener(R.id.img_comment);
    }

    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        if(getListNeedAutoLand() && orientationUtils!=null) {
            resolveFull();
        }
        // Opens the player in window full screen whether or not the orientation branch above ran.
        standardGSYVideoPlayer.startWindowFullscreen(mContext, false, true);
    }

    private void initOrientationUtils(StandardGSYVideoPlayer player, boolean ifCurrentIsFullscreen) {
        // The cast requires that the adapter's context is an Activity.
        orientationUtils = new OrientationUtils((Activity) mContext, player);
        orientationUtils.setEnable(false);
        // Starts disabled so rotation is not acted on until onPrepared enables it; isLand is 1
        // when the player is already full screen and 0 otherwise.
        orientationUtils.setIsLand((ifCurrentIsFullscreen ? 1 : 0));
    }

    /**
     * 自动旋转全屏/半屏
     */
    private void resolveFull() {
        // Lets the orientation helper switch between full and half screen, but only when
        // auto-landscape is on and the helper exists.
        if(getListNeedAutoLand()) {
            if (orientationUtils != null) {
                orientationUtils.resolveByClick();
                return;
            }
            return;
        }
    }

    /**
     * 从全屏返回
     */
    private void onQuitFullscreen() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
    }

    /**
     * 视频结束
     */
    private void onAutoComplete() {
        if (orientationUtils != null) {
            orientationUtils.setEnable(false);
            orientationUtils.releaseListener();;
            orientationUtils = null;
        }
        // Also clears isPlay, matching the reset done in the auto-complete callback.
        isPlay = false;
    }

    /**
     * 开始播放后如果不是横屏则允许旋转
     */
    private void onPrepared() {
        if (orientationUtils == null) {
            return;
        }
        // Rotation becomes possible only after playback is prepared, as initOrientationUtils left
        // the helper disabled.
        orientationUtils.setEnable(true);
    }

    /**
     * Activity or Fragment 中重写 onBackPressed 方法
     */
    public void onBackPressed() {
        // The host must call this from its own back handling to return a rotated video to
        // portrait.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
    }

    /**
     * Activity or Fragment 中重写 onDestroy 方法
     */
    public void onDestroy() {
        // The host must call this when it is destroyed: a started player is released, then the
        // orientation listener is unhooked and dropped.
        if (isPlay && curPlayer != null) {
            curPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
            orientationUtils = null;
        }
    }

}
