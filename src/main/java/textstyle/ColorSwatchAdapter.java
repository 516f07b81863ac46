/*
 * Reuses ColorAdapter's layout and binding, only adapting the tap callback to a second listener
 * type.
 */
package textstyle;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

/**
 * The shadow and neon swatches: the text colours' adapter, reporting a tap to a {@link ColorSelectListener}.
 */
public class ColorSwatchAdapter extends ColorAdapter {

    public interface ColorSelectListener {
        void onColorSelected(View view, int position);
    }

    public ColorSwatchAdapter(ArrayList<ColorItem> colors, Context context, final ColorSelectListener listener) {
        // The anonymous ColorClickListener forwards the same view and position, so both listener
        // types see identical arguments.
        super(colors, context, new ColorClickListener() {
            @Override
            public void onColorClick(View view, int position) {
                listener.onColorSelected(view, position);
            }
        });
    }
}
