package com.soldato.myapplication.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the fragments that load their data only when the user first sees them: in a pager
 * (setUserVisibleHint) or as a tab shown and hidden by a transaction (onHiddenChanged).
 * lazyLoad runs once per view while visible; stopLoad runs when a loaded page is hidden.
 */
public abstract class BaseLazyLoadFragment extends Fragment {

    protected Activity context;
    /**
     * Whether the user currently sees this fragment.
     */
    protected boolean isUserLook;
    /**
     * Whether lazyLoad has run for the current view. Clearing it makes the next showing load again.
     */
    protected boolean isLoad;
    private boolean isViewCreated;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        processingLogic();
        isUserLook = getUserVisibleHint() && !isHidden();
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleChanged(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        visibleChanged(!hidden);
    }

    private void visibleChanged(boolean visible) {
        isUserLook = visible;
        if (!isViewCreated) {
            return;
        }
        if (visible) {
            tryLazyLoad();
        } else if (isLoad) {
            stopLoad();
        }
    }

    private void tryLazyLoad() {
        if (isViewCreated && isUserLook && !isLoad) {
            isLoad = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        isLoad = false;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    protected abstract int layoutId();

    /**
     * Sets up the views once they are bound, before any lazyLoad.
     */
    protected abstract void processingLogic();

    protected abstract void lazyLoad();

    protected void stopLoad() {
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }
}
