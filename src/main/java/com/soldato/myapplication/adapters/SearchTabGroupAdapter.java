/*
 * Renders a mixed search result list in which each row's item type picks both its layout and its
 * binding. Type 1 rows show a category title with an icon, and type 4 rows show a chat group with
 * its avatar, a highlighted name and a join button. The search text given to setContent is shared
 * by every later group bind, so it should be set before the list is filled or refreshed.
 */
package com.soldato.myapplication.adapters;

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
import com.soldato.myapplication.beans.network_callback_beans.search.TabSearchGroupBean;
import com.soldato.myapplication.beans.network_callback_beans.search.TabSearchTypeBean;
import com.soldato.myapplication.utils.StringUtils;

import java.util.Collections;

public class SearchTabGroupAdapter extends BaseMultiItemQuickAdapter<SearchBaseBean, BaseViewHolder> {


    /**
     * Search text used to highlight matches in group names; it is null until setContent is called.
     */
    private String content;

    public SearchTabGroupAdapter() {
        // Starts with no rows, so rows are supplied later through the base adapter's data methods.
        super(Collections.<SearchBaseBean>emptyList());
        // These type codes must match the ones the beans return and the cases in convert, or rows
        // get no layout or no binding.
        addItemType(1, R.layout.item_search_type);
        addItemType(4, R.layout.item_tab_search_group);
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SearchBaseBean searchBaseBean) {
        int itemType = searchBaseBean.getItemType();
        // The cast in each case relies on the bean class matching its item type: a type 4 bean
        // that is not a ChatGroupBean throws ClassCastException. Any other type is left unbound.
        switch (itemType) {
            case 1:
                convertType(baseViewHolder, (TabSearchTypeBean) searchBaseBean);
                break;
            case 4:
                convertGroup(baseViewHolder, (TabSearchGroupBean.ChatGroupBean) searchBaseBean);
                break;
            default:
                break;
        }
    }

    private void convertGroup(BaseViewHolder baseViewHolder, TabSearchGroupBean.ChatGroupBean chatGroupBean) {
        baseViewHolder.setText(R.id.tv_nickname, StringUtils.getSearchHighLightString(chatGroupBean.getName(), content));
        TextView tvJoin = baseViewHolder.getView(R.id.tv_join);
        // The selected state and the label both follow the join flag, so a joined group shows the
        // selected look with the first label.
        tvJoin.setSelected(chatGroupBean.isIsJoin());
        tvJoin.setText(chatGroupBean.isIsJoin() ? "已加入" : "加入");
        // Taps on the join button reach the adapter's child click listener rather than the row
        // click listener.
        baseViewHolder.addOnClickListener(R.id.tv_join);
        // Loads the group picture cropped to a circle, showing the placeholder until it arrives.
        Glide.with(mContext).load(chatGroupBean.getPicture())
                .apply(new RequestOptions().placeholder(R.drawable.shape_circle_eeeeee))
                .apply(GlideOptions.bitmapTransform(new CircleCrop())).into((ImageView) baseViewHolder.getView(R.id.iv_head));
    }

    private void convertType(BaseViewHolder baseViewHolder, TabSearchTypeBean tabSearchTypeBean) {
        baseViewHolder.setText(R.id.tv_type, tabSearchTypeBean.getTitle());
        Glide.with(mContext).load(tabSearchTypeBean.getImg()).into((ImageView) baseViewHolder.getView(R.id.iv_type));
    }


}
