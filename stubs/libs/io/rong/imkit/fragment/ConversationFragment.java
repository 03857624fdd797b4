// Stand-in for RongCloud IMKit (not served by any registry here): the conversation screen, built in code: the stored messages, then the input bar that sends text.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.utilities.RongUtils;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.MessageStore;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.List;
import java.util.Locale;

/**
 * The conversation comes from {@link #setUri} (or the activity's intent data): query
 * {@code targetId}, last path segment the type name. While the screen is showing, its messages
 * count as read. The list takes the id rc_list; when the app declares the id rv_emotion (its
 * version of this layout has a sticker strip above the input bar), a hidden RecyclerView with that
 * id sits there.
 */
public class ConversationFragment extends Fragment {
    private static final String ARG_URI = "rong_conversation_uri";

    private Uri uri;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private MessageListAdapter adapter;
    private ListView listView;
    private RongExtension extension;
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

    public Uri getUri() {
        return uri;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (uri == null && getArguments() != null) {
            uri = getArguments().getParcelable(ARG_URI);
        }
        if (uri == null && getActivity() != null && getActivity().getIntent() != null) {
            uri = getActivity().getIntent().getData();
        }
        initFragment(uri);
    }

    /** Reads the conversation type and target from the uri. */
    protected void initFragment(Uri uri) {
        if (uri == null) {
            return;
        }
        targetId = uri.getQueryParameter("targetId");
        String type = uri.getLastPathSegment();
        conversationType = type == null ? null : Conversation.ConversationType.valueOf(type.toUpperCase(Locale.US));
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        // The screen is built in code from just the list, the optional strip and the input bar,
        // where the IMKit fragment inflates its own layout resource.
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        listView = new ListView(context);
        listView.setId(RongUtils.viewId(context, "rc_list"));
        listView.setDivider(null);
        listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        listView.setStackFromBottom(true);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        int stripId = context.getResources().getIdentifier("rv_emotion", "id", context.getPackageName());
        if (stripId != 0) {
            RecyclerView strip = new RecyclerView(context);
            strip.setId(stripId);
            strip.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            strip.setVisibility(View.GONE);
            root.addView(strip, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, RongUtils.dip2px(context, 72)));
        }

        extension = new RongExtension(context);
        extension.setId(RongUtils.viewId(context, "rc_extension"));
        extension.setPluginModules(RongExtensionManager.getInstance().getPluginModules(conversationType), this);
        extension.setExtensionClickListener(new RongExtension.ExtensionClickListener() {
            @Override
            public void onSendToggleClick(View v, String text) {
                sendText(text);
            }

            @Override
            public void onPluginToggleClick(View v, ViewGroup extensionBoard) {
                ConversationFragment.this.onPluginToggleClick(v, extensionBoard);
            }
        });
        root.addView(extension, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        adapter = onResolveAdapter(context);
        listView.setAdapter(adapter);
        return root;
    }

    /** The adapter for the message list; subclasses may supply their own. */
    public MessageListAdapter onResolveAdapter(Context context) {
        return new MessageListAdapter(context);
    }

    public MessageListAdapter getMessageAdapter() {
        return adapter;
    }

    /** Opens or closes the plugin board. */
    public void onPluginToggleClick(View v, ViewGroup extensionBoard) {
        if (extension == null) {
            return;
        }
        if (extension.isExtensionExpanded()) {
            extension.collapseExtension();
        } else {
            extension.expandExtension();
        }
    }

    private void sendText(String text) {
        if (text == null || text.trim().isEmpty() || conversationType == null || targetId == null) {
            return;
        }
        extension.getInputEditText().setText("");
        Message message = Message.obtain(targetId, conversationType, TextMessage.obtain(text));
        RongIM.getInstance().sendMessage(message, null, null, null);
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

    /** Shows the stored messages and marks them read. */
    private void refresh() {
        String me = RongIMClient.getInstance().getCurrentUserId();
        if (adapter == null || conversationType == null || targetId == null) {
            return;
        }
        if (me == null) {
            adapter.setMessages(new java.util.ArrayList<Message>());
            return;
        }
        // Each change reloads every stored message of the conversation at once, while the IMKit
        // fragment loads history a page at a time and fetches more when the list is scrolled to
        // the top.
        List<Message> messages = MessageStore.get().messages(me, conversationType, targetId);
        adapter.setMessages(messages);
        if (MessageStore.get().clearUnread(me, conversationType, targetId)) {
            MessageStore.get().notifyChanged();
        }
    }
}
