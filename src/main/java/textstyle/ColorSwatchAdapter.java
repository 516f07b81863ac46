package textstyle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melneNix.gallery.R;

import java.util.ArrayList;

/**
 * The shadow and neon swatches; a tap reports the position to the {@link ColorSelectListener}.
 */
public class ColorSwatchAdapter extends RecyclerView.Adapter<ColorSwatchAdapter.ColorHolder> {
    public final ArrayList<ColorItem> colors;
    public final Context context;
    public final ColorSelectListener listener;

    public interface ColorSelectListener {
        void onColorSelected(View view, int position);
    }

    public ColorSwatchAdapter(ArrayList<ColorItem> colors, Context context, ColorSelectListener listener) {
        this.colors = colors;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ColorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorHolder(LayoutInflater.from(context).inflate(R.layout.item_text_color, parent, false));
    }

    @Override
    public void onBindViewHolder(ColorHolder holder, final int position) {
        holder.swatch.setBackgroundColor(context.getResources().getColor(colors.get(position).colorRes));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onColorSelected(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public static class ColorHolder extends RecyclerView.ViewHolder {
        public final View swatch;

        public ColorHolder(View itemView) {
            super(itemView);
            swatch = itemView.findViewById(R.id.view_color);
        }
    }
}
