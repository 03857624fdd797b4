/*
 * Full-screen horizontal pager over the album items handed in by AlbumActivity, snapping one item
 * per page. requestData reads the list and start index from the intent extras, drops a trailing
 * type-2 item and scrolls to the start index. A scroll listener tracks the settled page and
 * releases all video players whenever it changes, and onDestroy releases them again. Tapping any
 * item closes the pager.
 */
package com.soldato.myapplication.activitys.leftMenu;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BanWaiActivity;
import com.soldato.myapplication.adapters.AlbumPagerAdapter;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.AlbumBean;

import java.util.List;

public class AlbumPagerActivity extends BanWaiActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_pager)
    RecyclerView rvPager;
    private AlbumPagerAdapter adapter;
    /**
     * Index of the page last settled on, starting from the "index" extra; it is compared on each
     * idle scroll to detect a page change.
     */
    private int visibleItem = 0;
    private LinearLayoutManager layoutManager;

    @Override
    public void processingLogic(Bundle savedInstanceState) {
        layoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        rvPager.setLayoutManager(layoutManager);
        adapter = new AlbumPagerAdapter();
        rvPager.setAdapter(adapter);
        PagerSnapHelper helper = new PagerSnapHelper();
        // The snap helper makes each fling settle on one whole item, so the first completely
        // visible position is the current page.
        helper.attachToRecyclerView(rvPager);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                finish();
            }
        });
        rvPager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    try {
                        // -1 is returned when no item is fully on screen; that case and an
                        // unchanged page both leave the players alone.
                        int curPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                        if (visibleItem == curPosition || curPosition == -1) {
                            return;
                        }
                        visibleItem = curPosition;
                        if (visibleItem < adapter.getData().size()) {
                            // Leaving a page stops every player, so a video does not keep playing
                            // off screen.
                            GSYVideoManager.releaseAllVideos();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    protected void requestData() {
        // The list must be non-empty, because its last element is read without a size check.
        List<AlbumBean.PhotosBean> list = (List<AlbumBean.PhotosBean>) getIntent().getSerializableExtra("album");
        AlbumBean.PhotosBean base = list.get(list.size()-1);
        // a trailing item of type 2 is dropped from the pager
        if(base.getItemType()==2){
            list.remove(list.size()-1);
        }
        adapter.setNewData(list);
        // The default of 0 opens on the first item; for example, index 3 scrolls straight to the
        // fourth.
        visibleItem = getIntent().getIntExtra("index",0);
        rvPager.scrollToPosition(visibleItem);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any player still running once the pager is gone.
        GSYVideoManager.releaseAllVideos();
    }

    @OnClick(R.id.iv_back)
    void back(){
        finish();
    }

    @Override
    public int layoutID() {
        return R.layout.activity_album_pager;
    }
}
