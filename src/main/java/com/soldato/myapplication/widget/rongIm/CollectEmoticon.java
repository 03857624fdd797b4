/*
 * Provides a tab of collected emoticons: the tab icon is a TextDrawable, and the pager is a
 * four-column grid whose data arrives later from OkHttpTools.getCollectEmoticon, with an "add"
 * entry always at the front. The list field is shared by the network callback, the EventBus
 * handler and getList. The handler ignores events until the first successful fetch has set that
 * field. The click listener must be set before obtainTabPager, since initView hands it to the
 * adapter only once.
 */
package com.soldato.myapplication.widget.rongIm;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.eventbus_bean.AddCollectEmoticonEvent;
import com.soldato.myapplication.beans.network_callback_beans.EmoticaonBean;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.widget.GlideRoundedCornersTransform;
import com.soldato.myapplication.widget.TextDrawable;

import io.rong.imkit.emoticon.IEmoticonTab;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectEmoticon implements IEmoticonTab{
    private BaseQuickAdapter.OnItemClickListener mOnItemClickListener;
    /**
     * Kept as a field so onMessageEvent can push new data into the grid that initView built.
     */
    private EmoticonAdapter adapter;

    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public Drawable obtainTabDrawable(Context context) {
        return  new TextDrawable(context,"\u6536\u85cf",40,40,Color.BLACK);
    }

    @NonNull
    @Override
    public View obtainTabPager(Context context) {
        return initView(context);
    }

    @Override
    public void onTableSelected(int i) {

    }

    class EmoticonAdapter extends BaseQuickAdapter<EmoticaonBean, BaseViewHolder> {
        public EmoticonAdapter() {
            super(R.layout.item_emoticon);
        }

        @Override
        protected void convert(BaseViewHolder helper, EmoticaonBean item) {
            // Beans with a null name load from getImg, while named ones such as the "add" entry
            // load getRes; Glide's default caching applies here, unlike the fixed tabs.
            Glide.with(mContext).
                    load(item.getName()==null?item.getImg():item.getRes()).
                    apply(new RequestOptions().placeholder(R.drawable.shape_place_all))
                    .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(20,GlideRoundedCornersTransform.CornerType.ALL))).
                    into((ImageView) helper.getView(R.id.iv_emoticon));
        }
    }
    /**
     * Stays null until the first onSuccess, so getList returns null before then.
     */
    private List<EmoticaonBean> list;
    private View initView(Context context){
        View view =  LayoutInflater.from(context).inflate(R.layout.layout_base_recyclerview,null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(context,4));
        adapter = new EmoticonAdapter();
        if (mOnItemClickListener!=null)adapter.setOnItemClickListener(mOnItemClickListener);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4,10,true));
        // The tab listens for new emoticons only while its pager is shown.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The check is needed because the constructor has already registered this object,
                // and EventBus throws if the same subscriber is registered twice.
                if (!EventBus.getDefault().isRegistered(CollectEmoticon.this)) {
                    EventBus.getDefault().register(CollectEmoticon.this);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                EventBus.getDefault().unregister(CollectEmoticon.this);
            }
        });
        OkHttpTools.getCollectEmoticon(new MyStringCallBack<List<EmoticaonBean>>() {
            @Override
            public void onSuccess(List<EmoticaonBean> object) {

                list = object;
                // The "add" entry takes index 0, so fetched items start at position 1; a reply of
                // 3 items shows as 4 cells.
                list.add(0,new EmoticaonBean("add",R.mipmap.icon_add_photo));
                adapter.setNewData(list);
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFailed() {

            }
        });


        return view;
    }
  public List<EmoticaonBean> getList(){
        return list;
  }

  public CollectEmoticon(){
        // Registering here lets the tab receive events even before its pager is first attached.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
  }

    @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(AddCollectEmoticonEvent addCollectEmoticonEvent){
        // Events that arrive before the first successful fetch are dropped, because there is no
        // list to change yet.
        if (list == null) return;
        if (addCollectEmoticonEvent.getList()!=null){
            list.clear();
            // A full list from the event replaces the contents, and "add" is put back at index 0,
            // as after a fetch.
            list.addAll(addCollectEmoticonEvent.getList());
            list.add(0,new EmoticaonBean("add",R.mipmap.icon_add_photo));
            adapter.setNewData(list);
        }else {
            // A single image goes in at index 1, just after "add": [add, a, b] becomes [add, new,
            // a, b].
            list.add(1,new EmoticaonBean(addCollectEmoticonEvent.getImg()));
            adapter.setNewData(list);
        }


  }
}
