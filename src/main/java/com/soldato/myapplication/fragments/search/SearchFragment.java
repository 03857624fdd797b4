/*
 * Hosts a search screen: a text box, a title strip and a ViewPager of five result tabs. A search
 * key press on non-empty text posts SomethingTabSearchEvent with the trimmed text, and clearing
 * the box posts one with "" and true. SchoolFragment listens for that event and reloads. This
 * fragment itself listens for SearchChangeTabEvent to switch to the second tab, and the cancel
 * button posts DissmissSomethingPopEvent.
 */
package com.soldato.myapplication.fragments.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldato.myapplication.R;
import com.soldato.myapplication.adapters.SearchTabViewpagerAdapter;
import com.soldato.myapplication.beans.eventbus_bean.DissmissSomethingPopEvent;
import com.soldato.myapplication.beans.eventbus_bean.SearchChangeTabEvent;
import com.soldato.myapplication.beans.eventbus_bean.SomethingTabSearchEvent;
import com.soldato.myapplication.fragments.BanwaiFragment;
import com.soldato.myapplication.utils.SoftInputUtil;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.widget.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchFragment extends BanwaiFragment {

    @BindView(R.id.et_search) EditText etSearch;
    @BindView(R.id.tab_search) MagicIndicator tabSearch;
    @BindView(R.id.vp_something_new) ViewPager vpSomethingNew;
    private ArrayList<String> mTitleDataList;

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times per instance, so the isRegistered check avoids registering
        // twice; unregistering waits for onDestroy, so events still arrive while stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SearchChangeTabEvent event) {
        // The pager is left alone unless it has more than one child view; otherwise it moves to
        // index 1, the UserFragment page.
        if(vpSomethingNew==null||vpSomethingNew.getChildCount()<=1)
            return;
        vpSomethingNew.setCurrentItem(1);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initView(View rootView) {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Text is trimmed, so input of only spaces counts as empty.
                    String content = etSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.showToast(context, "请输入内容");
                        // Returning true consumes the key so nothing else acts on an empty search.
                        return true;
                    }
                    EventBus.getDefault().post(new SomethingTabSearchEvent(content));
                    SoftInputUtil.hideSoftInput(context, etSearch);
                }
                // After a post this still returns false, so the action is not marked as consumed.
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Fires on every edit that leaves the box empty or only spaces, including deleting
                // the last character, so SchoolFragment reloads with empty text; the second
                // constructor argument is set to true only here.
                if (etSearch.getText().toString().trim().length() == 0) {
                    EventBus.getDefault().post(new SomethingTabSearchEvent("", true));
                }
            }
        });
        initViewPager();
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void processingLogic(Bundle savedInstanceState) {

    }

    @OnClick(R.id.tv_cancel)
    void cancel() {
        // The fragment does not close itself; it only posts the event.
        EventBus.getDefault().post(new DissmissSomethingPopEvent());
    }

    private void initViewPager() {
        // Titles and fragments are kept in the same order, since title index i selects pager page
        // i.
        mTitleDataList = new ArrayList<>();
        mTitleDataList.add("综合");
        mTitleDataList.add("用户");
        mTitleDataList.add("内容");
        mTitleDataList.add("群组");
        mTitleDataList.add("学校");
        List<Fragment> mFragments = new ArrayList<>();
        mFragments.add(new SynthesizeFragment());
        mFragments.add(new UserFragment());
        mFragments.add(new ContentFragment());
        mFragments.add(new GroupFragment());
        mFragments.add(new SchoolFragment());
        SearchTabViewpagerAdapter mPagerAdapter = new SearchTabViewpagerAdapter(getChildFragmentManager(), mFragments);
        vpSomethingNew.setAdapter(mPagerAdapter);
        // A limit of 5 exceeds the four neighbours any page can have, so no tab page is torn down
        // when scrolled away.
        vpSomethingNew.setOffscreenPageLimit(5);

        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the five titles evenly across the strip width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                scaleTransitionPagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_657686));
                scaleTransitionPagerTitleView.setSelectedColor(context.getResources().getColor(R.color.home_text_black));
                scaleTransitionPagerTitleView.setText(mTitleDataList.get(index));
                scaleTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.dp_13));
                scaleTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vpSomethingNew.setCurrentItem(index);
                    }
                });
                return scaleTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Zero width and height leave the indicator line invisible; the selected tab shows
                // only through the title view's colours.
                indicator.setLineWidth(0);
                indicator.setLineHeight(0);
                return indicator;
            }
        });
        tabSearch.setNavigator(commonNavigator);
        // Binding feeds the pager's scroll and selection callbacks to the strip, keeping the title
        // and page in step.
        ViewPagerHelper.bind(tabSearch, vpSomethingNew);
    }
}
