/*
 * Binds a list of DataGameLevel objects to level cells in a RecyclerView, showing a lock, a check
 * mark with the number, or the number alone. Each ViewHolder keeps the listener given at
 * construction and reports its current adapter position on click. The caller maps that position
 * back to a level.
 */
package jallerel.appbrainstormpuzzlerebus.Helper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import jallerel.appbrainstormpuzzlerebus.R;

import java.util.ArrayList;
import java.util.List;

public class LevelAdapter extends RecyclerView.Adapter<LevelAdapter.ViewHolder> {
    List<DataGameLevel> items = new ArrayList<>();
    private OnItemListener mOnItemListener;

    public LevelAdapter(List<DataGameLevel> list) {
        // this() first assigns an empty list, which is then replaced by the given one.
        this();
        items = list;
    }

    public LevelAdapter(List<DataGameLevel> list, OnItemListener mOnItemListener) {
        this(list);
        this.mOnItemListener = mOnItemListener;
    }

    public LevelAdapter() {
        items = new ArrayList<>();
    }

    @Override
    public LevelAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_levels, parent, false);
        // Holders get whatever listener the adapter holds. Only the two-argument constructor sets
        // one, and onClick relies on it.
        return new ViewHolder(view, mOnItemListener);
    }

    @Override
    public void onBindViewHolder(LevelAdapter.ViewHolder holder, int position) {
        // Locked is tested before solved, so a level marked both shows only the lock. Each branch
        // sets all three views because a recycled holder keeps whatever the last binding left.
        if (items.get(position).isLocked()) {
            holder.text.setVisibility(View.GONE);
            holder.imageViewCheckMark.setVisibility(View.GONE);
            holder.imageViewLock.setVisibility(View.VISIBLE);
        } else if (items.get(position).isSolved()) {
            holder.imageViewLock.setVisibility(View.GONE);
            holder.imageViewCheckMark.setVisibility(View.VISIBLE);
            holder.text.setVisibility(View.VISIBLE);
            // Integer.toString is needed because TextView.setText(int) would treat the number as a
            // string resource id.
            holder.text.setText(Integer.toString(items.get(position).getLevel()));
        } else {
            holder.imageViewLock.setVisibility(View.GONE);
            holder.imageViewCheckMark.setVisibility(View.GONE);
            holder.text.setVisibility(View.VISIBLE);
            holder.text.setText(Integer.toString(items.get(position).getLevel()));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public interface OnItemListener {
        void onItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView text;
        public ImageView imageViewLock;
        public ImageView imageViewCheckMark;
        OnItemListener onItemListener;

        public ViewHolder(View v, OnItemListener onItemListener) {
            super(v);
            text = v.findViewById(R.id.textViewNum);
            imageViewLock = v.findViewById(R.id.imageViewLock);
            imageViewCheckMark = v.findViewById(R.id.imageViewCheckMark);
            this.onItemListener = onItemListener;
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the position at click time, which can be
            // RecyclerView.NO_POSITION (-1) while the item is being removed.
            onItemListener.onItemClick(getAdapterPosition());
        }
    }
}
