/*
 * Shows a fixed music-share layout for a MusicMessage and plays it by handing off to
 * ChatMusicActivity. bindView draws nothing, so every music message looks the same. A tap stores
 * the message's URL in the static StaticConstant.chatMusicEvent, sets isChatMusic and starts the
 * activity without extras, so the URL travels only through those static fields.
 */
package com.soldato.myapplication.widget.rongIm;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.chat.ChatMusicActivity;
import com.soldato.myapplication.beans.eventbus_bean.ChatMusicEvent;
import com.soldato.myapplication.global.StaticConstant;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = MusicMessage.class,showReadState = true)
public class BanWaiMusicMessageProvider extends IContainerItemProvider.MessageProvider<MusicMessage> {

    /**
     * Empty; it exists only so that the inflated view carries a tag like the views of the other
     * providers.
     */
    class ViewHolder {

    }

    @Override
    public void bindView(View v, int position, MusicMessage imageMessage, UIMessage uiMessage) {
    }

    @Override
    public Spannable getContentSummary(MusicMessage arg0) {
        return new SpannableString("[音乐]");
    }

    @Override
    public void onItemClick(View view, int i, MusicMessage imageMessage, UIMessage uiMessage) {
        // The first tap creates the shared event and later taps overwrite its URL, so only the
        // most recently tapped track is kept.
        if (StaticConstant.chatMusicEvent == null){
            StaticConstant.chatMusicEvent = new ChatMusicEvent(imageMessage.getMusicUrl());
            StaticConstant.isChatMusic = true;
        }else {
            StaticConstant.chatMusicEvent.setUrl(imageMessage.getMusicUrl());
            StaticConstant.isChatMusic = true;
        }
        Context context = view.getContext();
        Intent intent = new Intent(context,ChatMusicActivity.class);
        context.startActivity(intent);
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View localView = LayoutInflater.from(context).inflate(R.layout.item_chat_share_music, null);
        ViewHolder holder = new ViewHolder();
        localView.setTag(holder);
        return localView;
    }
}
