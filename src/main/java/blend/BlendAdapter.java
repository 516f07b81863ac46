/*
 * Binds the blend list. Each row shows the helper's cached thumbnail and a numbered label, and a
 * tap passes the view to that EffectItem's own listener. The adapter keeps the list it was given
 * rather than a copy, so changes to it show only after a notify call.
 */
package blend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melneNix.gallery.R;
import com.melneNix.gallery.activitys.MainEditActivity;

import java.util.ArrayList;

/**
 * The blend list: one numbered item per EffectItem over a small copy of the photo. A tap runs
 * the item's listener, which blends its effect into the photo.
 */
public class BlendAdapter extends RecyclerView.Adapter<BlendAdapter.BlendViewHolder> {
    public final MainEditActivity activity;
    public final EffectHelper helper;
    public final ArrayList<EffectItem> items;

    public BlendAdapter(MainEditActivity activity, EffectHelper helper, ArrayList<EffectItem> items) {
        this.activity = activity;
        this.helper = helper;
        this.items = items;
    }

    @Override
    public BlendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BlendViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blend, parent, false));
    }

    @Override
    public void onBindViewHolder(BlendViewHolder holder, int position) {
        final EffectItem item = items.get(position);
        // Every row shows the same unfiltered thumbnail. It is null until the editor has an
        // original photo, which leaves the image empty.
        holder.image.setImageBitmap(helper.getThumbnail());
        // Labels count from 1, so position 0 is shown as item 1 through the blend_item format
        // string.
        holder.label.setText(activity.getString(R.string.blend_item, position + 1));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item's listener must be set before the row is tapped. A null listener throws
                // NullPointerException here.
                item.listener.onClick(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class BlendViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView label;

        public BlendViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img_blend);
            label = (TextView) itemView.findViewById(R.id.txt_blend);
        }
    }
}
