package com.d.uday.fpsdayalbagh;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

// for previous orders
public class MyRecyclerViewAdapter8 extends RecyclerView.Adapter<MyRecyclerViewAdapter8.ViewHolder> {

    /**
     * The empty list is replaced by the constructor's argument. The adapter then shares the
     * caller's list rather than copying it.
     */
    private List<String> orderNames = new ArrayList<>();
    private LayoutInflater mInflater2;
    private ItemClickListener mClickListener;
    private Context context;

    // data is passed into the constructor
    MyRecyclerViewAdapter8(Context context, List<String> data) {
        this.mInflater2 = LayoutInflater.from(context);
        this.orderNames = data;
        this.context = context;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater2.inflate(R.layout.item_card_previous_orders, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String orderName = orderNames.get(position);
        holder.orderName.setText(orderName);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return orderNames.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView orderName;

        ViewHolder(View itemView) {
            super(itemView);
            orderName = itemView.findViewById(R.id.previous_order_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can return -1 (NO_POSITION) if the row is being removed or the
            // data changed before layout.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());

            // Every tap opens PreviousOrderSummary, even if no listener is set. The order name is
            // passed as the displayed CharSequence under "PREVIOUS_ORDER_NAME".
            Intent intent = new Intent(context, PreviousOrderSummary.class);
            intent.putExtra("PREVIOUS_ORDER_NAME", orderName.getText());
            context.startActivity(intent);
        }
    }


    // allows clicks events to be caught
    void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }


}
