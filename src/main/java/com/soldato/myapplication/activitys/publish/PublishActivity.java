/*
 * Composes a post on one of two pager pages, a share page (0) and a team page (1), and hands it to
 * UpLoadIntentService. Text typed on each page is kept in shareContent or teamContent. Attachments
 * change fileType and selectList, and setFileType shows the matching panel: images or videos from
 * the picture selector or the inline gallery, a song delivered as a PublishMusicEvent, or a link
 * from PublishUrlDialog. sendShow enables the send button whenever the current page has something
 * to post. publishActivity packs the post into a service Intent, clears the draft and finishes.
 * Leaving through back saves the draft as JSON in shared preferences, and onCreate restores it on
 * the next launch.
 */
package com.soldato.myapplication.activitys.publish;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.luck.picture.lib.PicturePreviewActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.adapter.PictureImageGridAdapter;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.model.LocalMediaLoader;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.ScreenUtils;
import com.luck.picture.lib.tools.ToastManage;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BaseAppCompatActivity;
import com.soldato.myapplication.activitys.chat.ChatMusicActivity;
import com.soldato.myapplication.adapters.PermissionAvatarAdapter;
import com.soldato.myapplication.adapters.PublishImageAdapter;
import com.soldato.myapplication.beans.cacheBean.PublishSomethingCacheBean;
import com.soldato.myapplication.beans.eventbus_bean.ChatMusicEvent;
import com.soldato.myapplication.beans.eventbus_bean.PublishMusicEvent;
import com.soldato.myapplication.beans.eventbus_bean.PublishPermissionEvent;
import com.soldato.myapplication.beans.eventbus_bean.PublishSomethingEvent;
import com.soldato.myapplication.beans.network_callback_beans.FansAndFollowBean;
import com.soldato.myapplication.beans.network_callback_beans.PublishUrlBean;
import com.soldato.myapplication.dialog.PublishUrlDialog;
import com.soldato.myapplication.dialog.TeamNameDialog;
import com.soldato.myapplication.global.StaticConstant;
import com.soldato.myapplication.service.UpLoadIntentService;
import com.soldato.myapplication.utils.BitmapUtil;
import com.soldato.myapplication.utils.DisplayUtil;
import com.soldato.myapplication.utils.LocalUtils;
import com.soldato.myapplication.utils.ScreenTranslationHelper;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.SoftInputUtil;
import com.soldato.myapplication.utils.StringUtils;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.widget.FullyGridLayoutManager;
import com.soldato.myapplication.widget.SizePageTitleView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the inline gallery's selection listener, so the grid in rvImg reports selection
 * changes, taps and camera-tile clicks through onChange, onPictureClick and onTakePhoto.
 */
public class PublishActivity extends BaseAppCompatActivity implements PictureImageGridAdapter.OnPhotoSelectChangedListener {

