/*
 * Shows one user's profile as a single RecyclerView: a header with profile details, an album strip
 * and a like counter, followed by a list of posts whose layout depends on the item type (text, one
 * to six images, music, video or link). The constructors, addData and setNewData each build a flat
 * list of every image in posts whose filetype is 2, plus the image count of each such post;
 * onClickImage uses both to open the previewer at the tapped image's position across the whole
 * page. The header is inflated and bound once, and later calls to initHeaderView or refreshData
 * refill those same views from the current SelfBean. When the post list is empty, initEmptyView
 * adds a footer that fills the screen below the header, first waiting for a layout pass to learn
 * the header's height. Subclasses supply the delete, stick and long-press actions that the row
 * handlers call.
 */
package com.soldato.myapplication.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.chat.ChatMusicActivity;
import com.soldato.myapplication.activitys.common.NewSomethingDetailActivity;
import com.soldato.myapplication.activitys.leftMenu.AlbumActivity;
import com.soldato.myapplication.activitys.leftMenu.AlbumPagerActivity;
import com.soldato.myapplication.activitys.leftMenu.EditPersonalDataActivity;
import com.soldato.myapplication.activitys.leftMenu.LatelyVisitorActivity;
import com.soldato.myapplication.activitys.leftMenu.MyHeartListActivity;
import com.soldato.myapplication.activitys.publish.PublishActivity;
import com.soldato.myapplication.activitys.publish.PublishPermissionActivity;
import com.soldato.myapplication.activitys.video.LookVideoActivity;
import com.soldato.myapplication.beans.eventbus_bean.ChatMusicEvent;
import com.soldato.myapplication.beans.network_callback_beans.AddTeamBean;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.AlbumBean;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.ListBean;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.SelfBean;
import com.soldato.myapplication.global.StaticConstant;
import com.soldato.myapplication.utils.AntiShakeUtils;
import com.soldato.myapplication.utils.DateUtils;
import com.soldato.myapplication.utils.ImageLoader;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.ObjectUtils;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.PermissionUtil;
import com.soldato.myapplication.utils.RongCloudUtil;
import com.soldato.myapplication.utils.ScreenUtil;
import com.soldato.myapplication.utils.StringUtils;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.widget.GlideRoundedCornersTransform;
import com.soldato.myapplication.widget.LoveLayout;
import com.soldato.myapplication.widget.preview.ImagePreview;
import com.soldato.myapplication.widget.preview.bean.ImageInfo;
import com.varunest.sparkbutton.SparkButton;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public abstract class SelfCenterAdapter extends BaseMultiItemQuickAdapter<ListBean, BaseViewHolder> {

    /**
     * Item-type keys passed to addItemType and returned by ListBean.getItemType(); convert
     * dispatches on them. LINK is registered with the music layout, so convertLink and
     * convertMusic look up the same view ids.
     */
    public static final int TEXT = 0;
    public static final int IMAGE1 = 1;
    public static final int IMAGE2 = 2;
    public static final int IMAGE3 = 3;
    public static final int IMAGE4 = 4;
    public static final int IMAGE56 = 5;
    public static final int MUSIC = 6;
    public static final int VIDEO = 7;
    public static final int LINK = 8;

    private Activity activity;


    private View headerView;
    private int userId;
    private boolean isMine;
    /**
     * Flat list of every image across posts with filetype 2, in data order, with one ImageInfo per
     * entry of a post's files; it is rebuilt whenever the data changes so its order matches the
     * list.
     */
    private List<ImageInfo> sourceUrl;
    /**
     * One entry per post with filetype 2, holding that post's image count; together these entries
     * partition sourceUrl. For example, posts with 3 and 2 images give [3, 2], and sourceUrl then
     * holds 5 entries.
     */
    private List<Integer> groups;
    private int bottomHeight;          //RV底部的高度
    /**
     * Derived in the constructors as 10 minus selfCenterBean.getMyPointCount(), and decreased by
     * one on each accepted header like tap.
     */
    private int unclickNum = 10;       //今天还可以给这个人点赞的次数

    /**
     * Static, so it is shared by every instance and stays readable from outside. Each constructor
     * resets it to 0, and the header like handler increases it by one per tap.
     */
    public static int clickNum;         //本次给这个人点赞的次数

    /**
     * The empty-state footer view. It is inflated at most once, so later initEmptyView calls only
     * resize it.
     */
    private View view;
    /**
     * A value of 0 means the height is unknown; initEmptyView then defers to a layout listener
     * instead of sizing the footer.
     */
    private int headerViewHeight;       //头部高度未知，需要通过监听获取

    /**
     * Holds the first nonzero value passed to initHeaderHeight(int, boolean). Later calls reuse
     * it, so each show/hide pair adds and subtracts the same amount.
     */
    private int navigationBarHeight = 0;    //虚拟按键的高度
    /**
     * Only this flag is forwarded to LookVideoActivity as "IS_VIDEO"; nothing else in this class
     * reads it.
     */
    private boolean isVideo = false;        //是否是看视频进入的个人详情
    private ImageLoader imageLoader;        //显示个人头像
    private SelfBean selfCenterBean;        //网络数据的bean


    /**
     * Builds the adapter around selfCenterBean.getList(), indexes its images for the previewer,
     * registers a layout per item type, then builds and attaches the profile header. The steps
     * must stay in this order: initHeaderView needs mContext, and the heart icon can only be set
     * after ButterKnife has bound it inside initHeaderView.
     */
    public SelfCenterAdapter(Activity activity, SelfBean selfCenterBean, RecyclerView rv, ImageLoader imageLoader, int userId, int bottomHeight) {
        super(selfCenterBean.getList());
        this.imageLoader = imageLoader;
        this.activity = activity;

        this.userId = userId;
        isMine = PermissionUtil.isMySelf(mContext, userId);
        this.bottomHeight = bottomHeight;

        // Starts the session like count at zero for every new adapter, because the field is static
        // and would otherwise carry over from an earlier profile.
        clickNum = 0;

        sourceUrl = new ArrayList<>();
        groups = new ArrayList<>();
        // For each post with filetype 2, files and sourceImgs are split on commas and paired by
        // index. An "@@@" inside one files entry survives the split and is turned back into a
        // comma afterwards. For example, files "a@@@b,c" with sourceImgs "x,y" adds
        // ImageInfo("a,b","x") and ImageInfo("c","y") and appends 2 to groups. sourceImgs must
        // have at least as many entries as files, or ss[j] throws.
        for (int i = 0; i < selfCenterBean.getList().size(); i++) {
            ListBean publishBean = selfCenterBean.getList().get(i);
            if (publishBean.getDataDto().getFiletype() == 2) {
                ListBean.DataDtoBean postsBean = publishBean.getDataDto();

                String[] ss = postsBean.getSourceImgs().split(",");
                String[] files = postsBean.getFiles().split(",");
                for (int j = 0; j < files.length; j++) {
                    String s = files[j];
                    if (s.contains("@@@")) {
                        s = s.replace("@@@", ",");
                    }
                    sourceUrl.add(new ImageInfo(s, ss[j]));
                }
                groups.add(files.length);
            }
        }

        // Maps each item type to its row layout. A type that is not registered here has no layout
        // to inflate.
        addItemType(TEXT, R.layout.item_self_center_only_text);
        addItemType(IMAGE1, R.layout.item_self_img1);
        addItemType(IMAGE2, R.layout.item_self_img2);
        addItemType(IMAGE3, R.layout.item_self_img3);
        addItemType(IMAGE4, R.layout.item_self_img4);
        addItemType(IMAGE56, R.layout.item_self_img56);
        addItemType(VIDEO, R.layout.item_self_center_video);
        addItemType(MUSIC, R.layout.item_self_center_music);
        addItemType(LINK, R.layout.item_self_center_music);

        this.selfCenterBean = selfCenterBean;
        // Taken from the RecyclerView so that initHeaderView below can inflate and load images
        // with a usable Context.
        mContext = rv.getContext();

        initHeaderView();//初始化头部View
        addHeaderView(headerView);

        // Clears any padding on the header container, so the header view sits flush with the list
        // edges.
        getHeaderLayout().setPadding(0, 0, 0, 0);
        // For example, if getMyPointCount() is 7, three more likes are allowed today; at 10 the
        // result is 0 and the heart is shown filled right away.
        unclickNum = 10 - selfCenterBean.getMyPointCount();

        if (unclickNum == 0) {
            ivSelfCenterHeart.setBackgroundResource(R.mipmap.icon_self_stared);
        }
    }

    /**
     * Same setup as the other constructor, and additionally records isVideo so that video rows can
     * pass it on to LookVideoActivity.
     */
    public SelfCenterAdapter(boolean isVideo, Activity activity, SelfBean selfCenterBean, RecyclerView rv, ImageLoader imageLoader, int userId, int bottomHeight) {
        super(selfCenterBean.getList());
        this.isVideo = isVideo;
        this.imageLoader = imageLoader;
        this.activity = activity;

        this.userId = userId;
        isMine = PermissionUtil.isMySelf(mContext, userId);
        this.bottomHeight = bottomHeight;

        clickNum = 0;

        sourceUrl = new ArrayList<>();
        groups = new ArrayList<>();
        // Same indexing as in the first constructor: files and sourceImgs are paired by position,
        // "@@@" becomes a comma after the split, and each post's image count is appended to
        // groups.
        for (int i = 0; i < selfCenterBean.getList().size(); i++) {
            ListBean publishBean = selfCenterBean.getList().get(i);
            if (publishBean.getDataDto().getFiletype() == 2) {
                ListBean.DataDtoBean postsBean = publishBean.getDataDto();

                String[] ss = postsBean.getSourceImgs().split(",");
                String[] files = postsBean.getFiles().split(",");
                for (int j = 0; j < files.length; j++) {
                    String s = files[j];
                    if (s.contains("@@@")) {
                        s = s.replace("@@@", ",");
                    }
                    sourceUrl.add(new ImageInfo(s, ss[j]));
                }
                groups.add(files.length);
            }
        }

        addItemType(TEXT, R.layout.item_self_center_only_text);
        addItemType(IMAGE1, R.layout.item_self_img1);
        addItemType(IMAGE2, R.layout.item_self_img2);
        addItemType(IMAGE3, R.layout.item_self_img3);
        addItemType(IMAGE4, R.layout.item_self_img4);
        addItemType(IMAGE56, R.layout.item_self_img56);
        addItemType(VIDEO, R.layout.item_self_center_video);
        addItemType(MUSIC, R.layout.item_self_center_music);
        addItemType(LINK, R.layout.item_self_center_music);

        this.selfCenterBean = selfCenterBean;
        mContext = rv.getContext();

        initHeaderView();//初始化头部View
        addHeaderView(headerView);

        getHeaderLayout().setPadding(0, 0, 0, 0);
        // The remaining like count is 10 minus the likes already given today; at 0 the heart icon
        // starts out filled.
        unclickNum = 10 - selfCenterBean.getMyPointCount();

        if (unclickNum == 0) {
            ivSelfCenterHeart.setBackgroundResource(R.mipmap.icon_self_stared);
        }
    }


    /**
     * Inflates the empty-state view once, choosing the layout for one's own profile or for someone
     * else's, and then sizes it and adds it as the footer. If the header height is still unknown,
     * it registers a layout listener instead; that listener calls this method again once the
     * header has been measured.
     */
    public void initEmptyView() {
        if (view == null) {
            // Decides based on the profile owner in selfCenterBean rather than the isMine field,
            // so it reflects whatever bean is current at the moment of the call.
            if (PermissionUtil.isMySelf(activity, selfCenterBean.getUser().getUserId())) {
                view = View.inflate(activity, R.layout.empty_view_self_center_my, null);

                view.findViewById(R.id.tv_publish).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, PublishActivity.class);
                        // Opens the publish screen with "is_team" set to false, so it starts a
                        // normal post.
                        intent.putExtra("is_team", false);
                        mContext.startActivity(intent);
                    }
                });

            } else {
                // For someone else's profile the message uses 他 when getSex() is 0 and 她
                // otherwise.
                view = View.inflate(activity, R.layout.empty_view_self_center_others, null);

                ((TextView) view.findViewById(R.id.tv_empty)).setText(selfCenterBean.getUser().getSex() == 0 ? "他还没有发布过新鲜事" : "她还没有发布过新鲜事");
            }
        }

        //没有数据的时候，手动设置emptyView的高度
        if (headerViewHeight == 0) {
            //头部高度还未知，先监听获取
            initHeaderHeight();
        } else {
            // The footer fills the screen height left below the header, minus bottomHeight when
            // viewing someone else's profile. Example: screen 1920, header 800 and bottomHeight
            // 150 give 1920 - 800 - 150 = 970; on one's own profile the result is 1120.
            int emptyHeight = ScreenUtil.getHeight() - headerViewHeight;
            int bottom = isMine ? 0 : bottomHeight;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, emptyHeight - bottom);
            view.setLayoutParams(layoutParams);

            // The layout params are replaced on every call, but the footer is added only once, so
            // repeated calls do not stack footers.
            if (getFooterLayoutCount() == 0) {
                addFooterView(view);
            }
        }
    }

    /**
     * Registers a one-shot global layout listener on the header. After the first layout pass it
     * records the header height and, only if the post list is still empty, calls initEmptyView
     * again so the footer can be sized.
     */
    private void initHeaderHeight() {
        //当headerView创建完毕时
        headerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Removes the listener first, so it runs for a single layout pass even though
                // initEmptyView may register another one.
                headerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                if (selfCenterBean.getList().size() == 0) {

                    // The height is recorded only once. If the measured height is still 0,
                    // initEmptyView goes back to registering a new listener and waits for another
                    // layout pass.
                    if (headerViewHeight == 0) {
                        headerViewHeight = headerView.getHeight();
                    }
                    initEmptyView();
                }
            }
        });
    }

    /**
     * 虚拟按键弹出或隐藏时，调整emptyView的高度
     *
     * @param navigationBarHeight 虚拟按键的高度
     * @param b                   是否弹窗
     */
    public void initHeaderHeight(int navigationBarHeight, boolean b) {
        //emptyView还没被创建或添加的时候不执行
        if (view != null && getFooterLayoutCount() != 0) {
            // Keeps the first nonzero bar height and ignores later values. Example: the footer is
            // 970 tall and the bar height is 126; showing the bar makes it 844, and hiding it
            // restores 970.
            if (this.navigationBarHeight == 0) {
                this.navigationBarHeight = navigationBarHeight;
            }

            // b true shrinks the footer by the bar height, and b false grows it back. Calls are
            // expected to alternate, because each one shifts the height again.
            if (b) {
                ((LinearLayout.LayoutParams) view.getLayoutParams()).height -= this.navigationBarHeight;
            } else {
                ((LinearLayout.LayoutParams) view.getLayoutParams()).height += this.navigationBarHeight;
            }
            // Re-lays out the list so the changed footer height takes effect.
            notifyDataSetChanged();
        }

    }

    /**
     * These header views are filled by ButterKnife.bind in initHeaderView and stay null until it
     * first runs, so any method that touches them depends on the header having been built.
     */
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.ll_album)
    RelativeLayout llAlbum;
    @BindView(R.id.rv_album)
    RecyclerView rvAlbum;
    @BindView(R.id.rl_avatar)
    RelativeLayout rlAvatar;
    @BindView(R.id.rl_self_center_head_background)
    RelativeLayout rlSelfCenterHeadBackground;
    @BindView(R.id.rl_self_center_heart)
    LinearLayout rlSelfCenterHeart;
    @BindView(R.id.tv_self_center_heart_num)
    TextView tvSelfCenterHeartNum;
    @BindView(R.id.rl_self_center_lately_visitor)
    RelativeLayout rlSelfCenterLatelyVisitor;

    @BindView(R.id.ll_show_heart)
    LoveLayout llShowHeart;

    @BindView(R.id.iv_self_center_head_bg)
    ImageView ivSelfCenterHeadBg;
    @BindView(R.id.iv_self_center_head_avatar)
    ImageView ivSelfCenterHeadAvatar;
    @BindView(R.id.iv_self_center_head_sex)
    ImageView ivSelfCenterHeadSex;
    @BindView(R.id.tv_self_center_head_name)
    TextView tvSelfCenterHeadName;
    @BindView(R.id.tv_self_center_head_school)
    TextView tvSelfCenterHeadSchool;
    @BindView(R.id.tv_self_center_head_major)
    TextView tvSelfCenterHeadMajor;
    @BindView(R.id.tv_self_center_head_sign)
    TextView tvSelfCenterHeadSign;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_star)
    TextView tvStar;
    @BindView(R.id.tv_self_center_lately_visitor_num)
    TextView tvSelfCenterLatelyVisitorNum;
    @BindView(R.id.tv_self_center_lately_visitor_show)
    TextView tvSelfCenterLatelyVisitorShow;

    @BindView(R.id.iv_self_center_heart)
    ImageView ivSelfCenterHeart;            //点赞次数用完时显示为实心

    @BindView(R.id.iv_authentication)
    ImageView ivAuthentication;
    @BindView(R.id.iv_svip)
    ImageView ivSvip;
    @BindView(R.id.tv_nickname_color)
    TextView tvNicknameColor;
    @BindView(R.id.iv_crown)
    ImageView ivCrown;

    /**
     * Inflates and binds the header on the first call only. Every call, including those made
     * through refreshData, then re-registers the layout listener, refills every header view from
     * selfCenterBean, re-fetches the album and re-attaches the click handlers.
     */
    private void initHeaderView() {
        if (headerView == null) {
            headerView = LayoutInflater.from(mContext).inflate(R.layout.item_self_center_top, null);
            ButterKnife.bind(this, headerView);
        }

        initHeaderHeight();

        // The edit label is empty on other people's profiles, but the click handler is attached
        // either way; edit() fires it through performClick.
        tvEdit.setText(isMine ? "编辑" : "");
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selfCenterBean != null) {
                    // Passes the profile fields as separate extras, plus the follow flag from the
                    // bean itself.
                    Intent intent = new Intent(mContext, EditPersonalDataActivity.class);
                    intent.putExtra("nickname", selfCenterBean.getUser().getNickname());
                    intent.putExtra("sex", selfCenterBean.getUser().getSex());
                    intent.putExtra("id", userId);
                    intent.putExtra("schoolName", selfCenterBean.getUser().getSchoolName());
                    intent.putExtra("grade", selfCenterBean.getUser().getGrade());
                    intent.putExtra("star", selfCenterBean.getUser().getStar());
                    intent.putExtra("emotion", selfCenterBean.getUser().getEmotion());
                    intent.putExtra("label", selfCenterBean.getUser().getLabel());
                    intent.putExtra("sign", selfCenterBean.getUser().getSignature());
                    intent.putExtra("remark", selfCenterBean.getUser().getRemark());
                    intent.putExtra("major", selfCenterBean.getUser().getMajor());
                    intent.putExtra("bg", selfCenterBean.getUser().getBackground());
                    intent.putExtra("head", selfCenterBean.getUser().getAvatar());
                    intent.putExtra("authentication",selfCenterBean.getUser().isAuthentication());
                    intent.putExtra("leaguer", selfCenterBean.getUser().getLeaguerType());
                    intent.putExtra("follow", selfCenterBean.isIsFollow());
                    mContext.startActivity(intent);
                }
            }
        });
        // Horizontal album strip. Tapping a photo opens the pager at that position, with the whole
        // album list attached.
        rvAlbum.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        AlbumAdapter albumAdapter = new AlbumAdapter();
        rvAlbum.setAdapter(albumAdapter);
        albumAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, AlbumPagerActivity.class);
                intent.putExtra("index", position);
                // The cast requires the adapter's backing list to be Serializable at runtime,
                // because it is put into the Intent.
                intent.putExtra("album", (Serializable) adapter.getData());
                mContext.startActivity(intent);
            }
        });
        // Fetches this user's album. A null photo list is treated as empty, and the album row is
        // shown only when there is at least one photo. onError and onFailed leave the row as it
        // was.
        OkHttpTools.album(userId + "", "", new MyStringCallBack<AlbumBean>() {
            @Override
            public void onSuccess(AlbumBean albumBean) {
                List<AlbumBean.PhotosBean> photosBeans = albumBean.getPhotos();
                if (photosBeans == null) {
                    photosBeans = new ArrayList<>();
                }
                albumAdapter.setNewData(photosBeans);
                if (photosBeans.size() > 0) {
                    llAlbum.setVisibility(View.VISIBLE);
                } else {
                    llAlbum.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFailed() {

            }
        });
        // Tapping the album row opens the full album screen, telling it whether the album belongs
        // to the current user.
        llAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AlbumActivity.class);
                intent.putExtra("mine", isMine);
                intent.putExtra("id", userId);
                mContext.startActivity(intent);
            }
        });

        // Circle-cropped avatar, with a gray circle as placeholder while it loads.
        Glide.with(mContext).load(selfCenterBean.getUser().getAvatar())
                .apply((new RequestOptions().placeholder(R.drawable.shape_circle_eeeeee)))
                .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                .into(ivSelfCenterHeadAvatar);
        // getSex() 0 selects the boy icon; any other value selects the girl icon.
        ivSelfCenterHeadSex.setImageResource(selfCenterBean.getUser().getSex() == 0 ? R.mipmap.boy : R.mipmap.girl);

        ivAuthentication.setVisibility(selfCenterBean.getUser().isAuthentication() ? View.VISIBLE : View.GONE);
        tvSelfCenterHeadName.setText(selfCenterBean.getUser().getNickname());
        tvNicknameColor.setText(selfCenterBean.getUser().getNickname());
        // The extra badge appears only for leaguerType 3.
        ivSvip.setVisibility(selfCenterBean.getUser().getLeaguerType() == 3 ? View.VISIBLE : View.GONE);

        // leaguerType 2 or 3 swaps the plain name for the colored-name view and shows a crown by
        // sex; 1 shows the plain name in red; any other value shows it in white. Both name views
        // are filled above, so changing visibility is all that is needed.
        if (selfCenterBean.getUser().getLeaguerType() == 2 || selfCenterBean.getUser().getLeaguerType() == 3) {
            tvSelfCenterHeadName.setVisibility(View.GONE);
            tvNicknameColor.setVisibility(View.VISIBLE);
            ivCrown.setVisibility(View.VISIBLE);
            //皇冠颜色按性别区分
            if (selfCenterBean.getUser().getSex() == 0) {
                ivCrown.setImageResource(R.mipmap.ic_crown_man);
            } else {
                ivCrown.setImageResource(R.mipmap.ic_crown_woman);
            }
        } else if (selfCenterBean.getUser().getLeaguerType() == 1) {
            tvSelfCenterHeadName.setVisibility(View.VISIBLE);
            tvSelfCenterHeadName.setTextColor(activity.getResources().getColor(R.color.red_FF182E));
            tvNicknameColor.setVisibility(View.GONE);
            ivCrown.setVisibility(View.GONE);
        } else {
            tvSelfCenterHeadName.setVisibility(View.VISIBLE);
            tvSelfCenterHeadName.setTextColor(Color.WHITE);
            tvNicknameColor.setVisibility(View.GONE);
            ivCrown.setVisibility(View.GONE);
        }
        // Grades 1 to 8 map to a year label; any other value, such as 0 or 9, shows 毕业.
        int grade = selfCenterBean.getUser().getGrade();
        tvGrade.setText(grade == 1 ? "大一" :
                grade == 2 ? "大二" :
                        grade == 3 ? "大三" :
                                grade == 4 ? "大四" :
                                        grade == 5 ? "研一" :
                                                grade == 6 ? "研二" :
                                                        grade == 7 ? "研三" :
                                                                grade == 8 ? "博士" : "毕业");
        // The star field is hidden when empty, but the text is still set, so the view is not left
        // with a previous value.
        tvStar.setText(selfCenterBean.getUser().getStar());
        tvStar.setVisibility(TextUtils.isEmpty(selfCenterBean.getUser().getStar()) ? View.GONE : View.VISIBLE);
        tvSelfCenterHeadSchool.setText(selfCenterBean.getUser().getSchoolName());
        if (TextUtils.isEmpty(selfCenterBean.getUser().getMajor())) {
            tvSelfCenterHeadMajor.setVisibility(View.GONE);
        } else {
            tvSelfCenterHeadMajor.setVisibility(View.VISIBLE);
            tvSelfCenterHeadMajor.setText(selfCenterBean.getUser().getMajor());
        }
        if (StringUtils.isNotEmpty(selfCenterBean.getUser().getSignature())) {
            tvSelfCenterHeadSign.setVisibility(View.VISIBLE);
            tvSelfCenterHeadSign.setText(selfCenterBean.getUser().getSignature());
        } else {
            tvSelfCenterHeadSign.setVisibility(View.GONE);
        }
        (tvSelfCenterLatelyVisitorNum).setText(selfCenterBean.getUser().getVisitCount() + "");
        tvSelfCenterHeartNum.setText(selfCenterBean.getUser().getPointCount() + "");

        // On one's own profile, the avatar and background open an image picker, and the heart and
        // visitor rows open their lists. On someone else's profile, the heart becomes a like
        // button and the avatar opens a full-screen preview.
        if (isMine) {
            //上传头像、查看爱心列表、查看最近访客、上传背景图

            ivSelfCenterHeadAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Single-image picker with a square crop. The result returns to the hosting
                    // Activity's onActivityResult with request code 188; the cast requires
                    // mContext to be an Activity.
                    PictureSelector.create((Activity) mContext)
                            .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                            .theme(R.style.picture_default_style)//主题样式设置
                            .maxSelectNum(1)// 最大图片选择数量
                            .minSelectNum(1)// 最小选择数量
                            .imageSpanCount(3)// 每行显示个数
                            .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                            .previewImage(false)// 是否可预览图片
                            .previewVideo(false)// 是否可预览视频
                            .enablePreviewAudio(false) // 是否可播放音频
                            .isCamera(true)// 是否显示拍照按钮
                            .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀,默认jpeg
                            .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                            .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                            .enableCrop(true)// 是否裁剪
                            .compress(true)// 是否压缩
                            .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                            .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                            .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                            .circleDimmedLayer(false)// 是否圆形裁剪
                            .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                            .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                            .openClickSound(false)// 是否开启点击声音
                            .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                            .rotateEnabled(true) // 裁剪是否可旋转图片
                            .scaleEnabled(true)// 裁剪是否可放大缩小图片
                            .forResult(188);//结果回调onActivityResult code
                }
            });
            rlSelfCenterHeart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, MyHeartListActivity.class);
                    mContext.startActivity(intent);
                }
            });
            rlSelfCenterLatelyVisitor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isMine) {
                        Intent intent = new Intent(mContext, LatelyVisitorActivity.class);
                        mContext.startActivity(intent);
                    }
                }
            });

            ivSelfCenterHeadBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same picker as the avatar, but with a 4:3 crop and request code 189, so the
                    // hosting Activity can tell the two results apart.
                    PictureSelector.create((Activity) mContext)
                            .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                            .theme(R.style.picture_default_style)//主题样式设置
                            .maxSelectNum(1)// 最大图片选择数量
                            .minSelectNum(1)// 最小选择数量
                            .imageSpanCount(3)// 每行显示个数
                            .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                            .previewImage(false)// 是否可预览图片
                            .previewVideo(false)// 是否可预览视频
                            .enablePreviewAudio(false) // 是否可播放音频
                            .isCamera(true)// 是否显示拍照按钮
                            .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀,默认jpeg
                            .isZoomAnim(false)// 图片列表点击 缩放效果 默认true
                            .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                            .enableCrop(true)// 是否裁剪
                            .compress(true)// 是否压缩
                            .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                            .withAspectRatio(4, 3)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                            .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                            .circleDimmedLayer(false)// 是否圆形裁剪
                            .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                            .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                            .openClickSound(false)// 是否开启点击声音
                            .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                            .rotateEnabled(true) // 裁剪是否可旋转图片
                            .scaleEnabled(true)// 裁剪是否可放大缩小图片
                            .forResult(189);//结果回调onActivityResult code
                }
            });
        } else {
            //点赞按钮

            rlSelfCenterHeart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Once the daily allowance is used up, taps only show a toast and change
                    // nothing.
                    if (unclickNum == 0) {
                        ToastUtil.showToast(mContext, "每天最多给ta点10个赞哦");
                        return;
                    }
                    llShowHeart.addLoveView();

                    clickNum++;
                    unclickNum = unclickNum - 1;
                    tvSelfCenterHeartNum.setText((selfCenterBean.getUser().getPointCount() + clickNum) + "");
                    if (unclickNum == 0) {
                        ivSelfCenterHeart.setBackgroundResource(R.mipmap.icon_self_stared);
                    }
                }
            });

            ivSelfCenterHeadAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Previews only this user's avatar, starting at index 0, with the download
                    // button enabled.
                    ImagePreview
                            .getInstance()
                            .setContext(mContext)
                            .setIndex(0)
                            .setImage(selfCenterBean.getUser().getAvatar())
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
                }
            });
        }
    }

    /**
     * Replaces the header avatar through the ImageLoader given to the constructor, rather than the
     * Glide circle-crop request used in initHeaderView.
     */
    public void setAvatar(String avatar){
        imageLoader.loadCenterImage(avatar, ivSelfCenterHeadAvatar);
    }

    /**
     * Appends the new items and then rebuilds sourceUrl and groups from the whole list rather than
     * only the new part, so preview indices keep following data order.
     */
    @Override
    public void addData(@NonNull Collection<? extends ListBean> newData) {
        super.addData(newData);
        sourceUrl.clear();
        groups.clear();
        for (int i = 0; i < getData().size(); i++) {
            ListBean.DataDtoBean postsBean = getData().get(i).getDataDto();
            if (postsBean.getFiletype() == 2) {
                String[] ss = postsBean.getSourceImgs().split(",");
                String[] files = postsBean.getFiles().split(",");
                for (int j = 0; j < files.length; j++) {
                    String s = files[j];
                    if (s.contains("@@@")) {
                        s = s.replace("@@@", ",");
                    }
                    sourceUrl.add(new ImageInfo(s, ss[j]));
                }
                groups.add(files.length);
            }
        }
    }

    @Override
    public void setNewData(@Nullable List<ListBean> data) {
        // Replaces the list and rebuilds the image index from the new contents using the same
        // pairing rules as the constructors.
        super.setNewData(data);
        sourceUrl.clear();
        groups.clear();
        for (int i = 0; i < getData().size(); i++) {
            ListBean.DataDtoBean postsBean = getData().get(i).getDataDto();
            if (postsBean.getFiletype() == 2) {
                String[] ss = postsBean.getSourceImgs().split(",");
                String[] files = postsBean.getFiles().split(",");
                for (int j = 0; j < files.length; j++) {
                    String s = files[j];
                    if (s.contains("@@@")) {
                        s = s.replace("@@@", ",");
                    }
                    sourceUrl.add(new ImageInfo(s, ss[j]));
                }
                groups.add(files.length);
            }
        }
    }

    /**
     * TEXT 只有文字
     * IMAGE1 一张图片
     * IMAGE2 两张图片
     * IMAGE3 三张图片
     * IMAGE4 四张图片
     * IMAGE56 五张或者六张图片
     * MUSIC 音乐
     * VIDEO 视频
     * LINK 链接
     */
    @Override
    protected void convert(BaseViewHolder helper, ListBean item) {
        // The parts shared by every row (date, title, permission, delete, stick state, likes and
        // comments) are bound first. The switch then fills the type-specific views; TEXT rows have
        // nothing extra, and an unknown type gets only the shared part.
        convertPublish(helper, item);

        switch (item.getItemType()) {
            case IMAGE1:
                convertImage1(helper, item);
                break;
            case IMAGE2:
                convertImage2(helper, item);
                break;
            case IMAGE3:

                convertImage3(helper, item);
                break;
            case IMAGE4:

                convertImage4(helper, item);
                break;
            case IMAGE56:
                convertImage56(helper, item);
                break;
            case MUSIC:
                convertMusic(helper, item);
                break;
            case VIDEO:
                convertVideo(helper, item);
                break;
            case LINK:
                convertLink(helper, item);
                break;
        }
    }

    /**
     * 链接
     */
    private void convertLink(BaseViewHolder helper, ListBean item) {
        // Fills a link row in the music layout: the link name or 暂无信息 as placeholder text, and the
        // cover image with only its left corners rounded. When link is null the text and image are
        // left untouched, keeping whatever the recycled row showed before.
        ImageView ivHomeBg = helper.getView(R.id.iv_home_vertical_music_albm);
        TextView tv = helper.getView(R.id.tv_card_music_name);
        ListBean.LinkBean link = item.getLink();
        if (ObjectUtils.isNotNull(link)) {
            if (!TextUtils.isEmpty(link.getLinkName())) {
                tv.setText(link.getLinkName());
            } else {
                tv.setText("暂无信息");
            }
            Glide.with(mContext).load(link.getLinkPic())
                    .apply(((new RequestOptions()).placeholder(R.drawable.shape_place_left)).error(R.mipmap.icon_link_img))
                    .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(16, GlideRoundedCornersTransform.CornerType.LEFT)))
                    .into(ivHomeBg);
        }

        helper.getView(R.id.rl_home_vertical_self_music).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the link address in the shared StaticConstant.chatMusicEvent, creating it
                // on first use and otherwise only changing its URL, and clears isChatMusic before
                // ChatMusicActivity is started. Both values are set before startActivity, so they
                // are in place when the activity opens.
                if (StaticConstant.chatMusicEvent != null) {
                    StaticConstant.chatMusicEvent.setUrl(link.getLinkAddress());
                    StaticConstant.isChatMusic = false;
                } else {
                    StaticConstant.chatMusicEvent = new ChatMusicEvent(link.getLinkAddress());
                    StaticConstant.isChatMusic = false;
                }
                Intent intent = new Intent(mContext, ChatMusicActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Updates ownership and userId only. The header is not rebuilt, so header handlers keep the
     * behavior chosen at the last initHeaderView; row handlers that read isMine pick up the new
     * value on their next bind or tap.
     */
    public void isMine(int userId) {
        isMine = PermissionUtil.isMySelf(mContext, userId);
        this.userId = userId;
    }

    /**
     * Triggers the edit handler from code, which opens the edit screen whenever selfCenterBean is
     * set.
     */
    public void edit() {
        tvEdit.performClick();
    }

    /**
     * Swaps in the new profile and refills the header views. The post list, unclickNum and the
     * image index are not touched.
     */
    public void refreshData(SelfBean selfCenterBean) {
        this.selfCenterBean = selfCenterBean;
        initHeaderView();
    }

    /**
     * Called from a row's delete icon with the post id and its filetype.
     */
    public abstract void onDelete(int id, int type);

    /**
     * Called when the top area of a row is tapped, but only on one's own profile and only when
     * isTop is not 2.
     */
    public abstract void onStickClick(ListBean item);

    /**
     * Called on a long press of any row with the post id and filetype.
     */
    public abstract void onItemLongClick(int id, int type);

    /**
     * 音乐
     */
    private void convertMusic(BaseViewHolder helper, ListBean item) {

        // Fills a music row. The label reads "song | artist" only when both names are non-empty
        // and falls back to 暂无信息 otherwise. The cover image uses left-rounded corners to match the
        // link row.
        ImageView ivHomeBg = helper.getView(R.id.iv_home_vertical_music_albm);
        TextView tv = helper.getView(R.id.tv_card_music_name);

        ListBean.MusicBean music = item.getMusic();
        if (ObjectUtils.isNotNull(music)) {
            if (!music.getSongName().equals("") && !music.getArtistName().equals("")) {
                tv.setText(music.getSongName() + " | " + music.getArtistName());
            } else {
                tv.setText("暂无信息");
            }

            Glide.with(mContext).load(music.getOssPic())
                    .apply(((new RequestOptions()).placeholder(R.drawable.shape_place_left)))
                    .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(16, GlideRoundedCornersTransform.CornerType.LEFT)))
                    .into(ivHomeBg);
        }

        helper.getView(R.id.rl_home_vertical_self_music).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same hand-off as the link row, but with the song's OSS URL: the shared event is
                // created or updated, isChatMusic is cleared, and then the player activity is
                // opened.
                if (StaticConstant.chatMusicEvent != null) {
                    StaticConstant.chatMusicEvent.setUrl(music.getOssUrl());
                    StaticConstant.isChatMusic = false;
                } else {
                    StaticConstant.chatMusicEvent = new ChatMusicEvent(music.getOssUrl());
                    StaticConstant.isChatMusic = false;
                }
                Intent intent = new Intent(mContext, ChatMusicActivity.class);
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * Opens the permission editor for an existing post. The screen receives visibleType minus one,
     * so visibleType 1 becomes type 0, along with the post id as a string.
     */
    private void openPermission(ListBean item) {
        Intent intent = new Intent(mContext, PublishPermissionActivity.class);
        intent.putExtra("type", item.getVisibleType() - 1);
        intent.putExtra("id", String.valueOf(item.getDataDto().getId()));
        intent.putExtra("isChangePermission", true);
        mContext.startActivity(intent);
    }

    /**
     * Maps visibleType 1 to 7 onto a short label: 2, 3 and 5 share one label, and 4 and 6 share
     * another. Any other value leaves the text empty.
     */
    private void setPermissionText(TextView tvPremission, int visibleType) {
        String permission = "";

        switch (visibleType) {
            case 1:
                permission = "公开";
                break;
            case 2:
                permission = "不可见";
                break;
            case 3:
                permission = "不可见";
                break;
            case 4:
                permission = "仅可见";
                break;
            case 5:
                permission = "不可见";
                break;
            case 6:
                permission = "仅可见";
                break;
            case 7:
                permission = "仅自己";
                break;
        }

        tvPremission.setText(permission);
    }

    /**
     * 每个item共有的部分：组队按钮、权限、删除、日期、标题、置顶状态和点赞评论
     */
    private void convertPublish(BaseViewHolder helper, ListBean item) {
        // Only text and image rows go through the join-button logic; video and music rows take the
        // simpler branch, and LINK rows skip the switch.
        ListBean.DataDtoBean dataBean = item.getDataDto();
        switch (item.getItemType()) {
            case TEXT:
            case IMAGE1:
            case IMAGE2:
            case IMAGE3:
            case IMAGE4:
            case IMAGE56:
                // Rows with getType() 2 hide the normal permission and delete icons and show the
                // join button. The iv_permission icon is switched on only on one's own profile;
                // otherwise it keeps the visibility the recycled row already had.
                if (item.getType() == 2) {
                    helper.setGone(R.id.iv_normal_permission, false);
                    helper.setGone(R.id.iv_delete, false);
                    helper.setGone(R.id.tv_team_join, true);
                    if (isMine) {
                        //显示权限按钮
                        helper.setGone(R.id.iv_permission, true);
                    }
                    TextView tvJoin = helper.getView(R.id.tv_team_join);
                    // isJoin 0 shows 加入; any other value shows 聊天. Both use the same blue style.
                    if (dataBean.getIsJoin() == 0) {
                        tvJoin.setText("加入");
                        tvJoin.setBackgroundResource(R.drawable.shape_rect_blue);
                        tvJoin.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                    } else {
                        tvJoin.setText("聊天");
                        tvJoin.setBackgroundResource(R.drawable.shape_rect_blue);
                        tvJoin.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                    }

                    tvJoin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Drops repeated taps that AntiShakeUtils treats as invalid. Visitors
                            // get no action at all.
                            if (AntiShakeUtils.isInvalidClick(v)) {
                                return;
                            }
                            if (!PermissionUtil.isVisitor(mContext)) {
                                //已加入，点击之后进入群聊
                                if (dataBean.getIsJoin() == 1) {
                                    // A chat group id of "-1" is treated as a dissolved group: a
                                    // toast is shown and no conversation is opened.
                                    if (item.getChatGroupId().equals("-1")) {
                                        ToastUtil.showToast(mContext, "聊天群组已解散");
                                        return;
                                    }
                                    // Sets up RongCloud avatar and nickname providers before the
                                    // group conversation starts, and passes JOIN_GROUP in the
                                    // bundle.
                                    RongCloudUtil.initGroupConversationAvatarAndNickname(mContext);
                                    RongCloudUtil.initConversationAvatarAndNickname(mContext);
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("JOIN_GROUP", true);
                                    RongIM.getInstance().startConversation(mContext, Conversation.ConversationType.GROUP, item.getChatGroupId(), item.getChatGroupName(), bundle);
                                } else {
                                    // Joins through the server. On success the button briefly
                                    // shows 已加入 in gray, isJoin is set to 1 and the row is
                                    // rebound; the rebind then shows 聊天, because isJoin is now 1.
                                    // onError and onFailed change nothing.
                                    OkHttpTools.addTeam(dataBean.getId() + "", new MyStringCallBack<AddTeamBean>() {
                                        @Override
                                        public void onSuccess(AddTeamBean addTeamBean) {
                                            if (addTeamBean.getChatGroupId().equals("-1")) {
                                                ToastUtil.showToast(mContext, "聊天群组已解散");
                                                return;
                                            }
                                            ToastUtil.showToast(mContext, "报名成功!");
                                            tvJoin.setText("已加入");
                                            tvJoin.setTextColor(mContext.getResources().getColor(R.color.color_657686));
                                            tvJoin.setBackgroundResource(R.drawable.shape_rect_empty_gary);
                                            dataBean.setIsJoin(1);
                                            // Adapter positions include the header rows, so the
                                            // data index must be shifted. Example: data index 3
                                            // with one header gives adapter position 4. A row that
                                            // is no longer in the list is skipped.
                                            int index = getData().indexOf(item);
                                            if (index >= 0) {
                                                notifyItemChanged(index + getHeaderLayoutCount());
                                            }
                                            RongCloudUtil.initGroupConversationAvatarAndNickname(mContext);
                                            RongCloudUtil.initConversationAvatarAndNickname(mContext);
                                            Bundle bundle = new Bundle();
                                            bundle.putBoolean("JOIN_GROUP", true);
                                            RongIM.getInstance().startConversation(mContext, Conversation.ConversationType.GROUP, addTeamBean.getChatGroupId(), addTeamBean.getChatGroupName(), bundle);
                                        }

                                        @Override
                                        public void onError() {

                                        }

                                        @Override
                                        public void onFailed() {

                                        }
                                    });
                                }
                            }
                        }
                    });

                } else {
                    // Rows other than getType() 2 hide the join and permission buttons; the normal
                    // permission and delete icons appear only on one's own profile.
                    helper.setGone(R.id.tv_team_join, false);
                    helper.setGone(R.id.iv_permission, false);
                    helper.setGone(R.id.iv_normal_permission, isMine);
                    helper.setGone(R.id.iv_delete, isMine);
                }
                break;
            // Video and music rows show the normal permission and delete icons only on one's own
            // profile. LINK and TEXT go through other branches or none.
            case VIDEO:
            case MUSIC:
                helper.setGone(R.id.tv_team_join, false);
                helper.setGone(R.id.iv_permission, false);
                helper.setGone(R.id.iv_normal_permission, isMine);
                helper.setGone(R.id.iv_delete, isMine);
                break;
        }

        // Handlers are attached on every bind whether or not the icons are visible, so each
        // recycled row acts on its current item.
        helper.setOnClickListener(R.id.iv_permission, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPermission(item);
            }
        });
        helper.setOnClickListener(R.id.iv_normal_permission, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPermission(item);
            }
        });
        helper.setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDelete(dataBean.getId(), dataBean.getFiletype());
            }
        });

        // Returning false leaves the long press unconsumed, so Android may still deliver a click
        // to the row when the finger lifts.
        helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemLongClick(dataBean.getId(), dataBean.getFiletype());
                return false;
            }
        });

        // Pads the day to two digits and leaves the month unpadded: 5 May gives "05" and "5月"; 12
        // Nov gives "12" and "11月".
        Date date = DateUtils.strToDate(dataBean.getCreateTime());
        helper.setText(R.id.tv_self_center_day, DateUtils.getDay(date) < 10 ? ("0" + DateUtils.getDay(date)) : (DateUtils.getDay(date) + ""))
                .setText(R.id.tv_self_center_month, DateUtils.getMonth(date) + "月");

        // Opens the post detail for result code 169. The position sent is the layout position
        // minus one to drop the header, so the first post, at layout position 1, is sent as 0.
        helper.getView(R.id.rl_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NewSomethingDetailActivity.class);
                intent.putExtra("id", dataBean.getId());
                intent.putExtra("isTeam", item.getType() == 2);
                intent.putExtra("newsomethingPosition", helper.getLayoutPosition()-1);
                intent.putExtra("isNotNewSomething", true);
                ((Activity) mContext).startActivityForResult(intent, 169);
            }
        });
        // The title view is shown only when the title is non-empty.
        helper.setGone(R.id.tv_music_content, !TextUtils.isEmpty(dataBean.getTitle()));
        helper.setText(R.id.tv_music_content, dataBean.getTitle());
        // getIsTop must hold a Double at runtime, or the cast throws ClassCastException. The value
        // is captured here for the click handler and the icon switch below.
        final double isTop = (Double) item.getIsTop();
        helper.getView(R.id.fl_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the top area do nothing when isTop is 2 or when viewing someone else's
                // profile.
                if ((int) isTop == 2 || !isMine) {
                    return;
                }
                onStickClick(item);

            }
        });
        ImageView ivStick = (ImageView) helper.getView(R.id.iv_stick);
        // Made visible again on every bind, because some branches below hide it and a recycled row
        // would otherwise keep it hidden.
        ivStick.setVisibility(View.VISIBLE);

        //置顶状态图标
        switch (item.getTopStatus()) {
            case 0:
                // Status 0 with isTop 2.0 shows the all-top icon. Otherwise the owner sees the
                // apply icon, and other viewers see no icon.
                if (isTop == 2.0) {
                    ivStick.setImageResource(R.mipmap.icon_all_top_new);
                } else {
                    if (isMine) {
                        ivStick.setImageResource(R.mipmap.icon_apply_new);
                    } else {
                        ivStick.setVisibility(View.GONE);
                    }
                }
                break;
            case 1:
                if (isMine) {
                    ivStick.setImageResource(R.mipmap.icon_check_new);
                } else {
                    ivStick.setImageResource(R.mipmap.ic_stick_other_other);
                }
                break;
            case 2:
                ivStick.setImageResource(R.mipmap.icon_all_top_new);
                break;
            case 3:
                if (isMine) {
                    ivStick.setImageResource(R.mipmap.icon_apply_new);
                } else {
                    ivStick.setImageResource(R.mipmap.ic_stick_other_other);
                }
                break;
            case 4:
            case 5:
                if (isMine) {
                    ivStick.setImageResource(R.mipmap.icon_apply_new);
                } else {
                    if (helper.getAdapterPosition() == 1) {
                        ivStick.setImageResource(R.mipmap.ic_stick_other_other);
                    } else {
                        ivStick.setVisibility(View.GONE);
                    }
                }
                break;
            case 6:
                ivStick.setImageResource(R.mipmap.ic_stick_other_other);
                break;
        }

        convertShare(helper, item);
    }

    /**
     * 如果是TYPE team则隐藏点赞评论区，评论点击也不响应
     */
    private void convertShare(BaseViewHolder helper, ListBean item) {
        // Rows with getType() 2 hide the whole like and comment bar, and the comment handler below
        // checks the same condition again.
        helper.getView(R.id.rl_home_vertival_delete_and_comment).setVisibility(item.getType() == 2 ? View.GONE : View.VISIBLE);
        final SparkButton ivHomeFavour = (SparkButton) helper.getView(R.id.iv_home_vertical_mid_favour);
        final TextView tvHomeFavourNum = (TextView) helper.getView(R.id.tv_home_vertical_mid_favour_num);
        // The SparkButton is made non-interactive, so only the surrounding ll_like view starts
        // homeFavour. This keeps one tap from producing two toggles.
        ivHomeFavour.setClickable(false);
        ivHomeFavour.setEnabled(false);
        final View likeView = helper.getView(R.id.ll_like);
        likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeFavour(item.getDataDto().getId(), ivHomeFavour, tvHomeFavourNum, item, likeView);
            }
        });
        // The check state comes from the model on every bind, so recycled rows do not keep an
        // earlier row's state.
        if (item.getDataDto().getIsPoint() == 1) {
            ivHomeFavour.setChecked(true);
        } else {
            ivHomeFavour.setChecked(false);
        }

        //评论
        helper.getView(R.id.ll_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getType() != 2) {
                    Intent intent = new Intent(mContext, NewSomethingDetailActivity.class);
                    intent.putExtra("id", item.getDataDto().getId());
                    intent.putExtra("isOpenComment", true);
                    mContext.startActivity(intent);
                }
            }
        });

        // Counts come from the model, which homeFavour updates after each successful toggle, so a
        // rebind shows the new numbers.
        helper.setText(R.id.tv_home_vertical_mid_favour_num, item.getDataDto().getPointNum() + "");
        helper.setText(R.id.tv_home_vertical_mid_comment_num, item.getDataDto().getCommentNum() + "");

    }

    /**
     * 一张图片
     */
    private void convertImage1(BaseViewHolder helper, ListBean item) {
        // A one-image post uses the whole files string as a single URL without splitting, turning
        // "@@@" into a comma. The tap passes the whole sourceImgs string to onClickImage.
        ImageView ivHomeBg = helper.getView(R.id.home_one_image);
        final ListBean.DataDtoBean dataBean = item.getDataDto();
        String url = dataBean.getFiles();
        if (url.contains("@@@")) {
            url = url.replace("@@@", ",");
        }
        Glide.with(mContext).asBitmap()
                .load(url)
                .apply(new RequestOptions().placeholder(R.drawable.shape_place_all_6))
                .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(16, GlideRoundedCornersTransform.CornerType.ALL, url)))
                .into(ivHomeBg);

        ivHomeBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickImage(dataBean.getSourceImgs());
            }
        });
    }

    /**
     * 两张图片
     */
    private void convertImage2(BaseViewHolder helper, ListBean item) {
        ImageView ivHomeBg = helper.getView(R.id.home_two_image_one);
        ImageView ivHomeBg2 = helper.getView(R.id.home_two_image_two);
        final ListBean.DataDtoBean dataBean = item.getDataDto();
        // Splits both lists on commas and uses fixed indices 0 and 1, so both files and sourceImgs
        // need at least two entries. The files entries have "@@@" turned back into commas after
        // splitting.
        String[] souceFiles = dataBean.getSourceImgs().split(",");
        List<String> files = Arrays.asList(dataBean.getFiles().split(","));

        List<String> fileList = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            String url = files.get(i);
            if (url.contains("@@@")) {
                url = url.replace("@@@", ",");
            }
            fileList.add(url);
        }

        // Each image gets a placeholder shaped for its place in the grid, and the URL is also
        // passed to the corner transform.
        Glide.with(mContext).asBitmap()
                .load(fileList.get(0))
                .apply(new RequestOptions().placeholder(R.drawable.shape_place_left))
                .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(16, GlideRoundedCornersTransform.CornerType.ALL, fileList.get(0))))
                .into(ivHomeBg);

        Glide.with(mContext).asBitmap()
                .load(fileList.get(1))
                .apply(new RequestOptions().placeholder(R.drawable.shape_place_right))
                .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(16, GlideRoundedCornersTransform.CornerType.ALL, fileList.get(1))))
                .into(ivHomeBg2);
        ivHomeBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickImage(souceFiles[0]);
            }
        });
        ivHomeBg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickImage(souceFiles[1]);
            }
        });
    }

    /**
     * 三张图片
     */
    private void convertImage3(BaseViewHolder helper, ListBean item) {
        ImageView ivOne = helper.getView(R.id.home_three_image_one);
        ImageView ivTwo = helper.getView(R.id.home_three_image_two);
        ImageView ivThree = helper.getView(R.id.home_three_image_three);
        final ListBean.DataDtoBean dataBean = item.getDataDto();
        // Requires at least three entries in both sourceImgs and files; each tile opens the
        // previewer at its own original image.
        String[] souceFiles = dataBean.getSourceImgs().split(",");
        List<String> files = Arrays.asList(dataBean.getFiles().split(","));
        List<String> fileList = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            String url = files.get(i);
            if (url.contains("@@@")) {
                url = url.replace("@@@", ",");
            }
            fileList.add(url);
        }
        Glide.with(mContext).asBitmap()
                .load(fileList.get(0))
                .apply(new RequestOptions().placeholder(R.drawable.shape_place_left))
                .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(16, GlideRoundedCornersTransform.CornerType.ALL, fileList.get(0))))
                .into(ivOne);
        Glide.with(mContext).asBitmap()
                .load(fileList.get(1))
                .apply(new RequestOptions().placeholder(R.drawable.shape_place_right_top))
                .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(16, GlideRoundedCornersTransform.CornerType.ALL, fileList.get(1))))
                .into(ivTwo);
        Glide.with(mContext).asBitmap()
                .load(fileList.get(2))
                .apply(new RequestOptions().placeholder(R.drawable.shape_place_right_bottom))
                .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(16, GlideRoundedCornersTransform.CornerType.ALL, fileList.get(2))))
                .into(ivThree);
        ivOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickImage(souceFiles[0]);
            }
        });
        ivTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickImage(souceFiles[1]);
            }
        });
        ivThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickImage(souceFiles[2]);
            }
        });
    }

    /**
     * 四张图片
     */
    private void convertImage4(BaseViewHolder helper, ListBean item) {
        ImageView ivOne = helper.getView(R.id.home_four_image_one);
        ImageView ivTwo = helper.getView(R.id.home_four_image_two);
        ImageView ivThree = helper.getView(R.id.home_four_image_three);
        ImageView ivFour = helper.getView(R.id.home_four_image_four);
        final ListBean.DataDtoBean dataBean = item.getDataDto();
        // Requires at least four entries in both lists. The placeholders follow the 2x2 grid:
        // top-left, top-right, bottom-left, bottom-right.
        String[] souceFiles = dataBean.getSourceImgs().split(",");
        List<String> files = Arrays.asList(dataBean.getFiles().split(","));
        List<String> fileList = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            String url = files.get(i);
            if (url.contains("@@@")) {
                url = url.replace("@@@", ",");
            }
            fileList.add(url);
        }
        Glide.with(mContext).asBitmap()
                .load(fileList.get(0))
                .apply(new RequestOptions().placeholder(R.drawable.shape_place_left_top))
                .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(16, GlideRoundedCornersTransform.CornerType.ALL, fileList.get(0))))
                .into(ivOne);
        Glide.with(mContext).asBitmap()
                .load(fileList.get(1))
                .apply(new RequestOptions().placeholder(R.drawable.shape_place_right_top))
                .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(16, GlideRoundedCornersTransform.CornerType.ALL, fileList.get(1))))
                .into(ivTwo);
        Glide.with(mContext).asBitmap()
                .load(fileList.get(2))
                .apply(new RequestOptions().placeholder(R.drawable.shape_place_left_bottom))
                .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(16, GlideRoundedCornersTransform.CornerType.ALL, fileList.get(2))))
                .into(ivThree);
        Glide.with(mContext).asBitmap()
                .load(fileList.get(3))
                .apply(new RequestOptions().placeholder(R.drawable.shape_place_right_bottom))
                .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(16, GlideRoundedCornersTransform.CornerType.ALL, fileList.get(3))))
                .into(ivFour);
        ivOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickImage(souceFiles[0]);
            }
        });
        ivTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickImage(souceFiles[1]);
            }
        });
        ivThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickImage(souceFiles[2]);
            }
        });
        ivFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickImage(souceFiles[3]);
            }
        });
    }

    /**
     * 五张或者六张图片
     * 如果只有五张图片  则第六张图片设为透明
     */
    private void convertImage56(final BaseViewHolder helper, ListBean item) {
        ImageView ivOne = helper.getView(R.id.home_five_six_image_one);
        ImageView ivTwo = helper.getView(R.id.home_five_six_image_two);
        ImageView ivThree = helper.getView(R.id.home_five_six_image_three);
        ImageView ivFour = helper.getView(R.id.home_five_six_image_four);
        ImageView ivFive = helper.getView(R.id.home_five_six_image_five);
        ImageView ivSix = helper.getView(R.id.home_five_six_image_six);

        final ListBean.DataDtoBean dataBean = item.getDataDto();
        // The first five tiles are loaded without any count check, so at least five entries are
        // required in both files and sourceImgs.
        String[] souceFiles = dataBean.getSourceImgs().split(",");

        List<String> files = Arrays.asList(dataBean.getFiles().split(","));

        final List<String> fileList = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            String url = files.get(i);
            if (url.contains("@@@")) {
                url = url.replace("@@@", ",");
            }
            fileList.add(url);
        }

        Glide.with(mContext).asBitmap()
                .load(fileList.get(0))
                .apply(new RequestOptions().placeholder(R.drawable.shape_place_left_top))
                .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(16, GlideRoundedCornersTransform.CornerType.ALL, fileList.get(0))))
                .into(ivOne);
        Glide.with(mContext).asBitmap()
                .load(fileList.get(1))
                .apply(new RequestOptions().placeholder(R.drawable.shape_square_gray_eeeeee))
                .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(16, GlideRoundedCornersTransform.CornerType.ALL, fileList.get(1))))
                .into(ivTwo);
        Glide.with(mContext).asBitmap()
                .load(fileList.get(2))
                .apply(new RequestOptions().placeholder(R.drawable.shape_place_right_top))
                .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(16, GlideRoundedCornersTransform.CornerType.ALL, fileList.get(2))))
                .into(ivThree);
        Glide.with(mContext).asBitmap()
                .load(fileList.get(3))
                .apply(new RequestOptions().placeholder(R.drawable.shape_place_left_bottom))
                .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(16, GlideRoundedCornersTransform.CornerType.ALL, fileList.get(3))))
                .into(ivFour);
        Glide.with(mContext).asBitmap()
                .load(fileList.get(4))
                .apply(new RequestOptions().placeholder(R.drawable.shape_square_gray_eeeeee))
                .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(16, GlideRoundedCornersTransform.CornerType.ALL, fileList.get(4))))
                .into(ivFive);

        //五张或者六张图片，第六张单独处理
        if (fileList.size() == 6) {
            Glide.with(mContext).load(fileList.get(5))
                    .apply(new RequestOptions().placeholder(R.drawable.shape_place_right_bottom))
                    .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(16, GlideRoundedCornersTransform.CornerType.ALL, fileList.get(5))))
                    .into(ivSix);
        } else if (fileList.size() == 5) {
            Glide.with(mContext).load(R.color.transparent)
                    .into(ivSix);
        }
        ivOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickImage(souceFiles[0]);
            }
        });
        ivTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickImage(souceFiles[1]);
            }
        });
        ivThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickImage(souceFiles[2]);
            }
        });
        ivFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickImage(souceFiles[3]);
            }
        });
        ivFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickImage(souceFiles[4]);
            }
        });
        ivSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sixth tile opens the previewer only when six images exist, so a tap on the
                // transparent tile does nothing.
                if (fileList.size() == 6) {
                    onClickImage(souceFiles[5]);
                }
            }
        });
    }


    /**
     * 点击图片，在全部图片中找到它的位置后预览
     *
     * @param request 原图地址
     */
    private void onClickImage(String request) {
        // Searches sourceUrl for the first entry whose getOriginUrl equals request; with no match
        // the index stays 0. Example: posts with 3 and 2 images give groups [3, 2], and tapping
        // the second image of the second post gives index 4. Duplicate URLs resolve to their first
        // occurrence.
        int index = 0;
        for (int i = 0; i < sourceUrl.size(); i++) {
            if (request.equals(sourceUrl.get(i).getOriginUrl())) {
                index = i;
                break;
            }
        }
        // Opens the previewer over the whole flat image list, with groups attached and the
        // original-image load strategy, so the viewer can move beyond the tapped post.
        ImagePreview
                .getInstance()
                .setContext(mContext)
                .setIndex(index)
                .setImageInfoList(sourceUrl)
                .setGroups(groups)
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
    }

    /**
     * 视频
     */
    private void convertVideo(BaseViewHolder helper, final ListBean item) {
        helper.getView(R.id.fl_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the list of VIDEO items at tap time, in data order, and passes this
                // item's index in it. Example: data [text, video A, image, video B]; tapping B
                // sends [A, B] with position 1.
                List<ListBean> mVideoList = new ArrayList<>();
                for (int i = 0; i < getData().size(); i++) {
                    if (getData().get(i).getItemType() == VIDEO) {
                        mVideoList.add(getData().get(i));
                    }
                }

                Intent intent = new Intent(mContext, LookVideoActivity.class);
                intent.putExtra("VIDEO_LIST_ITEM", (Serializable) mVideoList);
                intent.putExtra("IS_VIDEO", isVideo);
                intent.putExtra("VIDEO_LIST_ITEM_POSITION", mVideoList.indexOf(item));
                mContext.startActivity(intent);
            }
        });

        // Loads the video thumbnail with rounded corners, passing its path to the transform as the
        // image rows do.
        String thumbnailPath = item.getVideo().getVideoImg();
        Glide.with(mContext)
                .load(thumbnailPath)
                .apply(new RequestOptions().placeholder(R.drawable.shape_place_all))
                .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(16, GlideRoundedCornersTransform.CornerType.ALL, thumbnailPath)))
                .into((ImageView) helper.getView(R.id.iv_video_home_share));
    }

    /**
     * 对动态点赞
     */
    private void homeFavour(int id, final SparkButton ivHomeFavour, final TextView tvHomeFavourNum, final ListBean item, final View view) {
        // Toggles the like only after the server responds successfully, using the model's current
        // isPoint. Example: pointNum 5 with isPoint 0 becomes 6 with isPoint 1 and plays the
        // animation; a second successful toggle returns it to 5 and 0.
        OkHttpTools.shareFavour(id, new MyStringCallBack() {
            @Override
            public void onSuccess(Object response) {
                ListBean.DataDtoBean bean = item.getDataDto();
                int pointNum = bean.getPointNum();
                int isPoint = bean.getIsPoint();
                if (isPoint == 0) {
                    ivHomeFavour.setChecked(true);
                    ivHomeFavour.playAnimation();
                    pointNum += 1;

                    tvHomeFavourNum.setText(pointNum + "");
                    // Writes the new count and state back into the model, so later binds and the
                    // next toggle start from the updated values.
                    bean.setPointNum(pointNum);
                    bean.setIsPoint(1);
                } else {
                    ivHomeFavour.setChecked(false);
                    pointNum -= 1;
                    tvHomeFavourNum.setText(pointNum + "");
                    bean.setPointNum(pointNum);
                    bean.setIsPoint(0);
                }
                // Every callback, including onError and onFailed, makes the like container enabled
                // and clickable again.
                view.setEnabled(true);
                view.setClickable(true);
            }

            @Override
            public void onError() {
                view.setEnabled(true);
                view.setClickable(true);
            }

            @Override
            public void onFailed() {
                view.setEnabled(true);
                view.setClickable(true);
            }
        });
    }


}
