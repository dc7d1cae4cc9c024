/*
 * Binds parallel arrays of language names and flag drawable ids to the rows of a RecyclerView and
 * tracks one selected row. Tapping a row moves the selection and rebinds the old and new rows, so
 * only the new one gets the highlighted background. The tapped position is then reported to the
 * OnLanguageClickListener given to the constructor. Drawables and colors are resolved through
 * LanguageSelectionActivity.contextlanguage, so that static context must be set before any row is
 * bound.
 */
package org.cocos2dx.cpp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ginchugames.housecleaning.R;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {

    /**
     * languages[i] and flags[i] describe row i. The row count comes from languages, so flags must
     * be at least as long.
     */
    private String[] languages;
    private int[] flags;
    private OnLanguageClickListener listener;
    /**
     * Starts at NO_POSITION, so no row is highlighted until the first tap.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;
    public LanguageAdapter(String[] languages, int[] flags, OnLanguageClickListener listener) {
        this.languages = languages;
        this.flags = flags;
        this.listener = listener;
    }

    @NonNull
    @Override
    public LanguageAdapter.LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false);
        return new LanguageViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageAdapter.LanguageViewHolder holder, int position) {
        // Both branches below set black text; only the background drawable tells the selected row
        // apart.
        holder.languageTextView.setText(languages[position]);
        holder.flagImageView.setImageResource(flags[position]);
        // High-light the selected item
        if (position == selectedPosition) {
            holder.itemView.setBackground(ContextCompat.getDrawable(LanguageSelectionActivity.contextlanguage, R.drawable.languageselectionscreen_itemselected));
            holder.languageTextView.setTextColor(ContextCompat.getColor(LanguageSelectionActivity.contextlanguage, R.color.black));
        } else {
            holder.itemView.setBackground(ContextCompat.getDrawable(LanguageSelectionActivity.contextlanguage, R.drawable.languageselectionscreen_item));
            holder.languageTextView.setTextColor(ContextCompat.getColor(LanguageSelectionActivity.contextlanguage, R.color.black));
        }
        // Set the selection state of the item
        holder.itemView.setSelected(selectedPosition == position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with row 2 selected, tapping row 5 sets selectedPosition to 5 and
                // rebinds rows 2 and 5. Row 2 gets the plain background and row 5 the highlighted
                // one. The position used is the one captured when this row was bound.
                int previousSelectedPosition = selectedPosition;
                selectedPosition = position;
                notifyItemChanged(previousSelectedPosition);
                notifyItemChanged(selectedPosition);

                // A null listener is allowed; the selection still moves, but nothing is reported.
                if (listener != null) {
                    listener.onLanguageClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return languages.length;
    }

    /**
     * Looks up the row's views once per inflated layout. The listener argument is not stored here,
     * because clicks are wired in onBindViewHolder.
     */
    public static class LanguageViewHolder extends RecyclerView.ViewHolder {

        public ImageView flagImageView;
        public TextView languageTextView;
        public TextView tickTextView;

        public LanguageViewHolder(View itemView, final OnLanguageClickListener listener) {
            super(itemView);

            flagImageView = itemView.findViewById(R.id.image_view_flag);
            languageTextView = itemView.findViewById(R.id.text_view_language);
            tickTextView = itemView.findViewById(R.id.text_view_tick); // The TextView for the tick
            }
        }

    public interface OnLanguageClickListener {
        void onLanguageClick(int position);
    }
}
