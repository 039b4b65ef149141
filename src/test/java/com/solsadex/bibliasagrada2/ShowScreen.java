/*
 * Prints the first screen the app draws, for a reader at a console rather than as a check: the
 * title line and then each list row as "index: text". Rows come from the adapter directly, with a
 * view holder created and bound for each position, so no layout pass is needed. text() walks each
 * row's views depth-first and joins the text of every TextView with spaces.
 */
package com.solsadex.bibliasagrada2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as Android would and prints its screen: `mvn -B -ntp test -Dtest=ShowScreen`. */
@RunWith(RobolectricTestRunner.class)
public class ShowScreen {
    @Test
    public void start() {
        print(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /** Prints the activity's title line and every row of its list. */
    public static void print(MainActivity activity) {
        System.out.println("== " + ((TextView) activity.findViewById(R.id.titulo1)).getText());
        RecyclerView list = activity.findViewById(R.id.recycler1);
        RecyclerView.Adapter adapter = list.getAdapter();
        // The null check covers a list with no adapter set, and then only the title is printed.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            System.out.println(i + ": " + text(holder.itemView).trim());
        }
    }

    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder sb = new StringBuilder();
        // A view that is neither a TextView nor a ViewGroup adds nothing.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }
}
