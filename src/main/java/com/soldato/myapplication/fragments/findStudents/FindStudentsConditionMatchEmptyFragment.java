package com.soldato.myapplication.fragments.findStudents;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldato.myapplication.R;

/**
 * Empty state of the passive-match page: nobody has chosen the user yet (or a visitor is looking).
 */
public class FindStudentsConditionMatchEmptyFragment extends Fragment {

    public static FindStudentsConditionMatchEmptyFragment newInstance() {
        return new FindStudentsConditionMatchEmptyFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.match_empty_fragment, container, false);
    }
}
