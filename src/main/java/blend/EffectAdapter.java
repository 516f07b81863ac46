/*
 * Fills the effect list with one row per filter name. Each row previews its FilterType on the
 * shared thumbnail, and a tap is reported to the activity as an EffectSelectionCallback. Names and
 * types are copied once in the constructor and paired by index, so later changes to the activity's
 * filter list are not seen. Each bind builds a new filter and runs it on the thumbnail.
 */
package blend;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melneNix.gallery.R;
import com.melneNix.gallery.activitys.MainEditActivity;

import java.util.ArrayList;
import java.util.List;

import filter.FilterFactory;
import filter.FilterFactory.FilterList;
import filter.FilterFactory.FilterType;

/**
 * The effect list: every look of the activity's filter list, by name, previewed on a small copy of
 * the photo. A tap reports the look to the activity through EffectSelectionCallback.
 */
public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.EffectViewHolder> {
    public final MainEditActivity activity;
    public final EffectSelectionCallback callback;
    public final List<String> names;
    public final List<FilterType> types;

    public EffectAdapter(MainEditActivity activity) {
        this.activity = activity;
        // The activity is its own callback, and EffectSelectionCallback's default method routes
        // the pick to the shared helper.
        this.callback = activity;
        this.names = new ArrayList<>(activity.filterList.names);
        // types is shared and grows each time the editor opens; its first entries match names
        this.types = new ArrayList<>(FilterList.types.subList(0, names.size()));
    }

    @Override
    public EffectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EffectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_effect, parent, false));
    }

    @Override
    public void onBindViewHolder(EffectViewHolder holder, int position) {
        final FilterType type = types.get(position);
        Bitmap thumbnail = activity.getSharedHelper().getThumbnail();
        // The filter runs again on every bind, including rebinds while scrolling. A null
        // thumbnail, before the photo is loaded, leaves the preview blank.
        holder.image.setImageBitmap(thumbnail == null ? null : FilterFactory.createFilter(activity, type).apply(thumbnail));
        holder.label.setText(names.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onEffectSelected(type);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows names, and types was cut to the same length, so types.get never goes
        // past its end.
        return names.size();
    }

    public static class EffectViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView label;

        public EffectViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img_effect);
            label = (TextView) itemView.findViewById(R.id.txt_effect);
        }
    }
}
