/*
 * Lets the user pick collected emoticons in a four-column grid and delete them on the server.
 * requestData fills the adapter from the "emoticon" extra, item taps flip each bean's check flag,
 * and the delete button sends one request per checked bean through OkHttpTools. Each success
 * removes that bean from the adapter's list and posts an AddCollectEmoticonEvent carrying a copy
 * of what remains, so other screens can mirror the list.
 */
package com.soldato.myapplication.activitys.chat;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BanWaiActivity;
import com.soldato.myapplication.beans.eventbus_bean.AddCollectEmoticonEvent;
import com.soldato.myapplication.beans.network_callback_beans.EmoticaonBean;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Manages the collected emoticons passed in the "emoticon" extra: tap to check, then delete the
 * checked ones. The remaining list goes back to the emoticon tabs as an AddCollectEmoticonEvent.
 */
public class EmoticonManageActivity extends BanWaiActivity {

    /**
     * Created in processingLogic, which BanWaiActivity runs before requestData, so requestData can
     * fill it.
     */
    private EmoticonAdapter adapter;

    @Override
    public int layoutID() {
        return R.layout.activity_emoticon_manage;
    }

    @Override
    public void processingLogic(Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
        RecyclerView rvEmoticon = findViewById(R.id.rv_emoticon);
        rvEmoticon.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new EmoticonAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // A tap flips the flag on the bean itself and redraws only that cell; a null item
                // is skipped.
                EmoticaonBean bean = adapter.getItem(position);
                if (bean != null) {
                    bean.setCheck(!bean.isCheck());
                    adapter.notifyItemChanged(position);
                }
            }
        });
        rvEmoticon.setAdapter(adapter);
    }

    /**
     * The "add" tile the chat panel puts first is not an emoticon and is left out.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void requestData() {
        // If the extra is missing or is anything other than a List, the grid stays empty.
        List<EmoticaonBean> list = new ArrayList<>();
        Object extra = getIntent().getSerializableExtra("emoticon");
        if (extra instanceof List) {
            for (EmoticaonBean bean : (List<EmoticaonBean>) extra) {
                // Only entries whose name is null are kept. Each one is reset to unchecked so no
                // earlier selection carries over.
                if (bean.getName() == null) {
                    bean.setCheck(false);
                    list.add(bean);
                }
            }
        }
        adapter.setNewData(list);
    }

    /**
     * Each checked emoticon is deleted on its own; every success updates the list here and in the
     * emoticon tabs.
     */
    private void delete() {
        // The loop walks a copy, because the success callbacks remove beans from the adapter's
        // live list. With nothing checked, no request is sent.
        for (final EmoticaonBean bean : new ArrayList<>(adapter.getData())) {
            if (!bean.isCheck()) {
                continue;
            }
            OkHttpTools.deleteCollectEmoticon(bean.getImg(), new MyStringCallBack<EmptyEntityBean>() {
                @Override
                public void onSuccess(EmptyEntityBean result) {
                    // remove(bean) finds the bean by equals. The event carries a fresh copy, so
                    // later removals here don't change what receivers got. With three checked
                    // beans, three requests go out and up to three events follow; the last one
                    // lists only the beans that survived.
                    adapter.getData().remove(bean);
                    adapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new AddCollectEmoticonEvent(new ArrayList<>(adapter.getData())));
                }

                @Override
                public void onError() {
                    // A failed request leaves its bean checked and in the list, so tapping delete
                    // again retries it.
                    ToastUtil.showToast(EmoticonManageActivity.this, "删除失败，请重试");
                }

                @Override
                public void onFailed() {
                    ToastUtil.showToast(EmoticonManageActivity.this, "删除失败，请重试");
                }
            });
        }
    }

    private static class EmoticonAdapter extends BaseQuickAdapter<EmoticaonBean, BaseViewHolder> {
        EmoticonAdapter() {
            super(R.layout.item_emoticon_manage);
        }

        @Override
        protected void convert(BaseViewHolder helper, EmoticaonBean item) {
            // The check mark follows the bean's flag through the view's selected state.
            Glide.with(mContext).load(item.getImg()).into((ImageView) helper.getView(R.id.iv_emoticon));
            helper.getView(R.id.iv_check).setSelected(item.isCheck());
        }
    }
}
