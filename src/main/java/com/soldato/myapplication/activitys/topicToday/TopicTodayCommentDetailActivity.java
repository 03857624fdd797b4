/*
 * Shows one comment and its replies as a flat list of typed rows drawn by
 * TopicTodayCommentAdapter, and lets the user vote, reply and delete replies. initToolbar reads
 * commentId, and loadData fetches that comment. analysisData then rebuilds the list in a fixed
 * order: a header row (9), a vote row (5), a reply-count row (6), and either an empty-state row
 * (7) or one row per reply (8). Voting and replying trigger a full reload, while deleting a reply
 * edits the list in place using commentFirstindex. The isReply flag carries a successful send into
 * the next reload so that the reload scrolls to the end.
 */
package com.soldato.myapplication.activitys.topicToday;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BaseCommonActivity;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.adapters.TopicTodayCommentAdapter;
import com.soldato.myapplication.beans.network_callback_beans.topicToday.TopicTodayCommentBean;
import com.soldato.myapplication.beans.network_callback_beans.topicToday.TopicTodayDetilsEntity;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.ToastUtil;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:头条评论详情
 */
public class TopicTodayCommentDetailActivity extends BaseCommonActivity {

    private RecyclerView rvTopicDetails;
    private EditText commentEt;
    /**
     * The shared row list: analysisData and delComment change it, and the adapter created in
     * setView draws it.
     */
    private List<TopicTodayDetilsEntity> list;
    private TopicTodayCommentAdapter adapter;
    private int commentId;
    private TopicTodayCommentBean topicTodayCommentBean;
    /**
     * Position of the first reply row. With replies it is 3, because rows 0 to 2 are the header,
     * vote and count rows, so commentFirstindex-1 is the count row. It is -1 until a load finds at
     * least one reply.
     */
    private  int commentFirstindex=-1;
    /**
     * Set only after a reply is sent successfully, and read once by the next loadData result.
     */
    private boolean isReply = false;

    @Override
    public void loadData() {
        // commentId must already be set by initToolbar; otherwise the request uses the default 0.
        OkHttpTools.getTopicTodayCommentDetail(commentId, new MyStringCallBack() {
            @Override
            public void onSuccess(Object t) {
                topicTodayCommentBean = (TopicTodayCommentBean)t;
                analysisData(topicTodayCommentBean);
                loadLayout.showSuccess();
                // After a reply this re-enables the input that the send tap disabled, and jumps to
                // the last row.
                if (isReply){
                    isReply = false;
                    commentEt.setClickable(true);
                    rvTopicDetails.scrollToPosition(adapter.getItemCount()-1);
                }

            }

            @Override
            public void onError() {
                ToastUtil.showToast(TopicTodayCommentDetailActivity.this,"获取评论详情失败，请重试！");
                // Every failure clears the flag and re-enables the input, so the input never stays
                // locked after a failed reload.
                isReply = false;
                commentEt.setClickable(true);
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(TopicTodayCommentDetailActivity.this,"获取评论详情失败，请重试！");
                isReply = false;
                commentEt.setClickable(true);
            }
        });
    }

    /**
     * 点赞或踩
     * @param type
     */
    private void endorseOrOppose(int type){
        // type comes straight from the adapter's vote callback. On success the whole detail is
        // reloaded, so the vote counts come from the server rather than being edited locally.
        OkHttpTools.endorseOrOpposeComment(type,commentId,new MyStringCallBack(){

            @Override
            public void onSuccess(Object t) {
                loadData();
            }

            @Override
            public void onError() {
                ToastUtil.showToast(TopicTodayCommentDetailActivity.this,"发表意见失败，请重试！");
                // Redraws the rows from the unchanged list after a failed vote.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(TopicTodayCommentDetailActivity.this,"发表意见失败，请重试！");
                adapter.notifyDataSetChanged();
            }
        });
    }

    //删除评论回复
    private void delComment(int id,final int index){
        OkHttpTools.delCommenteply(id, new MyStringCallBack() {
            @Override
            public void onSuccess(Object t) {
                // index is the adapter position of the deleted reply. The count row sits at
                // commentFirstindex-1; for example, with rows [9,5,6,8,8], deleting index 4 leaves
                // [9,5,6,8], and the count in row 2 goes from 2 to 1.
                list.remove(index);
                if (list.get(commentFirstindex-1).getItemType() == 6){
                    HashMap map = (HashMap) list.get(commentFirstindex-1).getObject();
                    int commentNumber = (Integer)map.get("comment_number")-1;
                    map.put("comment_number",commentNumber);
                    list.get(commentFirstindex-1).setObject(map);
                    // When the last reply is removed, an empty-state row is appended, just as
                    // analysisData does when there are no replies.
                    if (commentNumber == 0){
                        addList(null,7);
                    }
                }
               adapter.notifyDataSetChanged();
            }

            @Override
            public void onError() {
                ToastUtil.showToast(TopicTodayCommentDetailActivity.this,"删除评论失败，请重试！");
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(TopicTodayCommentDetailActivity.this,"删除评论失败，请重试！");
                adapter.notifyDataSetChanged();
            }
        });
    }

