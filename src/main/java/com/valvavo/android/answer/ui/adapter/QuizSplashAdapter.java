/*
 * Provides an endless strip of identical image tiles. Each item inflates the same layout and keeps
 * a reference to its image view, and nothing is bound per position.
 */
package com.valvavo.android.answer.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quateto.dtzbs.R;

public class QuizSplashAdapter extends RecyclerView.Adapter<QuizSplashAdapter.ViewHolder> {


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemV = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quiz_splash_fcct,
                parent,false);
        return new ViewHolder(itemV);
    }

    /**
     * Left empty because every position shows the same inflated layout, so nothing depends on
     * position.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Reports Integer.MAX_VALUE items, so the list can scroll practically without end over the
        // same tile.
        return Integer.MAX_VALUE;
    }


    /**
     * Looks up item_bg once when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView item_bg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            item_bg = itemView.findViewById(R.id.item_bg);
        }
    }
}
