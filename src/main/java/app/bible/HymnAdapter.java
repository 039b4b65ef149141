/*
 * Shows formatted text rows in a RecyclerView and forwards taps on a row to
 * MainActivity.onReferenceClick. Each item is a String[] whose first element holds "text~~color"
 * and whose second element holds a font size. Binding splits the text, turns literal backslash-n
 * pairs into line breaks, parses the result as HTML, and applies the size and color. Any exception
 * while binding opens an alert showing the position and whatever text was parsed so far. A tap
 * passes the position as a string. A long press passes the position with "long" appended.
 */
package app.bible;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsadex.bibliasagrada2.MainActivity;
import com.solsadex.bibliasagrada2.R;


import java.util.ArrayList;

public final class HymnAdapter extends RecyclerView.Adapter {
    /**
     * Static and overwritten by each constructor call, so all holders forward to the listener of
     * the most recently built HymnAdapter. It is cast to MainActivity.
     */
    public static ChapterListener activity;
    public final ArrayList<String[]> items;
    public final Context context;

    public HymnAdapter(final ArrayList<String[]> items, final Context context, ChapterListener chapterListener) {
        this.items = items;
        this.context = context;
        activity = chapterListener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new HymnViewHolder(LayoutInflater.from(context).inflate(R.layout.layout2, parent, false));
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
  // Declared outside the try so the catch can show it. It stays empty if the failure comes before
  // the text is split.
  String rowText="";
try{
        final HymnViewHolder viewHolder = (HymnViewHolder) holder;
        String[] sectionInfo = items.get(position);
        
            // cada item traz "texto~~cor" e o tamanho da fonte
            String text = sectionInfo[0];
            // Example: "<b>Sl 23</b>~~#000000" yields "<b>Sl 23</b>" and "#000000". Text with no
            // "~~" gives a single part, so reading parts[1] throws and the alert is shown.
            String[] parts = text.split("~~");
            // This replaces the two-character sequence backslash plus n, not an existing newline
            // character.
            rowText = parts[0].replace("\\n","\n");
   Spanned result = Html.fromHtml(rowText);     
   SpannableString s =  new SpannableString(result);
   String color = parts[1];
   // A non-numeric size throws NumberFormatException. setTextSize with one argument treats the
   // value as sp.
   int textSize = Integer.parseInt(sectionInfo[1]);
            viewHolder.textView.setTextSize(textSize);
           
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and
            // that exception also ends in the alert.
            viewHolder.textView.setTextColor(Color.parseColor(color));
            viewHolder.textView.setText(s);
}catch(Exception e){
 // Example: position 4 with text "Sl 23" gives "ccc.4   Sl 23".
 String message = "ccc."+position +"   " +rowText;
 AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("suporte@example.com");
        builder.setMessage(message);

        AlertDialog alert = builder.create();
        alert.show();

        // The buttons are looked up only after show(), because the dialog creates its views when
        // it is shown.
        Button positive = alert.findViewById(android.R.id.button1);
        Button negative = alert.findViewById(android.R.id.button2);
        Button neutral = alert.findViewById(android.R.id.button3);
        positive.setBackgroundColor(Color.parseColor("#895CBD"));
        negative.setBackgroundColor(Color.parseColor("#895CBD"));
        neutral.setBackgroundColor(Color.parseColor("#895CBD"));
       
}
       
    }
   

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public final class HymnViewHolder extends RecyclerView.ViewHolder {
        public Integer position;
        public TextView textView = null ;

        public HymnViewHolder(final View view) {
            super(view);
            textView = view.findViewById(R.id.itemHino);
            
            textView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(final View v) {
                        BibleConfig.searchResultsUntapped = false;
                        // Stored in the holder field, which the posted Runnable reads later.
                        position = getAdapterPosition();

                        // The long press is forwarded as "<position>long" only when listTapsEnabled and
                        // versesShown are set and searchMode is off.
                        if (BibleConfig.listTapsEnabled && BibleConfig.versesShown && !BibleConfig.searchMode) {

                            new Handler().post(new Runnable() {
                                    @Override
                                    public final void run() {                                   
                                        ((MainActivity) activity).onReferenceClick(position + "long");
                                    }
                                });
                        }

                        // Returning true consumes the long press, so the same gesture does not
                        // also fire the click listener.
                        return true;
                    }
                });

  textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // A later click on the same holder overwrites this field before an earlier
                        // posted Runnable reads it.
                        position = getAdapterPosition();
                       
                        // No position while the row is being removed or is not yet laid out.
                        if (position != RecyclerView.NO_POSITION) {
                            new Handler().post(new Runnable() {
                                    @Override
                                    public final void run() {
                                       
                                        ((MainActivity) activity).onReferenceClick("" + position);                                  
                                    }
                                });
                        }
                    }
                });
        }
    }
}
