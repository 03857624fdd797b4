/*
 * Binds a list of pair-recommendation cards, with a separate layout for an entry of type 1 that
 * only offers a "more" action. A type 0 card shows the pair's collapsible condition text, school
 * and grade, names and two circular avatars, and registers its tappable views as child clicks. The
 * expanded state of the condition text lives on the bean, so it survives view recycling.
 */
package com.soldato.myapplication.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.CpBean;
import com.soldato.myapplication.widget.ExpandLayout;

import java.util.Collections;

public class CpListAdapter extends BaseMultiItemQuickAdapter<CpBean.EntityBean, BaseViewHolder> {
    public CpListAdapter() {
        // Starts empty; type 0 maps to the card layout and type 1 to the empty_cp layout.
        super(Collections.<CpBean.EntityBean>emptyList());
        addItemType(0, R.layout.item_cp);
        addItemType(1, R.layout.empty_cp);
    }

    @Override
    protected void convert(BaseViewHolder helper, CpBean.EntityBean item) {
        switch (item.getItemType()) {
            case 0:
                // These ids are forwarded to the adapter's child-click listener; reacting to them
                // is up to the listener.
                helper.addOnClickListener(R.id.tv_pay)
                        .addOnClickListener(R.id.tv_name)
                        .addOnClickListener(R.id.tv_school_grade)
                        .addOnClickListener(R.id.btn_home)
                        .addOnClickListener(R.id.tv_pass)
                        .addOnClickListener(R.id.iv_head);
                final ExpandLayout expandLayout = (ExpandLayout) helper.getView(R.id.tv_data);
                final String content = item.getCondition();
                // Empty or null condition text removes the expandable view instead of showing a
                // blank block.
                if (TextUtils.isEmpty(content)) {
                    expandLayout.setVisibility(View.GONE);
                } else {
                    expandLayout.setVisibility(View.VISIBLE);
                    // The listener flips the bean's expand flag and redraws the text with the new
                    // state, so a card scrolled away and back opens in the state it was left in.
                    expandLayout.setText(content, item.isExpand(), new ExpandLayout.OnExpandListener() {
                        @Override
                        public void expandChange() {
                            item.setExpand(!item.isExpand());
                            expandLayout.setText(content, item.isExpand());
                        }
                    });
                }
                // Shows the school name plus two spaces and the grade label, using the same 1–9
                // mapping as the match card. Other grades show the school name alone.
                switch (item.getGrade()) {
                    case 1:
                        helper.setText(R.id.tv_school_grade, item.getSchoolName() + "  大一");
                        break;
                    case 2:
                        helper.setText(R.id.tv_school_grade, item.getSchoolName() + "  大二");
                        break;
                    case 3:
                        helper.setText(R.id.tv_school_grade, item.getSchoolName() + "  大三");
                        break;
                    case 4:
                        helper.setText(R.id.tv_school_grade, item.getSchoolName() + "  大四");
                        break;
                    case 5:
                        helper.setText(R.id.tv_school_grade, item.getSchoolName() + "  研一");
                        break;
                    case 6:
                        helper.setText(R.id.tv_school_grade, item.getSchoolName() + "  研二");
                        break;
                    case 7:
                        helper.setText(R.id.tv_school_grade, item.getSchoolName() + "  研三");
                        break;
                    case 8:
                        helper.setText(R.id.tv_school_grade, item.getSchoolName() + "  博士");
                        break;
                    case 9:
                        helper.setText(R.id.tv_school_grade, item.getSchoolName() + "  毕业");
                        break;
                    default:
                        helper.setText(R.id.tv_school_grade, item.getSchoolName());
                        break;
                }
                helper.setText(R.id.tv_name, item.getUserPairName())
                        .setText(R.id.tv_Recommend_name, item.getRecommendUserName());
                // Both avatars load with a grey circle placeholder and a circle crop, so the head
                // images stay round.
                Glide.with(mContext).load(item.getUserPairAvatar()).apply(new RequestOptions()
                        .placeholder(R.drawable.shape_circle_eeeeee))
                        .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                        .into((ImageView) helper.getView(R.id.iv_head));
                Glide.with(mContext).load(item.getRecommendUserAvatar()).apply(new RequestOptions()
                        .placeholder(R.drawable.shape_circle_eeeeee))
                        .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                        .into((ImageView) helper.getView(R.id.iv_recommend_head));
                break;
            case 1:
                // The type 1 entry registers only its "more" view for child clicks and has no
                // other data to bind.
                helper.addOnClickListener(R.id.tv_more);
                break;
        }

    }
}
