// Stand-in for RongCloud IMKit (not served by any registry here): the built-in rows for text, image, voice, file, notice, recall and unknown messages.
package io.rong.imkit.widget.provider;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public final class DefaultMessageProviders {
    private DefaultMessageProviders() {
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private static TextView bubble(Context context) {
        TextView text = new TextView(context);
        int pad = dp(context, 10);
        text.setPadding(pad, pad, pad, pad);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        text.setTextColor(Color.BLACK);
        text.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
        text.setMaxWidth(dp(context, 240));
        return text;
    }

    private static TextView notice(Context context) {
        TextView text = new TextView(context);
        int pad = dp(context, 6);
        text.setPadding(pad, pad / 2, pad, pad / 2);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        text.setTextColor(Color.GRAY);
        text.setGravity(Gravity.CENTER);
        return text;
    }

    /** Opens a file with whatever app can view it; nothing happens when none can. */
    private static void view(Context context, Uri uri, String type) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException ignored) {
        }
    }

    @ProviderTag(messageContent = TextMessage.class)
    public static class TextMessageItemProvider extends IContainerItemProvider.MessageProvider<TextMessage> {
        @Override
        public View newView(Context context, ViewGroup group) {
            return bubble(context);
        }

        @Override
        public void bindView(View view, int position, TextMessage content, UIMessage message) {
            ((TextView) view).setText(content.getContent());
        }

        @Override
        public Spannable getContentSummary(TextMessage data) {
            return new SpannableString(data.getContent() == null ? "" : data.getContent());
        }

        @Override
        public void onItemClick(View view, int position, TextMessage content, UIMessage message) {
        }
    }

    @ProviderTag(messageContent = ImageMessage.class)
    public static class ImageMessageItemProvider extends IContainerItemProvider.MessageProvider<ImageMessage> {
        @Override
        public View newView(Context context, ViewGroup group) {
            ImageView image = new ImageView(context);
            image.setAdjustViewBounds(true);
            image.setMaxWidth(dp(context, 160));
            image.setMaxHeight(dp(context, 160));
            image.setMinimumWidth(dp(context, 60));
            image.setMinimumHeight(dp(context, 60));
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return image;
        }

        @Override
        public void bindView(View view, int position, ImageMessage content, UIMessage message) {
            Uri uri = content.getThumUri() != null ? content.getThumUri() : content.getRemoteUri();
            Glide.with(view).load(uri).into((ImageView) view);
        }

        @Override
        public Spannable getContentSummary(ImageMessage data) {
            // Summaries are fixed Chinese text in this stub. IMKit reads them from its localized
            // string resources, so here they do not follow the device language.
            return new SpannableString("[图片]");
        }

        @Override
        public void onItemClick(View view, int position, ImageMessage content, UIMessage message) {
            // The image opens in whatever external app handles ACTION_VIEW, unlike IMKit, which
            // shows it in its own picture preview screen.
            view(view.getContext(), content.getRemoteUri() != null ? content.getRemoteUri() : content.getLocalUri(), "image/*");
        }
    }

    @ProviderTag(messageContent = VoiceMessage.class)
    public static class VoiceMessageItemProvider extends IContainerItemProvider.MessageProvider<VoiceMessage> {
        private MediaPlayer player;

        @Override
        public View newView(Context context, ViewGroup group) {
            return bubble(context);
        }

        @Override
        public void bindView(View view, int position, VoiceMessage content, UIMessage message) {
            ((TextView) view).setText("\u25B6 " + content.getDuration() + "\"");
        }

        @Override
        public Spannable getContentSummary(VoiceMessage data) {
            return new SpannableString("[语音]");
        }

        /** Plays the clip; a second tap stops it. */
        @Override
        public void onItemClick(View view, int position, VoiceMessage content, UIMessage message) {
            // Each provider instance keeps its own MediaPlayer here, while IMKit plays voice
            // messages through a shared audio play manager.
            if (player != null) {
                player.release();
                player = null;
                return;
            }
            if (content.getUri() == null) {
                return;
            }
            player = MediaPlayer.create(view.getContext(), content.getUri());
            if (player != null) {
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                        if (player == mp) {
                            player = null;
                        }
                    }
                });
                player.start();
            }
        }
    }

    @ProviderTag(messageContent = FileMessage.class)
    public static class FileMessageItemProvider extends IContainerItemProvider.MessageProvider<FileMessage> {
        @Override
        public View newView(Context context, ViewGroup group) {
            return bubble(context);
        }

        @Override
        public void bindView(View view, int position, FileMessage content, UIMessage message) {
            ((TextView) view).setText(content.getName() + "\n" + android.text.format.Formatter.formatFileSize(view.getContext(), content.getSize()));
        }

        @Override
        public Spannable getContentSummary(FileMessage data) {
            return new SpannableString("[文件] " + (data.getName() == null ? "" : data.getName()));
        }

        @Override
        public void onItemClick(View view, int position, FileMessage content, UIMessage message) {
            // The local path or media URL goes straight to an external viewer with a wildcard
            // type, where IMKit opens its own file preview screen.
            view(view.getContext(), content.getLocalPath() != null ? content.getLocalPath() : content.getMediaUrl(), "*/*");
        }
    }

    @ProviderTag(messageContent = InformationNotificationMessage.class, centerInHorizontal = true, showPortrait = false)
    public static class InfoNotificationMsgItemProvider extends IContainerItemProvider.MessageProvider<InformationNotificationMessage> {
        @Override
        public View newView(Context context, ViewGroup group) {
            return notice(context);
        }

        @Override
        public void bindView(View view, int position, InformationNotificationMessage content, UIMessage message) {
            ((TextView) view).setText(content.getMessage());
        }

        @Override
        public Spannable getContentSummary(InformationNotificationMessage data) {
            return new SpannableString(data.getMessage() == null ? "" : data.getMessage());
        }

        @Override
        public void onItemClick(View view, int position, InformationNotificationMessage content, UIMessage message) {
        }
    }

    @ProviderTag(messageContent = RecallNotificationMessage.class, centerInHorizontal = true, showPortrait = false)
    public static class RecallMessageItemProvider extends IContainerItemProvider.MessageProvider<RecallNotificationMessage> {
        @Override
        public View newView(Context context, ViewGroup group) {
            return notice(context);
        }

        @Override
        public void bindView(View view, int position, RecallNotificationMessage content, UIMessage message) {
            ((TextView) view).setText(getContentSummary(content));
        }

        @Override
        public Spannable getContentSummary(RecallNotificationMessage data) {
            String operator = data.getOperatorId();
            if (operator != null && operator.equals(RongIM.getInstance().getCurrentUserId())) {
                return new SpannableString("你撤回了一条消息");
            }
            UserInfo info = operator == null ? null : RongUserInfoManager.getInstance().getUserInfo(operator);
            String name = info != null && info.getName() != null ? info.getName() : (operator == null ? "" : operator);
            return new SpannableString(name + "撤回了一条消息");
        }

        @Override
        public void onItemClick(View view, int position, RecallNotificationMessage content, UIMessage message) {
        }
    }

    /** Any body without a provider of its own. */
    @ProviderTag(messageContent = MessageContent.class, centerInHorizontal = true, showPortrait = false)
    public static class UnknownMessageItemProvider extends IContainerItemProvider.MessageProvider<MessageContent> {
        @Override
        public View newView(Context context, ViewGroup group) {
            return notice(context);
        }

        @Override
        public void bindView(View view, int position, MessageContent content, UIMessage message) {
            ((TextView) view).setText(getContentSummary(content));
        }

        @Override
        public Spannable getContentSummary(MessageContent data) {
            return new SpannableString("[当前版本暂不支持查看此消息]");
        }

        @Override
        public void onItemClick(View view, int position, MessageContent content, UIMessage message) {
        }
    }
}
