/*
 * Shows the SVIP benefits list as one card per adapter position, each with a fixed title,
 * description and icon chosen by that position, plus three selectable pay options. The item's type
 * string ("1", "2" or "3") decides which option is selected and what the pay button says. Tapping
 * an option writes its type back into the item and updates the button and selection at once, so a
 * rebound card restores the last choice. The pay button click itself goes to the adapter's
 * child-click listener.
 */
package com.soldato.myapplication.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.MeetAvatarBean;

public class PaySvipAdapter extends BaseQuickAdapter<MeetAvatarBean, BaseViewHolder> {

    public PaySvipAdapter() {
        super(R.layout.item_pay_svip);
    }

    /**
     * Icons are indexed by adapter position in the same order as the titles in convert; the eight
     * entries cover positions 0 to 7.
     */
    private int[] img = new int[]{
      R.mipmap.icon_svip_something_top,
      R.mipmap.icon_svip_score_top,
      R.mipmap.icon_svip_super_like_top,
      R.mipmap.icon_svip_meet_top,
      R.mipmap.icon_svip_recommend_top,
      R.mipmap.icon_svip_visit_top,
      R.mipmap.icon_svip_svip_top,
      R.mipmap.icon_svip_oneline_student
    };

    @Override
    protected void convert(BaseViewHolder helper, MeetAvatarBean item) {

        // Title and description come from the position alone, not from the item, so the list order
        // fixes which benefit each card describes.
        switch (helper.getAdapterPosition()){
            case 0:
                helper.setText(R.id.tv_title,"新鲜事全站置顶")
                        .setText(R.id.tv_des,"首页推荐10倍展示量，让更多同学认识你");
                break;
            case 1:
                helper.setText(R.id.tv_title,"打分回访")
                        .setText(R.id.tv_des,"回访为我打分高分的同学，直接打回给打分的Ta");
                break;
            case 2:
                helper.setText(R.id.tv_title,"超级喜欢")
                        .setText(R.id.tv_des,"发现超喜欢的同学，喜欢当然要直接关注Ta");
                break;
            case 3:
                helper.setText(R.id.tv_title,"优先匹配")
                        .setText(R.id.tv_des,"闪电聊天、假装情侣、排在队首，优先选择");
                break;
            case 4:
                helper.setText(R.id.tv_title,"优先推荐")
                        .setText(R.id.tv_des,"跨校匹配3倍推荐量，更多优质同学看到你");
                break;
            case 5:
                helper.setText(R.id.tv_title,"查看访客")
                        .setText(R.id.tv_des,"可以不限制次数的查看来看过我主页的同学");
                break;
            case 6:
                helper.setText(R.id.tv_title,"SVIP尊贵身份")
                        .setText(R.id.tv_des,"彩名、皇冠、SVIP尊贵徽章，感谢您的赞助");
                break;
            case 7:
                helper.setText(R.id.tv_title,"在线同学")
                        .setText(R.id.tv_des,"查看全部在线同学，访问次数加倍！");
                break;
        }

        View llPayType1 = helper.getView(R.id.ll_pay_type1);
        View llPayType2 = helper.getView(R.id.ll_pay_type2);
        View llPayType3 = helper.getView(R.id.ll_pay_type3);
        TextView tvPay = helper.getView(R.id.tv_pay);
        // A type other than "1", "2" or "3" leaves the button text and selection states as the
        // recycled view last had them.
        switch (item.getType()){
            case "1":
                tvPay.setText("立即支付19元");
                llPayType1.setSelected(true);
                llPayType2.setSelected(false);
                llPayType3.setSelected(false);
                break;
            case "2":
                tvPay.setText("立即支付56元");
                llPayType1.setSelected(false);
                llPayType2.setSelected(true);
                llPayType3.setSelected(false);
                break;
            case "3":
                tvPay.setText("立即支付188元");
                llPayType1.setSelected(false);
                llPayType2.setSelected(false);
                llPayType3.setSelected(true);
                break;
        }
        ((ImageView)helper.getView(R.id.iv_img)).setImageResource(img[helper.getAdapterPosition()]);
        // Each listener captures this row's item and views; setting the type on the item is what
        // lets the switch above select the same option after the card is rebound.
        llPayType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.setType("1");
                tvPay.setText("立即支付19元");
                llPayType1.setSelected(true);
                llPayType2.setSelected(false);
                llPayType3.setSelected(false);
            }
        });
        llPayType2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.setType("2");
                tvPay.setText("立即支付56元");
                llPayType1.setSelected(false);
                llPayType2.setSelected(true);
                llPayType3.setSelected(false);
            }
        });
        llPayType3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.setType("3");
                tvPay.setText("立即支付188元");
                llPayType1.setSelected(false);
                llPayType2.setSelected(false);
                llPayType3.setSelected(true);
            }
        });
        // Registered on every bind, so a tap on tv_pay reaches the adapter's child-click callback
        // with this position.
        helper.addOnClickListener(R.id.tv_pay);
    }
}
