/*
 * Binds a multi-type topic detail list (title, text, image, video, voice, vote, comment header,
 * empty comments, comments) into RecyclerView rows through BaseMultiItemQuickAdapter. Each
 * entity's item type picks a layout registered in the constructor, and convert fills that layout
 * from the entity's object, which is a Map for types 0, 5 and 6 and a bean for the rest. User
 * actions go to one TopicTodayListener given through setOnTopicTodayListener; most handlers call
 * it without a null check, so it must be set before rows can be clicked. Video rows share state
 * with the adapter: onPrepared records curPlayer and isPlay, fullscreen callbacks toggle isFull,
 * and completion clears them. The host forwards configuration, back and destroy events to the
 * public methods at the end, and each playback position is saved per video URL so a rebound row
 * resumes where it stopped.
 */
package com.soldato.myapplication.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.ClipboardManager;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.topicToday.TopicTodayBean;
import com.soldato.myapplication.beans.network_callback_beans.topicToday.TopicTodayDetilsEntity;
import com.soldato.myapplication.utils.DateUtils;
import com.soldato.myapplication.utils.ImageLoader;
import com.soldato.myapplication.utils.PermissionUtil;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.utils.VideoSharedPrefUtil;
import com.soldato.myapplication.widget.RoundCornerImageView;
import com.soldato.myapplication.widget.video.SampleCoverVideo;

import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Row types are plain ints 0 to 8 and must match the constants the entities return from
 * getItemType; type 7 has only a layout and no binding in convert.
 */
public class TopicTodayAdapter extends BaseMultiItemQuickAdapter<TopicTodayDetilsEntity, BaseViewHolder> {

    private Activity activity;
    private TopicTodayListener listener;
    private ImageLoader imageLoader;
    /**
     * Player reported by the most recent onPrepared callback. It is cleared on completion and used
     * by clearCache, onConfigurationChanged and onDestroy.
     */
    private StandardGSYVideoPlayer curPlayer;
    /**
     * True from onPrepared until onAutoComplete; onConfigurationChanged and onDestroy act only
     * while it is set.
     */
    protected boolean isPlay;
    /**
     * Set by the enter and quit fullscreen callbacks and exposed through isFull() so the host can
     * decide how to handle back presses.
     */
    protected boolean isFull;
    /**
     * Created only in initOrientationUtils, which runs only when getListNeedAutoLand returns true;
     * every use below checks for null first.
     */
    protected OrientationUtils orientationUtils;

