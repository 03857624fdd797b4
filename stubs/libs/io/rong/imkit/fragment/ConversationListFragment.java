// Stand-in for RongCloud IMKit (not served by any registry here): the connected user's conversation list, built in code; a tap opens the conversation.
package io.rong.imkit.fragment;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.utilities.RongUtils;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.MessageStore;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The uri ({@code rong://<package>/conversationlist?private=false&group=false}) names the
 * conversation types to list as query parameters; with none, every type is listed.
 */
public class ConversationListFragment extends Fragment {
    private static final String ARG_URI = "rong_conversation_list_uri";

    private Uri uri;
    private final List<Conversation> conversations = new ArrayList<>();
    private ListAdapter adapter;
    private boolean showing;

    private final MessageStore.Listener storeListener = new MessageStore.Listener() {
        @Override
        public void onStoreChanged() {
            if (showing) {
                refresh();
            }
        }
    };

    public void setUri(Uri uri) {
        this.uri = uri;
        if (!isStateSaved()) {
            Bundle args = getArguments() != null ? getArguments() : new Bundle();
            args.putParcelable(ARG_URI, uri);
            setArguments(args);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (uri == null && getArguments() != null) {
            uri = getArguments().getParcelable(ARG_URI);
        }
    }

    private Conversation.ConversationType[] types() {
        List<Conversation.ConversationType> types = new ArrayList<>();
        if (uri != null) {
            for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
                // Only whether the parameter is present counts here; its value is ignored. In
                // RongCloud IMKit the value "true" folds every conversation of that type into one
                // row, while in this stub each conversation always gets its own row.
                if (uri.getQueryParameter(type.getName()) != null) {
                    types.add(type);
                }
            }
        }
        return types.toArray(new Conversation.ConversationType[0]);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        ListView list = new ListView(context);
        list.setId(RongUtils.viewId(context, "rc_list"));
        adapter = new ListAdapter();
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Conversation conversation = conversations.get(position);
                RongIM.getInstance().startConversation(parent.getContext(), conversation.getConversationType(),
                        conversation.getTargetId(), titleOf(conversation));
            }
        });
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        showing = true;
        MessageStore.get().addListener(storeListener);
        refresh();
    }

    @Override
    public void onPause() {
        showing = false;
        MessageStore.get().removeListener(storeListener);
        super.onPause();
    }

    private void refresh() {
        String me = RongIMClient.getInstance().getCurrentUserId();
        conversations.clear();
        if (me != null) {
            conversations.addAll(MessageStore.get().conversations(me, types()));
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private static String titleOf(Conversation conversation) {
        String id = conversation.getTargetId();
        if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
            Group group = RongUserInfoManager.getInstance().getGroupInfo(id);
            if (group != null && !TextUtils.isEmpty(group.getName())) {
                return group.getName();
            }
        } else {
            UserInfo user = RongUserInfoManager.getInstance().getUserInfo(id);
            if (user != null && !TextUtils.isEmpty(user.getName())) {
                return user.getName();
            }
        }
        return id;
    }

    private static Uri portraitOf(Conversation conversation) {
        if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
            Group group = RongUserInfoManager.getInstance().getGroupInfo(conversation.getTargetId());
            return group == null ? null : group.getPortraitUri();
        }
        UserInfo user = RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
        return user == null ? null : user.getPortraitUri();
    }

    @SuppressWarnings("unchecked")
    private static CharSequence summaryOf(Conversation conversation) {
        if (conversation.getLatestMessage() == null) {
            return "";
        }
        IContainerItemProvider.MessageProvider provider =
                RongContext.getInstance().getMessageTemplate(conversation.getLatestMessage().getClass());
        CharSequence summary = provider.getContentSummary(conversation.getLatestMessage());
        return summary == null ? "" : summary;
    }

    private static class RowViews {
        ImageView portrait;
        TextView title;
        TextView summary;
        TextView time;
        TextView unread;
    }

    private class ListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public Conversation getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private View newRow(Context context) {
            int pad = RongUtils.dip2px(context, 12);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            RowViews views = new RowViews();
            views.portrait = new ImageView(context);
            views.portrait.setScaleType(ImageView.ScaleType.CENTER_CROP);
            views.portrait.setBackgroundColor(Color.LTGRAY);
            int size = RongUtils.dip2px(context, 48);
            row.addView(views.portrait, new LinearLayout.LayoutParams(size, size));

            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(pad, 0, pad, 0);
            views.title = new TextView(context);
            views.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            views.title.setTextColor(Color.BLACK);
            views.title.setSingleLine(true);
            texts.addView(views.title);
            views.summary = new TextView(context);
            views.summary.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            views.summary.setTextColor(Color.GRAY);
            views.summary.setSingleLine(true);
            views.summary.setEllipsize(TextUtils.TruncateAt.END);
            texts.addView(views.summary);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

            LinearLayout side = new LinearLayout(context);
            side.setOrientation(LinearLayout.VERTICAL);
            side.setGravity(Gravity.END);
            views.time = new TextView(context);
            views.time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            views.time.setTextColor(Color.GRAY);
            side.addView(views.time);
            views.unread = new TextView(context);
            views.unread.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            views.unread.setTextColor(Color.WHITE);
            views.unread.setBackgroundColor(Color.RED);
            views.unread.setPadding(pad / 3, 0, pad / 3, 0);
            side.addView(views.unread);
            row.addView(side);
            row.setTag(views);
            return row;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView : newRow(parent.getContext());
            RowViews views = (RowViews) row.getTag();
            Conversation conversation = conversations.get(position);
            views.title.setText(titleOf(conversation));
            views.summary.setText(summaryOf(conversation));
            views.time.setText(conversation.getSentTime() > 0
                    ? DateUtils.formatDateTime(parent.getContext(), conversation.getSentTime(), DateUtils.FORMAT_SHOW_TIME) : "");
            int unread = conversation.getUnreadMessageCount();
            views.unread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            views.unread.setText(unread > 99 ? "99+" : String.valueOf(unread));
            Uri portrait = portraitOf(conversation);
            if (portrait != null) {
                Glide.with(views.portrait).load(portrait).into(views.portrait);
            } else {
                views.portrait.setImageDrawable(null);
            }
            return row;
        }
    }
}
