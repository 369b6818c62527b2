/*
 * Shows travel messages in a RecyclerView, one expandable card per message, and records in the
 * Realm database when a message has been read. onCreateViewHolder inflates the row and loads the
 * font that each new holder applies. onBindViewHolder fills the row with the message's HTML, a
 * background chosen by read state and the date, then installs click handlers. A click on the card
 * or on the text marks the message read in Realm and in the list object, toggles the text between
 * one line and its full line count, and calls back the listener. The expanded state lives in the
 * text view's tag and is reset to false on every bind.
 */
package com.dallevex.allibert.messages.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallevex.allibert.R;
import com.dallevex.allibert.requests.getMessagesByTravel.model.TravelMessage;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;
import org.xml.sax.XMLReader;

public class MessagesAdapter extends RecyclerView.Adapter<MessagesAdapter.MyViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list reference, and getItemCount
     * and every bind read from it.
     */
    private List<TravelMessage> listTravelMessage = new ArrayList<>();
    private Context context;
    private OnItemMessageClicked mListener;
    /**
     * Set in onCreateViewHolder before each holder is built, because the holder constructor reads
     * it.
     */
    Typeface typeface;
    boolean isTextViewClicked = false;

    /**
     * Called after a row is clicked, once its read state and expansion have changed.
     */
    public interface OnItemMessageClicked {
        void isClickedItem();
    }

    public MessagesAdapter(List<TravelMessage> listTravelMessage, Context context, OnItemMessageClicked mListener) {
        this.listTravelMessage = listTravelMessage;
        this.context = context;
        this.mListener = mListener;
        // Paired with getItemId, which returns the adapter position as the id.
        this.setHasStableIds(true);
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.messages_item, parent, false);
        // The font is loaded from the app's assets on every holder creation. It must be assigned
        // before the holder constructor runs, since that constructor sets it on the text view.
        typeface = Typeface.createFromAsset(context.getAssets(), "Times_New_Roman.ttf");
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final TravelMessage travelMessage = listTravelMessage.get(position);

        // Rows whose message is null or empty get no content, handlers or date, and keep the
        // inflated layout as it is.
        if (travelMessage != null && !travelMessage.getMessage().isEmpty()) {
            // Read messages get a flat grey background and unread ones get the bordered drawable.
            if (travelMessage.isLu()){
                holder.layoutBackground.setBackgroundColor(Color.parseColor("#ededed"));
            } else {
                holder.layoutBackground.setBackground(context.getDrawable(R.drawable.border_item_messages));
            }

            Log.i("HTML", "onBindViewHolder: " + holder.messageContent);
            // HtmlHttpImageGetter lets images referenced in the HTML load into this same text
            // view.
            holder.messageContent.setHtml(travelMessage.getMessage(), new HtmlHttpImageGetter(holder.messageContent));

            // The listener removes itself on its first call, so it logs the line count only once.
            // It returns true so that frame is still drawn.
            holder.messageContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    holder.messageContent.getViewTreeObserver().removeOnPreDrawListener(this);
                    Log.e("TreeObserver", "onBind: "   + holder.messageContent.getLineCount() );
                    return true;
                }
            });
            // The tag holds the expanded state as a Boolean. Both click handlers cast it back, so
            // it must be set before any click.
            holder.messageContent.setTag(false);

            holder.cardMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at click time, after layout, so it reflects the rendered text.
                    int linesNumber = holder.messageContent.getLineCount();
                    holder.layoutBackground.setBackgroundResource(R.color.message_item_background_color);

                    // Marks the stored copy read: the message with the same idMessage is loaded,
                    // changed inside a transaction, and the instance is closed after commit. The
                    // list object is flagged too, so a later bind shows the read background.
                    Realm realm = Realm.getDefaultInstance();
                    final TravelMessage travelMessagelu = realm.where(TravelMessage.class).equalTo("idMessage", travelMessage.getIdMessage()).findFirst();
                    realm.beginTransaction();
                    travelMessagelu.setLu(true);
                    realm.commitTransaction();
                    realm.close();
                    travelMessage.setLu(true);

                    if (!(boolean) holder.messageContent.getTag() && linesNumber > 1) {
                        holder.messageContent.setTag(true);
                        holder.messageContent.setMaxLines(linesNumber);
                        holder.arrowMessages.setBackgroundResource(R.drawable.arrow_up_messages);
                    } else {
                        holder.messageContent.setTag(false);
                        holder.messageContent.setMaxLines(1);
                        holder.arrowMessages.setBackgroundResource(R.drawable.arrow_down_messages);
                    }
                    if (mListener != null) {
                        mListener.isClickedItem();
                    }
                }
            });

            // Repeats the card click handling, including the Realm update and toggle, for taps
            // that land on the text view itself.
            holder.messageContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int linesNumber = holder.messageContent.getLineCount();
                    holder.layoutBackground.setBackgroundResource(R.color.message_item_background_color);

                    Realm realm = Realm.getDefaultInstance();
                    final TravelMessage travelMessagelu = realm.where(TravelMessage.class).equalTo("idMessage", travelMessage.getIdMessage()).findFirst();
                    realm.beginTransaction();
                    travelMessagelu.setLu(true);
                    realm.commitTransaction();
                    realm.close();
                    travelMessage.setLu(true);

                    if (!(boolean) holder.messageContent.getTag() && linesNumber > 1) {
                        holder.messageContent.setTag(true);
                        holder.messageContent.setMaxLines(linesNumber);
                        holder.arrowMessages.setBackgroundResource(R.drawable.arrow_up_messages);
                    } else {
                        holder.messageContent.setTag(false);
                        holder.messageContent.setMaxLines(1);
                        holder.arrowMessages.setBackgroundResource(R.drawable.arrow_down_messages);
                    }

                    if (mListener != null) {
                        mListener.isClickedItem();
                    }
                }
            });


            // Posted so it runs after the text has been laid out, when getLineCount gives a real
            // value. A single-line message has nothing to expand, so its arrow is hidden.
            holder.messageContent.post(new Runnable() {
                public void run() {

                    Log.v("Line count: ", "" + holder.messageContent.getLineCount());
                    if (holder.messageContent.getLineCount() == 1) {
                        holder.arrowMessages.setVisibility(View.GONE);
                    } else {
                        holder.arrowMessages.setVisibility(View.VISIBLE);
                    }
                }
            });


            // The à is not a pattern letter, so it is printed literally between the date and the
            // time.
            final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy à HH:mm");
            // getDateMessage is in seconds, and multiplying by 1000L gives milliseconds in long
            // arithmetic; for example, 90 becomes 90000.
            final String dateValue = sdf.format(new Date(travelMessage.getDateMessage() * 1000L));


            // Geolocation messages show no time, and every other type shows the formatted date.
            if (travelMessage.getTypeMessage().equals("messageGeo")) {
                holder.messageTime.setVisibility(View.GONE);
            } else {
                holder.messageTime.setText(dateValue);
            }
        }

    }

    /**
     * The position doubles as the id, matching setHasStableIds in the constructor.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position gets its own view type, so a holder made for one position is never handed to
     * another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return listTravelMessage.size();
    }


    /**
     * Holds the row's views, which ButterKnife fills through the generated binder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.message_content)
        HtmlTextView messageContent;
        @Bind(R.id.card_message)
        CardView cardMessage;
        @Bind(R.id.time_message)
        TextView messageTime;
        @Bind(R.id.layout_background)
        RelativeLayout layoutBackground;
        @Bind(R.id.arrow_messages)
        ImageView arrowMessages;
        @Bind(R.id.message)
        RelativeLayout clickMessages;

        public MyViewHolder(View view) {
            super(view);
            // Marks the holder as not recyclable, so RecyclerView drops it instead of reusing it.
            setIsRecyclable(false);

            ButterKnife.bind(this, view);
            // Uses the enclosing adapter's typeface, which onCreateViewHolder sets just before it
            // constructs the holder.
            messageContent.setTypeface(typeface);
        }
    }

    /**
     * Html.TagHandler that renders ul and ol items as indented bullet or numbered lines. Its
     * fields keep state between calls, so one instance serves one HTML text.
     */
    public class UlTagHandler implements Html.TagHandler {

        /**
         * handleTag ignores its opening flag and toggles this field instead, treating every odd li
         * call as an opening and every even one as a closing.
         */
        boolean first = true;
        String parent = null;
        int index = 1;

        @Override
        public void handleTag(boolean opening, String tag, Editable output,
                              XMLReader xmlReader) {

            // A new list restarts numbering at 1 and records the list type for the li tags that
            // follow.
            if (tag.equals("ul")) {
                parent = "ul";
                index = 1;
            } else if (tag.equals("ol")) {
                parent = "ol";
                index = 1;
            }
            if (tag.equals("li")) {
                if (parent.equals("ul")) {
                    // On an opening li the bullet starts a new line unless the text already ends
                    // in a newline. Empty output leaves lastChar at 0, which counts as not ending
                    // in one.
                    if (first) {
                        char lastChar = 0;
                        if (output.length() > 0)
                            lastChar = output.charAt(output.length() - 1);
                        if (lastChar == '\n')
                            output.append("\t•  ");
                        else
                            output.append("\n\t•  ");
                        first = false;
                    } else {
                        first = true;
                    }
                } else {
                    // Numbered items print index and then advance it. For example, three items in
                    // one ol append 1., 2. and 3., and the next ul or ol restarts at 1.
                    if (first) {
                        char lastChar = 0;
                        if (output.length() > 0)
                            lastChar = output.charAt(output.length() - 1);
                        if (lastChar == '\n')
                            output.append("\t" + index + ". ");
                        else
                            output.append("\n\t" + index + ". ");
                        first = false;
                        index++;
                    } else {
                        first = true;
                    }
                }
            }
        }
    }
}
