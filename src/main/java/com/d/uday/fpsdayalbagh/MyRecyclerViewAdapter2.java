package com.d.uday.fpsdayalbagh;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import static android.content.ContentValues.TAG;

/**
 * Shows the current contents of FirstActivity.cart, one row per cart key, with its count.
 */
public class MyRecyclerViewAdapter2 extends RecyclerView.Adapter<MyRecyclerViewAdapter2.ViewHolder2> {

    private LayoutInflater mInflater2;
    private ItemClickListener mClickListener;
    Button plusButton,minusButton;

    // data is passed into the constructor
    MyRecyclerViewAdapter2(Context context) {
        this.mInflater2 = LayoutInflater.from(context);
        Log.d(TAG, "Cart.........." + FirstActivity.cart);
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater2.inflate(R.layout.item_card_2, parent, false);
        return new ViewHolder2(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(final ViewHolder2 holder, int position) {
        // The name shown is the full cart key, category included. Row order follows the cart's key
        // iteration order, read again on every bind.
        final String name = (String) FirstActivity.cart.keySet().toArray()[position];
        Log.d(TAG, "CART....................." + FirstActivity.cart);

        // Cart values are Long, Integer or Double, shown as whole numbers. A Long above the int
        // range wraps when narrowed.
        final Integer quantity = ((Number) FirstActivity.cart.get(name)).intValue();

        Log.d(TAG,"Name, Price, Num..............."+name+quantity);
        holder.itemName2.setText(name);
        holder.quantity2.setText("Quantity: "+quantity);

    }

    // total number of rows
    @Override
    public int getItemCount() {
        // The row count is read live from the cart, so cart changes need a notify call before the
        // next layout.
        return FirstActivity.cart.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView itemName2,quantity2,price2;

        ViewHolder2(View itemView) {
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
