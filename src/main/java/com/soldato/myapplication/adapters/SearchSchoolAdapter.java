package com.soldato.myapplication.adapters;

import android.text.Html;

import java.util.regex.Pattern;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.common.SearchSchoolBean;
import com.soldato.myapplication.utils.LogUtil;

/**
 * Lists school names with every occurrence of the search text drawn in blue.
 */
public class SearchSchoolAdapter extends BaseQuickAdapter<SearchSchoolBean.EntityBean, BaseViewHolder> {

    private final String schoolName;

    public SearchSchoolAdapter(String schoolName) {
        super(R.layout.item_search_school);
        this.schoolName = schoolName;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchSchoolBean.EntityBean item) {
        // Splits on the search text, and the parts between matches are then re-joined with blue
        // copies of it. For "XAY" searched with "A", the parts are ["X","Y"], giving black X, blue
        // A, black Y. Trailing empty parts are kept, so a match at the end is still shown.
        String[] strings = item.getSname().split(Pattern.quote(schoolName), -1);
        if (strings.length == 0) {
            helper.setText(R.id.tv_item_search_school, Html.fromHtml("<font color='#0c9ff6'>" + schoolName + "</font>"));
        } else {
            String source = "<font color='" + mContext.getResources().getColor(R.color.home_text_black) + "'>" + strings[0] + "</font>";
            if (strings.length > 0) {
                for (int i = 1; i < strings.length; i++) {
                    source += "<font color='#0c9ff6'>" + schoolName + "</font>";
                    source += "<font color='" + mContext.getResources().getColor(R.color.home_text_black) + "'>" + strings[i] + "</font>";
                }
            }
            LogUtil.logi(source);
            helper.setText(R.id.tv_item_search_school, Html.fromHtml(source));
        }
    }
}
