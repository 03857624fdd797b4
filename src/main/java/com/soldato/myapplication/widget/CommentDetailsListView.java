/*
 * Renders a list of comments as stacked rows inside a vertical LinearLayout, with an optional
 * picture, an avatar and a styled text line for each. The caller hands over the list with setList,
 * may register an OnCommentClickListener, and then calls notifyDataSetChanged to rebuild every
 * row. getView inflates one row and wires its image preview, profile links and click callbacks.
 * The row text is assembled in a SpannableStringBuilder: a reply prefix, the addressed nickname
 * and the content. initTo and initComment then attach clickable spans over the recorded character
 * ranges.
 */
package com.soldato.myapplication.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.soldato.myapplication.App;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.ListBean;
import com.soldato.myapplication.inter.OnCommentClickListener;
import com.soldato.myapplication.utils.DisplayUtil;
import com.soldato.myapplication.utils.PermissionUtil;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.widget.preview.ImagePreview;
import com.soldato.myapplication.widget.preview.bean.ImageInfo;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CommentDetailsListView extends LinearLayout {
    /**
     * Holds the caller's list reference as given, so changes to it show up at the next
     * notifyDataSetChanged; rows look up items by index.
     */
    private List<ListBean.CommentListBean> mDatas;
    private Context mContext;
    /**
     * May stay null; every callback checks it at click time, so it can be set before or after the
     * rows are built.
     */
    private OnCommentClickListener listener;
    /**
     * Chosen in notifyDataSetChanged and read by getView for the row count and line limit, so it
     * must be set before the rows are inflated.
     */
    private boolean isDetail;

    public CommentDetailsListView(Context context) {
        this(context, null);
    }

    public CommentDetailsListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentDetailsListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        mContext = context;
    }

    /**
     * Stores the list only; nothing is redrawn until notifyDataSetChanged is called.
     */
    public void setList(List<ListBean.CommentListBean> mDatas) {
        this.mDatas = mDatas;
    }

    /**
     * Rebuilds from scratch: old rows are removed first, so calling it with a null or empty list
     * leaves the view blank.
     */
    public void notifyDataSetChanged(boolean isDetail) {
        removeAllViews();
        if (mDatas == null || mDatas.size() <= 0) {
            return;
        }
        this.isDetail = isDetail;


        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Detail mode shows every item; otherwise at most three, e.g. five comments give bound 3
        // and two comments give bound 2.
        for (int i = 0, bound = (isDetail || mDatas.size() <= 3) ? mDatas.size() : 3; i < bound; i++) {
            View view = getView(i);
            if (view == null) {
                return;
            }
            addView(view, i, params);
        }
    }

    /**
     * Builds one row for mDatas[position]; the final locals are captured by the listeners below,
     * so each row keeps its own item and position.
     */
    private View getView(final int position) {
        // Filled only when the comment has files; the preview click hands this single-entry list
        // to ImagePreview at index 0.
        final List<ImageInfo> list = new ArrayList<>();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_something_comment_details, null);
        final ListBean.CommentListBean item = mDatas.get(position);
        ImageView iv_comment = view.findViewById(R.id.iv_comment);
        String files = item.getFiles();
        if (!TextUtils.isEmpty(files)) {
            iv_comment.setVisibility(View.VISIBLE);
            iv_comment.setAdjustViewBounds(true);
            iv_comment.setScaleType(ImageView.ScaleType.FIT_START);
            // Multiple files arrive as a comma list, "@@@" standing for a comma inside one url.
            // The whole string goes to the preview info; Glide loads only the first address.
            if (files.contains("@@@")) {
                files = files.replace("@@@", ",");
            }

            // Takes the whole converted string, not just the first address, together with the
            // source images.
            list.add(new ImageInfo(files, item.getSourceImgs()));
            List<ListBean.CommentListBean.ImageInfosBean> infoLists = item.getImageInfos();
            // Sizes the view from the server's metadata before the bitmap arrives, so the row has
            // its final size while the placeholder shows.
            if (infoLists != null && infoLists.size() > 0) {
                ListBean.CommentListBean.ImageInfosBean infosBean = infoLists.get(0);
                int height = infosBean.getLength();
                int width = infosBean.getWidth();
                int viewHeight = mContext.getResources().getDimensionPixelSize(R.dimen.dp_80);
                if (height > 0 && width > 0) {
                    // Integer division: 1000x200 gives 5 and falls back to a fixed dp_80 square;
                    // 900x200 gives 4 and goes to proportional scaling.
                    if (height / width > 4) {
                        LayoutParams linearParams = (LayoutParams) iv_comment.getLayoutParams();
                        linearParams.width = mContext.getResources().getDimensionPixelSize(R.dimen.dp_80);
                        linearParams.height = viewHeight;
                        iv_comment.setLayoutParams(linearParams);
                    } else {
                        LayoutParams linearParams = (LayoutParams) iv_comment.getLayoutParams();
                        // Keeps the aspect ratio at a fixed height, e.g. viewHeight 240px with a
                        // 600 high, 400 wide image gives width 240/600*400 = 160.
                        linearParams.width = (int) ((double) viewHeight / height * width);
                        linearParams.height = viewHeight;
                        iv_comment.setLayoutParams(linearParams);
                    }
                }
            }

            // The address loaded is the first comma-separated entry of the raw string, with "@@@"
            // turned back into commas inside it.
            Glide.with(mContext)
                    .asBitmap()
                    .load(item.getFiles().split(",")[0].replace("@@@", ","))
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean b) {
                            // Returning false lets Glide go on to show its normal failure handling
                            // on the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {
                            // Repeats the metadata sizing using the decoded bitmap's real
                            // dimensions, which covers items without image info.
                            int height = resource.getHeight();
                            int width = resource.getWidth();
                            int viewHeight = mContext.getResources().getDimensionPixelSize(R.dimen.dp_80);
                            if (height > 0 && width > 0) {
                                if (height / width > 4) {
                                    LayoutParams linearParams = (LayoutParams) iv_comment.getLayoutParams();
                                    linearParams.width = mContext.getResources().getDimensionPixelSize(R.dimen.dp_80);
                                    linearParams.height = viewHeight;
                                    iv_comment.setLayoutParams(linearParams);
                                } else {
                                    LayoutParams linearParams = (LayoutParams) iv_comment.getLayoutParams();
                                    linearParams.width = (int) ((double) viewHeight / height * width);
                                    linearParams.height = viewHeight;
                                    iv_comment.setLayoutParams(linearParams);
                                }
                            }

                            // False so Glide still puts the bitmap into iv_comment after the
                            // layout change.
                            return false;
                        }
                    })
                    .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(mContext.getResources().getDimensionPixelSize(R.dimen.dp_8), 5)))
                    .apply(new RequestOptions().placeholder(R.drawable.shape_square_gray_eeeeee))
                    .into(iv_comment);
        } else {
            iv_comment.setVisibility(View.GONE);
        }

        iv_comment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without source images there is nothing to preview, so the tap is ignored.
                if (TextUtils.isEmpty(item.getSourceImgs())) {
                    return;
                }
                ImagePreview.getInstance()
                        .setContext(mContext)
                        .setIndex(0)
                        .setImageInfoList(list)
                        .setGroups(null)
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
        });

        final EllipsizeTextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvNickname = view.findViewById(R.id.tv_nickname);

        // Detail mode shows the full text; the list mode cuts it to two lines ending in an
        // ellipsis.
        if (isDetail) {
            tvContent.setMaxLines(Integer.MAX_VALUE);
        } else {
            tvContent.setMaxLines(2);
        }

        tvContent.setEllipsize(TextUtils.TruncateAt.END);
        ImageView iv_head = view.findViewById(R.id.iv_head);
        Glide.with(mContext)
                .load(item.getAvatar())
                .apply(new RequestOptions().placeholder(R.drawable.shape_circle_eeeeee))
                .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                .into(iv_head);

        boolean hasTO = false;
        // The params object is changed in place before the row is added, so the new size and
        // margin apply when the row is first laid out.
        LayoutParams linearParams = (LayoutParams) iv_head.getLayoutParams();
        // Level 1 rows get a 38dp avatar flush left; any other level is drawn as a nested reply,
        // indented 40dp with a 24dp avatar.
        if (item.getLevel() == 1) {
            linearParams.setMargins(0, 0, 0, 0);
            linearParams.width = getResources().getDimensionPixelOffset(R.dimen.dp_38);
            linearParams.height = getResources().getDimensionPixelOffset(R.dimen.dp_38);
        } else {
            linearParams.setMargins(DisplayUtil.dip2px(mContext, 40), 0, 0, 0);
            linearParams.width = getResources().getDimensionPixelOffset(R.dimen.dp_24);
            linearParams.height = getResources().getDimensionPixelOffset(R.dimen.dp_24);
        }

        iv_head.setOnClickListener(new OnClickListener() {
                                           @Override
                                           public void onClick(View view) {
                                               // Only types 1 and 3 may open a profile; any other
                                               // type shows a toast saying anonymous comments
                                               // cannot open the personal center.
                                               if (item.getType() == 1 || item.getType() == 3) {
                                                   gotoActivity(item.getUserId());
                                               } else {
                                                   ToastUtil.showToast(App.applicationContext, "匿名评论不可查看个人中心");
                                               }
                                           }
                                       }
        );

        // fromStart and fromEnd mark the addressed nickname inside the builder so that initTo can
        // span exactly that range.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int fromStart = 0, fromEnd = 0;
        tvNickname.setText(item.getNickname());
        // Type 3 is prefixed as a private reply, and its nickname is followed by " : " only when a
        // target nickname exists.
        if (item.getType() == 3) {
            if (item.getLevel() == 1) {
                builder.append("私密回复 ：");
            } else {
                builder.append("私密回复");
            }

            if (item.getToNickname() != null && !item.getToNickname().equals("")) {
                fromStart = builder.length();
                builder.append(ToDBC(item.getToNickname()));
                fromEnd = builder.length();
                builder.append(ToDBC(" : "));
                hasTO = true;
            }
        } else {
            // Other types, e.g. level 2 with target "Ann" and content "hi": "回复 " puts fromStart
            // at 3, fromEnd at 6, and the text becomes "回复 Ann : hi".
            if (item.getToNickname() != null && !item.getToNickname().equals("")) {
                builder.append("回复 ");
                fromStart = builder.length();
                builder.append(ToDBC(item.getToNickname()));
                fromEnd = builder.length();
                hasTO = true;
            }

            // Only non-level-1 rows get the separator, so a top-level comment without a target
            // starts directly with its content.
            if (item.getLevel() != 1) {
                builder.append(ToDBC(" : "));
            }
        }


        // Recorded before appending so that initComment spans only the content and not the prefix
        // or nickname.
        int contentStart = builder.length();
        // getContent must not be null, since ToDBC calls toCharArray on its input.
        builder.append(ToDBC(item.getContent()));

        int contentEnd = builder.length();

        // Without a target nickname, fromStart and fromEnd are both 0, so no name span is added.
        if (hasTO) {
            initTo(item, builder, fromStart, fromEnd);
        }

        initComment(builder, contentStart, contentEnd, position);
        tvContent.setText(builder);

        //设置TextView可点击
        tvContent.setMovementMethod(MyLinkMovementMethod.getInstance());
        View ll = view.findViewById(R.id.ll_comment);
        ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCommentClick(position);
                }
            }
        });

        // Reports the content view's screen position so the listener can place a popup near it;
        // returning true consumes the gesture.
        ll.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    int[] location = new int[2];
                    tvContent.getLocationOnScreen(location);
                    int xX = location[0];
                    int xY = location[1];

                    listener.onCommentLongClick(position, xX, xY, item);
                }
                return true;
            }
        });

        // The same long-press handling is needed on the text itself, since it handles its own
        // touches for the spans and would not pass the long press to the row.
        tvContent.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    int[] location = new int[2];
                    tvContent.getLocationOnScreen(location);
                    int xX = location[0];
                    int xY = location[1];

                    listener.onCommentLongClick(position, xX, xY, item);
                }

                return true;
            }
        });
        return view;
    }

    private void initFrom(final ListBean.CommentListBean item, SpannableStringBuilder builder, int fromStart, int fromEnd) {
        ClickableSpan fromSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (item.getType() == 1 || item.getType() == 3) {
                    gotoActivity(item.getUserId());
                } else {
                    ToastUtil.showToast(App.applicationContext, "匿名评论不可查看个人中心");
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                if (SharedPrefUtil.getBoolean(getContext(), "IS_NIGHT", false)) {
                    ds.setColor(Color.parseColor("#ffffff"));
                } else {
                    ds.setColor(Color.parseColor("#13171a"));
                }
                ds.setUnderlineText(false);
            }

        };
        builder.setSpan(fromSpan, fromStart, fromEnd, 34);
    }

    /**
     * Visitors are stopped silently; otherwise the profile screen is opened with the user id as
     * the "id" extra.
     */
    private void gotoActivity(int id) {
        if (PermissionUtil.isVisitor(getContext())) {
            return;
        }
        Intent intent = new Intent(mContext, SelfCenterActivity.class);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
    }

    /**
     * Makes the addressed nickname tappable, opening the target user's profile (getToUserId)
     * rather than the author's.
     */
    private void initTo(final ListBean.CommentListBean item, SpannableStringBuilder builder, int toStart, int toEnd) {
        //评论回复点击
        ClickableSpan toSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (item.getType() == 1 || item.getType() == 3) {
                    gotoActivity(item.getToUserId());
                } else {
                    ToastUtil.showToast(App.applicationContext, "匿名评论不可查看个人中心");
                }

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                if (SharedPrefUtil.getBoolean(getContext(), "IS_NIGHT", false)) {
                    ds.setColor(Color.parseColor("#ffffff"));
                } else {
                    // Daytime colour is black at about 65% alpha, so the name reads lighter than
                    // the content; at night it is white.
                    ds.setColor(Color.parseColor("#A6000000"));
                }
                ds.setUnderlineText(false);

            }

        };
        builder.setSpan(toSpan, toStart, toEnd, 34);
    }

    /**
     * Makes the content tappable with the same onCommentClick(position) callback as tapping the
     * row, since span taps would otherwise not reach the row's click listener.
     */
    private void initComment(SpannableStringBuilder builder, int commentStart, int commentEnd, final int commentPosition) {
        //评论内容点击
        ClickableSpan commentSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onCommentClick(commentPosition);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Uses the same colour resource in both day and night mode, unlike the nickname
                // span.
                ds.setColor(getResources().getColor(R.color.home_text_black));
                ds.setUnderlineText(false);
            }

        };

        builder.setSpan(commentSpan, commentStart, commentEnd, 34);
    }


    /**
     * Can be called at any time because the listeners read the field when clicked, not when the
     * row is built.
     */
    public void setOnCommentClickListener(OnCommentClickListener listener) {
        this.listener = listener;
    }

    /**
     * 全角转换为半角
     */
    public String ToDBC(String input) {
        // Input must be non-null; the conversion works on a copied char array and returns a new
        // string.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // The ideographic space U+3000 becomes an ordinary ASCII space.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            // Full-width forms U+FF01 to U+FF5E shift down by 0xFEE0 to ASCII 33 to 126, e.g. 'Ａ'
            // 65313 becomes 'A' 65; all other characters stay unchanged.
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }
}
