package com.soldato.myapplication.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The home card's list. HomeRecyclerViewCardLayoutView keeps isExpanded in step with the card:
 * true while the card fills the screen.
 */
public class HomeRecyclerView extends RecyclerView {

    boolean isExpanded = false;

    public HomeRecyclerView(Context context) {
        this(context, null);
    }

    public HomeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
