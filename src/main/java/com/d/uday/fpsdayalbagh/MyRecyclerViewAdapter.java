/*
 * Shows one category's items as cards, each with a price, a green "Available" or red "Out of
 * stock" label, and plus and minus buttons that change a count kept in the shared
 * FirstActivity.cart. Row data comes from a map of item name to a nested map holding "quantity"
 * and "price", whose values may be Long, Double, String or another type that is cast directly.
 * Cart entries are keyed by the category name joined to the item name, so the same item under two
 * categories gets two separate entries. Binding reads the cart to show the current count, and the
 * buttons update the cart and that count together.
 */
package com.d.uday.fpsdayalbagh;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import static android.content.ContentValues.TAG;

public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder> {
    /**
     * Keys are item names; each value must be a map with "quantity" and "price" entries, or the
     * casts in binding fail.
     */
    private Map<String, Object> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    Button plusButton,minusButton;
    /**
     * Prefix of every cart key: category "Dairy" with item "Milk" gives the key "DairyMilk".
     */
    private String categoryName;

    // data is passed into the constructor
    MyRecyclerViewAdapter(Context context, Map<String, Object> data, String category) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.categoryName=category;
        Log.d(TAG, "Cart.........." + FirstActivity.cart);
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_card, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Log.d(TAG, "Position.............." + position);

        // Row order follows the map's key iteration order, rebuilt into an array on every bind, so
        // positions only line up while the map is left unchanged.
        final String name = (String) mData.keySet().toArray()[position];
        Map<String, Object> map = (Map<String, Object>) mData.get(name);
        final Integer quantity;
        // Stock is reduced to an int whatever its stored type: a Double of 3.9 becomes 3, a String
        // must hold a whole number or parseInt throws, and any other type is cast to Integer.
        if (map.get("quantity").getClass().getSimpleName().equals("Long")) {
            Long number = (Long) map.get("quantity");
            quantity = number.intValue();
        }
        else if(map.get("quantity").getClass().getSimpleName().equals("Double"))
        {
            Double n=(Double) map.get("quantity");
            quantity = n.intValue();
        }
        else if(map.get("quantity").getClass().getSimpleName().equals("String"))
        {
            String n=(String) map.get("quantity");
            quantity=Integer.parseInt(n);

        }
        else{
            quantity = (Integer) map.get("quantity");
        }

        final float price;
        // Price keeps its fraction: a String "12.5" parses to 12.5, and float concatenation shows
        // a stored 45 as "Price: 45.0 Rs.".
        if (map.get("price").getClass().getSimpleName().equals("Long")) {
            Long number = (Long) map.get("price");
            price = number.floatValue();
        }
        else if(map.get("price").getClass().getSimpleName().equals("Double"))
        {
            Double n=(Double) map.get("price");
            price = n.floatValue();
        }
        else if(map.get("price").getClass().getSimpleName().equals("String"))
        {
            String n=(String) map.get("price");
            price=Float.parseFloat(n);

        }
        else{
            price = (Float) map.get("price");
        }

        holder.price.setText("Price: "+price+" Rs.");
        SpannableString available = new SpannableString("Available");
        SpannableString outOfStock=new SpannableString("Out of stock");

        ForegroundColorSpan spanforAvailable = new ForegroundColorSpan(Color.GREEN);
        ForegroundColorSpan spanforOutofStock=new ForegroundColorSpan(Color.RED);

        // The span ends match the text lengths, 9 for "Available" and 12 for "Out of stock", so
        // the whole word is coloured.
        available.setSpan(spanforAvailable, 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        outOfStock.setSpan(spanforOutofStock, 0, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.itemName.setText(name);

        // With stock at zero or below, both buttons are disabled, so the count can only be changed
        // for items in stock.
        if(quantity>0) {
            holder.quantity.setText(available);
            holder.plusButton.setEnabled(true);
            holder.minusButton.setEnabled(true);
        }
        else {
            holder.quantity.setText(outOfStock);
            holder.plusButton.setEnabled(false);
            holder.minusButton.setEnabled(false);
        }
        // Any failure reading or printing the cart entry, such as there being no entry for this
        // key, falls back to showing 0.
        try {
            String itemName=categoryName+name;
            Log.d(TAG, FirstActivity.cart.get(itemName).toString());
            holder.numberInCart.setText(FirstActivity.cart.get(itemName).toString());
        }catch (Throwable e)
        {
            Log.d(TAG, e.toString());
            holder.numberInCart.setText("0");
        }

        // Listeners are set on every bind because holders are recycled; each one captures this
        // row's name and replaces the previous row's listener.
        holder.plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.plusButtonAction(name);
            }
        });
        holder.minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.minusButtonAction(name);
            }
        });

    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView itemName,quantity,price,numberInCart;
        Button plusButton,minusButton;

        ViewHolder(View itemView) {
            super(itemView);

            itemName = itemView.findViewById(R.id.item_name);
            numberInCart=itemView.findViewById(R.id.number_in_cart);
            quantity = itemView.findViewById(R.id.quantity);
            price=itemView.findViewById(R.id.price);
            plusButton=itemView.findViewById(R.id.plus_button);
            minusButton=itemView.findViewById(R.id.minus_button);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the row's current position; with no listener set, taps on
            // the card are ignored.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }

        public void plusButtonAction(String name)
        {
            // The new count comes from the displayed text, not the cart: "2" or "2.0" shown stores 3.
            int value=(int) Double.parseDouble(this.numberInCart.getText().toString());
            value=value+1;
            String item=categoryName+name;
            try {
                // The entry is replaced with the new int, so the Integer cast below holds for this
                // key.
                FirstActivity.cart.remove(item);
                FirstActivity.cart.put(item, value);
                Log.d(TAG,"Item name........"+item+ "Updated Cart............" + FirstActivity.cart);

                // Shows the stored count when positive and 0 otherwise; any exception during the
                // update also leaves the label at 0.
                if((Integer)FirstActivity.cart.get(item)>0)
                {
                    numberInCart.setText(FirstActivity.cart.get(item).toString());
                }
                else
                {
                    numberInCart.setText("0");
                }

            }catch (Throwable e)
            {
                Log.d(TAG,"Error incrementing number");
                Log.d(TAG, "Updated Cart............" + FirstActivity.cart);
                numberInCart.setText("0");

            }


        }
        public void minusButtonAction(String name)
        {
            // As in the plus action, the count starts from the label text; when the label reads 0
            // the press does nothing.
            int value=(int) Double.parseDouble(this.numberInCart.getText().toString());
            String item=categoryName+name;

            if(value>0) {
                value = value - 1;

                // Example: a label of "3" stores 2, while a label of "1" drops to 0 and the entry
                // is removed rather than stored as zero.
                if(value>0) {
                    FirstActivity.cart.remove(item);
                    FirstActivity.cart.put(item, value);
                    Log.d(TAG, "Updated Cart............" + FirstActivity.cart);
                    numberInCart.setText(FirstActivity.cart.get(item).toString());
                }
                else if(value==0)
                {
                    // last unit removed: drop the item from the cart
                    FirstActivity.cart.remove(item);
                    Log.d(TAG, "Updated Cart............" + FirstActivity.cart);
                    numberInCart.setText("0");
                }
                else
                {
                    Log.d(TAG, "Updated Cart............" + FirstActivity.cart);
                }
            }
        }
    }
    // allows clicks events to be caught
    void setClickListener(ItemClickListener itemClickListener) {
        // Only one listener is kept; a later call replaces the earlier one.
        this.mClickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