    /**
     * The order of addItemType calls does not matter, but each code must be registered, or the
     * base adapter has no layout for entities of that type.
     */
    public TopicTodayAdapter(Activity activity, List<TopicTodayDetilsEntity> data) {
        super(data);
        this.activity = activity;
        imageLoader = new ImageLoader(activity);
        addItemType(0, R.layout.item_topic_today_title);
        addItemType(1, R.layout.item_topic_today_content_text);
        addItemType(2, R.layout.item_topic_today_content_image);
        addItemType(3, R.layout.item_topic_today_content_video);
        addItemType(4, R.layout.item_topic_today_content_voice);
        addItemType(5, R.layout.item_topic_today_is_agree);
        addItemType(6, R.layout.item_topic_today_comment_top);
        addItemType(7, R.layout.item_topic_today_comment_empty);
        addItemType(8, R.layout.item_topic_today_comment);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TopicTodayDetilsEntity item) {
        switch (item.getItemType()) {
            case 0:
                // For type 0 the entity object is a Map read by the keys "title", "summary" and
                // "imgUrl".
                helper.setText(R.id.txt_title, (String) ((Map) item.getObject()).get("title"));
                helper.setText(R.id.txt_summary, (String) ((Map) item.getObject()).get("summary"));
                // Long-pressing the summary copies its text to the clipboard and shows a toast;
                // returning true consumes the long press so no click follows it.
                helper.getView(R.id.txt_summary).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText((String) ((Map) item.getObject()).get("summary"));
                        ToastUtil.showToast(mContext, "已复制到剪切板");
                        return true;
                    }
                });
                final ImageView commentImg = helper.getView(R.id.img_comment);
                commentImg.setAdjustViewBounds(true);
                final String imgUrl = (String) ((Map) item.getObject()).get("imgUrl");
                // Rounded-corner transformation with radius 20 and margin 0 on all four corners,
                // with a gray square shown until the image arrives.
                Glide.with(activity)
                        .load(imgUrl)
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.shape_square_gray_eeeeee))
                        .apply(RequestOptions
                                .bitmapTransform(new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL)))
                        .into(commentImg);
                // Only this image handler checks the listener for null, so a tap before the
                // listener is set does nothing here.
                commentImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onImgClickListener(imgUrl);
                        }
                    }
                });
                break;
            case 1:
                // For type 1 the object is a ContentBean whose content is the text shown, and a
                // long press copies that same text.
                helper.setText(R.id.txt, ((TopicTodayBean.ViewsBean.ContentBean) item.getObject()).getContent());
                helper.getView(R.id.txt).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(((TopicTodayBean.ViewsBean.ContentBean) item.getObject()).getContent());
                        ToastUtil.showToast(mContext, "已复制到剪切板");
                        return true;
                    }
                });
                break;
            case 2:
                final ImageView commentImg_2 = helper.getView(R.id.img_comment);
                commentImg_2.setAdjustViewBounds(true);
                // For type 2 the bean's content holds the image URL, used both to load the picture
                // and as the value passed on click.
                final String content = ((TopicTodayBean.ViewsBean.ContentBean) item.getObject()).getContent();
                Glide.with(activity)
                        .load(content)
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.shape_square_gray_eeeeee))
                        .apply(RequestOptions
                                .bitmapTransform(new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL)))
                        .into(commentImg_2);
                // The click is set on the whole row, not just the image, so any tap inside the
                // item opens the image.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onImgClickListener(content);
                        }
                    }
                });
                break;
            case 3:
                // For type 3, videoImgUrl is the cover and content is the video URL. That URL also
                // serves as the key under which the playback position is stored.
                String videoImgUrl = ((TopicTodayBean.ViewsBean.ContentBean) item.getObject()).getVideoImgUrl();
                final String contentUrlStr = ((TopicTodayBean.ViewsBean.ContentBean) item.getObject()).getContent();

                final SampleCoverVideo gsyVideoPlayer = helper.getView(R.id.video_item_player);
                gsyVideoPlayer.loadCoverImage(videoImgUrl, R.mipmap.new_meet_card_bg);
                gsyVideoPlayer.initUIState();
                // Resumes from the stored position, defaulting to 0. Example: if the last progress
                // callback saved 42000 for this URL, the next bind seeks to 42000 before playing.
                gsyVideoPlayer.setSeekOnStart(VideoSharedPrefUtil.getLong(mContext, contentUrlStr, 0L));
                // Lazy setup records the source without preparing it, so binding many rows doesn't
                // start loading every video.
                gsyVideoPlayer.setUpLazy(contentUrlStr, true, null, null, "");
                gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);

                //非全屏视频右上角返回按钮
                gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
                // The fullscreen button goes through resolveFullBtn so orientation handling, when
                // enabled, runs before the window goes fullscreen.
                gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        resolveFullBtn(gsyVideoPlayer);
                    }
                });
                // Each progress tick overwrites the stored position for this URL, which is the
                // value setSeekOnStart reads on the next bind.
                gsyVideoPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
                    @Override
                    public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                        VideoSharedPrefUtil.putLong(mContext, contentUrlStr, currentPosition);
                    }
                });
                // These flags turn off sensor rotation, landscape lock, auto-fullscreen by video
                // size, releasing on audio focus loss, touch gestures and the fullscreen lock
                // button, and keep the fullscreen animation.
                gsyVideoPlayer.setRotateViewAuto(false);
                gsyVideoPlayer.setLockLand(false);
                // The play tag and adapter position together identify which list row owns the
                // current playback, so a recycled row showing another position is not taken for
                // the playing one.
                gsyVideoPlayer.setPlayTag("video");
                gsyVideoPlayer.setAutoFullWithSize(false);
                gsyVideoPlayer.setReleaseWhenLossAudio(false);
                gsyVideoPlayer.setShowFullAnimation(true);
                gsyVideoPlayer.setIsTouchWiget(false);
                gsyVideoPlayer.setNeedLockFull(false);
                gsyVideoPlayer.setPlayPosition(helper.getAdapterPosition());

                gsyVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        super.onClickStartIcon(url, objects);
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Read before the orientation setup so initOrientationUtils knows whether
                        // playback started fullscreen.
                        boolean full = gsyVideoPlayer.getCurrentPlayer().isIfCurrentIsFullscreen();

                        gsyVideoPlayer.getCurrentPlayer().isIfCurrentIsFullscreen();

                        // The callback's second extra argument is taken as the player actually
                        // playing, which can differ from the list view once fullscreen is active.
                        curPlayer = (StandardGSYVideoPlayer) objects[1];
                        isPlay = true;
                        // The orientation steps run only when getListNeedAutoLand returns true,
                        // which this class's version does not; it is public, so a subclass can
                        // override it.
                        if (getListNeedAutoLand()) {
                            initOrientationUtils(gsyVideoPlayer, full);
                            TopicTodayAdapter.this.onPrepared();
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        isFull = false;
                        if (getListNeedAutoLand()) {
                            TopicTodayAdapter.this.onQuitFullscreen();
                        }
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        isFull = true;
                        // The first extra argument is used as the title in the fullscreen player,
                        // while the inline title stays hidden.
                        gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // Resetting the stored position to 0 makes a finished video start from the
                        // beginning on its next bind instead of at its end.
                        VideoSharedPrefUtil.putLong(mContext, contentUrlStr, 0L);

                        // Clearing curPlayer and both flags here keeps clearCache,
                        // onConfigurationChanged and onDestroy from acting on a finished player.
                        curPlayer = null;
                        isPlay = false;
                        isFull = false;
                        if (getListNeedAutoLand()) {
                            TopicTodayAdapter.this.onAutoComplete();
                        }
                    }
                });
                break;
            case 4:
                // For type 4 the bean supplies the album image, artist and song; tapping the share
                // area hands the whole bean to the listener to play the voice clip.
                final TopicTodayBean.ViewsBean.ContentBean contentBean = (TopicTodayBean.ViewsBean.ContentBean) item.getObject();
                View btn = helper.getView(R.id.rl_home_vertical_share_music);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onPlayVoiceListener(contentBean);
                    }
                });

                RoundCornerImageView albmView = helper.getView(R.id.iv_home_vertical_music_albm);
                imageLoader.loadCenterImage(contentBean.getVideoImgUrl(), albmView);
                // The dp_4 dimension is converted to pixels and truncated to an int for the corner
                // radius.
                float radius = activity.getResources().getDimension(R.dimen.dp_4);
                albmView.setRound((int) radius);
                albmView.setOri(0);

                albmView.setOri(2);

                String artistName = contentBean.getArtistName();
                String songName = contentBean.getSongName();
                // artist and song must both be present to show the name line
                boolean textIsNull = TextUtils.isEmpty(artistName) || TextUtils.equals(artistName, "undefined") || TextUtils.isEmpty(songName) || TextUtils.equals(songName, "undefined");

                helper.setText(R.id.tv_card_music_name, !textIsNull ? artistName + " | " + songName : "暂无信息");
                break;
            case 5:
                // A vote value of 0 hides the whole vote area, and this break leaves the outer
                // switch, skipping the rest of the case.
                if (((Integer) ((Map) item.getObject()).get("vote")) == 0) {
                    helper.getView(R.id.txt_question).setVisibility(View.GONE);
                    helper.getView(R.id.txt_number_of_participants).setVisibility(View.GONE);
                    helper.getView(R.id.rl_btn_before).setVisibility(View.GONE);
                    helper.getView(R.id.rl_btn_after).setVisibility(View.GONE);
                    break;
                }
                helper.getView(R.id.txt_question).setVisibility(View.VISIBLE);
                helper.getView(R.id.txt_number_of_participants).setVisibility(View.VISIBLE);
                helper.setText(R.id.txt_question, (String) ((Map) item.getObject()).get("title"));
                // isAgree 0 means the user has not voted yet, and 1 or 2 means a vote was cast.
                // Any other value changes neither button area, so they keep the visibility of the
                // recycled view.
                int isAgree = (int) ((Map) item.getObject()).get("isAgree");
                int agreeNum = (int) ((Map) item.getObject()).get("agreeNum");
                int againstNum = (int) ((Map) item.getObject()).get("againstNum");
                // The participant count is the sum of both sides, for example 12 agree plus 3
                // against gives 15.
                helper.setText(R.id.txt_number_of_participants, (agreeNum + againstNum) + "人参与投票");
                RelativeLayout rl_btn_before = helper.getView(R.id.rl_btn_before);
                RelativeLayout rl_btn_after = helper.getView(R.id.rl_btn_after);
                switch (isAgree) {
                    case 0:
                        rl_btn_before.setVisibility(View.VISIBLE);
                        rl_btn_after.setVisibility(View.GONE);
                        final ImageView agreeingImg = helper.getView(R.id.img_agreeing);
                        final ImageView disagreeingImg = helper.getView(R.id.img_disagreeing);
                        final LinearLayout agreeingll = helper.getView(R.id.rl_agreeing);
                        final LinearLayout disagreeingll = helper.getView(R.id.rl_disagreeing);
                        agreeingll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Both options are disabled before the listener call so a second
                                // tap cannot send another vote; setting new click listeners on a
                                // later bind makes them clickable again.
                                agreeingll.setClickable(false);
                                disagreeingll.setClickable(false);
                                // 1 is passed for agree and 0 for disagree, together with the
                                // tapped icon so the listener can animate or update it.
                                listener.onClickAgreeingOrDisagreeing(1, agreeingImg);
                            }
                        });
                        disagreeingll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                disagreeingll.setClickable(false);
                                agreeingll.setClickable(false);
                                listener.onClickAgreeingOrDisagreeing(0, disagreeingImg);
                            }
                        });
                        break;
                    case 1:
                    case 2:
                        rl_btn_before.setVisibility(View.GONE);
                        rl_btn_after.setVisibility(View.VISIBLE);
                        TextView agreeText = helper.getView(R.id.txt_agree);
                        TextView againstText = helper.getView(R.id.txt_against);
                        agreeText.setText(agreeNum + "人赞同");
                        againstText.setText(againstNum + "人反对");
                        helper.setText(R.id.txt_agree, agreeNum + "人赞同");
                        helper.setText(R.id.txt_against, againstNum + "人反对");
                        break;
                }
                break;
            case 6:
                // The count is stored as an Integer under "comment_number" and is unboxed here.
                helper.setText(R.id.text_comment_number, ((Integer) ((Map) item.getObject()).get("comment_number")).intValue() + "条评论");
                break;
            case 8:
                // For type 8 the object is a CommentListBean; the avatar and the name both open
                // that commenter's profile through the listener.
                final TopicTodayBean.CommentListBean commentListBean = (TopicTodayBean.CommentListBean) item.getObject();

                ImageView civ_user = helper.getView(R.id.civ_user);
                Glide
                        .with(mContext)
                        .load(commentListBean.getAvatar())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.shape_circle_eeeeee))
                        .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                        .into(civ_user);

                civ_user.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClickUser(commentListBean.getUserId());
                    }
                });
                TextView nameTxt = helper.getView(R.id.txt_name);

                nameTxt.setText(commentListBean.getNickanme());
                nameTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClickUser(commentListBean.getUserId());
                    }
                });
                // The creation time is shown relative to the current moment through DateUtils.
                helper.setText(R.id.txt_create_time, DateUtils.getFormatTimeUtilNow(commentListBean.getCreateTime()));
                TextView commentContentText = helper.getView(R.id.txt_comment_content);
                commentContentText.setText(commentListBean.getContent());

                commentContentText.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(commentListBean.getContent());
                        ToastUtil.showToast(mContext, "已复制到剪切板");
                        return true;
                    }
                });
                // Tapping the comment text opens the comment detail, the same action as the reply
                // area and the full-text link.
                commentContentText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClickComment(commentListBean.getCommentId());
                    }
                });
                final TextView commentContent = helper.getView(R.id.txt_comment_content);
                final TextView txtFullText = helper.getView(R.id.txt_full_text);
                // The full-text link starts hidden and is shown only after layout shows the text
                // is truncated.
                txtFullText.setVisibility(View.GONE);
                // The listener of the previous bind is kept as a tag keyed by this view id, so a
                // recycled row can remove it instead of piling up one listener per bind.
                ViewTreeObserver.OnGlobalLayoutListener oldLayoutListener = (ViewTreeObserver.OnGlobalLayoutListener) commentContent.getTag(R.id.txt_comment_content);
                if (oldLayoutListener != null) {
                    commentContent.getViewTreeObserver().removeGlobalOnLayoutListener(oldLayoutListener);
                }
                ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // A listener replaced by a later bind removes itself. The removal above
                        // misses it when the row was bound while detached, since a detached view
                        // hands out a different ViewTreeObserver.
                        if (commentContent.getTag(R.id.txt_comment_content) != this) {
                            commentContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            return;
                        }

                        // getLayout is null until the view has been laid out; the listener runs on
                        // every global layout, so the link updates whenever the text is laid out
                        // again.
                        Layout layout = commentContent.getLayout();
                        if (layout != null) {
                            int lines = layout.getLineCount();
                            if (lines > 0) {
                                // Check if the last line of text is ellipsized
                                if (layout.getEllipsisCount(lines - 1) > 0) {
                                    txtFullText.setVisibility(View.VISIBLE);
                                    txtFullText.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            listener.onClickComment(commentListBean.getCommentId());
                                        }
                                    });
                                } else {
                                    txtFullText.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                };
                commentContent.setTag(R.id.txt_comment_content, layoutListener);
                commentContent.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

                final TextView delTxt = helper.getView(R.id.txt_del);
                // The delete option is shown only when the stored user_id equals the comment's
                // author id; a missing stored id is read as 0.
                if (SharedPrefUtil.getInt(mContext, "user_id", 0) == commentListBean.getUserId()) {
                    delTxt.setVisibility(View.VISIBLE);
                    delTxt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Delete is disabled before the call to block repeated taps, and the
                            // current layout position lets the listener remove the right row.
                            delTxt.setClickable(false);
                            listener.onClickDel(commentListBean.getCommentId(), helper.getLayoutPosition());
                        }
                    });
                } else {
                    delTxt.setVisibility(View.GONE);
                }

                final ImageView endorseImg = helper.getView(R.id.img_endorse);
                final TextView endorseText = helper.getView(R.id.txt_endorse);
                endorseText.setText(commentListBean.getAgreeNum() + "");
                final ImageView opposeImg = helper.getView(R.id.img_oppose);
                final TextView opposeText = helper.getView(R.id.txt_oppose);
                opposeText.setText(commentListBean.getAgainstNum() + "");
                TextView commentContentText_ = helper.getView(R.id.txt_comment);
                commentContentText_.setText(commentListBean.getReplyNum() + "");
                helper.getView(R.id.ll_comment).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClickComment(commentListBean.getCommentId());
                    }
                });
                // 0 means the user has not rated the comment: both buttons are active and neutral.
                // 1 highlights endorse and 2 highlights oppose, and both lock the buttons.
                switch (commentListBean.getIsAgree()) {
                    case 0:
                        helper.getView(R.id.ll_endorse).setClickable(true);
                        helper.getView(R.id.ll_oppose).setClickable(true);
                        endorseText.setTextColor(activity.getResources().getColor(R.color.color_657686));
                        opposeText.setTextColor(activity.getResources().getColor(R.color.color_657686));
                        endorseImg.setBackgroundResource(R.mipmap.endorse);
                        opposeImg.setBackgroundResource(R.mipmap.oppose);
                        helper.getView(R.id.ll_endorse).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Visitors' taps do nothing and leave the buttons clickable; for
                                // signed-in users both are locked before the request so only one
                                // rating is sent.
                                if (!PermissionUtil.isVisitor(mContext)) {
                                    helper.getView(R.id.ll_endorse).setClickable(false);
                                    helper.getView(R.id.ll_oppose).setClickable(false);
                                    listener.onClickCommentAgreeingOrDisagreeing(commentListBean.getCommentId(), 1, helper.getLayoutPosition());
                                }
                            }
                        });
                        helper.getView(R.id.ll_oppose).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!PermissionUtil.isVisitor(mContext)) {
                                    helper.getView(R.id.ll_endorse).setClickable(false);
                                    helper.getView(R.id.ll_oppose).setClickable(false);
                                    listener.onClickCommentAgreeingOrDisagreeing(commentListBean.getCommentId(), 0, helper.getLayoutPosition());
                                }
                            }
                        });
                        break;
                    case 1:
                        // Click listeners from an earlier bind of this recycled row stay attached,
                        // but a non-clickable view does not deliver clicks, so they cannot fire.
                        helper.getView(R.id.ll_endorse).setClickable(false);
                        helper.getView(R.id.ll_oppose).setClickable(false);
                        endorseText.setTextColor(activity.getResources().getColor(R.color.dodger_blue));
                        opposeText.setTextColor(activity.getResources().getColor(R.color.color_657686));
                        endorseImg.setBackgroundResource(R.mipmap.endorsed);
                        opposeImg.setBackgroundResource(R.mipmap.oppose);
                        break;
                    case 2:
                        helper.getView(R.id.ll_endorse).setClickable(false);
                        helper.getView(R.id.ll_oppose).setClickable(false);
                        endorseText.setTextColor(activity.getResources().getColor(R.color.color_657686));
                        opposeText.setTextColor(activity.getResources().getColor(R.color.watermelon));
                        endorseImg.setBackgroundResource(R.mipmap.endorse);
                        opposeImg.setBackgroundResource(R.mipmap.opposed);
                        break;
                }
                // The bottom divider is hidden only on the adapter's last row, so the list does
                // not end with a separator line.
                if (helper.getLayoutPosition() == (getItemCount() - 1)) {
                    helper.getView(R.id.v_bottom).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.v_bottom).setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    public void setOnTopicTodayListener(TopicTodayListener listener) {
        this.listener = listener;
    }

    /**
     * The orientation step runs only when auto rotation is enabled and set up; the window
     * fullscreen switch happens in every case.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        if (getListNeedAutoLand() && orientationUtils != null) {
            resolveFull();
        }

        //直接横屏
        standardGSYVideoPlayer.startWindowFullscreen(mContext, false, true);
    }

    private class UserListener implements View.OnClickListener {
        private int userId;

        public void setUserId(int userId) {
            this.userId = userId;
        }

        @Override
        public void onClick(View v) {
            //传userId
            listener.onClickUser(userId);
        }
    }

    private class CommentListener implements View.OnClickListener {
        private int commentId;

        public void setCommentId(int commentId) {
            this.commentId = commentId;
        }

        @Override
        public void onClick(View v) {
            //传commentId
            listener.onClickComment(commentId);
        }
    }

    /**
     * Callbacks for all row actions. Vote values are 1 for agree and 0 for disagree, and position
     * arguments are the row's layout position at click time.
     */
    public interface TopicTodayListener {
        void onClickUser(int userId);

        void onClickComment(int commentId);

        void onClickAgreeingOrDisagreeing(int isAgree, View v);

        void onClickCommentAgreeingOrDisagreeing(int commentId, int isAgree, int position);

        void onClickDel(int commentId, int position);

        void onPlayVoiceListener(TopicTodayBean.ViewsBean.ContentBean contentBean);

        void onImgClickListener(String url);
    }

    /**
     * Acts only on the player recorded by onPrepared; with nothing playing or after completion it
     * does nothing.
     */
    public void clearCache() {
        if (curPlayer != null) {
            curPlayer.getCurrentPlayer().clearCurrentCache();
        }
    }

    /**
     * 是否为全屏状态
     */
    public boolean isFull() {
        return this.isFull;
    }

    /**
     * 是否需要支持重力旋转横竖屏自动切换
     *
     * @return false
     */
    public boolean getListNeedAutoLand() {
        // Fixed at false here, which gates every orientation path: initOrientationUtils,
        // resolveFull and the auto-complete and prepared hooks.
        return false;
    }

    /**
     * 横竖屏切换逻辑处理
     */
    private void initOrientationUtils(StandardGSYVideoPlayer detailPlayer, boolean isLand) {
        // mContext is cast to Activity, so the adapter must be attached to a RecyclerView whose
        // context is an Activity; the utility starts disabled.
        orientationUtils = new OrientationUtils((Activity) mContext, detailPlayer);
        orientationUtils.setEnable(false);
        // Passes 1 when playback began fullscreen and 0 otherwise, so the utility starts from the
        // matching orientation.
        orientationUtils.setIsLand(isLand ? 1 : 0);
    }

    /**
     * 横竖屏切换
     */
    private void resolveFull() {
        if (getListNeedAutoLand() && orientationUtils != null) {
            //直接横屏
            orientationUtils.resolveByClick();
        }
    }

    /**
     * 退出全屏
     */
    private void onQuitFullscreen() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
    }

    /**
     * 视频播放结束
     */
    public void onAutoComplete() {
        // Releasing and dropping the utility on completion lets the next onPrepared build a fresh
        // one for whichever row plays next.
        if (orientationUtils != null) {
            orientationUtils.setEnable(false);
            orientationUtils.releaseListener();
            //避免内存泄漏
            orientationUtils = null;
        }
        this.isPlay = false;
    }

    /**
     * 视频开始播放
     */
    public void onPrepared() {
        // Enables automatic rotation only if initOrientationUtils created the utility for this
        // playback.
        if (orientationUtils == null) {
            return;
        }
        //开启自动旋转
        orientationUtils.setEnable(true);
    }

    /**
     * 手机屏幕改变事件
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        //如果旋转了就全屏
        if (this.isPlay && curPlayer != null && orientationUtils != null) {
            // Only a playing video with orientation handling is handed the new configuration,
            // which may switch it to or from fullscreen.
            curPlayer.onConfigurationChanged(activity, newConfig, orientationUtils, false, true);
        }
    }

    public OrientationUtils getOrientationUtils() {
        return orientationUtils;
    }

    /**
     * 返回键处理逻辑
     */
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
    }

    /**
     * 页面销毁处理
     */
    public void onDestroy() {
        // Releases the current player only while playback is active, then drops the orientation
        // listener so it does not outlive the page.
        if (this.isPlay && curPlayer != null) {
            curPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
            orientationUtils = null;
        }
    }
}
