/*
 * Shows an EmoticonMessage as a single image. Content that starts with "http" is loaded as a
 * remote URL. Any other content is taken as the name of a raw resource in the app, and a null
 * message or null content falls back to lukaka_0. Local resources load with memory and disk
 * caching turned off and with an error icon, while remote images only get a placeholder.
 */
package com.soldato.myapplication.widget.rongIm;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.soldato.myapplication.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = EmoticonMessage.class,showReadState = true)
public class BanWaiImageMessageProvider extends IContainerItemProvider.MessageProvider<EmoticonMessage> {
    class ViewHolder {
        ImageView message;
    }

    @Override
    public void bindView(View v, int position, EmoticonMessage imageMessage, UIMessage uiMessage) {
        ViewHolder flowMessageHolder = (ViewHolder) v.getTag();
        final Context context = v.getContext();
        int resId;
        if (imageMessage != null && imageMessage.getContent() != null) {
            // getIdentifier returns 0 when no raw resource has this name. The lookup also runs for
            // URLs, and the result is then left unused.
            resId = getResId(context, imageMessage.getContent(), "raw");
        } else {
            resId = R.raw.lukaka_0;
        }
        // Only content that begins with "http", which includes "https", takes the remote path.
        if (imageMessage != null && imageMessage.getContent() != null && imageMessage.getContent().startsWith("http")) {
            Glide.with(context)
                    .load(imageMessage.getContent())
                    .placeholder(R.drawable.shape_place_all)
                    .into(flowMessageHolder.message);
        } else {
            // Both caches are skipped for raw resources, so each bind decodes the resource again.
            RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                    .load(resId)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.shape_place_all)
                    .error(R.mipmap.icon_emociton_default);
            requestBuilder.into(flowMessageHolder.message);
        }
    }

    @Override
    public Spannable getContentSummary(EmoticonMessage arg0) {
        return new SpannableString("[表情]");
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View localView = LayoutInflater.from(context).inflate(R.layout.item_message_img, null);
        ViewHolder holder = new ViewHolder();
        holder.message = (ImageView) localView.findViewById(R.id.iv_image);
        localView.setTag(holder);
        return localView;
    }

    /**
     * Looks up a resource by name and type in this app's package. For example, getResId(context,
     * "lukaka_0", "raw") gives the same id as R.raw.lukaka_0.
     */
    public int getResId(Context context, String resName, String path) {
        return context.getResources().getIdentifier(resName, path, context.getPackageName());
    }

    @Override
    public void onItemClick(View view, int i, EmoticonMessage imageMessage, UIMessage uiMessage) {
    }

    @Override
    public void onItemLongClick(View view, int i, EmoticonMessage imageMessage, UIMessage uiMessage) {
    }
}
