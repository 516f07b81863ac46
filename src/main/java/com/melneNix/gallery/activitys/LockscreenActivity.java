/*
 * Shows the files in StorageConfig.privateMediaDir as a three-column grid, or an empty-state
 * layout when the folder holds no photo or video. onCreate builds the toolbar and the grid and
 * fills them from loadMediaFiles, which turns each photo or video file into a MediaItem. onStart
 * adds this activity's annotated producers and subscribers to the shared AppUtils.bus, and onStop
 * takes them out again. The two calls must come in pairs, because onStop throws when the entries
 * it expects are not on the bus.
 */
package com.melneNix.gallery.activitys;

import android.annotation.SuppressLint;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melneNix.gallery.R;

import d6.EventHandler;
import d6.HandlerFinder;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import listeners.BackClickListener;

import app.gallery.StorageConfig;
import app.gallery.album.PrivateMediaAdapter;
import app.media.MediaItem;

import util.AppUtils;

// Screen for displaying private or hidden data in app.
public class LockscreenActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The fullscreen flag is set before the layout is inflated, so the screen opens without
        // the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_lockscreen);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
        ((TextView) toolbar.findViewById(R.id.tvTitle)).setText("Private Data");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_arrow_back));
        toolbar.setNavigationOnClickListener(new BackClickListener(this));

        RecyclerView privateAlbumRecyclerView = (RecyclerView) findViewById(R.id.rvPrivateData);

        privateAlbumRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        LinearLayout ll1 = (LinearLayout) findViewById(R.id.llMediaEmpty);
        // A folder with no photo or video, or one that cannot be listed, gives an empty list, and
        // llMediaEmpty is shown in place of the grid.
        if (loadMediaFiles().size() > 0) {
            privateAlbumRecyclerView.setVisibility(View.VISIBLE);
            ll1.setVisibility(View.GONE);
            // The adapter is given the list from a second scan of the folder, not the one whose
            // size was checked above.
            PrivateMediaAdapter privateMediaAdapter = new PrivateMediaAdapter(this, loadMediaFiles());

            privateAlbumRecyclerView.setAdapter(privateMediaAdapter);
        } else {
            privateAlbumRecyclerView.setVisibility(View.GONE);
            ll1.setVisibility(View.VISIBLE);
        }

    }

    public void onStart() {
        super.onStart();

        // The bus is created lazily and shared through the static AppUtils.bus, so whichever
        // caller runs first creates the single instance.
        if (AppUtils.bus == null) {
            AppUtils.bus = new d6.Bus();
        }

        d6.Bus eventBusRegistry = AppUtils.bus;
        if (eventBusRegistry == null) {
            // throw null raises a NullPointerException, but after the lines above the bus can no
            // longer be null here.
            throw null;
        }

        // The bus's enforcer is asked to check this call before any map is changed.
        eventBusRegistry.enforcer.enforce(eventBusRegistry);
        if (eventBusRegistry.handlerFinder == null) {
            throw null;
        }
        // Producers are found on this activity by annotation, keyed by the event class each one
        // produces.
        HashMap foundProducers = (HashMap) d6.AnnotatedHandlerFinder.findAllProducers(this);
        for (Class<?> cls : (Set<Class<?>>) foundProducers.keySet()) {
            d6.EventProducer eventProducer = (d6.EventProducer) foundProducers.get(cls);
            // putIfAbsent keeps the first producer for a type. A second producer for the same type
            // ends the call with an exception, and the types already handled in this loop stay
            // registered.
            d6.EventProducer putIfAbsent = eventBusRegistry.producersByType.putIfAbsent(cls, eventProducer);
            if (putIfAbsent != null) {
                throw new IllegalArgumentException("Producer method for type " + cls + " found on type " + eventProducer.target.getClass() + ", but already registered by type " + putIfAbsent.target.getClass() + ".");
            }
            // Handlers already registered for this type are each passed to the new producer
            // through eventBusRegistry.dispatchProducerResultToHandler.
            Set<EventHandler> set = eventBusRegistry.handlersByType.get(cls);
            if (set != null && !set.isEmpty()) {
                for (EventHandler eventHandler : set) {
                    eventBusRegistry.dispatchProducerResultToHandler(eventHandler, eventProducer);
                }
            }
        }
        if (eventBusRegistry.handlerFinder == null) {
            throw null;
        }
        // Subscribers are found the same way; each value is a collection of handlers for one event
        // class.
        HashMap foundHandlers = (HashMap) d6.AnnotatedHandlerFinder.findAllSubscribers(this);
        for (Class<?> cls2 : (Set<Class<?>>) foundHandlers.keySet()) {
            Set<EventHandler> set2 = eventBusRegistry.handlersByType.get(cls2);
            Collection<EventHandler> collection = (Collection<EventHandler>) foundHandlers.get(cls2);
            if (set2 == null) {
                // A CopyOnWriteArraySet lets the dispatch loop below and onStop iterate a set
                // while handlers are added or removed. If two callers race, putIfAbsent makes both
                // of them use the set that was stored first.
                Set<EventHandler> newSet = new CopyOnWriteArraySet<EventHandler>();
                Set<EventHandler> putIfAbsent2 = eventBusRegistry.handlersByType.putIfAbsent(cls2, newSet);
                set2 = putIfAbsent2 == null ? newSet : putIfAbsent2;
            }
            // addAll returns false only when every handler for this type is already present, which
            // is treated as registering the same object twice.
            if (!set2.addAll(collection)) {
                throw new IllegalArgumentException("Object already registered.");
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) foundHandlers.entrySet()) {
            Class cls3 = (Class) entry.getKey();
            d6.EventProducer eventProducer2 = eventBusRegistry.producersByType.get(cls3);
            // The new handlers are passed only to a producer whose valid flag is set. The flag is
            // checked again on every pass, so the loop stops as soon as it turns false.
            if (eventProducer2 != null && eventProducer2.valid) {
                // Only the handlers just found for this type are dispatched to, not every handler
                // stored in the bus.
                for (EventHandler eventHandler2 : (Set<EventHandler>) entry.getValue()) {
                    if (!eventProducer2.valid) {
                        break;
                    }
                    if (eventHandler2.valid) {
                        eventBusRegistry.dispatchProducerResultToHandler(eventHandler2, eventProducer2);
                    }
                }
            }
        }
    }

    public void onStop() {
        super.onStop();

        // onStop also creates the bus if it is missing. With an empty bus, the checks below throw
        // as soon as this activity has any annotated producer or handler.
        if (AppUtils.bus == null) {
            AppUtils.bus = new d6.Bus();
        }
        d6.Bus eventBusRegistry = AppUtils.bus;
        if (eventBusRegistry == null) {
            throw null;
        }
        eventBusRegistry.enforcer.enforce(eventBusRegistry);
        if (eventBusRegistry.handlerFinder == null) {
            throw null;
        }
        // Each producer found now must equal the one stored for its type; anything else means this
        // activity was never registered.
        for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) d6.AnnotatedHandlerFinder.findAllProducers(this)).entrySet()) {
            Class key = (Class) entry.getKey();
            d6.EventProducer producer = eventBusRegistry.producersByType.get(key);
            d6.EventProducer value = (d6.EventProducer) entry.getValue();
            if (value == null || !value.equals(producer)) {
                throw new IllegalArgumentException("Missing event producer for an annotated method. Is " + getClass() + " registered?");
            }
            // The removed producer is marked invalid, so the dispatch loop in onStart stops
            // handing it handlers.
            d6.EventProducer remove = eventBusRegistry.producersByType.remove(key);
            remove.valid = false;
        }
        if (eventBusRegistry.handlerFinder == null) {
            throw null;
        }
        for (Map.Entry entry2 : (Set<Map.Entry>) ((HashMap) d6.AnnotatedHandlerFinder.findAllSubscribers(this)).entrySet()) {
            Class key2 = (Class) entry2.getKey();
            Set<EventHandler> set = eventBusRegistry.handlersByType.get(key2);
            Collection value2 = (Collection) entry2.getValue();
            // containsAll requires every handler of this activity for the type to still be in the
            // set.
            if (set == null || !set.containsAll(value2)) {
                throw new IllegalArgumentException("Missing event handler for an annotated method. Is " + getClass() + " registered?");
            }
            // The valid flag is cleared on each handler before it leaves the set.
            for (EventHandler eventHandler : set) {
                if (value2.contains(eventHandler)) {
                    eventHandler.valid = false;
                }
            }
            // Handlers of other objects for the same type stay in the set, and a set left empty
            // stays in the map.
            set.removeAll(value2);
        }
    }

    /**
     * Scans the private folder once, in the order listFiles returns, and makes a MediaItem for
     * each file whose lower-cased name ends in a known photo or video extension. For both kinds,
     * filePath, title and dateAdded come from the File. mimeType holds the size in bytes as a
     * decimal string, and subtitle is "img" or "vid". thumbnail comes from
     * prefixedBuilder("image/") or ("video/") followed by the text after the last dot. Any
     * throwable is rethrown unchanged through sneakyThrow.
     */
    @SuppressLint("UseSparseArrays")
    public ArrayList<MediaItem> loadMediaFiles() {
        try {
            ArrayList<MediaItem> arrayList = new ArrayList<>();
            File[] listFiles = new File(StorageConfig.privateMediaDir).listFiles();
            // listFiles returns null when the folder is missing or unreadable, so that case and an
            // empty folder both give an empty list.
            if (listFiles != null && listFiles.length > 0) {
                for (int i = 0; i < listFiles.length; i++) {
                    MediaItem mediaItem = new MediaItem();
                    if (listFiles[i].getName().toLowerCase().endsWith(".png") || listFiles[i].getName().toLowerCase().endsWith(".jpg") || listFiles[i].getName().toLowerCase().endsWith(".jpeg") || listFiles[i].getName().toLowerCase().endsWith(".webp") || listFiles[i].getName().toLowerCase().endsWith(".heic") || listFiles[i].getName().toLowerCase().endsWith(".heif") || listFiles[i].getName().toLowerCase().endsWith(".gif")) {
                        String file = listFiles[i].toString();
                        mediaItem.filePath = listFiles[i].getAbsolutePath();
                        mediaItem.title = listFiles[i].getName();
                        mediaItem.mimeType = String.valueOf(listFiles[i].length());
                        mediaItem.dateAdded = new Date(listFiles[i].lastModified());
                        mediaItem.subtitle = "img";
                        StringBuilder prefixedBuilder = util.StringUtils.prefixedBuilder("image/");
                        // The name matched an extension, so a dot is always present. For example,
                        // "trip.final.JPG" appends "JPG", with its case kept.
                        prefixedBuilder.append(file.substring(file.lastIndexOf(".") + 1));
                        mediaItem.thumbnail = prefixedBuilder.toString();
                    } else {
                        if (listFiles[i].getName().toLowerCase().endsWith(".mp4") || listFiles[i].getName().toLowerCase().endsWith(".3gp") || listFiles[i].getName().toLowerCase().endsWith(".mkv") || listFiles[i].getName().toLowerCase().endsWith(".webm")) {
                            String file2 = listFiles[i].toString();
                            mediaItem.filePath = listFiles[i].getAbsolutePath();
                            mediaItem.title = listFiles[i].getName();
                            mediaItem.mimeType = String.valueOf(listFiles[i].length());
                            mediaItem.dateAdded = new Date(listFiles[i].lastModified());
                            mediaItem.subtitle = "vid";
                            StringBuilder prefixedBuilder2 = util.StringUtils.prefixedBuilder("video/");
                            prefixedBuilder2.append(file2.substring(file2.lastIndexOf(".") + 1));
                            mediaItem.thumbnail = prefixedBuilder2.toString();
                            // From Android M on, a content URI from the app's FileProvider
                            // authority is used; older versions use a plain file URI.
                            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? FileProvider.getUriForFile(this, "com.melneNix.gallery.provider", listFiles[i]) : Uri.fromFile(listFiles[i]);
                            if (uri != null) {
                                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                                try {
                                    mediaMetadataRetriever.setDataSource(this, uri);
                                    // The duration is in milliseconds, so an 83-second clip gives
                                    // "83000". A missing value makes parseLong throw, which is
                                    // caught below, so label only ever holds digits.
                                    mediaItem.label = String.valueOf(Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
                                } catch (RuntimeException e) {
                                    // A video the retriever cannot read, or one without that
                                    // metadata, keeps a null label and is listed without a time.
                                } finally {
                                    // release frees the retriever whether reading succeeded or
                                    // not.
                                    mediaMetadataRetriever.release();
                                }
                            }
                        }
                    }
                    // A file that is neither a photo nor a video has no path and is not listed.
                    if (mediaItem.filePath != null) {
                        arrayList.add(mediaItem);
                    }
                }
            }
            return arrayList;
        } catch (Throwable throwable) {
            // sneakyThrow never returns normally; the throw keyword only lets this branch end
            // without a return value.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onBackPressed() {
        // Back only closes this screen.
        finish();
    }

    // Rethrows any throwable unchanged without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the same throwable object leaves here whether it
        // is checked or not.
        throw (T) thrown;
    }

}
