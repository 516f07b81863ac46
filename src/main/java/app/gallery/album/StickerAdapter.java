/*
 * Feeds a list or grid adapter view with sticker images from drawable resource ids. Each image is
 * loaded with Glide into a newly inflated item view.
 */
package app.gallery.album;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melneNix.gallery.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class StickerAdapter extends BaseAdapter {
    public ArrayList<Integer> stickers;
    public Context context;
    public LayoutInflater inflater;
    public ImageView stickerView;
 
    public StickerAdapter(Context context, ArrayList<Integer> arrayList) {
        this.context = context;
        this.stickers = arrayList;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.stickers.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int i) {
        return this.stickers.get(i);
    }

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        // The row id is simply the position.
        return i;
    }

    @Override // android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new view is inflated on every call, and the passed-in view is ignored. Because the
        // inflate call gets no parent, the item layout's root layout parameters are not applied.
        View inflate = this.inflater.inflate(R.layout.sticker_item, null);
        // The field keeps only the image view from the most recent getView call.
        this.stickerView = (ImageView) inflate.findViewById(R.id.img_editing);
        Glide.with(this.context).load(this.stickers.get(i).intValue()).into(this.stickerView);
        System.gc();
        return inflate;
    }
}
