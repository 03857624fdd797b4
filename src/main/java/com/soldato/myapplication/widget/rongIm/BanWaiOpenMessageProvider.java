/*
 * Shows an OpenMessage as a centered request card with agree and refuse buttons. A tap sends
 * agreeOpen or refuseOpen for the conversation's target id, and on success the buttons give way to
 * an 已操作 label. That outcome is kept only in the view, not in the message. boundMessageId ties the
 * view to the message it shows: bindView resets the buttons when the view is reused for another
 * message, and each success callback returns early if the view has moved on.
 */
package com.soldato.myapplication.widget.rongIm;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.SharedPrefUtil;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = OpenMessage.class, centerInHorizontal = true, showPortrait = false,showReadState = true)
public class BanWaiOpenMessageProvider extends IContainerItemProvider.MessageProvider<OpenMessage> {

    class ViewHolder {
        TextView tvSure;
        TextView tvAlreadySure;
        TextView tvCancel;
        View layout;
        /**
         * Id of the message this view last showed; it starts at 0 and is updated by bindView.
         */
        int boundMessageId;

        /**
         * Looks up the child views once; newView stores the holder in the tag for bindView.
         */
        public ViewHolder(View view) {
            tvSure = view.findViewById(R.id.tv_sure);
            tvAlreadySure = view.findViewById(R.id.tv_already_sure);
            tvCancel = view.findViewById(R.id.tv_cancel);
            layout = view.findViewById(R.id.ll_layout);
        }


    }

    @Override
    public void bindView(View v, int position, final OpenMessage imageMessage, final UIMessage uiMessage) {
        final ViewHolder holder = (ViewHolder) v.getTag();
        final Context context = v.getContext();
        if (imageMessage != null) {
            int sex = SharedPrefUtil.getInt(context, "key_sex", 0);
            // A "key_sex" value of 1 picks the boys' background. Any other value, including the
            // default 0, picks the girls' background.
            holder.layout.setBackgroundResource(sex == 1 ? R.mipmap.bg_apply_boys : R.mipmap.bg_apply_girls);
            // A view reused for another message starts with the buttons again.
            if (holder.boundMessageId != uiMessage.getMessageId()) {
                holder.boundMessageId = uiMessage.getMessageId();
                holder.tvAlreadySure.setVisibility(View.GONE);
                holder.tvSure.setVisibility(View.VISIBLE);
                holder.tvCancel.setVisibility(View.VISIBLE);
            }
            // The listeners are set again on every bind, so they capture the current uiMessage and
            // its target id.
            holder.tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //同意
                    OkHttpTools.agreeOpen(uiMessage.getTargetId(), new MyStringCallBack<EmptyEntityBean>() {
                        @Override
                        public void onSuccess(EmptyEntityBean emptyEntityBean) {
                            // Example: the view shows message 7 and the user taps, then the view
                            // is rebound to message 9 before the reply arrives. 9 differs from 7,
                            // so the reply leaves message 9's buttons alone.
                            if (holder.boundMessageId != uiMessage.getMessageId()) {
                                return;
                            }
                            holder.tvAlreadySure.setText("已操作");
                            holder.tvAlreadySure.setVisibility(View.VISIBLE);
                            holder.tvSure.setVisibility(View.GONE);
                            holder.tvCancel.setVisibility(View.GONE);
                        }

                        // A failed agree leaves both buttons showing, so the user can tap again.
                        @Override
                        public void onFailed() {

                        }

                        // Errors are ignored in the same way.
                        @Override
                        public void onError() {

                        }
                    });
                }
            });
            holder.tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //拒绝
                    OkHttpTools.refuseOpen(uiMessage.getTargetId(), new MyStringCallBack<EmptyEntityBean>() {
                        @Override
                        public void onSuccess(EmptyEntityBean emptyEntityBean) {
                            // The same guard keeps a late refusal from marking a different
                            // message.
                            if (holder.boundMessageId != uiMessage.getMessageId()) {
                                return;
                            }
                            // Agree and refuse end with the same label, so the card doesn't show
                            // which one was chosen.
                            holder.tvAlreadySure.setVisibility(View.VISIBLE);
                            holder.tvAlreadySure.setText("已操作");
                            holder.tvSure.setVisibility(View.GONE);
                            holder.tvCancel.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailed() {

                        }

                        @Override
                        public void onError() {

                        }
                    });
                }
            });
        }
    }

    @Override
    public Spannable getContentSummary(OpenMessage arg0) {
        // Summary text for this message type.
        return new SpannableString("[申请]");
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // The holder's constructor does the view lookups, and the tag hands it to bindView.
        View localView = LayoutInflater.from(context).inflate(R.layout.item_chat_open, null);
        localView.setTag(new ViewHolder(localView));
        return localView;
    }

    @Override
    public void onItemClick(View view, int i, OpenMessage imageMessage, UIMessage uiMessage) {
    }

    @Override
    public void onItemLongClick(View view, int i, OpenMessage imageMessage, UIMessage uiMessage) {
    }
}
