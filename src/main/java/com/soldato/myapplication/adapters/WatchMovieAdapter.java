/*
 * Lists movie rooms under a header row that stands for a random room, and reports taps to a
 * listener as room ids, with -1 for the header. Each row shows the title, poster, viewer count and
 * up to five viewer avatars taken from a comma-separated string. Every avatar slot's visibility is
 * set on each bind, so recycled rows never keep avatars from an earlier item. The listener has to
 * be set before the first tap, since both click handlers call it directly.
 */
package com.soldato.myapplication.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.watchMovie.WatchMovieListBean;
import com.soldato.myapplication.utils.ImageLoader;
import com.soldato.myapplication.widget.RoundCornerImageView;

public class WatchMovieAdapter extends BaseQuickAdapter<WatchMovieListBean.MovieBean, BaseViewHolder> {

        private final ImageLoader imageLoader;
        private Activity activity;
        /**
         * The full list response; only its list is handed to the base adapter.
         */
        private WatchMovieListBean watchMovieListBean;
        private WatchMovieListListener listener;

    public WatchMovieAdapter(WatchMovieListBean watchMovieListBean, Activity activity) {
            super(R.layout.item_watch_movie, watchMovieListBean.getList());
            this.watchMovieListBean = watchMovieListBean;
            this.imageLoader = new ImageLoader(activity);
            this.activity = activity;
            // Added in the constructor, so the header sits above the first movie row from the
            // start.
            this.addHeaderView(getHeaderView());
        }

