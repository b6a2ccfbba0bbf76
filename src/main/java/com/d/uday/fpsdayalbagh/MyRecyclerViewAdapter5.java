/*
 * Shows the shared static map FirstActivity.cart as one row per key, with its count, a green
 * "Available" label and plus and minus buttons. The adapter keeps no copy of the cart: each bind,
 * row count and button handler reads and writes FirstActivity.cart directly. Plus and minus write
 * the new count back into the map, update the row's text, and call showTotalItems to refresh the
 * static PlaceOrder.totalItems view. Because of that call, that view must be set before any row
 * binds. Pressing minus on a count of 1 opens a confirmation dialog, and only Yes removes the key
 * and notifies the list.
 */
package com.d.uday.fpsdayalbagh;

import static android.content.ContentValues.TAG;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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

// for cart
public class MyRecyclerViewAdapter5 extends RecyclerView.Adapter<MyRecyclerViewAdapter5.ViewHolder> {

    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private Map<String, Object> mData;
    Button plusButton;
    Button minusButton;
    private Context context;

    // data is taken from the cart
    MyRecyclerViewAdapter5(Context context) {
        this.mInflater = LayoutInflater.from(context);
        // mData holds the same map reference as FirstActivity.cart, not a copy.
        this.mData = FirstActivity.cart;
        this.context = context;
        Log.d(TAG, "Cart.........." + FirstActivity.cart);
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_card, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the textview in each row
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Log.d(TAG, "Position.............." + position);
        // Row order follows the map's key iteration order, turned into a fresh array on each bind.
        // Position must be below cart.size(), which getItemCount returns.
        final String item = (String) FirstActivity.cart.keySet().toArray()[position];

        // A stored count may be a Long, a Double or an Integer, and each is narrowed to int, so
        // 2.7 becomes 2. Any other type fails the final Integer cast with a ClassCastException.
        Integer value = (FirstActivity.cart.get(item).getClass().getSimpleName().equals("Long")) ?
                ((Long) FirstActivity.cart.get(item)).intValue() : (FirstActivity.cart.get(item).getClass().getSimpleName().equals("Double")) ?
                ((Double) FirstActivity.cart.get(item)).intValue() : (Integer) FirstActivity.cart.get(item);

        SpannableString available = new SpannableString("Available");
        SpannableString outOfStock = new SpannableString("Out of stock");
        ForegroundColorSpan fcsGreen = new ForegroundColorSpan(Color.GREEN);
        ForegroundColorSpan fcsRed = new ForegroundColorSpan(Color.RED);
        // The end indexes 9 and 12 are the lengths of "Available" and "Out of stock", so each
        // colour spans its whole text.
        available.setSpan(fcsGreen, 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        outOfStock.setSpan(fcsRed, 0, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Text, button state and listeners are set only for rows whose count is above zero.
        if(value>0) {
            holder.itemName.setText(item);
            holder.quantity.setText(available);
            holder.plusButton.setEnabled(true);
            holder.minusButton.setEnabled(true);
            try {
                Log.d(TAG, FirstActivity.cart.get(item).toString());
                // Shows the stored object's own toString, so a Double count appears as "2.0". The
                // plus and minus handlers parse through Double so they accept that form.
                holder.numberInCart.setText(FirstActivity.cart.get(item).toString());
            } catch (Throwable error) {
                Log.d(TAG, error.toString());
            }

            // PlaceOrder.totalItems is a shared static view, and every bound row rewrites it with
            // the same total. It is written again after each plus, minus and removal.
            showTotalItems();

            // Each bind sets new listeners on the recycled buttons, replacing those of the view's
            // previous row, and each listener captures this row's key.
            holder.plusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.plusButtonAction(item);
                }
            });

            holder.minusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the button is clicked, not when the row was bound,
                    // so it follows any moves made since binding.
                    holder.minusButtonAction(item, holder.getBindingAdapterPosition());
                }
            });
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // Reads the live map size, so changes made to the cart elsewhere show only after the
        // adapter is notified.
        return FirstActivity.cart.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView itemName;
        TextView numberInCart;
        Button plusButton;
        Button minusButton;
        TextView quantity;

        ViewHolder(View itemView) {
            super(itemView);
            itemName = itemView.findViewById(R.id.item_name);
            numberInCart = itemView.findViewById(R.id.number_in_cart);
            quantity = itemView.findViewById(R.id.quantity);
            plusButton = itemView.findViewById(R.id.plus_button);
            minusButton = itemView.findViewById(R.id.minus_button);

        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }

        public void plusButtonAction(String item) {
            // The new count is the number on screen plus one, not the stored value. For example, a
            // row showing "2" or "2.0" stores 3.
            int updatedItemNumber = (int) Double.parseDouble(numberInCart.getText().toString()) + 1;
            try {
                // The key is removed and then put again with the new Integer count, so the cast
                // below holds for the value just stored.
                FirstActivity.cart.remove(item);
                FirstActivity.cart.put(item, updatedItemNumber);
                Log.d(TAG, "Item name........" + item + "Updated Cart............" + FirstActivity.cart);

                if ((Integer) FirstActivity.cart.get(item) > 0) {
                    numberInCart.setText(FirstActivity.cart.get(item).toString());
                    showTotalItems();
                } else {
                    numberInCart.setText("0");
                }
            } catch (Throwable e) {
                Log.d(TAG, "Error incrementing number");
                Log.d(TAG, "Updated Cart............" + FirstActivity.cart);
                numberInCart.setText("0");
            }
        }

        public void minusButtonAction(String item, int position) {
            // Parses the count shown on screen, through Double, so "3.0" gives 3. Text that is not
            // a number throws here.
            int currentNum = (int) Double.parseDouble(numberInCart.getText().toString());

            if (currentNum > 0) {
                int updatedItemNumber = currentNum - 1;
                // A count above 1 is lowered in place, so a row showing 3 stores 2. A count of
                // exactly 1 asks before removing the item.
                if (currentNum > 1) {
                    FirstActivity.cart.remove(item);
                    FirstActivity.cart.put(item, updatedItemNumber);
                    Log.d(TAG, "Updated Cart............" + FirstActivity.cart);
                    numberInCart.setText(FirstActivity.cart.get(item).toString());
                    showTotalItems();
                } else if (currentNum == 1) {
                    // The dialog is built from the constructor's context, so that context must be
                    // able to show a dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Remove item from cart?");
                    builder.setMessage("Are you sure you want to remove " + item + " from the cart?");

                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {

                            // The key leaves the cart before removeAt runs, so getItemCount is
                            // already one lower when the notifications reach RecyclerView.
                            FirstActivity.cart.remove(item);
                            // Uses the position captured when minus was pressed, not one read when
                            // Yes is tapped.
                            removeAt(position);
                            showTotalItems();

                            Log.d(TAG, "Updated Cart............" + FirstActivity.cart);
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

                    builder.show();
                } else
                    Log.d(TAG, "Updated Cart............" + FirstActivity.cart);
            }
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

    /**
     * Writes the cart's total into PlaceOrder.totalItems, each count as a whole number. For
     * example, {a=2L, b=3.0} gives "Total Items: 5", and an empty cart "Total Items: 0".
     */
    static void showTotalItems() {
        int sum = 0;
        for (Object count : FirstActivity.cart.values()) {
            // Every count must be a Number, or this cast throws.
            sum += ((Number) count).intValue();
        }
        // PlaceOrder.totalItems is a static view, so it must be set before this runs.
        PlaceOrder.totalItems.setText("Total Items: " + sum);
    }

    public void removeAt(int position) {
        FirstActivity.cart.remove((Integer) position);
        // Tells RecyclerView that the row at this position is gone, then asks it to rebind the
        // rows from there on, whose positions have shifted. For example, removing row 1 of 4
        // rebinds the rows that were at 2 and 3.
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, FirstActivity.cart.size());
    }
}
