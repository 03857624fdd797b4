/*
 * Shows music search results held as string maps. The current keywords are highlighted in the
 * title and in the album-artist line, and a tapped row's id goes to the listener. Keywords are
 * read at bind time, so setKeyWords must run before rows bind for the highlight to use them.
 */
package com.soldato.myapplication.adapters;

import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.R;
import com.soldato.myapplication.utils.StringUtils;

import java.util.List;
import java.util.Map;

public class SearchMusciAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    private String searchString;
    private OnMusicListener listener;

    public SearchMusciAdapter(List<Map<String, String>> data) {
        super(R.layout.item_publish_search_music, data);
    }

    public void setKeyWords(String searchString) {
        this.searchString = searchString;
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        Log.e("searchString", searchString);
        // The title comes from the musicname key and is highlighted against the keywords stored by
        // setKeyWords.
        helper.setText(R.id.tv_item_search_music_name, StringUtils.getHighLightString(item.get("musicname"), searchString));

        // With a non-empty album the line reads album-actorname, for example "X-Y"; otherwise it
        // shows only the actor name. The keywords are highlighted in either form.
        helper.setText(R.id.tv_item_search_music_artist, StringUtils.getHighLightString(StringUtils.isNotEmpty(item.get("album")) ? item.get("album") + "-" + item.get("actorname") : item.get("actorname"), searchString));

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener receives the value stored under the id key; taps are ignored
                    // while no listener is set.
                    listener.onMusicClick(item.get("id"));
                }
            }
        });
    }

    public void setOnMusicListener(OnMusicListener listener) {
        this.listener = listener;
    }

    public interface OnMusicListener {
        void onMusicClick(String musicId);
    }
}
