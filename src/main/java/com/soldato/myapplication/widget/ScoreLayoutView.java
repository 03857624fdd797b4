/*
 * Builds the score bar in code: a row of ten equal-width number cells, then a row with the report
 * and follow texts and a flexible spacer between them. Every tap goes through lock(), so after one
 * accepted tap all others are ignored until setCanSetScore() resets canSetScore.
 * setScoreLayoutListener decides by reflection which action texts appear. ButterKnife.bind fills
 * the ten fields from the ids that initView gives to the generated cells.
 */
package com.soldato.myapplication.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldato.myapplication.R;
import com.soldato.myapplication.utils.DisplayUtil;

/**
 * Score bar of the face-score cards: ten numbers (1 to 10) and, below them when the listener
 * handles them, "举报" (report) and "关注" (follow). A tap on any of them locks the bar and calls the
 * listener; the caller unlocks it with setCanSetScore() once the request is done.
 */
public class ScoreLayoutView extends LinearLayout {

    private static final int NORMAL_COLOR = Color.parseColor("#F2F3F5");
    private static final int CHOSEN_COLOR = Color.parseColor("#2966FF");

    /**
     * These bindings resolve only because initView assigns the same ids to the cells it creates
     * before it calls ButterKnife.bind.
     */
    @BindView(R.id.mpnl_one)
    TextView mpnlOne;
    @BindView(R.id.mpnl_two)
    TextView mpnlTwo;
    @BindView(R.id.mpnl_three)
    TextView mpnlThree;
    @BindView(R.id.mpnl_fourth)
    TextView mpnlFourth;
    @BindView(R.id.mpnl_fivth)
    TextView mpnlFivth;
    @BindView(R.id.mpnl_six)
    TextView mpnlSix;
    @BindView(R.id.mpnl_seven)
    TextView mpnlSeven;
    @BindView(R.id.mpnl_eight)
    TextView mpnlEight;
    @BindView(R.id.mpnl_nine)
    TextView mpnlNine;
    @BindView(R.id.mpnl_ten)
    TextView mpnlTen;

    /**
     * The ten cells in score order, so index i holds the cell for score i + 1; the array is null
     * until initView finishes.
     */
    private TextView[] scoreViews;
    private LinearLayout actions;
    private TextView report;
    private TextView follow;
    /**
     * One shared lock for the numbers, report and follow; true means the next tap is accepted.
     */
    private boolean canSetScore = true;
    private ScoreLayoutListener scoreLayoutListener;

    /**
     * Screens that offer report and follow elsewhere implement only setScore; the bar then shows
     * just the numbers.
     */
    public interface ScoreLayoutListener {
        void setScore(int score);

        /** The report action. */
        default void support() {
        }

        /** The follow action. */
        default void fucos() {
        }
    }

    public ScoreLayoutView(Context context) {
        this(context, null);
    }

