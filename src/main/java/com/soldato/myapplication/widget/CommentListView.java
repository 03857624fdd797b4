/*
 * Shows a post's comments as stacked TextViews built from the list kept by setList;
 * notifyDataSetChanged clears the children and rebuilds them, so a new list stays invisible until
 * it is called. getView composes each line as a SpannableStringBuilder and appendName wraps each
 * nickname in a ClickableSpan. Within one line, the name spans and the line's own click listener
 * share a one-element flag so that a tap on a name is not also reported as a tap on the line.
 */
package com.soldato.myapplication.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.ListBean;
import com.soldato.myapplication.inter.OnCommentClickListener;
import com.soldato.myapplication.utils.DisplayUtil;
import com.soldato.myapplication.utils.PermissionUtil;
import com.soldato.myapplication.utils.ToastUtil;

import java.util.List;

/**
 * The short comment list under a post: one line per comment, "nickname：content" or
 * "nickname 回复 other：content". Names open the writer's page; a tap on a line reports
 * onCommentClick and a long press onCommentLongClick with the line's screen position.
 */
public class CommentListView extends LinearLayout {

    /**
     * NAME_COLOR is applied only inside the name spans' updateDrawState; CONTENT_COLOR is the
     * TextView's default colour, so it covers the separator, reply label, content and picture
     * marker.
     */
    private static final int NAME_COLOR = Color.parseColor("#13171A");
    private static final int CONTENT_COLOR = Color.parseColor("#657686");

    /**
     * Held by reference, not copied, so changes the caller makes to this list appear at the next
     * rebuild; getView reads it by index.
     */
    private List<ListBean.CommentListBean> mDatas;
    private OnCommentClickListener listener;

    public CommentListView(Context context) {
        this(context, null);
    }

    public CommentListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnCommentClickListener(OnCommentClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the list; nothing is shown until notifyDataSetChanged.
     */
    public void setList(List<ListBean.CommentListBean> mDatas) {
        this.mDatas = mDatas;
    }

    /**
     * Rebuilds the lines: all comments when isDetail, otherwise the first three.
     */
    public void notifyDataSetChanged(boolean isDetail) {
        // Clearing comes before the empty check, so a null or empty list leaves no stale lines
        // behind.
        removeAllViews();
        if (mDatas == null || mDatas.isEmpty()) {
            return;
        }
        // For example, 5 comments give 3 lines in the short form and 5 in detail; 2 comments give
        // 2 lines either way.
        int count = isDetail ? mDatas.size() : Math.min(3, mDatas.size());
        for (int i = 0; i < count; i++) {
            addView(getView(i), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * position is the index into mDatas at build time and is what both click callbacks report
     * back.
     */
    private View getView(final int position) {
        final ListBean.CommentListBean item = mDatas.get(position);
        final TextView tv = new TextView(getContext());
        int pad = DisplayUtil.dip2px(getContext(), 3);
        tv.setPadding(0, pad, 0, pad);
        tv.setTextSize(14);
        tv.setTextColor(CONTENT_COLOR);
        // Long content is cut at two lines with an ending ellipsis; the spans of the visible part
        // keep working.
        tv.setMaxLines(2);
        tv.setEllipsize(TextUtils.TruncateAt.END);

        // A tap on a name runs its span first and then the line's click; the flag stops the
        // line's click for that tap.
        final boolean[] nameTapped = new boolean[1];
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendName(builder, item.getNickname(), item.getUserId(), item.getType(), nameTapped);
        // With a target name the line reads "A 回复 B：…", or "A 私密回复 B：…" for type 3; a type 3
        // comment without a target gets the label directly after the writer's name.
        if (!TextUtils.isEmpty(item.getToNickname())) {
            builder.append(item.getType() == 3 ? " 私密回复 " : " 回复 ");
            appendName(builder, item.getToNickname(), item.getToUserId(), item.getType(), nameTapped);
        } else if (item.getType() == 3) {
            builder.append(" 私密回复");
        }
        builder.append("：");
        // A null content is skipped, so the line ends at the colon, or at the picture marker when
        // files is non-empty.
        if (item.getContent() != null) {
            builder.append(item.getContent());
        }
        if (!TextUtils.isEmpty(item.getFiles())) {
            builder.append(" [图片]");
        }
        tv.setText(builder);
        tv.setMovementMethod(MyLinkMovementMethod.getInstance());

        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared here so the next tap on the line's text is reported
                // normally.
                if (nameTapped[0]) {
                    nameTapped[0] = false;
                    return;
                }
                if (listener != null) {
                    listener.onCommentClick(position);
                }
            }
        });
        tv.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    // The position sent is the line's top-left corner on screen, not the touch
                    // point.
                    int[] location = new int[2];
                    tv.getLocationOnScreen(location);
                    listener.onCommentLongClick(position, location[0], location[1], item);
                }
                // Returning true consumes the long press, so the release that ends it is not also
                // delivered as a click.
                return true;
            }
        });
        return tv;
    }

    /**
     * The span covers exactly the characters appended here, from the builder length before the
     * append to the length after it.
     */
    private void appendName(SpannableStringBuilder builder, String name, final int userId, final int type,
                            final boolean[] nameTapped) {
        int start = builder.length();
        builder.append(name == null ? "" : name);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The flag is set before any early return, so a tap on a name never also opens the
                // comment, even for visitors or anonymous writers.
                nameTapped[0] = true;
                // Only type 1 (public) and 3 (private) comments show who wrote them.
                if (type == 1 || type == 3) {
                    // Visitors get no reaction at all, not even the toast.
                    if (PermissionUtil.isVisitor(getContext())) {
                        return;
                    }
                    Intent intent = new Intent(getContext(), SelfCenterActivity.class);
                    intent.putExtra("id", userId);
                    getContext().startActivity(intent);
                } else {
                    ToastUtil.showToast(getContext(), "匿名评论不可查看个人中心");
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overrides the default link look: names are drawn dark and bold with no
                // underline.
                ds.setColor(NAME_COLOR);
                ds.setFakeBoldText(true);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
