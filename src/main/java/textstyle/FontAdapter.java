/*
 * Binds font preview images to rows and reports taps by position. The preview drawables come from
 * each FontItem; no font file is loaded here, only an image of it.
 */
package textstyle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melneNix.gallery.R;

import java.util.ArrayList;

/**
 * The font previews; a tap reports the position to the {@link FontSelectListener}.
 */
public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontHolder> {
    public final ArrayList<FontItem> fonts;
    public final Context context;
    public final FontSelectListener listener;

    public FontAdapter(ArrayList<FontItem> fonts, Context context, FontSelectListener listener) {
        this.fonts = fonts;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public FontHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FontHolder(LayoutInflater.from(context).inflate(R.layout.item_text_font, parent, false));
    }

    @Override
    public void onBindViewHolder(FontHolder holder, final int position) {
        // setImageResource loads the preview drawable by id on each bind.
        holder.preview.setImageResource(fonts.get(position).drawableRes);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the colour adapters, only the position is passed, not the tapped view.
                listener.onFontSelected(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    public static class FontHolder extends RecyclerView.ViewHolder {
        public final ImageView preview;

        public FontHolder(View itemView) {
            super(itemView);
            // The cast needs R.id.img_font in item_text_font to be an ImageView; any other view
            // type fails with ClassCastException when the holder is made.
            preview = (ImageView) itemView.findViewById(R.id.img_font);
        }
    }
}
