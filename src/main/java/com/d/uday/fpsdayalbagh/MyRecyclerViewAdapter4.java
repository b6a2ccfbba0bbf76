package com.d.uday.fpsdayalbagh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Lists item names with their quantities from a name-to-quantity map.
 */
public class MyRecyclerViewAdapter4 extends RecyclerView.Adapter<MyRecyclerViewAdapter4.ViewHolder4> {

    private LayoutInflater mInflater2;
    private ItemClickListener mClickListener;
    /**
     * This empty map is always replaced by the constructor argument. A null argument makes
     * getItemCount throw.
     */
    private Map<String, Object> data=new HashMap<>();

    // data is passed into the constructor
    MyRecyclerViewAdapter4(Context context, Map<String, Object> data) {
        this.mInflater2 = LayoutInflater.from(context);
        this.data = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder4 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater2.inflate(R.layout.item_card_2, parent, false);
        return new ViewHolder4(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(final ViewHolder4 holder, int position) {
        // Row order is the map's key iteration order, rebuilt as an array on every bind.
        final String name = (String) data.keySet().toArray()[position];
        final float quantity;
        // Quantity may be Long, Double, String or Float, and a fraction is kept (2.7 shows 2.7). An
        // Integer fails the Float cast.
        if (data.get(name).getClass().getSimpleName().equals("Long")) {
            Long number = (Long) data.get(name);
            quantity = number.floatValue();
        }
        else if(data.get(name).getClass().getSimpleName().equals("Double"))
        {
            Double number = (Double) data.get(name);
            quantity = number.floatValue();
        }
        else if(data.get(name).getClass().getSimpleName().equals("String"))
        {
            String number = (String) data.get(name);

            quantity = Float.parseFloat(number);

        }
        else {
            quantity = (Float) data.get(name);
        }

        holder.itemName2.setText(name);
        // The value is always printed as a float, so 3 appears as "Quantity: 3.0".
        holder.quantity2.setText("Quantity: "+String.valueOf(quantity));

    }

    // total number of rows
    @Override
    public int getItemCount() {
        return data.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder4 extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView itemName2,quantity2;

        ViewHolder4(View itemView) {
            super(itemView);

            itemName2 = itemView.findViewById(R.id.item_name_2);
            quantity2 = itemView.findViewById(R.id.quantity_2);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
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
