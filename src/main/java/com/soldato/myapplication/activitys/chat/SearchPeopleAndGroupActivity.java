/*
 * Turns the text typed in the search toolbar into two tappable rows, one for people and one for
 * groups. A text watcher keeps keyword trimmed and current, and showKeyword mirrors it into both
 * rows. A row tap opens SearchPeopleActivity or SearchGroupActivity with the keyword as the
 * "keyword" extra.
 */
package com.soldato.myapplication.activitys.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BaseAppCompatActivity;
import com.soldato.myapplication.widget.toolbar.SearchToolbar;

/**
 * Search entry of the message tab: the typed keyword is offered as a people search and a group
 * search, each opening its result screen.
 */
public class SearchPeopleAndGroupActivity extends BaseAppCompatActivity {

    @BindView(R.id.tb_choose)
    SearchToolbar tbChoose;
    @BindView(R.id.iv_people)
    ImageView ivPeople;
    @BindView(R.id.tv_people)
    TextView tvPeople;
    @BindView(R.id.tv_keyword_people)
    TextView tvKeywordPeople;
    @BindView(R.id.rl_people)
    RelativeLayout rlPeople;
    @BindView(R.id.iv_group)
    ImageView ivGroup;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.tv_keyword_group)
    TextView tvKeywordGroup;
    @BindView(R.id.rl_group)
    RelativeLayout rlGroup;

    /**
     * Starts empty, so the first showKeyword call hides both rows until something is typed.
     */
    private String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_people_and_group);
        // Bound before the text setup below, which uses the bound views.
        ButterKnife.bind(this);
        tvPeople.setText("搜索用户：");
        tvGroup.setText("搜索群组：");
        showKeyword();
        tbChoose.getEdittext().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes input of only spaces count as empty: typing "  ab " gives "ab",
                // while "   " hides the rows.
                keyword = s.toString().trim();
                showKeyword();
            }
        });
    }

    /**
     * The two rows show only while there is a keyword.
     */
    private void showKeyword() {
        int visibility = keyword.length() > 0 ? View.VISIBLE : View.GONE;
        rlPeople.setVisibility(visibility);
        rlGroup.setVisibility(visibility);
        tvKeywordPeople.setText(keyword);
        tvKeywordGroup.setText(keyword);
    }

    @OnClick({R.id.rl_people, R.id.rl_group})
    public void onViewClicked(View view) {
        // The rows are hidden while the keyword is empty, but this guard still keeps a tap from
        // starting a search with no text.
        if (keyword.length() == 0) {
            return;
        }
        // Any clicked id other than rl_people leads to the group search.
        Intent intent = new Intent(this, view.getId() == R.id.rl_people ? SearchPeopleActivity.class : SearchGroupActivity.class);
        intent.putExtra("keyword", keyword);
        startActivity(intent);
    }
}
