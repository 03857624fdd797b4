/*
 * Extends the RongIM conversation screen with a horizontal strip of emoticons; tapping one sends
 * it as an EmoticonMessage to the current conversation. initFragment reads the target id, the
 * JOIN_GROUP flag and the conversation type from the conversation URI, and onCreateView looks up
 * the strip. onViewCreated then uses those fields to decide whether to fill and show the strip.
 * For private chats it also calls OkHttpTools.signCheck2 and loads the latest five messages,
 * showing the strip only when none of them is an emoticon, text, image or voice message; for other
 * types it shows the strip when the JOIN_GROUP flag was set. While registered with EventBus, from
 * onStart to onDestroyView, a RefreshChatListEvent redraws the message list.
 */
package com.soldato.myapplication.fragments.message;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldato.myapplication.App;
import com.soldato.myapplication.R;
import com.soldato.myapplication.adapters.ChatEmotionAdapter;
import com.soldato.myapplication.beans.eventbus_bean.RefreshChatListEvent;
import com.soldato.myapplication.beans.network_callback_beans.EmoticaonBean;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.widget.rongIm.EmoticonMessage;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationChatFragment extends ConversationFragment {
    /**
     * Recipient id for sent emoticons and for the latest-messages query; it stays "" until
     * initFragment gets a URI, and becomes null if that URI has no targetId parameter.
     */
    private String targetId = "";
    /**
     * Set only when the JOIN_GROUP query parameter equals "1"; a missing parameter leaves it
     * false. It decides the strip for non-private conversations.
     */
    private boolean isJoinGroup = false;//是否是参加该群主
    /**
     * Null until initFragment parses a non-null URI; while it is null, onViewCreated takes the
     * non-private branch.
     */
    private Conversation.ConversationType mConversationType;
    /**
     * Null before onCreateView; initRecyclerView and setRecyclerViewGone both use it.
     */
    private RecyclerView recyclerView;

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run again after onStop while the first registration is still held until
        // onDestroyView, and EventBus throws when the same subscriber registers twice.
        if (EventBus.getDefault().isRegistered(this)){
            return;
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread because it touches the adapter; it refreshes every row and does
     * nothing if the base class has no adapter yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshChatListEvent event) {
        MessageListAdapter messageAdapter = getMessageAdapter();
        if (messageAdapter!=null){
            messageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initFragment(Uri uri) {
        super.initFragment(uri);
        if (uri != null){
            targetId = uri.getQueryParameter("targetId");
            isJoinGroup = "1".equals(uri.getQueryParameter("JOIN_GROUP"));
            // The last path segment names the type: for example "private" becomes "PRIVATE", which
            // maps to ConversationType.PRIVATE. Locale.US keeps the upper-casing independent of
            // the device language, and valueOf throws IllegalArgumentException for a name that is
            // not an enum constant.
            String conversationType = uri.getLastPathSegment().toUpperCase(Locale.US);
            mConversationType = Conversation.ConversationType.valueOf(conversationType);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        recyclerView = view.findViewById(R.id.rv_emotion);
        return view;
    }

    /**
     * Fills the strip with eight raw resources named hi_1 to hi_8 in random order and makes it
     * visible; a tap sends that name and hides the strip. Any exception while building hides the
     * strip again.
     */
    private void initRecyclerView(){
        try {
            recyclerView.setVisibility(View.VISIBLE);
            List<EmoticaonBean> itemList = new ArrayList<>();
            for (int i = 1; i < 9; i++) {
                String name = "hi_" + i;
                // getIdentifier returns 0 when no raw resource has this name, and the item is
                // still added with that id.
                int resId = getResources().getIdentifier(name, "raw", App.applicationContext.getPackageName());
                itemList.add(new EmoticaonBean(name, resId));
            }
            Collections.shuffle(itemList);
            ChatEmotionAdapter chatEmotionAdapter = new ChatEmotionAdapter(itemList);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
            recyclerView.setAdapter(chatEmotionAdapter);
            chatEmotionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    // Reads from the adapter's own data so the position matches the shuffled order
                    // shown on screen.
                    List<EmoticaonBean> itemList = baseQuickAdapter.getData();
                    EmoticaonBean emoticaonBean = itemList.get(position);
                    EmoticonMessage emoticonMessage = EmoticonMessage.obtain(emoticaonBean.getName());
                    Message message = Message.obtain(targetId, mConversationType, emoticonMessage);
                    // The send outcome does not affect the UI; the strip is hidden right after the
                    // send is requested, before any callback arrives.
                    RongIM.getInstance().sendMessage(message, "[表情]", null, new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message message) {
                        }

                        @Override
                        public void onSuccess(Message message) {
                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode e) {
                        }
                    });
                    recyclerView.setVisibility(View.GONE);
                }
            });
        }catch (Exception e){
            recyclerView.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            if (mConversationType == Conversation.ConversationType.PRIVATE) {
                // Stored user id as text, or "0" when no id is saved.
                String loverId = String.valueOf(SharedPrefUtil.getInt(getContext(),"user_id",0));
                OkHttpTools.signCheck2(loverId, targetId,null);
                // Asks for at most five recent messages; the strip decision happens in the
                // callback, and an error leaves the strip untouched.
                RongIM.getInstance().getLatestMessages(mConversationType, targetId, 5, new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        if (messages.size() == 0){
                            initRecyclerView();
                        }else {
                            // Stops at the first emoticon, text, image or voice message; only a
                            // pass that reaches the last index without stopping shows the strip.
                            // For example, with three messages where the second is RC:TxtMsg, the
                            // loop breaks at i = 1 and the strip is not shown.
                            for (int i = 0;i<messages.size();i++){
                                Message message = messages.get(i);
                                String objectName = message.getObjectName();
                                if (objectName.equals("banwai:emoticon")){
                                    break;
                                }
                                if (objectName.equals("RC:TxtMsg")||objectName.equals("RC:ImgMsg")){
                                    break;
                                }
                                if (objectName.equals("RC:VcMsg")){
                                    break;
                                }
                                if (i==messages.size()-1){
                                    //最近几条消息都不是表情、文字、图片或语音消息时显示表情栏
                                    initRecyclerView();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
            }else {
                // Group and other non-private conversations show the strip only when the URI
                // marked the user as joined.
                if (isJoinGroup){
                    initRecyclerView();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Hides the strip for outside callers; does nothing before onCreateView or when the strip is
     * already hidden.
     */
    public void setRecyclerViewGone(){
        if (recyclerView!=null){
            if (recyclerView.getVisibility() == View.VISIBLE){
                recyclerView.setVisibility(View.GONE);
            }
        }
    }
}
