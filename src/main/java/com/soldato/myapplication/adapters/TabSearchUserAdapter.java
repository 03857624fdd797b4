/*
 * Binds user search results: type 1 rows are section headings with an icon, and type 2 rows show a
 * user, with the nickname passed to StringUtils along with the search text. Each user row shows a
 * follow button whose selected state and label follow isIsFollow. The button is registered with
 * addOnClickListener, so taps reach the adapter's child-click listener. Sex picks one of two icons
 * or hides the icon.
 */
package com.soldato.myapplication.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.search.SearchBaseBean;
import com.soldato.myapplication.beans.network_callback_beans.search.TabSearchTypeBean;
import com.soldato.myapplication.beans.network_callback_beans.search.TabSearchUserBean;
import com.soldato.myapplication.utils.StringUtils;

import java.util.Collections;

public class TabSearchUserAdapter
        extends BaseMultiItemQuickAdapter<SearchBaseBean, BaseViewHolder> {

    /**
     * Search text for nickname rows. It stays null until setContent is called.
     */
    private String content;

    public TabSearchUserAdapter() {
        super(Collections.emptyList());
        addItemType(1, R.layout.item_search_type);
        addItemType(2, R.layout.item_tab_search_user);
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBaseBean item) {
        switch (item.getItemType()) {
            case 1:
                convertType(helper, (TabSearchTypeBean) item);
                break;

            case 2:
                convertUser(helper, (TabSearchUserBean.UserBean) item);
                break;
        }
    }

    private void convertUser(BaseViewHolder helper, TabSearchUserBean.UserBean item) {
        helper.setText(R.id.tv_nickname, StringUtils.getSearchHighLightString(item.getNickname(), content));
        helper.setText(R.id.tv_school, item.getSchoolName());

        TextView tvFollow = helper.getView(R.id.tv_follow);
        // Selected state and label both come from isIsFollow. They are set on each bind because a
        // reused row would otherwise keep the previous user's state.
        tvFollow.setSelected(item.isIsFollow());
        tvFollow.setText(item.isIsFollow() ? "已关注" : "关注");

        Glide.with(mContext)
                .load(item.getAvatar())
                .apply(new RequestOptions().placeholder(R.drawable.shape_circle_eeeeee))
                .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.iv_head));

        String sex = item.getSex();
        ImageView ivSex = helper.getView(R.id.iv_sex);
        // Null becomes "" because a String switch on null throws NullPointerException. Any value
        // other than the two listed hides the icon.
        switch (sex == null ? "" : sex) {
            case "男":
                ivSex.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.mipmap.icon_search_pop_man).into(ivSex);
                break;
            case "女":
                ivSex.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.mipmap.icon_search_pop_woman).into(ivSex);
                break;
            default:
                ivSex.setVisibility(View.GONE);
                break;
        }

        // Registered on each bind. Clicks on tv_follow go to the child-click listener set on the
        // adapter, along with the row position.
        helper.addOnClickListener(R.id.tv_follow);
    }

    private void convertType(BaseViewHolder helper, TabSearchTypeBean item) {
        helper.setText(R.id.tv_type, item.getTitle());
        Glide.with(mContext).load(item.getImg()).into((ImageView) helper.getView(R.id.iv_type));
    }
}
