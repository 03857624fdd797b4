/*
 * Renders a mixed search-result list of three row kinds: type tabs (1), users (2) and content
 * posts (3), each with its own layout picked by the bean's item type. convert dispatches on that
 * type and casts the bean to the matching class, so each bean must report the type that fits its
 * class. The search text from setContent is highlighted in user nicknames and content titles, and
 * they are shown plain while it is null. isSpan supplies grid span sizes, so tabs and content take
 * 4 spans and users take 1.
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
import com.soldato.myapplication.beans.network_callback_beans.search.SearchSynthesizeBean;
import com.soldato.myapplication.beans.network_callback_beans.search.TabSearchTypeBean;
import com.soldato.myapplication.utils.StringUtils;
import com.soldato.myapplication.widget.GlideRoundedCornersTransform;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SearchSynthesizeAdapter extends BaseMultiItemQuickAdapter<SearchBaseBean, BaseViewHolder> {

    private String content;

    public SearchSynthesizeAdapter() {
        super(Collections.emptyList());
        // 1: type tab, 2: user, 3: content
        addItemType(1, R.layout.item_search_type);
        addItemType(2, R.layout.item_search_synthesize_user);
        addItemType(3, R.layout.item_search_content);
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Span size for a grid span lookup: types 1 and 3 take 4, and type 2 or any unknown type takes
     * 1. The position must lie inside the data.
     */
    public int isSpan(int position) {
        switch (getData().get(position).getItemType()) {
            case 1:
            case 3:
                return 4;
            case 2:
                return 1;
        }
        return 1;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBaseBean item) {
        // A type with no case here leaves the row unbound.
        switch (item.getItemType()) {
            case 1:
                convertType(helper, (TabSearchTypeBean)item);
                break;
            case 2:
                convertUser(helper, (SearchSynthesizeBean.UserBean)item);
                break;
            case 3:
                convertContent(helper, (SearchSynthesizeBean.ListBean)item);
                break;
        }
    }

    /**
     * Fills a content row from its data DTO and chooses a cover path by file type. Types 0 and 1
     * show no image, 2 uses the first entry of the comma-separated files string, 3 uses the video
     * cover with a play badge, 4 uses the music picture, and any other type uses an empty path.
     */
    private void convertContent(BaseViewHolder helper, SearchSynthesizeBean.ListBean item) {
        SearchSynthesizeBean.ListBean.DataDtoBean dataDto = item.getDataDto();
        if (content != null) {
            helper.setText(R.id.tv_content, StringUtils.getSearchHighLightString(dataDto.getTitle(), content));
        } else {
            helper.setText(R.id.tv_content, dataDto.getTitle());
        }
        helper.setText(R.id.tv_name, dataDto.getNickname());
        helper.setText(R.id.tv_school, dataDto.getSchoolName());
        Glide.with(mContext)
                .load(dataDto.getAvatar())
                .apply(new RequestOptions().placeholder(R.drawable.shape_circle_eeeeee))
                .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.iv_head));

        View imgView = helper.getView(R.id.fl_img);
        View playView = helper.getView(R.id.iv_play);
        String path;
        switch (item.getDataDto().getFiletype()) {
            case 0:
            case 1:
                imgView.setVisibility(View.GONE);
                path = "";
                break;
            case 2:
                playView.setVisibility(View.GONE);
                imgView.setVisibility(View.VISIBLE);
                // For files "a.jpg,b.jpg" the path is "a.jpg". For files "," split returns no
                // elements, so the path falls back to empty.
                List<String> list = Arrays.asList(dataDto.getFiles().split(","));
                if (list.size() > 0) {
                    path = list.get(0);
                } else {
                    path = "";
                }
                break;
            case 3:
                playView.setVisibility(View.VISIBLE);
                imgView.setVisibility(View.VISIBLE);
                path = item.getVideo().getVideoImg();
                break;
            case 4:
                imgView.setVisibility(View.VISIBLE);
                playView.setVisibility(View.GONE);
                path = item.getMusic().getOssPic();
                break;
            default:
                path = "";
                break;
        }

        // The @@@ marker becomes a comma only after the comma split above, so a marker inside a
        // single file entry does not split that entry. For example, "a@@@b" stays whole and then
        // becomes "a,b".
        if (path.contains("@@@")) {
            path = path.replace("@@@", ",");
        }

        // The load runs for every file type, including an empty path, so the placeholder fills the
        // image view when there is no cover.
        Glide.with(mContext)
                .asBitmap()
                .load(path)
                .apply(new RequestOptions().placeholder(R.drawable.shape_place_all))
                .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(
                        10,
                        GlideRoundedCornersTransform.CornerType.ALL)))
                .into((ImageView) helper.getView(R.id.iv_img));
    }

    /**
     * Sets the nickname (highlighted when search text is set), the avatar and a gender icon: 男
     * shows the boy icon, 女 shows the girl icon, and any other value hides the icon. getSex must
     * not return null, since a switch on a null String throws NullPointerException.
     */
    private void convertUser(BaseViewHolder helper, SearchSynthesizeBean.UserBean item) {
        if (content != null) {
            helper.setText(R.id.tv_nickname, StringUtils.getSearchHighLightString(item.getNickname(), content));
        } else {
            helper.setText(R.id.tv_nickname, item.getNickname());
        }
        Glide.with(mContext)
                .load(item.getAvatar())
                .apply(new RequestOptions().placeholder(R.drawable.shape_circle_eeeeee))
                .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.iv_head));

        String mSex = item.getSex();
        ImageView sexView = helper.getView(R.id.iv_sex);
        switch (mSex) {
            case "男":
                sexView.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.mipmap.icon_user_sex_boy).into(sexView);
                break;
            case "女":
                sexView.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.mipmap.icon_user_sex_girl).into(sexView);
                break;
            default:
                sexView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * A tab row shows its title and an icon loaded from the tab's img value, with no placeholder
     * or transform.
     */
    private void convertType(BaseViewHolder helper, TabSearchTypeBean item) {
        helper.setText(R.id.tv_type, item.getTitle());
        Glide.with(mContext)
                .load(item.getImg())
                .into((ImageView) helper.getView(R.id.iv_type));
    }
}
