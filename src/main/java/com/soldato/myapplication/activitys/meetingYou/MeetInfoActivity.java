/*
 * Loads the user's meet profile from the server, then fills a draggable photo grid, a label cloud,
 * a star-sign picker and four question rows from the returned bean. newMeetBean is the shared
 * state: initData stores it, and initView, initMyPhotos, the label code and uploadInfo all read
 * it, so none of them can work until that request has succeeded. Photo slots ask for pictures
 * through the DraggableSquareView.Listener callbacks, which record the slot in imageStatus and
 * isModify; onActivityResult then uploads the chosen image and fills that slot. The finish button
 * gathers photo file names, chosen label ids, question answers and the star sign into one save
 * request, and the screen closes when the save succeeds.
 */
package com.soldato.myapplication.activitys.meetingYou;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BaseAppCompatActivity;
import com.soldato.myapplication.beans.network_callback_beans.common.ImgUploadBean;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.GetMeetInfoBean;
import com.soldato.myapplication.dialog.LoadDialog;
import com.soldato.myapplication.utils.AnimUtils;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.widget.MeetLabelNewView;
import com.soldato.myapplication.widget.QuestionLayout;
import com.soldato.myapplication.widget.dragSquareImage.DraggablePresenterImpl;
import com.soldato.myapplication.widget.dragSquareImage.DraggableSquareView;
import com.soldato.myapplication.widget.dragSquareImage.MyActionDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements the grid's Listener so that pickImage and takePhoto are called when a photo slot
 * needs a picture.
 */
