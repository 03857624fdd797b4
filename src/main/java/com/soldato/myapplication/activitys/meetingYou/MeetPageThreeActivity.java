/*
 * Shows a step screen in the meeting setup flow that carries the earlier choices forward
 * unchanged. loadData copies the school, grade, label and NewMeetBean extras into fields. The next
 * button on the inflated layout forwards all six to SelectUploadPicturesActivity. The inherited
 * bottom container is hidden, and the title and pager text are blanked.
 */
package com.soldato.myapplication.activitys.meetingYou;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.NewMeetBean;

public class MeetPageThreeActivity extends BaseMeetingActivity {
    private String schoolIds;
    private String schoolType;
    private String gradeBeginId;
    private String gradeEndId;
    private String otherLabels;
    private NewMeetBean bean;

    /**
     * The fields are read here, before any click can happen, so the next button forwards what the
     * intent carried; a missing extra is forwarded as null.
     */
    @Override
    public void loadData() {
        rlContainerBottom.setVisibility(View.GONE);
        loadLayout.showSuccess();
        bean= (NewMeetBean) getIntent().getSerializableExtra("bean");
        schoolIds = getIntent().getStringExtra("schoolIds");
        schoolType = getIntent().getStringExtra("schoolType");
        gradeBeginId = getIntent().getStringExtra("gradeBeginId");
        gradeEndId = getIntent().getStringExtra("gradeEndId");
        otherLabels = getIntent().getStringExtra("otherLabels");
        setStatuContent(true);
        setStatuColor(true);
        initStatuBar();
    }

    @Override
    public View setView() {
        tvTitle.setText("");
        tvPager.setText("");
        View view = LayoutInflater.from(this).inflate(R.layout.activity_meet_page_three, null);
        TextView tvNext = (TextView) view.findViewById(R.id.tv_next);
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MeetPageThreeActivity.this, SelectUploadPicturesActivity.class);
                intent.putExtra("schoolIds", schoolIds);
                intent.putExtra("schoolType", schoolType);
                intent.putExtra("gradeBeginId", gradeBeginId);
                intent.putExtra("gradeEndId", gradeEndId);
                intent.putExtra("otherLabels", otherLabels);
                intent.putExtra("bean", bean);
                // This screen stays on the back stack, because it is not finished after it starts
                // the next one.
                startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Both inherited navigation hooks do nothing here; moving on happens only through the tv_next
     * button.
     */
    @Override
    public void jump() {

    }

    @Override
    public void next() {
    }
}
