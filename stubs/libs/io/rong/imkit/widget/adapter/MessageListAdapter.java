// Stand-in for RongCloud IMKit (not served by any registry here): the conversation screen's rows; each body is drawn by the provider registered for its type.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.utilities.RongUtils;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends BaseAdapter {
    private final Context context;
    private final List<UIMessage> messages = new ArrayList<>();
    private final List<IContainerItemProvider.MessageProvider> providers;

    private static class Row {
        IContainerItemProvider.MessageProvider provider;
        LinearLayout root;
        ImageView leftPortrait;
        ImageView rightPortrait;
        LinearLayout column;
        TextView name;
        TextView failed;
        FrameLayout holder;
        View content;
    }

    public MessageListAdapter(Context context) {
        this.context = context;
        this.providers = RongContext.getInstance().getMessageTemplates();
    }

    public void setMessages(List<Message> list) {
        messages.clear();
        for (Message message : list) {
            messages.add(UIMessage.obtain(message));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public UIMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return messages.get(position).getMessageId();
    }

    private IContainerItemProvider.MessageProvider providerOf(UIMessage message) {
        return RongContext.getInstance().getMessageTemplate(message.getContent().getClass());
    }

    @Override
    public int getViewTypeCount() {
        return Math.max(1, providers.size());
    }

    @Override
    public int getItemViewType(int position) {
        int index = providers.indexOf(providerOf(messages.get(position)));
        return index >= 0 ? index : IGNORE_ITEM_VIEW_TYPE;
    }

    /**
     * Rows are built in code with a fixed arrangement of portraits, failure mark, name and body.
     * The real IMKit inflates its row layout from its own resources, so views, ids and styles from
     * that layout are not present here.
     */
    private Row newRow(IContainerItemProvider.MessageProvider provider, ViewGroup parent) {
        Row row = new Row();
        row.provider = provider;
        int pad = RongUtils.dip2px(context, 8);
        int portrait = RongUtils.dip2px(context, 40);

        row.root = new LinearLayout(context);
        row.root.setOrientation(LinearLayout.HORIZONTAL);
        row.root.setPadding(pad, pad, pad, pad);

        row.leftPortrait = new ImageView(context);
        row.leftPortrait.setScaleType(ImageView.ScaleType.CENTER_CROP);
        row.root.addView(row.leftPortrait, new LinearLayout.LayoutParams(portrait, portrait));

        row.failed = new TextView(context);
        row.failed.setText("!");
        row.failed.setTextColor(Color.RED);
        row.failed.setPadding(pad, 0, pad, 0);
        row.failed.setGravity(Gravity.CENTER_VERTICAL);
        row.root.addView(row.failed, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, portrait));

        row.column = new LinearLayout(context);
        row.column.setOrientation(LinearLayout.VERTICAL);
        row.column.setPadding(pad, 0, pad, 0);
        row.name = new TextView(context);
        row.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        row.name.setTextColor(Color.GRAY);
        row.column.addView(row.name);
        row.holder = new FrameLayout(context);
        row.content = provider.newView(context, row.holder);
        row.holder.addView(row.content);
        row.column.addView(row.holder);
        row.root.addView(row.column, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        row.rightPortrait = new ImageView(context);
        row.rightPortrait.setScaleType(ImageView.ScaleType.CENTER_CROP);
        row.root.addView(row.rightPortrait, new LinearLayout.LayoutParams(portrait, portrait));

        row.root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.root.setTag(row);
        return row;
    }

    private String displayName(Message message) {
        String sender = message.getSenderUserId();
        if (message.getConversationType() == Conversation.ConversationType.GROUP) {
            GroupUserInfo member = RongUserInfoManager.getInstance().getGroupUserInfo(message.getTargetId(), sender);
            if (member != null && member.getNickname() != null) {
                return member.getNickname();
            }
        }
        UserInfo info = RongUserInfoManager.getInstance().getUserInfo(sender);
        return info != null && info.getName() != null ? info.getName() : sender;
    }

    private void showPortrait(ImageView view, String userId) {
        UserInfo info = RongUserInfoManager.getInstance().getUserInfo(userId);
        view.setBackgroundColor(Color.LTGRAY);
        if (info != null && info.getPortraitUri() != null) {
            Glide.with(view).load(info.getPortraitUri()).into(view);
        } else {
            view.setImageDrawable(null);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(final int position, View convertView, ViewGroup parent) {
        final UIMessage ui = messages.get(position);
        final Message message = ui.getMessage();
        final IContainerItemProvider.MessageProvider provider = providerOf(ui);
        Row row = convertView == null ? null : (Row) convertView.getTag();
        if (row == null || row.provider != provider) {
            row = newRow(provider, parent);
        }
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        boolean mine = message.getSenderUserId() != null && message.getSenderUserId().equals(RongIM.getInstance().getCurrentUserId());
        boolean center = tag != null && tag.centerInHorizontal();
        boolean portraits = !center && (tag == null || tag.showPortrait());

        row.root.setGravity(center ? Gravity.CENTER_HORIZONTAL : mine ? Gravity.END : Gravity.START);
        row.column.setGravity(center ? Gravity.CENTER_HORIZONTAL : mine ? Gravity.END : Gravity.START);
        row.leftPortrait.setVisibility(portraits && !mine ? View.VISIBLE : View.GONE);
        row.rightPortrait.setVisibility(portraits && mine ? View.VISIBLE : View.GONE);
        row.failed.setVisibility(mine && message.getSentStatus() == Message.SentStatus.FAILED ? View.VISIBLE : View.GONE);
        boolean named = !center && !mine && message.getConversationType() != Conversation.ConversationType.PRIVATE;
        row.name.setVisibility(named ? View.VISIBLE : View.GONE);
        if (named) {
            row.name.setText(displayName(message));
        }
        if (portraits) {
            final ImageView portrait = mine ? row.rightPortrait : row.leftPortrait;
            showPortrait(portrait, message.getSenderUserId());
            portrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
                    if (listener != null) {
                        listener.onUserPortraitClick(v.getContext(), message.getConversationType(), userOf(message), message.getTargetId());
                    }
                }
            });
            portrait.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
                    return listener != null && listener.onUserPortraitLongClick(v.getContext(), message.getConversationType(), userOf(message), message.getTargetId());
                }
            });
        }

        final View content = row.content;
        provider.bindView(content, position, ui);
        row.holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
                if (listener == null || !listener.onMessageClick(v.getContext(), content, message)) {
                    provider.onItemClick(content, position, ui.getContent(), ui);
                }
            }
        });
        row.holder.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
                if (listener == null || !listener.onMessageLongClick(v.getContext(), content, message)) {
                    provider.onItemLongClick(content, position, ui.getContent(), ui);
                }
                return true;
            }
        });
        return row.root;
    }

    private static UserInfo userOf(Message message) {
        UserInfo info = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
        return info != null ? info : new UserInfo(message.getSenderUserId(), null, null);
    }
}