public class MeetInfoActivity extends BaseAppCompatActivity implements DraggableSquareView.Listener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.rl_container_top)
    RelativeLayout rlContainerTop;
    @BindView(R.id.rl_photo_container)
    RelativeLayout rlPhotoContainer;
    @BindView(R.id.tv_photo_whose)
    TextView tvPhotoWhose;
    @BindView(R.id.rl_my_labels)
    TagFlowLayout rlMyLabels;
    @BindView(R.id.ql_1)
    QuestionLayout ql1;
    @BindView(R.id.ql_2)
    QuestionLayout ql2;
    @BindView(R.id.ql_3)
    QuestionLayout ql3;
    @BindView(R.id.ql_4)
    QuestionLayout ql4;
    @BindView(R.id.tv_meet_info_temp2)
    TextView tvMeetInfoTemp2;
    @BindView(R.id.tv_star)
    TextView tvStar;
    @BindView(R.id.tv_share_title)
    TextView tvShareTitle;
    @BindView(R.id.tv_share_percent)
    TextView tvSharePercent;
    @BindView(R.id.tv_share_content)
    TextView tvShareContent;
    @BindView(R.id.rl_share_btn)
    RelativeLayout rlShareBtn;
    @BindView(R.id.ll_question)
    LinearLayout llQuestion;
    @BindView(R.id.rl_meet_info_share)
    RelativeLayout rlMeetInfoShare;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.rl_container_loading)
    RelativeLayout rlContainerLoading;

    //自定义的可拖动图片格子
    @BindView(R.id.drag_square)
    DraggableSquareView dragSquare;
    /**
     * Created only in initMyPhotos after the profile has loaded; until then it is null, and
     * uploadInfo just closes the dialog without sending anything.
     */
    private DraggablePresenterImpl draggablePresent;

    /**
     * One dialog serves both saving and photo upload; tvDialogHint is set before each show to say
     * which job is running.
     */
    private LoadDialog loadDialog;

    private RingProgressBar progressBar;
    /**
     * onActivityResult switches on this next to PictureConfig.CHOOSE_REQUEST to tell label results
     * from photo results.
     */
    private static final int REQUEST_CODE_CHOOSE_MY_LABELS = 1002;
    /**
     * Slot index and replace flag, stored by pickImage or takePhoto and read in the upload
     * callback by fillItemImage; a newer pick overwrites them, so only the latest pending pick is
     * remembered.
     */
    private int imageStatus;
    private boolean isModify;

    /**
     * Built in initView over optionsStarItems; the wheel index it reports is an index into that
     * list.
     */
    private OptionsPickerView<String> pvOptions;
    private ArrayList<String> optionsStarItems;

    /**
     * Its label list is replaced when the label screen returns, so getMyLabels and getMyLabelStr
     * always read the latest selection.
     */
    private GetMeetInfoBean newMeetBean;
    private TextView tvDialogHint;
    @BindView(R.id.rl_layout)
    RelativeLayout rlLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_meet_info);

        // Must run after setContentView so the @BindView fields can find their views in the
        // inflated layout.
        ButterKnife.bind(this);

        initData();

        loadDialog = new LoadDialog(this);

        // The progress ring and hint text live in the dialog's custom view, so they are looked up
        // there rather than in the activity layout.
        View dialogView = loadDialog.getCustomView();
        progressBar = dialogView.findViewById(R.id.progress_bar_1);
        tvDialogHint = dialogView.findViewById(R.id.tv_dialog_load);
    }

    /**
     * Everything bound to newMeetBean waits for this request. On error or failure a message is
     * shown and the screen closes.
     */
    private void initData() {
        OkHttpTools.getMyMeetInfo(new MyStringCallBack<GetMeetInfoBean>() {

            @Override
            public void onSuccess(GetMeetInfoBean bean) {
                // The bean is stored first because initView and initMyPhotos both read it; the
                // content then fades in while the loading cover fades out.
                newMeetBean = bean;
                initView();
                initMyPhotos();

                AnimUtils.alphaShow(scrollview);
                AnimUtils.alphaDismiss(rlContainerLoading);
            }

            @Override
            public void onError() {
                ToastUtil.showToast(MeetInfoActivity.this, "加载失败，请重试");
                finish();
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(MeetInfoActivity.this, "加载失败，请重试");
                finish();
            }
        });
    }

    @OnClick(R.id.rl_share_btn)
    void edit() {
        // The whole label list, chosen and unchosen, is passed on; the edited list comes back in
        // onActivityResult under REQUEST_CODE_CHOOSE_MY_LABELS.
        Intent intent = new Intent(this, SelectMineLabelActivity.class);
        intent.putExtra("labels", (Serializable) newMeetBean.getMyLabels());
        startActivityForResult(intent, REQUEST_CODE_CHOOSE_MY_LABELS);
    }

    private void initView() {
        // The list order is the picker wheel order, so the options1 index from onOptionsSelect
        // maps straight to a name; index 0 gives the first entry.
        optionsStarItems = new ArrayList<>();
        optionsStarItems.add("白羊座");
        optionsStarItems.add("金牛座");
        optionsStarItems.add("双子座");
        optionsStarItems.add("巨蟹座");
        optionsStarItems.add("狮子座");
        optionsStarItems.add("处女座");
        optionsStarItems.add("天秤座");
        optionsStarItems.add("天蝎座");
        optionsStarItems.add("射手座");
        optionsStarItems.add("摩羯座");
        optionsStarItems.add("水瓶座");
        optionsStarItems.add("双鱼座");

        // TextUtils.isEmpty treats null as empty, so a missing star both hides the view and leaves
        // it blank.
        tvStar.setVisibility(TextUtils.isEmpty(newMeetBean.getStar()) ? View.GONE : View.VISIBLE);
        tvStar.setText(TextUtils.isEmpty(newMeetBean.getStar()) ? "" : newMeetBean.getStar());

        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Selecting a sign always makes the view visible, even if the profile had no star
                // and it started hidden.
                tvStar.setVisibility(View.VISIBLE);
                tvStar.setText(optionsStarItems.get(options1));
            }
        }).setDecorView(rlLayout)
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tv_sure = v.findViewById(R.id.tv_sure);
                        TextView tv_cancel = v.findViewById(R.id.tv_cancel);
                        tv_sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvOptions.returnData();
                                pvOptions.dismiss();
                            }
                        });
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvOptions.dismiss();
                            }
                        });

                    }
                })
                .setCyclic(true, false, false)
                .build();
        // Only one list is given, so only the first wheel is used, and setCyclic above lets just
        // that wheel wrap around.
        pvOptions.setPicker(optionsStarItems);

        initMyLabels();
        // The server list must hold at least four questions in row order; with fewer, get(3)
        // throws. Each row takes the question name as its title and the content through
        // setPercent.
        List<GetMeetInfoBean.QuestionListBean> questionList = newMeetBean.getQuestionList();
        ql1.setTitle(questionList.get(0).getQuestionName());
        ql1.setPercent(questionList.get(0).getContent());

        ql2.setTitle(questionList.get(1).getQuestionName());
        ql2.setPercent(questionList.get(1).getContent());

        ql3.setTitle(questionList.get(2).getQuestionName());
        ql3.setPercent(questionList.get(2).getContent());

        ql4.setTitle(questionList.get(3).getQuestionName());
        ql4.setPercent(questionList.get(3).getContent());
    }

    private void uploadInfo() {
        // Null means the profile never loaded and there is no photo grid, so the dialog shown by
        // the finish button is closed here.
        if (draggablePresent == null) {
            loadDialog.dismiss();
            return;
        }
        if (draggablePresent.getImageUrls() != null) {
            SparseArray<String> imageUrls = draggablePresent.getImageUrls();
            StringBuilder sb = new StringBuilder();
            // keyAt walks the SparseArray in ascending key order; null or empty URLs are skipped,
            // and only the part after the last slash is sent, so "a/b/c.png" becomes "c.png",
            // while a URL with no slash is kept whole because lastIndexOf gives -1.
            for (int i = 0; i < imageUrls.size(); i++) {
                String imageUrl = imageUrls.get(imageUrls.keyAt(i));
                if (imageUrl != null && !imageUrl.equals("")) {
                    String msg = imageUrl.substring(imageUrl.lastIndexOf("/") + 1, imageUrl.length());
                    sb.append(msg).append(",");
                }
            }

            String avatarListStr = "";

            // Drops the trailing comma, so "b.png,c.png," becomes "b.png,c.png"; with no photos
            // the value stays an empty string.
            if (!TextUtils.isEmpty(sb.toString()) && sb.toString().contains(",")) {
                avatarListStr = sb.toString().substring(0, sb.toString().length() - 1);
            }

            // The four answers are keyed "1" to "4" by row and sent as one JSON object string
            // built by Gson.
            Map<String, String> questionsMap = new HashMap<>();
            String question_1 = ql1.getAnswer();
            String question_2 = ql2.getAnswer();
            String question_3 = ql3.getAnswer();
            String question_4 = ql4.getAnswer();
            questionsMap.put("1", question_1);
            questionsMap.put("2", question_2);
            questionsMap.put("3", question_3);
            questionsMap.put("4", question_4);
            String questionsJsonStr = new Gson().toJson(questionsMap);


            Map<String, String> params = new HashMap<>();
            params.put("myLabels", getMyLabelStr());
            params.put("questions", questionsJsonStr);
            params.put("avatarList", avatarListStr);
            // The star is read from the displayed text, not the bean, so a sign chosen in the
            // picker is what gets saved; the text "自定义" is sent as an empty star.
            String star = tvStar.getText().toString();
            params.put("star", star.equals("自定义") ? "" : star);

            saveInfo(params);
        }
    }


    /**
     * Joins the ids of labels whose isChoose is true with commas, so chosen ids 3 and 7 give
     * "3,7"; a null or empty list, or one with nothing chosen, gives "".
     */
    private String getMyLabelStr() {
        if (newMeetBean.getMyLabels() == null || newMeetBean.getMyLabels().size() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (GetMeetInfoBean.MyLabelsBean bean : newMeetBean.getMyLabels()) {
            if (bean.isIsChoose()) {
                sb.append(bean.getLabelId()).append(",");
            }
        }
        if (sb.length() == 0) {
            return "";
        }
        // At least one id was appended here, so the last character is always the trailing comma.
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    private void saveInfo(Map<String, String> params) {
        // Success fills the ring and closes the screen; error or failure only closes the dialog,
        // so the user keeps the edits on screen and can press finish again.
        OkHttpTools.saveMyMeetInfo(params, new MyStringCallBack() {
            @Override
            public void onSuccess(Object o) {
                progressBar.setProgress(100);
                loadDialog.dismiss();
                finish();
            }

            @Override
            public void onError() {
                loadDialog.dismiss();
            }

            @Override
            public void onFailed() {
                loadDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any exception in either branch, for example get(0) on an empty selection, is printed and
        // sent to crash reporting instead of ending the activity.
        try {
            super.onActivityResult(requestCode, resultCode, data);
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:

                    // 图片、视频、音频选择结果回调
                    if (data != null) {
                        // Both pickers are set to single selection, so only the first item is
                        // read; its compressed path exists because compress(true) was requested.
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        String s = selectList.get(0).getCompressPath();
                        // A null or empty compressed path shows a message and skips the upload, so
                        // the dialog is never shown for it.
                        if (s == null || s.equals("")) {
                            ToastUtil.showToast(MeetInfoActivity.this, "图片出错，请重新选择");
                            return;
                        }
                        tvDialogHint.setText("正在上传照片...");
                        loadDialog.show();

                        // Uploads under the "meet" category; on success the returned URL goes into
                        // slot imageStatus, and isModify tells the grid whether it replaces an
                        // existing photo.
                        OkHttpTools.upLoadImager(new File(s), "meet", new MyStringCallBack<ImgUploadBean>() {
                            @Override
                            public void onSuccess(ImgUploadBean bean) {
                                if (dragSquare == null) return;
                                dragSquare.fillItemImage(imageStatus, bean.getUrl(), isModify);
                                progressBar.setProgress(100);
                                loadDialog.dismiss();
                            }

                            @Override
                            public void onError() {
                                // Both failure paths show the same message, fill the ring and
                                // close the dialog, leaving the slot unchanged.
                                if (progressBar == null) return;
                                ToastUtil.showToast(MeetInfoActivity.this, "图片出错，请重新选择");
                                progressBar.setProgress(100);
                                loadDialog.dismiss();
                            }

                            @Override
                            public void onFailed() {
                                if (progressBar == null) return;
                                ToastUtil.showToast(MeetInfoActivity.this, "图片出错，请重新选择");
                                progressBar.setProgress(100);
                                loadDialog.dismiss();
                            }
                        });
                    }
                    break;

                case REQUEST_CODE_CHOOSE_MY_LABELS:
                    // Without data the current labels stay as they are.
                    if (data == null) return;
                    // The label screen returns the whole label list. Replacing it and rerunning
                    // initMyLabels rebuilds the label cloud from newMeetBean.
                    List selectedMyLabels = (List<GetMeetInfoBean.MyLabelsBean>) data.getSerializableExtra("labels");
                    newMeetBean.setMyLabels(selectedMyLabels);
                    initMyLabels();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }


    /**
     * Marks every position from 0 to size-1 as selected, so each label shown appears selected; the
     * list holds only chosen labels from getMyLabels.
     */
    private void setSelected(List beanList, TagAdapter adapter) {
        final Set<Integer> selectedList = new HashSet<>();
        for (int i = 0; i < beanList.size(); i++) {
            selectedList.add(i);
        }
        adapter.setSelectedList(selectedList);
    }

    //我的照片
    private void initMyPhotos() {

        // Index i of the array holds the URL of photo i, keeping the server's order when the grid
        // is filled.
        List<GetMeetInfoBean.AvatarListBean> photosList = newMeetBean.getAvatarList();

        String[] imageUrls = new String[photosList.size()];

        for (int i = 0; i < photosList.size(); i++) {
            imageUrls[i] = photosList.get(i).getUrl();
        }

        // Creating the presenter here is what lets uploadInfo read photo URLs later;
        // MyActionDialog supplies the slot action menu.
        draggablePresent = new DraggablePresenterImpl(dragSquare, this);
        draggablePresent.setCustomActionDialog(new MyActionDialog(this));
        draggablePresent.setImages(imageUrls);
        tvPhotoWhose.setText("我的照片");
    }

    /**
     * A new adapter is built on every call, which is how the label cloud is refreshed after the
     * label screen returns.
     */
    private void initMyLabels() {
        List<GetMeetInfoBean.MyLabelsBean> beans = getMyLabels();
        final TagAdapter adapter = new TagAdapter<GetMeetInfoBean.MyLabelsBean>(beans) {

            @Override
            public View getView(FlowLayout parent, int position, GetMeetInfoBean.MyLabelsBean bean) {
                // Both listeners are empty, so tapping a label here does nothing.
                View.OnClickListener l = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                };
                View.OnClickListener centerL = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                };
                View centerView = new MeetLabelNewView(l, centerL, bean.getLabelName(), MeetInfoActivity.this);
                return centerView;
            }
        };
        rlMyLabels.setAdapter(adapter);
        setSelected(beans, adapter);
    }

    /**
     * Returns a new list of the chosen labels only; a null or empty source gives an empty list,
     * never null.
     */
    private List<GetMeetInfoBean.MyLabelsBean> getMyLabels() {
        List<GetMeetInfoBean.MyLabelsBean> myLabels = new ArrayList<>();
        if (newMeetBean.getMyLabels() != null && newMeetBean.getMyLabels().size() != 0) {
            for (GetMeetInfoBean.MyLabelsBean bean : newMeetBean.getMyLabels()) {
                if (bean.isIsChoose())
                    myLabels.add(bean);
            }
        }
        return myLabels;
    }


    @OnClick({R.id.iv_back, R.id.tv_finish, R.id.tv_edit_star, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_finish:
                // The dialog is shown before uploadInfo so it covers the whole save; saveInfo's
                // callbacks close it.
                tvDialogHint.setText("正在保存信息...");
                loadDialog.show();
                uploadInfo();
                break;
            case R.id.tv_edit_star:
                // pvOptions exists only after initView, which runs once the profile has loaded.
                pvOptions.show();
                break;
        }
    }

    @Override
    public void pickImage(int imageStatus, boolean isModify) {
        this.imageStatus = imageStatus;
        this.isModify = isModify;

        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .imageFormat(PictureMimeType.PNG)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(false)
                .withAspectRatio(1, 1)
                .compress(true)
                .glideOverride(160, 160)
                .isGif(true)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .previewEggs(true)
                .minimumCompressSize(100)
                .rotateEnabled(false)
                .scaleEnabled(true)
                .videoQuality(1)
                .videoMaxSecond(500)
                .videoMinSecond(1)
                .recordVideoSecond(60)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void takePhoto(int imageStatus, boolean isModify) {
        this.imageStatus = imageStatus;
        this.isModify = isModify;

        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .imageFormat(PictureMimeType.PNG)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(false)
                .withAspectRatio(1, 1)
                .compress(true)
                .glideOverride(160, 160)
                .isGif(true)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .previewEggs(true)
                .minimumCompressSize(100)
                .rotateEnabled(false)
                .scaleEnabled(true)
                .videoQuality(1)
                .videoMaxSecond(500)
                .videoMinSecond(1)
                .recordVideoSecond(60)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
