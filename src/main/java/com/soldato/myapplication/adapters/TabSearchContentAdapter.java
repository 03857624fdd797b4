/*
 * Binds a mixed list of search results to two row layouts: type 1 rows show a section heading with
 * an icon, and type 3 rows show a content entry with author avatar, name, school and a cover
 * image. The hosting screen stores the search text through setContent, and convertContent passes
 * it with each title to StringUtils, so it should be set before rows are bound. The adapter starts
 * from an immutable empty list, and convert dispatches on getItemType and casts each item to the
 * bean class of that type.
 */
package com.soldato.myapplication.adapters;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.search.SearchBaseBean;
import com.soldato.myapplication.beans.network_callback_beans.search.SearchContentBean;
import com.soldato.myapplication.beans.network_callback_beans.search.SearchSynthesizeBean;
import com.soldato.myapplication.beans.network_callback_beans.search.TabSearchTypeBean;
import com.soldato.myapplication.utils.StringUtils;
import com.soldato.myapplication.widget.GlideRoundedCornersTransform;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TabSearchContentAdapter
        extends BaseMultiItemQuickAdapter<SearchBaseBean, BaseViewHolder> {

    /**
     * Search text passed to StringUtils.getSearchHighLightString for every content row. It stays
     * null until setContent is called.
     */
    private String content;

    public TabSearchContentAdapter() {
        super(Collections.emptyList());

        // Each type registered here needs a case in convert. Items of type 1 or 3 that are not the
        // classes cast to there fail with ClassCastException.
        addItemType(1, R.layout.item_search_type);
        addItemType(3, R.layout.item_search_content);
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBaseBean item) {
        // Types with no case here are left unbound.
        switch (item.getItemType()) {
            case 1:
                convertType(helper, (TabSearchTypeBean) item);
                break;

            case 3:
                convertContent(helper, (SearchContentBean.ListBean) item);
                break;
        }
    }

    private void convertContent(BaseViewHolder helper, SearchContentBean.ListBean item) {
        SearchSynthesizeBean.ListBean.DataDtoBean dataDto =
                item.getDataDto();
        helper.setText(R.id.tv_content, StringUtils.getSearchHighLightString(dataDto.getTitle(), content));
        helper.setText(R.id.tv_name, dataDto.getNickname());
        helper.setText(R.id.tv_school, dataDto.getSchoolName());
        Glide.with(mContext).load(dataDto.getAvatar())
                .apply(new RequestOptions().placeholder(R.drawable.shape_circle_eeeeee))
                .apply(GlideOptions.bitmapTransform(new CircleCrop())).into((ImageView) helper.getView(R.id.iv_head));

        String imgUrl = "";
        View flImg = helper.getView(R.id.fl_img);
        View ivPlay = helper.getView(R.id.iv_play);
        // Filetype chooses the cover: 0 and 1 hide the image frame, 2 takes the first
        // comma-separated file, 3 uses the video cover and shows the play icon, and 4 uses the
        // music picture. flImg is set in every listed case because rows are reused and would
        // otherwise keep an earlier row's visibility.
        switch (item.getDataDto().getFiletype()) {
            case 0:
            case 1:
                flImg.setVisibility(View.GONE);
                break;
            case 2:
                ivPlay.setVisibility(View.GONE);
                flImg.setVisibility(View.VISIBLE);
                // For files "a.jpg,b.jpg" the cover is "a.jpg".
                List<String> files = Arrays.asList(dataDto.getFiles().split(","));
                if (files.size() > 0) {
                    imgUrl = files.get(0);
                }
                break;
            case 3:
                ivPlay.setVisibility(View.VISIBLE);
                flImg.setVisibility(View.VISIBLE);
                imgUrl = item.getVideo().getVideoImg();
                break;
            case 4:
                flImg.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.GONE);
                imgUrl = item.getMusic().getOssPic();
                break;
        }

        // This runs after the comma split, so an entry such as "p@@@q" comes out as "p,q" and
        // keeps its comma.
        if (imgUrl.contains("@@@"))
            imgUrl = imgUrl.replace("@@@", ",");
        Glide.with(mContext)
                .asBitmap()
                .load(imgUrl)
                .apply(new RequestOptions().placeholder(R.drawable.shape_music_place))
                .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(10,
                        GlideRoundedCornersTransform.CornerType.ALL)))
                .into((ImageView) helper.getView(R.id.iv_img));
    }

    private void convertType(BaseViewHolder helper, TabSearchTypeBean item) {
        helper.setText(R.id.tv_type, item.getTitle());
        Glide.with(mContext).load(item.getImg()).into((ImageView) helper.getView(R.id.iv_type));
    }
}
