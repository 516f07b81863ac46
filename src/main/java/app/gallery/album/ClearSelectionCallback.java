/*
 * Acts as the DeleteItemsTask messenger for a MediaAdapter. On any message it leaves selection
 * mode, empties the selection, ends the shared action mode and redraws the grid.
 */
package app.gallery.album;

import app.media.DeleteItemsTask;

import java.util.ArrayList;

  public class ClearSelectionCallback implements DeleteItemsTask.Messenger {
        public final MediaAdapter adapter;

        public ClearSelectionCallback(MediaAdapter mediaAdapter) {
            this.adapter = mediaAdapter;
        }

        @Override 
        public String translate(String str) {
            this.adapter.selectionMode = false;
            this.adapter.selectedItems = new ArrayList<>();
            this.adapter.selectedItems.clear();
            if (MediaAdapter.actionMode != null) {
                MediaAdapter.actionMode.finish();
            }
            this.adapter.notifyDataSetChanged();
            // The incoming string is ignored, and the result is always null.
            return null;
        }
    }