    /**
     * Attachment kinds. Only one kind is held at a time, in fileType. The value is sent to the
     * upload service as "file_type" and saved in the draft, so changing a number also changes how
     * existing drafts are read.
     */
    public static final int FILE_TYPE_TEXT = 1;//文字
    public static final int FILE_TYPE_IMG = 2;//图片
    public static final int FILE_TYPE_VIDEO = 3;//视频
    public static final int FILE_TYPE_MUSIC = 4;//音乐
    public static final int FILE_TYPE_URL = 5;//链接
    /**
     * These views are filled by ButterKnife.bind in onCreate, so they are null until that call and
     * any code that touches them must run after it.
     */
    @BindView(R.id.mi_publish)
    MagicIndicator miPublish;
    @BindView(R.id.vp_publish)
    ViewPager vpPublish;
    @BindView(R.id.rv_publish_grid)
    RecyclerView rvPublishGrid;
    @BindView(R.id.rv_avatar)
    RecyclerView rvAvatar;
    @BindView(R.id.iv_publish_img)
    ImageView ivPublishImg;
    @BindView(R.id.tv_publish_send)
    TextView tvPublishSend;
    @BindView(R.id.et_team_name)
    TextView etTeam;
    @BindView(R.id.iv_publish_video)
    ImageView ivPublishVideo;
    @BindView(R.id.iv_publish_music)
    ImageView ivPublishMusic;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_publish_files)
    LinearLayout llPublishFiles;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.rl_publish_music)
    RelativeLayout rlPublishMusic;
    @BindView(R.id.iv_publish_music_image)
    ImageView ivPublishMusicImage;
    @BindView(R.id.tv_permission_status)
    TextView tvPermissionStatus;
    @BindView(R.id.rl_publish_url)
    RelativeLayout rlPublishUrl;
    @BindView(R.id.iv_publish_url)
    ImageView ivPublishUrl;
    @BindView(R.id.tv_publish_url)
    EditText tvPublishUrl;
    /**
     * Tab titles for the two pages. The navigator takes its count from this array, while
     * PublishEditTextAdapter returns a fixed 2, so the two must stay in step.
     */
    private String[] mTitleDataList = {"新鲜事", "组队"};
    /**
     * Current attachment kind. It starts as text, meaning no attachment, and decides which extras
     * publishActivity adds.
     */
    private int fileType = FILE_TYPE_TEXT;
    /**
     * Page index, set only in onPageSelected. Most handlers read it to pick share or team rules,
     * whereas publishActivity, savePublishCache and the add-picture click read
     * vpPublish.getCurrentItem() instead.
     */
    private int currentPosition = 0;
    /**
     * Media currently attached. Several paths replace this reference rather than mutate it
     * (onActivityResult, onChange, draft restore), so each replacement is followed by
     * publishImageAdapter.setList to keep the grid pointing at it. setFileType clears it in place
     * for music and link.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Read from the "is_team" extra. When true the screen opens on page 1 and only restores a
     * draft saved on page 1; when false only page-0 drafts are restored.
     */
    private boolean isTeam = false;
    /**
     * Visibility choice from the permission screen. It is sent as type + 1 under "visibleType", so
     * a stored 0 goes out as 1.
     */
    private int type = 0;
    /**
     * Ids from the permission screen. They go to the service as "noVisibleUserId" and are passed
     * back as "ids" when the permission screen is reopened.
     */
    private String userId = "";
    private String shareContent = "";
    private String teamContent = "";
    /**
     * True while an attachment exists. On page 0 this keeps the send button enabled even when the
     * text is empty.
     */
    private boolean isHaveMessage = false;
    /**
     * Last song event received. publishActivity reads the song fields from it, and
     * savePublishCache counts a non-null value as draft content.
     */
    private PublishMusicEvent event;
    private PublishImageAdapter publishImageAdapter;
    private PublishPermissionEvent permissionEvent;
    /**
     * Full list of people from the permission event. The avatar row shows at most the first 6, and
     * tapping the row passes the whole list on.
     */
    private List<FansAndFollowBean.FriendListBean> persons;
    /**
     * Current link attachment. Its name is overwritten from tvPublishUrl whenever the keyboard
     * hides, so edits to the name field reach the post and the draft.
     */
    private PublishUrlBean publishUrlBean;
    private PublishUrlDialog urlPop;
    /**
     * Instance returned by PictureSelectionConfig.getInstance() and configured in initImg for the
     * inline gallery.
     */
    protected PictureSelectionConfig config;
    /**
     * Inline gallery adapter. It stays null until storage permission is granted and initImg runs,
     * which is why every use below checks for null.
     */
    private PictureImageGridAdapter adapter;
    /**
     * All media loaded for the inline gallery, capped at 500. It is passed as the preview list
     * when a gallery image is tapped.
     */
    private List<LocalMedia> images = new ArrayList<>();
    private PermissionAvatarAdapter avatarAdapter;
    /**
     * Handles the add tile of the attachment grid by opening the picture selector. The result
     * comes back in onActivityResult under CHOOSE_REQUEST, and selectionMedia(selectList) makes
     * the items already attached appear checked.
     */
    private PublishImageAdapter.onAddPicClickListener onAddPicClickListener = new PublishImageAdapter.onAddPicClickListener() {

        @Override
        public void onAddPicClick() {
            // The share page allows up to 6 items, images and videos; the team page, below, allows
            // a single image.
            if (vpPublish.getCurrentItem() == 0) {
                PictureSelector.create(PublishActivity.this)
                        .openGallery(PictureMimeType.ofImage() & PictureMimeType.ofVideo())
                        .theme(R.style.picture_default_style)
                        .maxSelectNum(6)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .previewImage(true)
                        .previewVideo(true)
                        .enablePreviewAudio(false)
                        .isCamera(true)
                        .imageFormat(".png")
                        .isZoomAnim(false)
                        .sizeMultiplier(0.5f)
                        .enableCrop(false)
                        .compress(true)
                        .glideOverride(160, 160)
                        .isGif(true)
                        .freeStyleCropEnabled(true)
                        .circleDimmedLayer(false)
                        .showCropFrame(false)
                        .showCropGrid(false)
                        .openClickSound(false)
                        .selectionMedia(selectList)
                        .previewEggs(true)
                        .minimumCompressSize(100)
                        .rotateEnabled(true)
                        .scaleEnabled(true)
                        .videoQuality(1)
                        .videoMaxSecond(10 * 60)
                        .videoMinSecond(1)
                        .recordVideoSecond(60)
                        .forResult(PictureConfig.CHOOSE_REQUEST);

            } else {
                // Team page: images only, with exactly one item allowed.
                PictureSelector.create(PublishActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_default_style)
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .previewImage(true)
                        .previewVideo(true)
                        .enablePreviewAudio(false)
                        .isCamera(true)
                        .imageFormat(".png")
                        .isZoomAnim(false)
                        .sizeMultiplier(0.5f)
                        .enableCrop(false)
                        .compress(true)
                        .glideOverride(160, 160)
                        .isGif(true)
                        .freeStyleCropEnabled(true)
                        .circleDimmedLayer(false)
                        .showCropFrame(false)
                        .showCropGrid(false)
                        .openClickSound(false)
                        .selectionMedia(selectList)
                        .previewEggs(true)
                        .minimumCompressSize(100)
                        .rotateEnabled(true)
                        .scaleEnabled(true)
                        .videoQuality(1)
                        .videoMaxSecond(10 * 60)
                        .videoMinSecond(1)
                        .recordVideoSecond(60)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        }

    };

    /**
     * Attaches the first song in the event's song list, so the list must hold at least one entry.
     * EventBus calls this on the main thread, and onCreate also calls it directly when restoring a
     * music draft.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PublishMusicEvent event) {
        isHaveMessage = true;
        // On the share page a song alone is enough to post; on the team page text is still
        // required.
        if (currentPosition == 0) {
            sendShow(true);
        } else {
            sendShow(!TextUtils.isEmpty(teamContent));
        }
        // Stored first, because publishActivity and savePublishCache read the song from this
        // field.
        this.event = event;
        // Assigned here because setFileType(FILE_TYPE_MUSIC) changes only the views and leaves the
        // field as it was.
        fileType = FILE_TYPE_MUSIC;
        // The numeric song id is turned into a string by concatenation with "".
        String songId = "" + event.getBean().getData().getSongList().get(0).getSongId();
        if (StringUtils.isEmpty(songId)) {
            setFileType(FILE_TYPE_MUSIC);
        } else {
            // Only the big cover is shown here, whereas publishActivity falls back to the radio
            // and small pictures when choosing the cover it uploads.
            String url = event.getBean().getData().getSongList().get(0).getSongPicBig();
            if (TextUtils.isEmpty(url)) {
                ivPublishMusicImage.setImageResource(R.mipmap.ic_publish_music);
                setFileType(FILE_TYPE_MUSIC);
            } else {
                // For a song with a cover, the music panel is switched on once the image has
                // loaded or failed to load.
                Glide.with(this)
                        .load(url)
                        .into(new SimpleTarget<Drawable>() {

                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                ivPublishMusicImage.setImageDrawable(resource);
                                setFileType(FILE_TYPE_MUSIC);
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                ivPublishMusicImage.setImageResource(R.mipmap.ic_publish_music);
                                setFileType(FILE_TYPE_MUSIC);
                            }
                        });
            }
        }
        // Gives the grid a fresh empty list, so a music post shows no image tiles and
        // publishActivity sends an empty media list. From here on the grid no longer shares the
        // selectList reference until setList is called again.
        publishImageAdapter.setList(new ArrayList<LocalMedia>());
    }

    /**
     * Applies a visibility choice: it stores type, user ids and people, and shows their avatars.
     * onCreate also calls this with a restored event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PublishPermissionEvent permissionEvent) {
        this.permissionEvent = permissionEvent;
        type = permissionEvent.getType();
        userId = permissionEvent.getUserId();
        persons = permissionEvent.getList();
        if (persons != null && persons.size() > 0) {
            rvAvatar.setVisibility(View.VISIBLE);
            // A missing layout manager marks the first call, so the adapter and click listener are
            // created only once and later events only replace the data.
            if (rvAvatar.getLayoutManager() == null) {
                rvAvatar.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                avatarAdapter = new PermissionAvatarAdapter();
                rvAvatar.setAdapter(avatarAdapter);
                avatarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // persons is read when the click happens, so the next screen always gets
                        // the latest full list rather than the 6 shown.
                        Intent intent = new Intent(PublishActivity.this, PublishAvatarActivity.class);
                        intent.putExtra("person", (Serializable) persons);
                        intent.putExtra("type", type);
                        startActivity(intent);
                    }
                });
            }
            if (avatarAdapter != null) {
                // Shows at most 6 avatars: 9 people give subList(0, 6), 4 people give all 4. The
                // result is copied into a new list so the adapter does not hold a view backed by
                // persons.
                List<FansAndFollowBean.FriendListBean> beans = new ArrayList<>(persons.size() > 6 ? persons.subList(0, 6) : persons);
                avatarAdapter.setNewData(beans);
            }
        } else {
            // A null or empty list hides the avatar row.
            rvAvatar.setVisibility(View.GONE);
        }
        tvPermissionStatus.setText(permissionEvent.getStatus());
    }

    /**
     * The order below matters. Views are bound first, then the attachment grid is built, because
     * the draft restore calls publishImageAdapter. The draft is restored before initViewpager, so
     * the pager's EditTexts are filled with the restored text.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        ButterKnife.bind(this);
        // Chooses the team page and team-draft restore; it defaults to the share page.
        isTeam = getIntent().getBooleanExtra("is_team", false);
        // When the keyboard closes, the attachment panel for the current type is shown again, and
        // the typed link name is trimmed and copied into publishUrlBean.
        new ScreenTranslationHelper(this).addOnScreenSizeChangedListener(new ScreenTranslationHelper.OnScreenSizeChangedListener() {
            @Override
            public void onScreenChanged(boolean shown) {
                if (!shown) {
                    onHideSoftKeyboard();
                    if (publishUrlBean != null) {
                        publishUrlBean.setName(tvPublishUrl.getText().toString().trim());
                    }
                }
            }
        });
        // Must come before the draft restore, which uses publishImageAdapter.
        initRecyclerView();
        // The inline gallery is built only after storage access is granted. A denial shows a toast
        // and closes the screen. The draft restore below binds the selection to the gallery only
        // if adapter already exists at that point.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            initImg();
                        } else {
                            ToastManage.s(PublishActivity.this, "获取权限失败");
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // Draft JSON written by savePublishCache. An empty string, also written after a successful
        // publish, means there is no draft.
        String cache = SharedPrefUtil.getString(this, "CACHE_PUBLISH_SOMETHING", "");
        if (!TextUtils.isEmpty(cache)) {
            PublishSomethingCacheBean bean = new Gson().fromJson(cache, PublishSomethingCacheBean.class);
            if (bean != null) {
                // The page the draft was saved on. It is applied only when it matches how the
                // screen was opened: page 0 without isTeam, page 1 with isTeam.
                int position = bean.getCurrentItem();
                // The visibility choice is restored for either page.
                if (bean.getPermissionEvent() != null) {
                    onMessageEvent(bean.getPermissionEvent());
                }
                List<LocalMedia> mediaList = bean.getSelectList();
                if (mediaList != null) {
                    // 去掉已不存在的本地文件
                    for (int i = mediaList.size() - 1; i >= 0; i--) {
                        File file = new File(mediaList.get(i).getPath());
                        if (!file.exists()) {
                            mediaList.remove(i);
                        }
                    }
                }
                switch (position) {
                    case 0:
                        if (!isTeam) {
                            // Share-page draft: restores the text and the attachment kind, then
                            // rebuilds the attachment to match.
                            fileType = bean.getFileType();
                            shareContent = bean.getShareContent();
                            switch (fileType) {
                                // Text only: the send button follows whether the saved text is
                                // non-empty.
                                case FILE_TYPE_TEXT:
                                    sendShow(!TextUtils.isEmpty(shareContent));
                                    break;
                                // Images: the grid allows up to 6, and the restored list replaces
                                // selectList and is also bound to the gallery when it exists.
                                case FILE_TYPE_IMG:
                                    isHaveMessage = true;
                                    publishImageAdapter.setSelectMax(6);
                                    selectList = mediaList;
                                    publishImageAdapter.setList(selectList);
                                    publishImageAdapter.notifyDataSetChanged();
                                    if (adapter != null) {
                                        adapter.bindSelectImages(selectList);
                                        adapter.notifyDataSetChanged();
                                    }
                                    sendShow(true);
                                    break;
                                // Video: the grid is limited to one item.
                                case FILE_TYPE_VIDEO:
                                    isHaveMessage = true;
                                    publishImageAdapter.setSelectMax(1);
                                    selectList = mediaList;
                                    publishImageAdapter.setList(selectList);
                                    publishImageAdapter.notifyDataSetChanged();
                                    if (adapter != null) {
                                        adapter.bindSelectImages(selectList);
                                        adapter.notifyDataSetChanged();
                                    }
                                    sendShow(true);
                                    break;
                                // Music: the saved event is replayed through the same handler that
                                // a live event uses.
                                case FILE_TYPE_MUSIC:
                                    onMessageEvent(bean.getEvent());
                                    sendShow(true);
                                    break;
                                // Link: setPublishUrl switches the panel and enables sending
                                // itself.
                                case FILE_TYPE_URL:
                                    PublishUrlBean bean1 = bean.getPublishUrlBean();
                                    if (bean1 != null) {
                                        setPublishUrl(bean1);
                                    }
                                    break;
                            }
                        }
                        break;
                    case 1:

                        // Team-page draft: restores the text and team name; only image attachments
                        // are restored, and the gallery is limited to one pick.
                        if (isTeam) {
                            fileType = bean.getFileType();
                            teamContent = bean.getTeamContent();
                            etTeam.setText(bean.getTeamName());
                            switch (fileType) {
                                case FILE_TYPE_IMG:
                                    isHaveMessage = true;
                                    publishImageAdapter.setSelectMax(1);
                                    selectList = mediaList;
                                    publishImageAdapter.setList(selectList);
                                    publishImageAdapter.notifyDataSetChanged();
                                    if (adapter != null) {
                                        adapter.setMaxSelectNum(1);
                                        adapter.bindSelectImages(selectList);
                                        adapter.notifyDataSetChanged();
                                    }
                                    break;
                            }
                        }
                        break;
                }
            }
        }
        // Set up after the restore, so the pages are created with the restored shareContent and
        // teamContent.
        initViewpager();
        // height is the keyboard height reported in pixels. On the share page a height above 100
        // resizes the gallery to that height, so 800 gives rvImg a height of 800, while 100 or
        // less leaves the last size. On the team page the files bar is lifted by height as a
        // bottom margin: values under 100 are applied at once and larger ones after 500 ms.
        KeyboardUtils.registerSoftInputChangedListener(getWindow(), new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                LogUtils.e(height);
                if (currentPosition == 0) {
                    if (height > 100) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rvImg.getLayoutParams();
                        params.height = height;
                        rvImg.setLayoutParams(params);
                    }
                } else {
                    if (height < 100) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llPublishFiles.getLayoutParams();
                        params.bottomMargin = height;
                        llPublishFiles.setLayoutParams(params);
                    } else {
                        llPublishFiles.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llPublishFiles.getLayoutParams();
                                params.bottomMargin = height;
                                llPublishFiles.setLayoutParams(params);
                            }
                        }, 500);
                    }
                }
            }
        });
    }

    /**
     * Builds the inline gallery in rvImg. It writes the selection rules to the config instance,
     * creates the adapter with this activity as listener, and loads the device media
     * asynchronously into it.
     */
    private void initImg() {
        config = PictureSelectionConfig.getInstance();
        config.maxSelectNum = 6;
        config.minSelectNum = 1;
        config.imageSpanCount = 4;
        config.selectionMode = PictureConfig.MULTIPLE;
        config.previewEggs = true;
        config.enablePreviewAudio = false;
        config.enPreviewVideo = false;
        config.enablePreview = true;
        config.videoQuality = 1;
        config.isCamera = false;
        config.zoomAnim = false;
        config.sizeMultiplier = 0.5F;
        config.enableCrop = false;
        config.isCompress = true;
        config.overrideHeight = 160;
        config.overrideWidth = 160;
        config.isGif = true;
        // Four columns, matching imageSpanCount above.
        rvImg.setLayoutManager(new GridLayoutManager(this, 4));
        rvImg.setHasFixedSize(true);
        ((SimpleItemAnimator) rvImg.getItemAnimator()).setSupportsChangeAnimations(false);
        rvImg.addItemDecoration(new GridSpacingItemDecoration(4,
                ScreenUtils.dip2px(this, 2), true));
        adapter = new PictureImageGridAdapter(this, config);
        adapter.setOnPhotoSelectChangedListener(this);
        rvImg.setAdapter(adapter);
        // Passes the starting page mode to the grid; onPageSelected updates it on every later page
        // change.
        adapter.setTeam(isTeam);
        LocalMediaLoader localMediaLoader = new LocalMediaLoader(this,
                0, true, 50000L, 1000);
        localMediaLoader.loadAllMedia(new LocalMediaLoader.LocalMediaLoadListener() {
            @Override
            public void loadComplete(List<LocalMediaFolder> list) {

                // Uses only the first folder, which is marked checked, and caps it at 500 items:
                // 1200 items give 500, 80 give 80. The capped view is copied so that images does
                // not stay backed by the folder's list.
                if (list.size() > 0) {
                    LocalMediaFolder folder = list.get(0);
                    folder.setChecked(true);
                    List<LocalMedia> media = folder.getImages();
                    int end = media.size() > 500 ? 500 : media.size();
                    List<LocalMedia> mediaList = media.subList(0, end);
                    List<LocalMedia> mediaList1 = new ArrayList<>(mediaList);
                    // Replaces images only when the new list is at least as large as the current
                    // one. With 500 loaded, a later load of 300 is ignored.
                    if (mediaList1.size() >= images.size()) {
                        images = mediaList1;
                    }

                }
                if (adapter != null) {
                    if (images == null) {
                        images = new ArrayList<>();
                    }
                    // Binds whatever is in images, even an empty list, so the grid is always given
                    // data once loading completes.
                    adapter.bindImagesData(images);
                }
            }
        });
    }

    /**
     * Sets up the attachment grid (4 columns, 6 items at most) and its preview and delete
     * handlers. It also disables the send button, throttles its clicks and makes the back arrow
     * save the draft.
     */
    private void initRecyclerView() {
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this, 4, RecyclerView.VERTICAL, false);
        rvPublishGrid.setLayoutManager(layoutManager);
        publishImageAdapter = new PublishImageAdapter(this, onAddPicClickListener);
        // At this point the grid shares the selectList reference, so in-place clears of selectList
        // show up after a notify.
        publishImageAdapter.setList(selectList);
        publishImageAdapter.setSelectMax(6);
        rvPublishGrid.addItemDecoration(new GridSpacingItemDecoration(4,
                ScreenUtils.dip2px(this, 6), true));
        rvPublishGrid.setAdapter(publishImageAdapter);

        rvPublishGrid.setHasFixedSize(true);
        ((SimpleItemAnimator) rvPublishGrid.getItemAnimator()).setSupportsChangeAnimations(false);
        publishImageAdapter.setOnItemClickListener(new PublishImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Previews by media kind. The position indexes selectList, which is expected to
                // match the grid's own list.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(PublishActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(PublishActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(PublishActivity.this).externalPictureAudio(media.getPath());
                            break;

                    }
                }
            }

            @Override
            public void onItemDeleteClick() {
                if (adapter != null) {
                    adapter.bindSelectImages(selectList);
                    adapter.notifyDataSetChanged();
                }
                if (publishImageAdapter.getList().size() == 0) {
                    setFileType(FILE_TYPE_TEXT);
                    isHaveMessage = false;
                    if (currentPosition == 0) {
                        sendShow(!TextUtils.isEmpty(shareContent));
                    } else {
                        sendShow(!TextUtils.isEmpty(teamContent));
                    }
                }
            }

        });
        // Sending stays off until sendShow(true) is called by some attachment or text.
        tvPublishSend.setEnabled(false);
        tvPublishSend.setClickable(false);
        // throttleFirst lets only the first click in each 1000 ms window through, so taps at 0 ms
        // and 400 ms publish once. The button is disabled before publishing, and only the
        // link-name check in publishActivity enables it again.
        RxView.clicks(tvPublishSend).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                tvPublishSend.setClickable(false);
                tvPublishSend.setEnabled(false);
                tvPublishSend.setSelected(false);
                publishActivity();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
        // The back arrow saves the draft the same way the hardware back key does in onKeyDown.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePublishCache();
                finish();
            }
        });
    }

    /**
     * Builds the upload request from the current page and attachment, starts the service, clears
     * the draft and closes. The team page requires text; the share page relies on sendShow having
     * allowed the click.
     */
    private void publishActivity() {
        int position = vpPublish.getCurrentItem();
        if (position == 1 && TextUtils.isEmpty(teamContent)) {
            ToastUtil.showToast(this, "内容不能为空");
            // The early return leaves the send button disabled; typing in the team EditText
            // enables it again through the watcher.
            return;
        }
        String content = position == 0 ? shareContent : teamContent;
        // Media comes from the grid's own list rather than selectList; for a music post this is
        // the empty list set in onMessageEvent.
        List<LocalMedia> files = publishImageAdapter.getList();
        String url = "";
        String musicName = "";
        String musicArtistName = "";
        String musicUrl = "";
        int musicId = -1;
        // The cover is the first non-empty of big, radio and small pictures. With big empty and
        // radio set, radio is used; if all three are empty, url stays "".
        if (position == 0 && fileType == FILE_TYPE_MUSIC) {
            if (!TextUtils.isEmpty(event.getBean().getData().getSongList().get(0).getSongPicBig())) {
                url = event.getBean().getData().getSongList().get(0).getSongPicBig();
            } else if (!TextUtils.isEmpty(event.getBean().getData().getSongList().get(0).getSongPicRadio())) {
                url = event.getBean().getData().getSongList().get(0).getSongPicRadio();
            } else if (!TextUtils.isEmpty(event.getBean().getData().getSongList().get(0).getSongPicSmall())) {
                url = event.getBean().getData().getSongList().get(0).getSongPicSmall();
            }
            musicName = event.getBean().getData().getSongList().get(0).getSongName();
            musicArtistName = event.getBean().getData().getSongList().get(0).getArtistName();
            musicUrl = event.getBean().getData().getSongList().get(0).getSongLink();
            musicId = event.getBean().getData().getSongList().get(0).getSongId();
        }
        // These copies are used both for the service extras and for the local event below.
        String urll = url;
        String titlel = musicName;
        String artistName = musicArtistName;
        String musicUrll = musicUrl;
        int musicId1 = musicId;
        Intent intent = new Intent(this, UpLoadIntentService.class);
        intent.putExtra("current_item", position);
        intent.putExtra("edittext_content", content);//文字内容
        intent.putExtra("team_name", etTeam.getText().toString());//组队的名字
        intent.putExtra("file_type", fileType);
        // Shifted by one: a stored type of 0 is sent as 1.
        intent.putExtra("visibleType", type + 1);
        intent.putExtra("noVisibleUserId", userId);

        // The key is spelled as it stands and must match what the service reads.
        intent.putExtra("local_media_lsit", (Serializable) files);
        if (position == 0 && fileType == FILE_TYPE_MUSIC) {
            intent.putExtra("music_song_oss_pic", urll);
            intent.putExtra("music_song_name", titlel);
            intent.putExtra("music_song_artist_name", artistName);
            intent.putExtra("music_song_oss_url", musicUrll);
            intent.putExtra("music_song_id", musicId1);
        }
        // Link extras apply only to a share-page link post. An empty name stops the publish with a
        // toast and enables the button again, so nothing is sent and the draft is kept.
        if (position == 0 && fileType == FILE_TYPE_URL && publishUrlBean != null) {

            intent.putExtra("linkUrl", publishUrlBean.getUrl());
            intent.putExtra("linkImg", publishUrlBean.getImg());
            intent.putExtra("linkName", publishUrlBean.getName());

            if (TextUtils.isEmpty(publishUrlBean.getName())) {
                ToastUtil.showToast(PublishActivity.this, "请输入链接名称");
                sendShow(true);
                return;
            }
        }
        // Image posts do not get this local event here; every other kind, including text, music,
        // video and link, does.
        if (fileType != FILE_TYPE_IMG) {
            //生成本地需要数据，发送消息到首页本地添加
            PublishSomethingEvent messageEvent = new PublishSomethingEvent(position,
                    LocalUtils.addLocationData(this, position, content, fileType, files, urll, titlel, artistName, musicUrll, publishUrlBean));
            EventBus.getDefault().post(messageEvent);
        }
        // Starts the upload, then clears the saved draft and closes. This is the only path that
        // clears the draft after content exists.
        startService(intent);
        SharedPrefUtil.putString(this, "CACHE_PUBLISH_SOMETHING", "");
        finish();

    }

    /**
     * Shows the attachment panel again for the current kind once the keyboard is hidden; a link
     * post has no case here, so its panel is left unchanged.
     */
    private void onHideSoftKeyboard() {
        switch (fileType) {
            case FILE_TYPE_TEXT:
                rvPublishGrid.setVisibility(View.VISIBLE);
                break;
            case FILE_TYPE_IMG:
                rvPublishGrid.setVisibility(View.VISIBLE);
                break;
            case FILE_TYPE_VIDEO:
                rvPublishGrid.setVisibility(View.VISIBLE);
                break;
            case FILE_TYPE_MUSIC:
                rlPublishMusic.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * On each finger-down, the keyboard is hidden if an EditText has focus and the touch is
     * outside it. The event is still passed on, so taps keep working normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) { // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (isShouldHideSoftKeyBoard(v, ev)) {
                hideSoftKeyBoard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时没必要隐藏
    private boolean isShouldHideSoftKeyBoard(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            // Example: an EditText at left 0 and top 300, 1080 wide and 120 tall, keeps the
            // keyboard for a touch at y 350 and hides it at y 500. The comparisons are strict, so
            // a touch exactly on an edge counts as outside.
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) { // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // A null focus or a non-EditText focus never hides the keyboard here.
        return false;
    }

    // 获取InputMethodManager，隐藏软键盘
    private void hideSoftKeyBoard(IBinder token) {
        // A view without a window token is skipped.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Wires page changes to the attachment rules of each page, attaches the two-page adapter, and
     * builds the tab strip with its indicator.
     */
    private void initViewpager() {
        vpPublish.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Any scroll movement hides the keyboard.
                SoftInputUtil.hideSoftInput(PublishActivity.this, rlPublishMusic);
            }

            @Override
            public void onPageSelected(int position) {
                // Stored first, because sendShow decisions and other handlers depend on the page.
                currentPosition = position;
                switch (position) {
                    case 0:
                        // Entering the share page drops a music or video attachment, while images
                        // and links are kept.
                        if (fileType == FILE_TYPE_MUSIC || fileType == FILE_TYPE_VIDEO) {
                            setFileType(FILE_TYPE_TEXT);
                            selectList.clear();
                            publishImageAdapter.notifyDataSetChanged();
                            isHaveMessage = false;
                        }
                        publishImageAdapter.setSelectMax(6);
                        showMusicAndVideo(true);
                        etTeam.setVisibility(View.INVISIBLE);
                        ivPublishMusic.setVisibility(View.VISIBLE);
                        ivPublishImg.setSelected(false);
                        ivPublishVideo.setSelected(false);
                        // Sending is allowed if there is an attachment or share text.
                        sendShow(isHaveMessage || !TextUtils.isEmpty(shareContent));
                        if (adapter != null) {
                            adapter.setTeam(false);
                            adapter.setMaxSelectNum(6);
                        }

                        rvImg.setVisibility(View.VISIBLE);
                        // Hides the keyboard 500 ms later, once the page change has settled.
                        rvImg.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SoftInputUtil.hideSoftInput(PublishActivity.this, etTeam);
                            }
                        }, 500);
                        break;
                    case 1:
                    case 2:
                        // Entering the team page drops music, video and link attachments; images
                        // are deselected just below.
                        if (fileType == FILE_TYPE_MUSIC || fileType == FILE_TYPE_VIDEO || fileType == FILE_TYPE_URL) {
                            setFileType(FILE_TYPE_TEXT);
                            isHaveMessage = false;
                        }
                        publishImageAdapter.setSelectMax(1);
                        etTeam.setVisibility(View.VISIBLE);
                        ivPublishMusic.setVisibility(View.GONE);
                        ivPublishImg.setSelected(true);
                        ivPublishVideo.setSelected(true);
                        showMusicAndVideo(false);
                        sendShow(!TextUtils.isEmpty(teamContent));
                        if (adapter != null) {
                            adapter.setTeam(true);
                            adapter.setMaxSelectNum(1);
                            // Unchecks each selected item in the gallery by its adapter position,
                            // then clears the bindings and selectList, so no share-page images
                            // carry over to the team page.
                            if (selectList.size() > 0 && adapter.getImages().size() > 0) {
                                List<LocalMedia> list = adapter.getImages();
                                for (int i = 0; i < selectList.size(); i++) {
                                    int index = list.indexOf(selectList.get(i));
                                    adapter.selectImage((PictureImageGridAdapter.ViewHolder) rvImg.findViewHolderForAdapterPosition(index), false, false);
                                }
                                adapter.bindSelectImages(new ArrayList<LocalMedia>());
                                selectList.clear();
                                publishImageAdapter.notifyDataSetChanged();
                            }
                        }
                        // The gallery is hidden on the team page and the keyboard is opened after
                        // 500 ms.
                        rvImg.setVisibility(View.GONE);
                        rvImg.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SoftInputUtil.showSoftInput(PublishActivity.this);
                            }
                        }, 500);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vpPublish.setAdapter(new PublishEditTextAdapter());
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode gives each title an equal share of the width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SizePageTitleView simplePagerTitleView = new SizePageTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_657686));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.home_text_black));
                // The size from getDimensionPixelSize is already in pixels and is not scaled again.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dp_15_5));
                simplePagerTitleView.setText(mTitleDataList[index]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title changes the page, which runs onPageSelected.
                        vpPublish.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(DisplayUtil.dip2px(context, 20));
                linePagerIndicator.setLineHeight(BitmapUtil.Dp2Px(context, 3));
                linePagerIndicator.setRoundRadius(15f);
                linePagerIndicator.setColors(Color.parseColor("#1177F4"));
                return linePagerIndicator;
            }

        });
        miPublish.setNavigator(commonNavigator);
        ViewPagerHelper.bind(miPublish, vpPublish);
        // A team launch moves to page 1 after the pager and tabs are bound.
        if (isTeam) {
            vpPublish.setCurrentItem(1);
        }
    }

    /**
     * Toggles only the music icon; the video icon is not touched.
     */
    private void showMusicAndVideo(boolean show) {
        if (show) {
            ivPublishMusic.setVisibility(View.VISIBLE);
        } else {
            ivPublishMusic.setVisibility(View.GONE);
        }
    }

    /**
     * One handler for the toolbar and panel buttons, chosen by view id.
     */
    @OnClick({R.id.iv_edit, R.id.iv_publish_camera, R.id.iv_publish_music, R.id.iv_publish_video, R.id.iv_pre, R.id.iv_publish_img, R.id.iv_publish_music_cross, R.id.iv_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_edit:
                // Focuses the link name field and opens the keyboard for editing it.
                tvPublishUrl.requestFocus();
                SoftInputUtil.showSoftInput(this);
                break;
            case R.id.iv_publish_img:
                if (vpPublish.getCurrentItem() == 0) {
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage() & PictureMimeType.ofVideo())
                            .theme(R.style.picture_default_style)
                            .maxSelectNum(6)
                            .minSelectNum(1)
                            .imageSpanCount(4)
                            .selectionMode(PictureConfig.MULTIPLE)
                            .previewImage(true)
                            .previewVideo(true)
                            .enablePreviewAudio(false)
                            .isCamera(true)
                            .imageFormat(".png")
                            .isZoomAnim(false)
                            .sizeMultiplier(0.5f)
                            .enableCrop(false)
                            .compress(true)
                            .glideOverride(160, 160)
                            .isGif(true)
                            .freeStyleCropEnabled(true)
                            .circleDimmedLayer(false)
                            .showCropFrame(false)
                            .showCropGrid(false)
                            .openClickSound(false)
                            .selectionMedia(selectList)
                            .previewEggs(true)
                            .minimumCompressSize(100)
                            .rotateEnabled(true)
                            .scaleEnabled(true)
                            .videoQuality(1)
                            .videoMaxSecond(10 * 60)
                            .videoMinSecond(1)
                            .recordVideoSecond(60)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                } else {
                    // Team page: single selection of one image.
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
                            .theme(R.style.picture_default_style)
                            .imageSpanCount(4)// 每行显示个数
                            .maxSelectNum(1)
                            .selectionMode(PictureConfig.SINGLE)
                            .previewImage(true)
                            .enablePreviewAudio(false)
                            .isCamera(true)
                            .imageFormat(".png")
                            .isZoomAnim(false)
                            .sizeMultiplier(0.5f)// 图片列表缩略图物理像素压缩比（取值0-1）
                            .enableCrop(false)// 是否裁剪
                            .compress(true)// 是否压缩
                            .glideOverride(160, 160)// glide加载宽高
                            .isGif(true)// 是否显示gif图片
                            .freeStyleCropEnabled(true)
                            .circleDimmedLayer(false)
                            .showCropFrame(false)
                            .showCropGrid(false)
                            .openClickSound(false)// 是否开启点击声音
                            .selectionMedia(selectList)
                            .previewEggs(true)
                            .minimumCompressSize(100)
                            .rotateEnabled(true)
                            .scaleEnabled(true)
                            .videoQuality(1)
                            .videoMaxSecond(10 * 60)
                            .videoMinSecond(1)
                            .recordVideoSecond(60)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
                break;
            // Takes a photo; the result arrives as CHOOSE_REQUEST like a gallery pick.
            case R.id.iv_publish_camera:
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .imageFormat(".png")// 拍照保存图片格式后缀
                        .compress(true)// 是否压缩
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            // Records a video; the result goes through the same CHOOSE_REQUEST path.
            case R.id.iv_publish_video:
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofVideo())
                        .imageFormat(".png")// 拍照保存图片格式后缀
                        .compress(true)// 是否压缩
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.iv_publish_music:
                // This button opens the link dialog. The dialog is created once and reused;
                // confirming clears any picked media and attaches the link.
                if (urlPop == null) {
                    urlPop = new PublishUrlDialog(this) {
                        @Override
                        public void onSure(PublishUrlBean bean) {
                            if (adapter != null && publishImageAdapter != null) {
                                adapter.bindSelectImages(new ArrayList<LocalMedia>());
                                adapter.notifyDataSetChanged();
                                selectList.clear();
                                publishImageAdapter.notifyDataSetChanged();
                            }
                            setPublishUrl(bean);
                        }
                    };
                }
                urlPop.show();

                break;
            // Opens the link's URL in ChatMusicActivity through the static StaticConstant fields,
            // reusing the event object when it exists. It reads publishUrlBean, so a link must
            // already be attached.
            case R.id.iv_pre:
                if (StaticConstant.chatMusicEvent == null) {
                    StaticConstant.chatMusicEvent = new ChatMusicEvent(publishUrlBean.getUrl());
                    StaticConstant.isChatMusic = false;
                } else {
                    StaticConstant.chatMusicEvent.setUrl(publishUrlBean.getUrl());
                    StaticConstant.isChatMusic = false;
                }
                startActivity(new Intent(this, ChatMusicActivity.class));
                break;
            // Both close buttons remove the music or link panel, return to text only, and
            // recompute sending from the page's text.
            case R.id.iv_publish_music_cross:
            case R.id.iv_close:
                setFileType(FILE_TYPE_TEXT);
                isHaveMessage = false;
                if (currentPosition == 0) {
                    sendShow(!TextUtils.isEmpty(shareContent));
                } else {
                    sendShow(!TextUtils.isEmpty(teamContent));
                }
                break;
        }
    }

    /**
     * Attaches a link: it switches to the link panel, enables sending, fills in a default name if
     * none was given, and shows the link image or a fallback icon.
     */
    private void setPublishUrl(PublishUrlBean bean) {
        setFileType(FILE_TYPE_URL);
        isHaveMessage = true;
        sendShow(true);
        if (TextUtils.isEmpty(bean.getName())) {
            // The default name is the stored nickname followed by a fixed suffix; with no stored
            // nickname the suffix alone is used.
            bean.setName(SharedPrefUtil.getString(this, "key_nickname", "") + "同学的分享");
        }
        publishUrlBean = bean;
        Glide.with(this)
                .load(TextUtils.isEmpty(bean.getImg()) ? R.mipmap.icon_link_img : bean.getImg())
                .centerCrop()
                .into(ivPublishUrl);
        tvPublishUrl.setText(bean.getName());
    }

    /**
     * Opens the visibility screen with the current type and ids so it can show the existing
     * choice.
     */
    @OnClick(R.id.rl_permission_status)
    void permission() {
        Intent intent = new Intent(this, PublishPermissionActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("ids", userId);
        startActivity(intent);
    }

    /**
     * Handles results from the gallery preview (999), from the picture selector and camera
     * (CHOOSE_REQUEST) and from request 189. The first item's mime type decides the attachment
     * kind. Any exception is only printed, so a failure leaves the state as far as it got.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Any result with data first counts as an attachment; the check at the end undoes this
            // when nothing usable was picked.
            if (requestCode != 909 && data != null) {
                isHaveMessage = true;
                if (currentPosition == 0) {
                    sendShow(true);
                } else {
                    sendShow(!TextUtils.isEmpty(teamContent));
                }
            }
            //结果回调
            if (requestCode == 999) {
                if (data == null) return;
                // The returned list replaces selectList and is also pushed to the gallery
                // checkmarks.
                selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList == null) return;
                if (adapter != null) {
                    adapter.bindSelectImages(selectList);
                    adapter.notifyDataSetChanged();
                }
                // Images allow 6 on the share page and 1 on the team page. A video result puts
                // only its first item in the grid, so 3 videos show 1.
                if (selectList.size() > 0 && selectList.get(0).getPictureType().startsWith("image")) {
                    setFileType(FILE_TYPE_IMG);
                    publishImageAdapter.setSelectMax(currentPosition == 0 ? 6 : 1);
                    publishImageAdapter.setList(selectList);
                    publishImageAdapter.notifyDataSetChanged();
                } else if (selectList.size() > 0 && selectList.get(0).getPictureType().startsWith("video")) {
                    if (selectList.size() >= 2) {
                        List<LocalMedia> mediaList = new ArrayList<>();
                        mediaList.add(selectList.get(0));
                        publishImageAdapter.setList(mediaList);
                    } else {
                        publishImageAdapter.setList(selectList);
                    }
                    setFileType(FILE_TYPE_VIDEO);
                    publishImageAdapter.setSelectMax(1);
                    publishImageAdapter.notifyDataSetChanged();
                } else {
                    setFileType(FILE_TYPE_TEXT);
                }
            } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                if (data == null) return;
                selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList == null) return;
                if (adapter != null) {
                    adapter.bindSelectImages(selectList);
                    adapter.notifyDataSetChanged();
                }
                if (selectList.size() > 0 && selectList.get(0).getPictureType().startsWith("image")) {
                    setFileType(FILE_TYPE_IMG);
                    publishImageAdapter.setSelectMax(currentPosition == 0 ? 6 : 1);
                    publishImageAdapter.setList(selectList);
                    publishImageAdapter.notifyDataSetChanged();
                } else if (selectList.size() > 0 && selectList.get(0).getPictureType().startsWith("video")) {
                    if (selectList.size() >= 2) {
                        List<LocalMedia> mediaList = new ArrayList<>();
                        mediaList.add(selectList.get(0));
                        publishImageAdapter.setList(mediaList);
                    } else {
                        publishImageAdapter.setList(selectList);
                    }
                    setFileType(FILE_TYPE_VIDEO);
                    publishImageAdapter.setSelectMax(1);
                    publishImageAdapter.notifyDataSetChanged();
                } else {
                    setFileType(FILE_TYPE_TEXT);
                }
            } else if (requestCode == 189) {
                // This request accepts video only; anything else falls back to text.
                List<LocalMedia> local = PictureSelector.obtainMultipleResult(data);
                if (local == null) return;
                if (adapter != null) {
                    adapter.bindSelectImages(local);
                    adapter.notifyDataSetChanged();
                }
                if (local.size() > 0 && local.get(0).getPictureType().startsWith("video")) {
                    setFileType(FILE_TYPE_VIDEO);
                    publishImageAdapter.setSelectMax(1);
                    publishImageAdapter.setList(local);
                    publishImageAdapter.notifyDataSetChanged();
                } else {
                    setFileType(FILE_TYPE_TEXT);
                }
            }
            // If the result left the post as text only, the attachment flag is cleared and sending
            // follows the page's text.
            if (requestCode != 909 && data != null && fileType == FILE_TYPE_TEXT) {
                isHaveMessage = false;
                if (currentPosition == 0) {
                    sendShow(!TextUtils.isEmpty(shareContent));
                } else {
                    sendShow(!TextUtils.isEmpty(teamContent));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Switches the visible panel for a kind. Text, image and video show the grid; music and link
     * hide it and clear selectList in place. The music case does not assign the field, so callers
     * set fileType themselves. Unknown values change nothing.
     */
    private void setFileType(int fileType) {
        switch (fileType) {
            case FILE_TYPE_TEXT:
                rlPublishMusic.setVisibility(View.GONE);
                rvPublishGrid.setVisibility(View.VISIBLE);
                this.fileType = FILE_TYPE_TEXT;
                rlPublishUrl.setVisibility(View.GONE);
                break;
            case FILE_TYPE_IMG:
                rvPublishGrid.setVisibility(View.VISIBLE);
                rlPublishMusic.setVisibility(View.GONE);
                this.fileType = FILE_TYPE_IMG;
                rlPublishUrl.setVisibility(View.GONE);
                break;
            case FILE_TYPE_VIDEO:
                rvPublishGrid.setVisibility(View.VISIBLE);
                rlPublishMusic.setVisibility(View.GONE);
                this.fileType = FILE_TYPE_VIDEO;
                rlPublishUrl.setVisibility(View.GONE);
                break;
            case FILE_TYPE_MUSIC:
                rlPublishMusic.setVisibility(View.VISIBLE);
                selectList.clear();
                rvPublishGrid.setVisibility(View.GONE);
                rlPublishUrl.setVisibility(View.GONE);
                break;
            case FILE_TYPE_URL:
                rlPublishUrl.setVisibility(View.VISIBLE);
                rlPublishMusic.setVisibility(View.GONE);
                selectList.clear();
                rvPublishGrid.setVisibility(View.GONE);
                this.fileType = fileType;
                break;
        }
    }

    /**
     * Sets the look and the clickability together so the button never appears active while
     * ignoring taps.
     */
    private void sendShow(boolean show) {
        tvPublishSend.setSelected(show);
        tvPublishSend.setClickable(show);
        tvPublishSend.setEnabled(show);
    }

    /**
     * The gallery's camera tile; the photo returns as CHOOSE_REQUEST.
     */
    @Override
    public void onTakePhoto() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .imageFormat(".png")// 拍照保存图片格式后缀
                .compress(true)// 是否压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Called whenever the gallery selection changes; the first item's mime type picks the
     * attachment kind. An empty list gives an empty type and takes the text branch, yet the empty
     * list is still stored. On the team page an image or video also needs team text: one image
     * with empty team text keeps sending off.
     */
    @Override
    public void onChange(List<LocalMedia> list) {
        // Disabled first, so each branch below decides afresh.
        sendShow(false);
        LocalMedia localMedia = list.size() > 0 ? list.get(0) : null;
        String pictureType = localMedia != null ? localMedia.getPictureType() : "";
        if (pictureType.startsWith("image")) {
            selectList = list;
            publishImageAdapter.setSelectMax(currentPosition == 0 ? 6 : 1);
            publishImageAdapter.setList(selectList);
            publishImageAdapter.notifyDataSetChanged();
            setFileType(FILE_TYPE_IMG);
            isHaveMessage = list.size() > 0;
            if (currentPosition == 0) {
                sendShow(isHaveMessage);
            } else {
                sendShow(!TextUtils.isEmpty(teamContent) && isHaveMessage);
            }
        } else if (pictureType.startsWith("video")) {
            setFileType(FILE_TYPE_VIDEO);
            selectList = list;
            publishImageAdapter.setSelectMax(1);
            publishImageAdapter.setList(selectList);
            publishImageAdapter.notifyDataSetChanged();
            isHaveMessage = true;
            if (currentPosition == 0) {
                sendShow(true);
            } else {
                sendShow(!TextUtils.isEmpty(teamContent) && isHaveMessage);
            }
        } else {
            setFileType(FILE_TYPE_TEXT);
            isHaveMessage = false;
            if (currentPosition == 0) {
                sendShow(!TextUtils.isEmpty(shareContent));
            } else {
                sendShow(!TextUtils.isEmpty(teamContent));
            }
            selectList = list;
            publishImageAdapter.setSelectMax(currentPosition == 0 ? 6 : 1);
            publishImageAdapter.setList(selectList);
            publishImageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A tapped image opens the preview over every loaded image, with the current selection, under
     * request 999, which onActivityResult handles. A tapped video plays directly; other kinds do
     * nothing.
     */
    @Override
    public void onPictureClick(LocalMedia media, int position) {
        String pictureType = media.getPictureType();
        int mediaType = PictureMimeType.pictureToVideo(pictureType);
        switch (mediaType) {
            case 1:
                Bundle bundle = new Bundle();
                bundle.putSerializable("previewSelectList", (Serializable) images);
                bundle.putSerializable("selectList", (Serializable) selectList);
                bundle.putBoolean("bottom_preview", true);
                bundle.putBoolean("IS_PUBLISH_TO_PERVIEW", true);
                bundle.putBoolean("IS_TEAM_PREVIEW", currentPosition == 1);
                bundle.putInt("position", position);
                startActivity(PicturePreviewActivity.class, bundle, 999);
                overridePendingTransition(R.anim.a5, 0);
                break;
            case 2:
                PictureSelector.create(this).externalPictureVideo(media.getPath());
                break;
        }

    }

    /**
     * The hardware back key saves the draft before the default handling closes the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            savePublishCache();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Clears the draft when nothing was entered, otherwise stores the page, texts, attachment,
     * visibility choice, link and team name as JSON. A non-null event or publishUrlBean counts as
     * content even after the panel was closed.
     */
    private void savePublishCache() {
        if (TextUtils.isEmpty(shareContent) && TextUtils.isEmpty(teamContent) && selectList.size() <= 0 && event == null && publishUrlBean == null) {
            SharedPrefUtil.putString(this, "CACHE_PUBLISH_SOMETHING", "");
        } else {
            PublishSomethingCacheBean bean = new PublishSomethingCacheBean(vpPublish.getCurrentItem(),
                    shareContent, teamContent,
                    fileType, selectList,
                    event, permissionEvent, publishUrlBean, etTeam.getText().toString());
            SharedPrefUtil.putString(this, "CACHE_PUBLISH_SOMETHING", new Gson().toJson(bean));
        }
    }

    /**
     * Created on first use and reused.
     */
    private TeamNameDialog teamNameDialog;

    @OnClick(R.id.rl_publish_team_name)
    void teamName() {
        if (teamNameDialog == null) {
            teamNameDialog = new TeamNameDialog(this) {
                @Override
                public void edit(String content) {
                    etTeam.setText(content);
                }
            };
        }
        // Opens prefilled with the current team name; the dialog's edit callback writes the result
        // back.
        teamNameDialog.show(etTeam.getText().toString());
    }

    /**
     * Two pages, each holding one EditText whose watcher writes into shareContent or teamContent
     * and updates the send button. Pages are rebuilt from those fields, so text survives a page
     * being destroyed and recreated.
     */
    class PublishEditTextAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // Inflated without a parent; it is attached to the container below.
            View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.edittext, null);
            EditText editText = (EditText) itemView.findViewById(R.id.edit_text);
            // The text is set before the watcher is added, so prefilling restored text does not
            // run the watcher.
            if (position == 0) {
                editText.setHint("分享新鲜事...");
                editText.setText(shareContent);
            } else {
                editText.setHint("发起组队...");
                editText.setText(teamContent);
            }
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The text is trimmed, so "  hi " is stored as "hi" and text of only spaces
                    // counts as empty.
                    if (s != null) {
                        String content = s.toString().trim();
                        if (position == 0) {
                            shareContent = content;
                            if (TextUtils.isEmpty(content)) {
                                // On the share page an attachment alone keeps sending enabled; on
                                // the team page sending always requires text.
                                sendShow(isHaveMessage);
                            } else {
                                sendShow(true);
                            }
                        } else {
                            teamContent = content;
                            sendShow(!TextUtils.isEmpty(content));
                        }
                    }
                }
            });
            // The view itself is the page key, matched by identity in isViewFromObject.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
