/*
 * Lets the user choose up to six labels from the list passed in the "labels" intent extra. Each
 * label is drawn as a MeetLabelNewView inside a TagFlowLayout; a tap toggles its position in the
 * layout's selected set and the label's isChoose flag. requestData preselects the labels already
 * flagged. save returns the whole list, flags included, under the same extra with result code 2.
 */
package com.soldato.myapplication.activitys.meetingYou;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BanWaiActivity;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.GetMeetInfoBean;
import com.soldato.myapplication.widget.MeetLabelNewView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SelectMineLabelActivity extends BanWaiActivity {

    @BindView(R.id.fl_choose_label)
    TagFlowLayout flChooseLabel;

    /**
     * The same list drives the tag views and is sent back on save, so the isChoose flags set by
     * taps reach the caller.
     */
    private List<GetMeetInfoBean.MyLabelsBean> labels;
    private TagAdapter<GetMeetInfoBean.MyLabelsBean> tagAdapter;

    @Override
    public int layoutID() {
        return R.layout.activity_meet_my_label;
    }

    @Override
    public void processingLogic(Bundle savedInstanceState) {
        labels = (List<GetMeetInfoBean.MyLabelsBean>) getIntent().getSerializableExtra("labels");
        tagAdapter = new TagAdapter<GetMeetInfoBean.MyLabelsBean>(labels) {
            @Override
            public View getView(FlowLayout parent, final int position, final GetMeetInfoBean.MyLabelsBean item) {
                return new MeetLabelNewView(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Set<Integer> list = flChooseLabel.getSelectedList();
                                // Deselecting always succeeds. Selecting is refused with a toast
                                // once six positions are selected, so a seventh tap leaves both
                                // the set and the flag unchanged.
                                if (list.contains(position)) {
                                    list.remove(position);
                                    // The changed set is handed back to the adapter through
                                    // setSelectedList.
                                    setSelectedList(list);
                                    item.setIsChoose(false);
                                    labels.set(position, item);
                                } else {
                                    if (list.size() < 6) {
                                        list.add(position);
                                        setSelectedList(list);
                                        item.setIsChoose(true);
                                        labels.set(position, item);
                                    } else {
                                        Toast.makeText(SelectMineLabelActivity.this, "最多选择6个", Toast.LENGTH_SHORT).show();
                                    }
                                }

                            }
                        },
                        labels.get(position).getLabelName(), SelectMineLabelActivity.this);
            }
        };
        flChooseLabel.setAdapter(tagAdapter);
    }

    @Override
    protected void requestData() {
        initSelectedLabe();
    }

    @OnClick(R.id.tv_save)
    void save() {
        if (flChooseLabel.getSelectedList().size() > 6) {
            Toast.makeText(this, "最多选择六个", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("labels", (Serializable) labels);
        // The caller reads the updated list from the "labels" extra that comes with result code 2.
        setResult(2, intent);

        finish();
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    private void initSelectedLabe() {
        // Without a "labels" extra, nothing is preselected.
        if (labels != null) {
            Set<Integer> set = new HashSet<>();
            // Flagged labels are taken in list order, and the scan stops at the seventh. For
            // example, flags at 0, 2, 3, 5, 7, 8 and 9 preselect 0, 2, 3, 5, 7 and 8, and label 9
            // is not selected.
            for (int i = 0; i < labels.size(); i++) {
                if (labels.get(i).isIsChoose()) {
                    if (set.size() < 6) {
                        set.add(i);
                    } else {
                        break;
                    }
                }
            }
            tagAdapter.setSelectedList(set);
        }
    }
}
