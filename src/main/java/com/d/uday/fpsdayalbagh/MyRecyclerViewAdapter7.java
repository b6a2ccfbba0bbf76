/*
 * Lists admin messages as rows built from two parallel lists, dates and messages, each row with a
 * remove button. Remove opens a confirmation dialog. On Yes, the row's date is deleted as a field
 * from the Firestore document App_Essentials/Messages. Only after that write succeeds are both
 * lists shortened and the RecyclerView notified. If the write fails, the lists stay as they are
 * and a toast is shown. The lists are the caller's own objects, so removals change them for the
 * caller too.
 */
package com.d.uday.fpsdayalbagh;

import static android.content.ContentValues.TAG;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

// for messages cloud for admin
public class MyRecyclerViewAdapter7 extends RecyclerView.Adapter<MyRecyclerViewAdapter7.ViewHolder> {

    /**
     * dates double as Firestore field names, and messages holds the matching texts. Both are
     * indexed in parallel.
     */
    private List dates;
    private List messages;
    private LayoutInflater mInflater7;
    private ItemClickListener mClickListener7;
    private Context context;

    // data is passed into the constructor
    MyRecyclerViewAdapter7(Context context, List dates, List messages) {
        this.mInflater7 = LayoutInflater.from(context);
        this.dates = dates;
        this.messages = messages;
        this.context = context;
        Log.d(TAG, "Cart.........." + FirstActivity.cart);
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater7.inflate(R.layout.item_card_cloud_messages_admin, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the textview in each row
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Log.d(TAG, "Position.............." + position);
        // The date is final because the click listener captures it as the Firestore field name to
        // delete.
        final String date = (String) dates.get(position);
        String message = (String) messages.get(position);

        holder.date.setText(date);
        holder.message.setText(message);

        holder.removeMessageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time. remove still looks the key up again once the
                // write succeeds.
                removeMessage(date, holder.getBindingAdapterPosition());
            }
        });
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // The row count comes from dates alone, so messages must be at least as long for
        // onBindViewHolder to work.
        return dates.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView date;
        TextView message;
        Button removeMessageButton;
        ViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.date_of_message_admin);
            message = itemView.findViewById(R.id.message_sent_admin);
            removeMessageButton = itemView.findViewById(R.id.remove_message_button);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener7 != null) mClickListener7.onItemClick(view, getAdapterPosition());
        }

    }


    // allows clicks events to be caught
    void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener7 = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Shows the confirmation dialog. Only Yes calls remove, and Cancel leaves Firestore and both
     * lists unchanged.
     */
    private void removeMessage(final String key, final int position){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Remove Message?");
        builder.setMessage("Are you sure you want to remove this message?");

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                // The Firestore write starts here, and the row is not removed until it succeeds.
                remove(key, position);
                Log.d(TAG, "KEY.........." + key);
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.show();

    }

    private void remove(final String key, final int position){
        // Uses the default FirebaseFirestore instance.
        final CollectionReference reference = FirebaseFirestore.getInstance().collection("App_Essentials");
        final DocumentReference messagesRef = reference.document("Messages");
        final Map<String, Object> updates = new HashMap<>();
        // FieldValue.delete together with SetOptions.merge removes only this one field and keeps
        // the other messages in the document. A set without merge would replace the whole
        // document.
        updates.put(key, FieldValue.delete());
        // The listeners are added without an executor, so they run on the main thread, where
        // changing the adapter's lists and notifying RecyclerView is allowed.
        messagesRef.set(updates, SetOptions.merge()).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Looked up again, as an earlier removal may have moved the row.
                removeAt(dates.indexOf(key));
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.d(TAG, "Could not remove message", e);
                // Only the toast and the log follow a failure, and the row stays in the list.
                Toast.makeText(context, "Could not remove message..", Toast.LENGTH_LONG).show();
            }
        });

    }

    public void removeAt(int position) {
        // position is an int, so List.remove(int) removes by index, not by value. The same index
        // is removed from both lists to keep them parallel.
        dates.remove(position);
        messages.remove(position);
        notifyItemRemoved(position);
        // Rebinds the rows from the removed position onward, since their positions have shifted.
        // The count comes from messages, which equals dates.size() when the two lists started the
        // same length.
        notifyItemRangeChanged(position, messages.size());
    }

}
