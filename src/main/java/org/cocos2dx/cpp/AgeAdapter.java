/*
 * Binds an array of age labels to a RecyclerView list, one row per label, and tracks a single
 * selected row. A click records the row's position, redraws the old and new selected rows so only
 * one has the selected background, and then passes the position to the supplied listener. Row
 * backgrounds are loaded through the static context held by AgeSelectionActivity, so that activity
 * must set it before any row is bound.
 */
package org.cocos2dx.cpp;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ginchugames.housecleaning.R;

public class AgeAdapter extends RecyclerView.Adapter<AgeAdapter.AgeViewHolder> {

    private String[] ages;
    private OnAgeClickListener listener;
    /**
     * NO_POSITION means nothing is selected yet, so no row matches the check in onBindViewHolder
     * until the first click.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;
    public AgeAdapter(String[] ages, OnAgeClickListener listener) {
        this.ages = ages;
        this.listener = listener;
    }

    @Override
    public AgeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_age, parent, false);
        return new AgeViewHolder(view, this.listener);
    }

    @Override
    public void onBindViewHolder(AgeViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The row's position indexes straight into ages, which is why getItemCount returns that
        // array's length.
        holder.ageTextView.setText(ages[position]);

        // * Highlight the selected position
        if (position == selectedPosition) {
            // Both branches set a background, so a recycled holder never keeps the selected look
            // from the row it showed before.
            holder.itemView.setBackground(ContextCompat.getDrawable(AgeSelectionActivity.contextage, R.drawable.languageselectionscreen_itemselected));
        } else {
            holder.itemView.setBackground(ContextCompat.getDrawable(AgeSelectionActivity.contextage, R.drawable.languageselectionscreen_item));
        }

        // * Highlight the selected item
        holder.itemView.setSelected(selectedPosition == position);

        // * Set click listener to handle item click events
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // * Update the selected position
                int previousPosition = selectedPosition;
                // The click handler captures the position from bind time, and that is the value
                // stored and reported.
                selectedPosition = position;

                // * Notify changes
                notifyItemChanged(previousPosition);
                // Notifying both rows rebinds them, which moves the highlight. For example,
                // clicking row 2 while row 0 is selected rebinds rows 0 and 2.
                notifyItemChanged(selectedPosition);

                // * Call the interface method on item click
                if (listener != null) {
                    // The listener runs after the selection has already been updated and redraws
                    // requested.
                    listener.onAgeClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.ages.length;
    }

    // ViewHolder holding the age text and tick views of each row
    public static class AgeViewHolder extends RecyclerView.ViewHolder {
        public TextView ageTextView;
        public TextView tickTextView;

        /**
         * The listener argument is not kept by the holder; clicks are wired in onBindViewHolder
         * instead.
         */
        public AgeViewHolder(View itemView, OnAgeClickListener listener) {
            super(itemView);
            ageTextView = itemView.findViewById(R.id.age_view_language);
            tickTextView = itemView.findViewById(R.id.age_view_tick);
        }
    }

    // Interface to handle item clicks
    public interface OnAgeClickListener {
        void onAgeClick(int position);
    }

}
