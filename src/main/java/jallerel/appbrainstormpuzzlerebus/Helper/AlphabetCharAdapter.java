/*
 * Supplies one grid cell per character in a list, inflating cell_item_layout and styling each cell
 * by what its character is. The count is the list size, while getItem and getItemId return null
 * and 0 whatever the position.
 */
package jallerel.appbrainstormpuzzlerebus.Helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import jallerel.appbrainstormpuzzlerebus.R;

import java.util.List;

public class AlphabetCharAdapter extends BaseAdapter {

    private List<Character> alphabetChars;
    private LayoutInflater inflater;

    public AlphabetCharAdapter(Context context, List<Character> list) {

        alphabetChars = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return alphabetChars.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        View v = view;
        // A recycled view is reused, so cell_item_layout is inflated only when none is passed in.
        // attachToRoot is false because the parent adds the returned view itself.
        if (v == null) {
            v = inflater.inflate(R.layout.cell_item_layout, viewGroup, false);
        }

        LinearLayout l = v.findViewById(R.id.item_line);
        TextView textView = v.findViewById(R.id.textViewLetter);
        // Order matters: a character in Letter.characters shows as a labelled button, a space as
        // an empty button, and everything else becomes a transparent cell.
        if (Letter.characters.contains(alphabetChars.get(position))) {
            l.setBackgroundResource(R.drawable.ic_button_red);
            // Recycled cells may arrive with the label hidden by an earlier branch, so each branch
            // sets both visibility and background again.
            textView.setVisibility(View.VISIBLE);
            textView.setText(alphabetChars.get(position).toString());
        } else if (alphabetChars.get(position) == ' ') {
            // a space still shows an empty button
            textView.setVisibility(View.GONE);
            l.setBackgroundResource(R.drawable.ic_button_red);

        } else {
            textView.setVisibility(View.GONE);


            // Resetting the background here clears a red button left on a recycled cell.
            l.setBackgroundResource(R.color.colorTransperent);
        }

        return v;
    }
}
