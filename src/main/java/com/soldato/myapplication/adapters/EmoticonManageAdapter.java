/*
 * Shows a grid of emoticons with an optional selection mark. An item whose name is null counts as
 * online: its image loads from getImg, and its mark follows isCheck and is visible only in edit
 * mode. Any other item loads from getRes and never shows the mark.
 */
package com.soldato.myapplication.adapters;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.EmoticaonBean;

import java.util.List;

/**
 * 表情包管理adapter
 */
public class EmoticonManageAdapter extends BaseQuickAdapter<EmoticaonBean, BaseViewHolder> {


    /**
     * Read on each bind only. setEdit changes it without refreshing rows, so the caller must
     * notify the adapter for the marks to appear or vanish.
     */
    private boolean isEdit = false;

    public EmoticonManageAdapter(@Nullable List<EmoticaonBean> data) {
        super(R.layout.item_emoticon_manage, data);
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    protected void convert(BaseViewHolder helper, EmoticaonBean item) {
        // A null name is the only test that tells online items from the other kind.
        boolean onLine = item.getName() == null;

        Glide.with(mContext)
                .load(onLine ? item.getImg() : item.getRes())
                .apply(new RequestOptions().placeholder(R.drawable.shape_music_place))
                .into((ImageView) helper.getView(R.id.iv_emoticon));

        ImageView imageView = helper.getView(R.id.iv_select);
        if (onLine) {
            imageView.setSelected(item.isCheck());
            // The mark is shown only while editing, even when the item is already checked.
            imageView.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }
}