   /**
    * The commentId parameter shadows the field; the send button passes the field's value.
    */
   private void sendComment(int commentId,String content){

        OkHttpTools.sendCommentReply(commentId, content, new MyStringCallBack() {
            @Override
            public void onSuccess(Object t) {
                commentEt.setText("");
                // Success clears the input, hides the keyboard and reloads. isReply makes that
                // reload re-enable the input and scroll to the end.
                isReply = true;
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                loadData();

            }

            @Override
            public void onError() {
                ToastUtil.showToast(TopicTodayCommentDetailActivity.this,"回复评论失败，请重试！");
                // On failure the input is re-enabled and the typed text is kept, so the user can
                // resend it.
                commentEt.setClickable(true);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(TopicTodayCommentDetailActivity.this,"回复评论失败，请重试！");
                commentEt.setClickable(true);
                adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the window pans instead of resizing when the keyboard
        // opens, which keeps the input field in view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View setView() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_topic_today_comment_details,null);
        rvTopicDetails = (RecyclerView)view.findViewById(R.id.rv_topic_details);
        commentEt = (EditText)view.findViewById(R.id.et_comment);
        TextView tvSend = (TextView)view.findViewById(R.id.tv_send);
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = commentEt.getText().toString();
                // This disables the edit field, not the send button. loadData's callbacks or a
                // failed send turn it back on.
                commentEt.setClickable(false);
                // An empty send undoes the lock at once, because no request follows that could
                // release it.
                if (TextUtils.isEmpty(content)){
                    commentEt.setClickable(true);
                    ToastUtil.showToast(TopicTodayCommentDetailActivity.this,"没有输入内容，不能发布！");
                    return;
                }
                sendComment(commentId,content);
            }
        });
        // The list and adapter are created here, before any load, so loadData and delComment
        // always have a list to fill.
        LinearLayoutManager manager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        rvTopicDetails.setLayoutManager(manager);
        list = new ArrayList<>();
        adapter = new TopicTodayCommentAdapter(this,list);
        rvTopicDetails.setAdapter(adapter);
        commentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only warns: each change at 500 or more characters shows the toast, and this code
                // does not cut the text.
                if (s.length()>=500){
                    ToastUtil.showToast(TopicTodayCommentDetailActivity.this,"内容已达500字，无法继续输入！");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        adapter.setOnTopicTodayListener(new TopicTodayCommentAdapter.TopicTodayListener() {
            @Override
            public void onClickAgreeingOrDisagreeing(int type, View v) {
                Animation  animation = AnimationUtils.loadAnimation(TopicTodayCommentDetailActivity.this, R.anim.anim_btn_endorse);
                // fillAfter keeps the tapped view in the animation's final state after it ends;
                // the vote is sent at the same time.
                animation.setFillAfter(true);
                v.startAnimation(animation);
                endorseOrOppose(type);

            }

            @Override
            public void onClickUser(int userId) {
                Intent intent = new Intent(TopicTodayCommentDetailActivity.this, SelfCenterActivity.class);
                // Opens the profile screen for the tapped user, passing the id as the "id" extra.
                intent.putExtra("id",userId);
                startActivity(intent);
            }

            @Override
            public void onClickDel(int replyId,int index) {
                // replyId picks the reply on the server, and index is its row in the list, which
                // is removed once the server confirms.
                delComment(replyId,index);
            }
        });
        return view;
    }

    @Override
    public void initToolbar() {
        // Defaults to 0 when the caller passes no "commentId".
        commentId = getIntent().getIntExtra("commentId",0);
        tbBaseCommon.setTitle("评论详情");
        tbBaseCommon.setNavigationIcon(R.mipmap.back_black);
    }

    @Override
    public void finish() {
        // Every way out of the screen reports RESULT_OK, so the caller can refresh even when
        // nothing changed here.
        setResult(RESULT_OK,new Intent());
        super.finish();
    }

    private void analysisData(TopicTodayCommentBean bean){
        // The list is rebuilt from scratch on each load, so local edits from delComment are
        // replaced by server data.
        list.clear();
        Map<String,Object> map = new HashMap<>();
        // Rows carry plain maps read back by key, as delComment does with "comment_number", so
        // these key strings, including "nickanme", must stay exactly as written.
        map.put("nickanme",bean.getComment().getNickanme());
        map.put("avatar",bean.getComment().getAvatar());
        map.put("school",bean.getComment().getShoolName());
        map.put("createTime",bean.getComment().getCreateTime());
        map.put("content",bean.getComment().getContent());
        map.put("userId",bean.getComment().getUserId());
        addList(map,9);
        Map<String,Object> mapTM = new HashMap<>();
        mapTM.put("isAgree",bean.getComment().getIsAgree());
        mapTM.put("agreeNum",bean.getComment().getAgreeNum());
        mapTM.put("againstNum",bean.getComment().getAgainstNum());
        addList(mapTM,5);

        Map<String,Object> mapNum = new HashMap<>();
        // A null reply list counts as zero replies.
        mapNum.put("comment_number",bean.getReplyList() == null ? 0 : bean.getReplyList().size());
        addList(mapNum,6);
        if (bean.getReplyList()== null||bean.getReplyList().size() == 0){
           addList(null,7);
        }else {
            // Set before the reply rows are appended, so it holds the first reply's position; for
            // example, it is 3 after the three fixed rows.
            commentFirstindex = list.size();
            for (TopicTodayCommentBean.ReplyListBean r:bean.getReplyList()){
                addList(r,8);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Wraps obj, which is null for the empty-state row, in an entity tagged with the adapter row
     * type, and appends it to the end of the list.
     */
    private void addList(Object obj,int type){
        TopicTodayDetilsEntity entity = new TopicTodayDetilsEntity();
        entity.setItemType(type);
        entity.setObject(obj);
        list.add(entity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to Umeng's share API, so share or login flows started from this screen
        // get their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
    }
}