    public ScoreLayoutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        initView(context);
    }

    private void initView(Context context) {
        // Order matters: position i gets id ids[i] and text i + 1, which ties each bound field to
        // its score.
        int[] ids = {R.id.mpnl_one, R.id.mpnl_two, R.id.mpnl_three, R.id.mpnl_fourth, R.id.mpnl_fivth,
                R.id.mpnl_six, R.id.mpnl_seven, R.id.mpnl_eight, R.id.mpnl_nine, R.id.mpnl_ten};
        int size = DisplayUtil.dip2px(context, 30);
        int gap = DisplayUtil.dip2px(context, 2);
        LinearLayout scores = new LinearLayout(context);
        scores.setOrientation(HORIZONTAL);
        scores.setGravity(Gravity.CENTER);
        for (int i = 0; i < ids.length; i++) {
            TextView tv = new TextView(context);
            tv.setId(ids[i]);
            tv.setText(String.valueOf(i + 1));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(13);
            // Zero width with weight 1 shares the row equally among the ten cells; each cell is
            // 30dp tall with a 2dp margin on each side.
            LayoutParams lp = new LayoutParams(0, size, 1);
            lp.setMargins(gap, 0, gap, 0);
            scores.addView(tv, lp);
            // Copied into a final local so that each click listener keeps its own score rather
            // than the loop variable.
            final int score = i + 1;
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!lock()) {
                        return;
                    }
                    // The cell is highlighted before the listener is notified, so the choice stays
                    // visible until setCanSetScore() clears it.
                    showChosen(score);
                    if (scoreLayoutListener != null) {
                        scoreLayoutListener.setScore(score);
                    }
                }
            });
        }
        addView(scores, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        actions = new LinearLayout(context);
        actions.setOrientation(HORIZONTAL);
        int top = DisplayUtil.dip2px(context, 10);
        actions.setPadding(gap, top, gap, 0);
        report = actionText(context, "举报");
        follow = actionText(context, "关注");
        actions.addView(report, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // An empty spacer with weight 1 pushes report to the left edge and follow to the right
        // edge.
        actions.addView(new View(context), new LayoutParams(0, 1, 1));
        actions.addView(follow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(actions, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        actions.setVisibility(GONE);
        report.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with the numbers, the lock is taken before the listener check, and no cell
                // changes colour.
                if (lock() && scoreLayoutListener != null) {
                    scoreLayoutListener.support();
                }
            }
        });
        follow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lock() && scoreLayoutListener != null) {
                    scoreLayoutListener.fucos();
                }
            }
        });

        // Must come after the addView calls above, because binding looks the ids up among this
        // view's descendants.
        ButterKnife.bind(this);
        scoreViews = new TextView[]{mpnlOne, mpnlTwo, mpnlThree, mpnlFourth, mpnlFivth,
                mpnlSix, mpnlSeven, mpnlEight, mpnlNine, mpnlTen};
        // Score 0 matches no cell, so this paints all ten cells in the normal colours; scoreViews
        // must be filled first.
        showChosen(0);
    }

    private TextView actionText(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(13);
        tv.setTextColor(Color.parseColor("#657686"));
        int pad = DisplayUtil.dip2px(context, 6);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    /** Takes the lock; false when an earlier action is still waiting for setCanSetScore(). */
    private boolean lock() {
        // Only the first caller after an unlock gets true. For example, tapping 7 and then 3
        // quickly sends only setScore(7).
        if (!canSetScore) {
            return false;
        }
        canSetScore = false;
        return true;
    }

    private void showChosen(int score) {
        for (int i = 0; i < scoreViews.length; i++) {
            // A score of 0, or any value outside 1 to 10, leaves every cell unchosen.
            boolean chosen = i + 1 == score;
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.OVAL);
            bg.setColor(chosen ? CHOSEN_COLOR : NORMAL_COLOR);
            scoreViews[i].setBackground(bg);
            scoreViews[i].setTextColor(chosen ? Color.WHITE : Color.parseColor("#181818"));
        }
    }

    /**
     * Sets the listener; "举报" and "关注" are shown only if it implements support() and fucos().
     */
    public void setScoreLayoutListener(ScoreLayoutListener scoreLayoutListener) {
        this.scoreLayoutListener = scoreLayoutListener;
        boolean canReport = implementsAction(scoreLayoutListener, "support");
        boolean canFollow = implementsAction(scoreLayoutListener, "fucos");
        // INVISIBLE rather than GONE keeps each text's slot, so a lone follow text stays at the
        // right edge.
        report.setVisibility(canReport ? VISIBLE : INVISIBLE);
        follow.setVisibility(canFollow ? VISIBLE : INVISIBLE);
        // The whole row collapses only when neither action is available, which includes a null
        // listener.
        actions.setVisibility(canReport || canFollow ? VISIBLE : GONE);
    }

    private static boolean implementsAction(ScoreLayoutListener listener, String name) {
        if (listener == null) {
            return false;
        }
        try {
            // getMethod finds the public method through the listener's class. If that class
            // overrides the method, it is the declaring class and the result is true; otherwise
            // the interface's default method is found and the result is false.
            return listener.getClass().getMethod(name).getDeclaringClass() != ScoreLayoutListener.class;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    /**
     * Unlocks the bar for the next action and clears the chosen number.
     */
    public void setCanSetScore() {
        canSetScore = true;
        showChosen(0);
    }
}
