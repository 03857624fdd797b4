/*
 * Sizes header views to the system status bar's height, optionally plus a toolbar's height, once
 * the views have been laid out, and tells registered listeners when a resize happened. All callers
 * share one lazily created instance, which owns the listener list, while the measured height and a
 * resize flag are static. Each init method reads the height on first use, then adds a one-shot
 * global layout listener that compares the view's measured height with the target and, when they
 * differ, swaps in new layout params and sets the flag. Listeners must be registered before that
 * layout pass; most init methods call each pending listener once and then drop it.
 */
package com.soldato.myapplication.utils;

import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.App;
import com.soldato.myapplication.widget.toolbar.TextFinishToolbar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StatusBarHeightUtils {
    /**
     * Pending callbacks held by the shared instance; an entry leaves the list only after a resize
     * has called it, so listeners stay here until the next resize that notifies them.
     */
    private List<StatusChangeListener> listeners = new ArrayList<>();

    /**
     * Set to true by any resize and by outside calls to setChange; nothing in this class sets it
     * back to false, so once set it stays true for the rest of the process.
     */
    private static boolean change;
    private static StatusBarHeightUtils utils;
    /**
     * Cached status bar height in pixels; -1 means not yet read, which makes every init method
     * call getViewHeight before registering its layout callback.
     */
    private static int statusHeight = -1;

    private StatusBarHeightUtils() {
    }

    private void getViewHeight() {
        // Looks up the platform's own status_bar_height dimension by name and converts it to whole
        // pixels for the current density. If the name is not found the identifier is 0 and
        // getDimensionPixelSize throws Resources.NotFoundException, which reaches the caller's
        // catch block and skips registering the layout callback.
        statusHeight = App.applicationContext.getResources().getDimensionPixelSize(App.applicationContext.getResources()
                .getIdentifier("status_bar_height", "dimen", "android"));
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards, with no
     * locking, so all callers add to and drain one listener list.
     */
    public static StatusBarHeightUtils getStatusBarHeightUtils() {
        if (utils == null) {
            utils = new StatusBarHeightUtils();
        }
        return utils;
    }

    /**
     * 设置view的高度为状态栏的高度
     *
     * @param view 需要设置状态栏高度的view
     *
     */
    public void initStatusHeight(final View view) {
        // Only the height lookup and the listener registration run inside this try; the layout
        // callback runs later on the UI thread, so an exception thrown inside it is not caught
        // here.
        try {
            if (statusHeight == -1) {
                getViewHeight();
            }
            // Waiting for a global layout is needed because getHeight() is 0 until the view has
            // been measured and laid out; comparing earlier would always look like a mismatch.
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first so the callback runs only once: setLayoutParams below requests
                    // another layout, and without the removal that pass would run this again.
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Example: with a 63 px status bar, a view laid out at 0 px is resized to 63
                    // px; a view already 63 px tall is left alone and pending listeners are not
                    // called.
                    if (view.getHeight() != statusHeight) {
                        // Fresh params of the parent's own type replace the old ones, so margins,
                        // weights and rules are dropped (a collapsing toolbar child keeps its
                        // collapse mode). If the params match none of these types,
                        // the view keeps its size but the listeners below still run.
                        if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                            RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusHeight);
                            view.setLayoutParams(relParams);
                            StatusBarHeightUtils.setChange();
                        } else if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                            LinearLayout.LayoutParams linParams = new
                                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusHeight);
                            view.setLayoutParams(linParams);
                            StatusBarHeightUtils.setChange();
                        } else if (view.getLayoutParams() instanceof TableLayout.LayoutParams) {
                            TableLayout.LayoutParams tabParams = new
                                    TableLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusHeight);
                            view.setLayoutParams(tabParams);
                            StatusBarHeightUtils.setChange();
                        } else if (view.getLayoutParams() instanceof FrameLayout.LayoutParams
                                && !(view.getLayoutParams() instanceof CollapsingToolbarLayout.LayoutParams)) {
                            // CollapsingToolbarLayout.LayoutParams extends
                            // FrameLayout.LayoutParams, so the exclusion in the condition above is
                            // what lets collapsing toolbar children reach the next branch.
                            FrameLayout.LayoutParams frameParams = new
                                    FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusHeight);
                            view.setLayoutParams(frameParams);
                            StatusBarHeightUtils.setChange();
                        } else if(view.getLayoutParams() instanceof CollapsingToolbarLayout.LayoutParams){
                            CollapsingToolbarLayout.LayoutParams params = new
                                    CollapsingToolbarLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusHeight);
                            // The old params are read before setLayoutParams replaces them;
                            // otherwise the new params would carry the default collapse mode.
                            params.setCollapseMode(((CollapsingToolbarLayout.LayoutParams) view.getLayoutParams()).getCollapseMode());
                            view.setLayoutParams(params);
                            StatusBarHeightUtils.setChange();
                        }
                        // 每个监听只回调一次，回调后移除
                        Iterator<StatusChangeListener> iterator = listeners.iterator();
                        // Removing through the iterator avoids ConcurrentModificationException
                        // while walking the list; null entries are neither called nor removed, so
                        // they stay in the list.
                        while (iterator.hasNext()) {
                            StatusChangeListener listener = iterator.next();
                            if (listener != null) {
                                listener.changeListener();
                                iterator.remove();
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            // The failure is printed and reported to Bugly without rethrowing, so the caller
            // carries on with the view at its old size.
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 设置toolbar的高度为状态栏的高度
     *
     * @param view 需要设置toolbar高度的view
     *
     */
    public void initToolbarHeight(final View view) {
        try {
            if (statusHeight == -1) {
                getViewHeight();
            }
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (view.getHeight() != statusHeight) {
                        // The new params are always CollapsingToolbarLayout params with the
                        // default collapse mode, whatever the view's current params are, so the
                        // view's parent is expected to be a CollapsingToolbarLayout.
                        CollapsingToolbarLayout.LayoutParams params = new
                                CollapsingToolbarLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusHeight);
                        view.setLayoutParams(params);
                        StatusBarHeightUtils.setChange();
                        Iterator<StatusChangeListener> iterator = listeners.iterator();
                        while (iterator.hasNext()) {
                            StatusChangeListener listener = iterator.next();
                            if (listener != null) {
                                listener.changeListener();
                                iterator.remove();
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 设置relativelayout的高度为状态栏的高度
     *
     * @param view 需要设置状态栏高度的relativelayout
     *
     */
    public void initStatusHeight(final RelativeLayout view) {
        // Java picks this overload over the View one whenever the argument's static type is
        // RelativeLayout, whatever kind of parent it sits in.
        try {
            if (statusHeight == -1) {
                getViewHeight();
            }
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (view.getHeight() != statusHeight) {
                        // Unlike the View overload there is no check on the current params type;
                        // the params are always RelativeLayout params, so the parent is expected
                        // to be a RelativeLayout.
                        RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusHeight);
                        view.setLayoutParams(relParams);
                        StatusBarHeightUtils.setChange();
                        Iterator<StatusChangeListener> iterator = listeners.iterator();
                        while (iterator.hasNext()) {
                            StatusChangeListener listener = iterator.next();
                            if (listener != null) {
                                listener.changeListener();
                                iterator.remove();
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 设置view的高度为状态栏的高度
     * + toolbar 高度
     * @param view 需要设置状态栏高度的view
     *
     */
    public void initStatusHeight(final View view, final TextFinishToolbar textFinishToolbar) {
        try {
            if (statusHeight == -1) {
                getViewHeight();
            }
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Example: a 63 px status bar and a 144 px toolbar give a target of 207 px; a
                    // view 144 px tall gives 144 - 144 = 0, which differs from 63, so it is
                    // resized to 207 px.
                    if (view.getHeight() - textFinishToolbar.getHeight() != statusHeight) {

                        if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {

                            RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusHeight + textFinishToolbar.getHeight());
                            view.setLayoutParams(relParams);


                        } else if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {

                            LinearLayout.LayoutParams linParams = new
                                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusHeight + textFinishToolbar.getHeight());
                            view.setLayoutParams(linParams);
                        } else if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                            // There is no collapsing-toolbar exclusion here, so collapsing toolbar
                            // params also land in this branch and are replaced by plain
                            // FrameLayout params.
                            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusHeight + textFinishToolbar.getHeight());
                            view.setLayoutParams(frameParams);
                        }

                        // Unlike the single-view overload, the flag is set and listeners are
                        // called even when none of the branches above replaced the params.
                        StatusBarHeightUtils.setChange();
                        Iterator<StatusChangeListener> iterator = listeners.iterator();
                        while (iterator.hasNext()) {
                            StatusChangeListener listener = iterator.next();
                            if (listener != null) {
                                listener.changeListener();
                                iterator.remove();
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     *
     * 设置标题栏的高度
     */
    public void initTitleBarHeight(final RelativeLayout flBaseCommon, final TextFinishToolbar tbBaseCommon){
        try {
            if (statusHeight == -1) {
                getViewHeight();
            }
            flBaseCommon.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    flBaseCommon.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Same arithmetic as the toolbar overload of initStatusHeight: the title bar
                    // should be the toolbar's height plus the status bar's.
                    if (flBaseCommon.getHeight() - tbBaseCommon.getHeight() != statusHeight) {

                        // Params are always LinearLayout params, so the title bar's parent is
                        // expected to be a LinearLayout.
                        LinearLayout.LayoutParams linParams = new
                                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusHeight + tbBaseCommon.getHeight());
                        flBaseCommon.setLayoutParams(linParams);
                        // Only the flag is set here; registered listeners are not called and stay
                        // pending for the next resize made by another init method.
                        StatusBarHeightUtils.setChange();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public static boolean isChange() {
        return change;
    }

    /**
     * Public, so code outside this class can raise the flag without any resize; there is no
     * matching call to clear it.
     */
    public static void setChange() {
        change = true;
    }

    /**
     * Adds rather than replaces: duplicates are kept and each copy is called, each non-null
     * listener at most once, by the next resize from any init method other than
     * initTitleBarHeight.
     */
    public void setStatusChangeListener(StatusChangeListener listener) {
        listeners.add(listener);
    }

    /**
     * 布局高度改动后的回调接口
     */
    public interface StatusChangeListener {
        /**
         * Called on the UI thread from inside the layout callback, after setLayoutParams has
         * requested a new layout but before that layout has run.
         */
        void changeListener();
    }
}