        protected void convert(BaseViewHolder helper, final WatchMovieListBean.MovieBean item) {
            // The click is bound on the whole row view and reports the room id of the item
            // currently bound to it.
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClickRoom(item.getRoomId());
                }
            });
            helper.setText(R.id.tv_movie_title, item.getTitle());
            ImageView imgMovie = helper.getView(R.id.img_movie);
            imageLoader.loadImage(item.getImgUrl(), imgMovie);

            TextView tvNumberOfPeople = helper.getView(R.id.tv_number_of_people);
            RoundCornerImageView civUserOne = helper.getView(R.id.civ_user_one);
            RoundCornerImageView civUserTwo = helper.getView(R.id.civ_user_two);
            RoundCornerImageView civUserThree = helper.getView(R.id.civ_user_three);
            RoundCornerImageView civUserFour = helper.getView(R.id.civ_user_four);
            RoundCornerImageView civUserFive = helper.getView(R.id.civ_user_five);

            RelativeLayout rlUserOne = helper.getView(R.id.rl_user_one);
            RelativeLayout rlUserTwo = helper.getView(R.id.rl_user_two);
            RelativeLayout rlUserThree = helper.getView(R.id.rl_user_three);
            RelativeLayout rlUserfour = helper.getView(R.id.rl_user_four);
            RelativeLayout rlUserFive = helper.getView(R.id.rl_user_five);
            // The raw count is shown even when it is above five, though only five avatar slots
            // exist.
            tvNumberOfPeople.setText(item.getWatchNum() + "人再看");

            // A count of zero hides all five slots without reading the avatar string.
            if (item.getWatchNum() == 0) {
                civUserOne.setVisibility(View.GONE);
                civUserTwo.setVisibility(View.GONE);
                civUserThree.setVisibility(View.GONE);
                civUserFour.setVisibility(View.GONE);
                civUserFive.setVisibility(View.GONE);
                rlUserOne.setVisibility(View.GONE);
                rlUserTwo.setVisibility(View.GONE);
                rlUserThree.setVisibility(View.GONE);
                rlUserfour.setVisibility(View.GONE);
                rlUserFive.setVisibility(View.GONE);
            } else {
                String watchAvatars = item.getWatchAvatars();
                // split drops trailing empty strings, so "a,b," gives two urls, while an empty
                // string gives a single empty entry that hides every slot.
                String[] imgUrls = watchAvatars.split(",");
                // Slots fill in order and stop at the first missing or empty url, which hides that
                // slot and all after it. For "a,,c" only the first avatar shows, and urls past the
                // fifth are ignored.
                if (!TextUtils.isEmpty(imgUrls[0])) {
                    civUserOne.setVisibility(View.VISIBLE);
                    rlUserOne.setVisibility(View.VISIBLE);
                    imageLoader.loadCenterImage(imgUrls[0], civUserOne);
                    // Each deeper check tests the array length first, so a shorter list never
                    // indexes past its end.
                    if (imgUrls.length > 1 && !TextUtils.isEmpty(imgUrls[1])) {
                        civUserTwo.setVisibility(View.VISIBLE);
                        rlUserTwo.setVisibility(View.VISIBLE);
                        imageLoader.loadCenterImage(imgUrls[1], civUserTwo);

                        if (imgUrls.length > 2 && !TextUtils.isEmpty(imgUrls[2])) {
                            civUserThree.setVisibility(View.VISIBLE);
                            rlUserThree.setVisibility(View.VISIBLE);
                            imageLoader.loadCenterImage(imgUrls[2], civUserThree);
                            if (imgUrls.length > 3 && !TextUtils.isEmpty(imgUrls[3])) {
                                civUserFour.setVisibility(View.VISIBLE);
                                rlUserfour.setVisibility(View.VISIBLE);
                                imageLoader.loadCenterImage(imgUrls[3], civUserFour);
                                if (imgUrls.length > 4 && !TextUtils.isEmpty(imgUrls[4])) {
                                    civUserFive.setVisibility(View.VISIBLE);
                                    rlUserFive.setVisibility(View.VISIBLE);
                                    imageLoader.loadCenterImage(imgUrls[4], civUserFive);
                                } else {
                                    // Four usable leading urls: only the fifth slot is hidden.
                                    civUserFive.setVisibility(View.GONE);
                                    rlUserFive.setVisibility(View.GONE);
                                }
                            } else {
                                // Three usable leading urls: slots four and five are hidden.
                                civUserFour.setVisibility(View.GONE);
                                civUserFive.setVisibility(View.GONE);
                                rlUserfour.setVisibility(View.GONE);
                                rlUserFive.setVisibility(View.GONE);
                            }
                        } else {
                            // Two usable leading urls: slots three to five are hidden.
                            civUserThree.setVisibility(View.GONE);
                            civUserFour.setVisibility(View.GONE);
                            civUserFive.setVisibility(View.GONE);
                            rlUserThree.setVisibility(View.GONE);
                            rlUserfour.setVisibility(View.GONE);
                            rlUserFive.setVisibility(View.GONE);
                        }
                    } else {
                        // One usable url: slots two to five are hidden.
                        civUserTwo.setVisibility(View.GONE);
                        civUserThree.setVisibility(View.GONE);
                        civUserFour.setVisibility(View.GONE);
                        civUserFive.setVisibility(View.GONE);
                        rlUserTwo.setVisibility(View.GONE);
                        rlUserThree.setVisibility(View.GONE);
                        rlUserfour.setVisibility(View.GONE);
                        rlUserFive.setVisibility(View.GONE);
                    }
                } else {
                    // First url empty, e.g. an avatar string starting with a comma: every slot is
                    // hidden even if later urls exist.
                    civUserOne.setVisibility(View.GONE);
                    civUserTwo.setVisibility(View.GONE);
                    civUserThree.setVisibility(View.GONE);
                    civUserFour.setVisibility(View.GONE);
                    civUserFive.setVisibility(View.GONE);
                    rlUserOne.setVisibility(View.GONE);
                    rlUserTwo.setVisibility(View.GONE);
                    rlUserThree.setVisibility(View.GONE);
                    rlUserfour.setVisibility(View.GONE);
                    rlUserFive.setVisibility(View.GONE);
                }
            }
        }

        public void setOnWatchMovieListListener(WatchMovieListListener listener) {
            this.listener = listener;
        }

        private View getHeaderView() {
        // Inflated without a parent, so layout parameters on the header layout's root are not
        // applied here.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_watch_movie_random,null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header always reports -1 as the room id.
                listener.onClickRoom(-1);
            }
        });
        return view;
        }

        /**
         * 监听事件
         */
        public interface WatchMovieListListener {
            /**
             * Called with a row's room id, or with -1 from the header.
             */
            void onClickRoom(int roomId);
        }
    }
