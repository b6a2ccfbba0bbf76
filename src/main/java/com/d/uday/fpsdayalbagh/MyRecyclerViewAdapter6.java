package com.d.uday.fpsdayalbagh;

import static android.content.ContentValues.TAG;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

// for messages from FPS
public class MyRecyclerViewAdapter6 extends RecyclerView.Adapter<MyRecyclerViewAdapter6.ViewHolder> {

    /**
     * dates and messages are parallel lists. Index i of each belongs to the same row, so messages
     * must be at least as long as dates.
     */
    private List dates;
    private List messages;
    private LayoutInflater mInflater6;
    private ItemClickListener mClickListener6;
    private Context context;

    // data is passed into the constructor
    MyRecyclerViewAdapter6(Context context, List dates, List messages) {
        this.mInflater6 = LayoutInflater.from(context);
        this.dates = dates;
        this.messages = messages;
        this.context = context;
        Log.d(TAG, "Cart.........." + FirstActivity.cart);
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater6.inflate(R.layout.item_card_messages_from_fps, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the textview in each row
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Log.d(TAG, "Position.............." + position);
        // Both lists must hold Strings, or the cast here throws.
        String date = (String) dates.get(position);
        String message = (String) messages.get(position);

        holder.date.setText(date);
        holder.message.setText(message);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // The row count comes from dates alone.
        return dates.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView date;
        TextView message;

        ViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.date_of_message);
            // The message text goes into the view with id previous_order_name.
            message = itemView.findViewById(R.id.previous_order_name);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener6 != null) mClickListener6.onItemClick(view, getAdapterPosition());
        }

    }


    // allows clicks events to be caught
    void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener6 = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

}
