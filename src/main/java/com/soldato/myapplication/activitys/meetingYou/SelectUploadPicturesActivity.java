/*
 * Page 3 of 5. It shows the avatars from the NewMeetBean in a draggable square grid and passes the
 * parameter map on to the label selection screen. setView inflates the layout and creates the
 * presenter. loadData then fills the grid from the map it reads from the intent, so setView must
 * run first. next writes the grid's current order back into the map, while jump forwards the map
 * untouched.
 */
package com.soldato.myapplication.activitys.meetingYou;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.NewMeetBean;
import com.soldato.myapplication.widget.dragSquareImage.DraggablePresenterImpl;
import com.soldato.myapplication.widget.dragSquareImage.DraggableSquareView;
import com.soldato.myapplication.widget.dragSquareImage.MyActionDialog;

import java.io.Serializable;
import java.util.Map;

public class SelectUploadPicturesActivity extends BaseMeetingActivity{

    /**
     * Created in setView. It holds the grid's images and reports their URLs.
     */
    private DraggablePresenterImpl draggablePresent;
    private DraggableSquareView dragSquare;
    private Map map;
    private NewMeetBean newMeetBean;

    @Override
    public void loadData() {
        setStatuContent(true);
        setStatuColor(true);
        initStatuBar();

        // Same precondition as the other steps: the intent's "map" must hold a NewMeetBean under
        // "newMeetBean".
        map = (Map) getIntent().getSerializableExtra("map");
        newMeetBean = (NewMeetBean) map.get("newMeetBean");
        if (newMeetBean.getAvatarList() != null && newMeetBean.getAvatarList().size() > 0) {

            // Copies each avatar URL in list order, so the grid starts in the saved order.
            String[] urls = new String[newMeetBean.getAvatarList().size()];
            for (int i = 0; i < newMeetBean.getAvatarList().size(); i++) {
                NewMeetBean.AvatarListBean myAvatarListBean = newMeetBean.getAvatarList().get(i);
                urls[i] = myAvatarListBean.getUrl();
            }
            draggablePresent.setImages(urls);

            // After loading, next stays enabled only when at least one avatar exists. This
            // overrides the true that setView set.
            setTvNextClickable(true);
        } else {
            setTvNextClickable(false);
        }
        // The skip option is always offered on this page.
        tvJump.setVisibility(View.VISIBLE);
        loadLayout.showSuccess();
    }

    @Override
    public View setView() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.activity_meet_upload_avatar, null);
        dragSquare = (DraggableSquareView) inflate.findViewById(R.id.drag_square);
        draggablePresent = new DraggablePresenterImpl(this, dragSquare);
        draggablePresent.setCustomActionDialog(new MyActionDialog(this));
        tvTitle.setText("");
        tvPager.setText("3 / 5");
        setTvNextClickable(true);
        return inflate;
    }

    @Override
    public void jump() {
        // Skipping forwards the map unchanged, so it keeps whatever avatarList it already had.
        Intent intentLabel = new Intent(SelectUploadPicturesActivity.this, SelectMineLabelActivity.class);
        intentLabel.putExtra("map", (Serializable) map);
        startActivity(intentLabel);
    }

    @Override
    public void next() {
        String urls = getUrls();
        Intent intentLabel = new Intent(SelectUploadPicturesActivity.this, SelectMineLabelActivity.class);
        // Replaces avatarList with the grid's current full URLs before moving on.
        map.put("avatarList", urls);
        intentLabel.putExtra("map", (Serializable) map);
        startActivity(intentLabel);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        // The home button still falls through to the base handler after finishing.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to the presenter unchanged. The activity handles none itself.
        draggablePresent.onActivityResult(requestCode, resultCode, data);

    }


    @NonNull
    public String getUrls() {
        SparseArray<String> imageUrls = draggablePresent.getImageUrls();
        String str = "";
        // A null array yields an empty string.
        if (imageUrls == null) {
            str = "";
        } else {
            StringBuilder stringBuffer = new StringBuilder();
            // SparseArray iterates keys in ascending order, so keys 0 and 2 holding u0 and u2 give
            // "u0,u2". The last entry gets no comma.
            for (int i = 0; i < imageUrls.size(); i++) {
                String url = imageUrls.get(imageUrls.keyAt(i));
                if (i == imageUrls.size() - 1) {
                    stringBuffer.append(url);
                } else {
                    stringBuffer.append(url).append(",");
                }
            }
            str = stringBuffer.toString();
        }
        return str;
    }


}
