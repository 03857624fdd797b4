/*
 * Binds school search results: type 1 rows are section headings with an icon, and type 5 rows show
 * a user. For those rows the school name is passed with the search text to StringUtils for
 * display. The search text comes from setContent and is read at bind time, so rows bound before it
 * is set get null. The follow button from the shared user layout is always hidden here, and no
 * click listener is added.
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
import com.soldato.myapplication.beans.network_callback_beans.search.TabSearchSchoolBean;
import com.soldato.myapplication.beans.network_callback_beans.search.TabSearchTypeBean;
import com.soldato.myapplication.utils.StringUtils;

import java.util.Collections;

public class TabSearchSchoolAdapter
        extends BaseMultiItemQuickAdapter<SearchBaseBean, BaseViewHolder> {

    /**
     * Search text for school-name rows. It is read on each bind, so a change shows only after rows
     * are rebound.
     */
    private String content;

    public TabSearchSchoolAdapter() {
        super(Collections.emptyList());

        addItemType(1, R.layout.item_search_type);
        // Layout shared with TabSearchUserAdapter, which registers it as type 2.
        addItemType(5, R.layout.item_tab_search_user);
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

            case 5:
                convertUser(helper, (TabSearchSchoolBean.UserBean) item);
                break;
        }
    }

    private void convertUser(BaseViewHolder helper, TabSearchSchoolBean.UserBean item) {
        helper.setText(R.id.tv_nickname, item.getNickname());
        // Here the school name, not the nickname, goes through the search-text formatting.
        helper.setText(R.id.tv_school, StringUtils.getSearchHighLightString(item.getSchoolName(), content));

        TextView tvFollow = helper.getView(R.id.tv_follow);
        // Hidden on every bind, so a reused row never shows the button.
        tvFollow.setVisibility(View.GONE);

        Glide.with(mContext)
                .load(item.getAvatar())
                .apply(new RequestOptions().placeholder(R.drawable.shape_circle_eeeeee))
                .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.iv_head));

        // Mapped to "" below because a String switch on null throws NullPointerException.
        String sex = item.getSex();
        ImageView ivSex = helper.getView(R.id.iv_sex);
        // Only the two listed values choose the boy or girl icon. For any other value, or none,
        // iv_sex is hidden.
        switch (sex == null ? "" : sex) {
            case "男":
                ivSex.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.mipmap.icon_user_sex_boy).into(ivSex);
                break;
            case "女":
                ivSex.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.mipmap.icon_user_sex_girl).into(ivSex);
                break;
            default:
                ivSex.setVisibility(View.GONE);
                break;
        }
    }

    private void convertType(BaseViewHolder helper, TabSearchTypeBean item) {
        helper.setText(R.id.tv_type, item.getTitle());
        Glide.with(mContext).load(item.getImg()).into((ImageView) helper.getView(R.id.iv_type));
    }
}
