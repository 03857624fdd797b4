/*
 * Inflates a reply bar pinned to the bottom of this frame and opens a HomeReplyDialog for writing
 * a reply. Callers pass a ReplyViewEntity: setReplyViewStatus opens the dialog with a fixed hint,
 * while addReplyViewStatus uses a hint naming the nickname of the comment's author when the entity
 * is a reply. The stored entity stays readable afterwards, and getStatus reports its biz value.
 */
package com.soldato.myapplication.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.entities.ReplyViewEntity;
import com.soldato.myapplication.dialog.HomeReplyDialog;
import com.soldato.myapplication.utils.ObjectUtils;

public class HomeReplyView extends FrameLayout {


    public static final int BIZ_ASK = 1 ;
    public static final int BIZ_TEAM = 2 ;
    public static final int BIZ_SHARE = 3 ;

    private LayoutInflater mInflater ;
    private View mView ;
    /**
     * The most recently opened dialog; each open replaces it, and onKeyDown dismisses it.
     */
    private HomeReplyDialog homeReplyDialog;

    private ReplyViewEntity replyViewEntity;

    /**
     * The entity is stored whether or not a dialog is shown.
     */
    public void setReplyViewStatus(ReplyViewEntity replyViewEntity) {
        this.replyViewEntity = replyViewEntity;
        if(replyViewEntity.isShowDialog()){
            homeReplyDialog = new HomeReplyDialog(HomeReplyView.this,"说点什么吧...");
            homeReplyDialog.show();
        }
    }

    public void addReplyViewStatus(ReplyViewEntity replyViewEntity) {
        this.replyViewEntity = replyViewEntity;
        String hintString;
        if(replyViewEntity.isReply()){
            // When isReply is true, getCommentListBean must be non-null.
            hintString=  "回复"+ replyViewEntity.getCommentListBean().getNickname()+"...";

        }else{
            hintString= "说点什么吧...";
        }
        if(replyViewEntity.isShowDialog()){
            homeReplyDialog = new HomeReplyDialog(HomeReplyView.this,hintString);
            homeReplyDialog.show();
        }

    }

    public HomeReplyView(Context context) {
        this(context , null);
    }

    public HomeReplyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs , 0 );
    }

    public HomeReplyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initview();
    }

    private void initview() {

        if(ObjectUtils.isNull(mView)){
            mInflater = LayoutInflater.from(getContext());
            mView = mInflater.inflate(R.layout.layout_home_reply_bottom_view, null);
            ButterKnife.bind(this,mView);



            // Full width, own height, anchored to the bottom of this frame.
            FrameLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT,Gravity.BOTTOM);
            addView(mView , lp);
        }
    }

    public int getStatus() {
        // Throws NullPointerException if no entity has been stored yet.
        return replyViewEntity.getBiz();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press dismisses the dialog; the key is still passed on to normal handling.
        if (homeReplyDialog != null) {
            homeReplyDialog.dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }

    public ReplyViewEntity getReplyViewEntity(){
        return replyViewEntity;
    }

    /**
     * Stores the entity without opening a dialog.
     */
    public void setReplyViewEntity(ReplyViewEntity replyViewEntity) {
        this.replyViewEntity = replyViewEntity;
    }
}
