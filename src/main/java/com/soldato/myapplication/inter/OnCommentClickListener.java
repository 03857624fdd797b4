package com.soldato.myapplication.inter;

import com.soldato.myapplication.beans.network_callback_beans.left_menu.ListBean;

/**
 * Click and long-press callbacks for comments; the long press also gives the child and expanded
 * group positions and the comment bean.
 */
public interface OnCommentClickListener {
    // 点击评论
    void onCommentClick(int position);

    // 长按评论
    void onCommentLongClick(int position, int childPosition, int expandGroupPosition, ListBean.CommentListBean subViewBean);
}
