/*
 * Shows a list of labels and keeps a separate list of the chosen ones. A tap toggles the label in
 * or out of that list, updates the view's selected state and then calls the optional listener.
 * State is tracked by label text, not by position.
 */
package com.soldato.myapplication.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soldato.myapplication.R;

import java.util.ArrayList;

/**
 * Multi-choice list of labels (report reasons). A tap toggles a label and then tells the listener;
 * getSelectedItem() gives the chosen labels in the order they were picked.
 */
public class SelectAdapter extends RecyclerView.Adapter<SelectAdapter.SelectHolder> {

    /**
     * This is the full set of labels to show, kept as given.
     */
    private ArrayList<String> list;
    /**
     * It holds label strings, so equal labels at two positions are chosen or cleared together.
     */
    private ArrayList<String> selected = new ArrayList<>();
    private SupportClickListener supportClickListener;

    public SelectAdapter(ArrayList<String> list) {
        this.list = list;
    }

    public void setSupportClickListener(SupportClickListener supportClickListener) {
        this.supportClickListener = supportClickListener;
    }

    public ArrayList<String> getSelectedItem() {
        // Returns the adapter's own list rather than a copy, so later taps keep changing what the
        // caller holds.
        return selected;
    }

    @Override
    public SelectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select, parent, false);
        return new SelectHolder(view);
    }

    @Override
    public void onBindViewHolder(final SelectHolder holder, int position) {
        final String label = list.get(position);
        holder.tvSelect.setText(label);
        // Holders are reused, so the selected state must be set on every bind or a recycled view
        // would keep an old row's state.
        holder.tvSelect.setSelected(selected.contains(label));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the label: on the first tap it is appended, and on the second it is
                // removed.
                if (selected.contains(label)) {
                    selected.remove(label);
                } else {
                    selected.add(label);
                }
                // Only this row's view is updated; no notify call is made, so other rows are left
                // as drawn.
                holder.tvSelect.setSelected(selected.contains(label));
                if (supportClickListener != null) {
                    supportClickListener.onClick();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class SelectHolder extends RecyclerView.ViewHolder {
        TextView tvSelect;

        SelectHolder(View itemView) {
            super(itemView);
            tvSelect = itemView.findViewById(R.id.tv_select);
        }
    }

    public interface SupportClickListener {
        void onClick();
    }
}
