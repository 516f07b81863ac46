/*
 * Runs as a started service that walks primary external storage for image and video files and
 * hands what it finds to three UI fragments. onStartCommand first builds a notification and calls
 * startForeground, which happens on API 26 and later only. It then reads the "action" extra and
 * starts an AsyncTask. That task resets the three public collections, calls scanFolder on the
 * storage root and posts the results through each fragment's static handler. scanFolder recurses
 * into folders that are not hidden and classifies each file with getMediaType. For each non-empty
 * match it builds one MediaItem with buildMediaFile and adds it both to the per-folder map and to
 * the flat images or videos list. The collections are written on the background thread, and the
 * same objects are passed to the fragments.
 */
package com.melneNix.gallery.services;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.core.graphics.drawable.IconCompat;

import androidx.core.app.NotificationCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import app.media.MediaItem;

import app.gallery.ui.PhotoListFragment;
import app.gallery.ui.VideoListFragment;
import app.gallery.ui.AlbumFragment;

import notifications.NotificationActionHelper;

public class PhotoAlbumService extends Service {


  /**
   * Keyed by the parent folder's name, not its full path. Files from "A/Camera" and "B/Camera"
   * therefore share one list, and each list holds images and videos together in walk order.
   */
  public  HashMap<String, ArrayList<MediaItem>> albumsByFolder ;
  /**
   * Every video found by the current scan, in walk order. Each background run replaces it with a
   * new list before scanning.
   */
  public  ArrayList<MediaItem> videos ;
    /**
     * Every image found by the current scan, in walk order. Each background run replaces it with a
     * new list, and scanFolder reaches it as this.images because a local variable of the same name
     * hides it.
     */
    public   ArrayList<MediaItem> images ;
    /**
     * The background task reads this field when it runs, not when it is started. It therefore sees
     * whatever value the latest onStartCommand stored.
     */
    public String action=null;


    /**
     * Binding returns no interface, so work reaches the service only through onStartCommand.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    /**
     * Returns as soon as the AsyncTask is queued, long before the scan ends. The result reaches
     * the fragments later through their handlers.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

            // Only on API 26 and later does the service build a notification and go foreground. On
            // older releases it scans as a plain started service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Notification.Builder builder;
                ArrayList<NotificationCompat.Action> actions = new ArrayList<>();
                ArrayList<NotificationCompat.Action> invisibleActions = new ArrayList<>();
                // A blank Notification supplies the default values copied into the builder below.
                // Apart from when and audioStreamType, its fields keep their initial values.
                Notification notification = new Notification();
                notification.when = System.currentTimeMillis();
                notification.audioStreamType = -1;

                ArrayList<String> people = new ArrayList<>();

                CharSequence contentTitle = 0 > 5120
                        ? "".subSequence(0, 5120) : "";
                CharSequence contentText = 0 > 5120
                        ? "".subSequence(0, 5120) : "";
                ArrayList<Bundle> actionExtrasList = new ArrayList<>();
                Bundle extras = new Bundle();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The two-argument constructor sets the channel the notification posts to,
                    // which API 26 and later require.
                    builder =new Notification.Builder(this,"com.example.gallery.ANDROID");
                } else {
                    builder = new Notification.Builder(this) ;
                }
                // Most settings come from the blank notification, so there is no content view,
                // ticker, icon or intents, and the title and text are empty. Because its flags are
                // 0, every mask test below is false; for example 0 & FLAG_ONGOING_EVENT is 0, so
                // setOngoing gets false.
                builder.setWhen(notification.when)
                        .setSmallIcon(notification.icon, notification.iconLevel)
                        .setContent(notification.contentView)
                        .setTicker(notification.tickerText, null)
                        .setVibrate(notification.vibrate)
                        .setLights(notification.ledARGB, notification.ledOnMS,
                                notification.ledOffMS)
                        .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                        .setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE)
                                != 0)
                        .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                        .setDefaults(notification.defaults)
                        .setContentTitle(contentTitle)
                        .setContentText(contentText)
                        .setContentInfo(null)
                        .setContentIntent(null)
                        .setDeleteIntent(notification.deleteIntent)
                        .setFullScreenIntent(null, (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
                        .setLargeIcon((Bitmap) null)
                        .setNumber(0)
                        .setProgress(0, 0, false);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    builder.setSound(notification.sound, notification.audioStreamType);
                }
                builder.setSubText(null)
                        .setUsesChronometer(false)
                        .setPriority(0);
                for (NotificationCompat.Action action : actions) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                        IconCompat iconCompat = action.getIconCompat();
                        Notification.Action.Builder actionBuilder;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            actionBuilder = new Notification.Action.Builder(
                                    iconCompat != null ? iconCompat.toIcon() : null,
                                    null, null);
                        } else {
                            actionBuilder = new Notification.Action.Builder(
                                    iconCompat != null ? iconCompat.getResId() : 0,
                                    null, null);
                        }
                        Bundle actionExtras = new Bundle();
                        actionExtras.putBoolean("android.support.allowGeneratedReplies",
                                false);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            actionBuilder.setAllowGeneratedReplies(false);
                        }
                        actionExtras.putInt("android.support.action.semanticAction",
                                0);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            actionBuilder.setSemanticAction(0);
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            actionBuilder.setContextual(false);
                        }
                        actionExtras.putBoolean("android.support.action.showsUserInterface",
                                false);
                        actionBuilder.addExtras(actionExtras);
                        builder.addAction(actionBuilder.build());
                    } else {
                        actionExtrasList.add(NotificationActionHelper.addAction(builder, action));
                    }
                }
                // Shows the timestamp taken from System.currentTimeMillis() above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    builder.setShowWhen(true);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && !people.isEmpty()) {
                        extras.putStringArray("android.people", people.toArray(new String[people.size()]));
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    builder.setLocalOnly(false)
                            .setGroup(null)
                            .setGroupSummary(false)
                            .setSortKey(null);
                }
                Bundle carExtensionsBundle = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // VISIBILITY_PRIVATE keeps the notification visible on a secure lock screen
                    // while hiding its contents.
                    builder.setCategory(null)
                            .setColor(0)
                            .setVisibility(Notification.VISIBILITY_PRIVATE)
                            .setPublicVersion(null)
                            .setSound(notification.sound, notification.audioAttributes);
                    for (String person : people) {
                        builder.addPerson(person);
                    }
                    if (invisibleActions.size() > 0) {
                        carExtensionsBundle = new Bundle();
                        Bundle invisibleActionsBundle = carExtensionsBundle.getBundle(
                                "android.car.EXTENSIONS");
                        if (invisibleActionsBundle == null) {
                            invisibleActionsBundle = new Bundle();
                        }
                        Bundle invisibleActionBundle = new Bundle();
                        for (int i = 0; i < invisibleActions.size(); i++) {
                            invisibleActionBundle.putBundle(
                                    Integer.toString(i), NotificationActionHelper.toBundle(invisibleActions.get(i)));
                        }
                        invisibleActionsBundle.putBundle("invisible_actions", invisibleActionBundle);
                        if (carExtensionsBundle == null) carExtensionsBundle = new Bundle();
                        carExtensionsBundle.putBundle("android.car.EXTENSIONS", invisibleActionsBundle);
                        extras.putBundle("android.car.EXTENSIONS", invisibleActionsBundle);
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    builder.setExtras(carExtensionsBundle)
                            .setRemoteInputHistory((CharSequence[])null);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    builder.setBadgeIconType(0)
                            .setShortcutId(null)
                            .setTimeoutAfter(0)
                            .setGroupAlertBehavior(0);
                    // The channel id is a non-empty literal, so this branch runs on every API 26+
                    // start. Sound, defaults, lights and vibration are cleared on the builder, and
                    // on these releases the channel's own settings govern them.
                    if (!TextUtils.isEmpty("com.example.gallery.ANDROID")) {
                        builder.setSound(null)
                                .setDefaults(0)
                                .setLights(0, 0, 0)
                                .setVibrate(null);
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    builder.setAllowSystemGeneratedContextualActions(true);
                    builder.setBubbleMetadata(null);

                }
                Notification builtNotification;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    builtNotification = builder.build();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    builtNotification = builder.build();
                    if (0 != 0) {
                        if (builtNotification.getGroup() != null
                                && (builtNotification.flags & Notification.FLAG_GROUP_SUMMARY) != 0
                                && 0 == 2) {
                            builtNotification.sound = null;
                            builtNotification.vibrate = null;
                            builtNotification.defaults &= ~Notification.DEFAULT_SOUND;
                            builtNotification.defaults &= ~Notification.DEFAULT_VIBRATE;
                        }
                        if (builtNotification.getGroup() != null
                                && (builtNotification.flags & Notification.FLAG_GROUP_SUMMARY) == 0
                                && 0 == 1) {
                            builtNotification.sound = null;
                            builtNotification.vibrate = null;
                            builtNotification.defaults &= ~Notification.DEFAULT_SOUND;
                            builtNotification.defaults &= ~Notification.DEFAULT_VIBRATE;
                        }
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder.setExtras(extras);
                    builtNotification = builder.build();
                    if (0 != 0) {
                        builtNotification.headsUpContentView = null;
                    }
                    if (0 != 0) {
                        if (builtNotification.getGroup() != null
                                && (builtNotification.flags & Notification.FLAG_GROUP_SUMMARY) != 0
                                && 0 == 2) {
                            builtNotification.sound = null;
                            builtNotification.vibrate = null;
                            builtNotification.defaults &= ~Notification.DEFAULT_SOUND;
                            builtNotification.defaults &= ~Notification.DEFAULT_VIBRATE;
                        }
                        if (builtNotification.getGroup() != null
                                && (builtNotification.flags & Notification.FLAG_GROUP_SUMMARY) == 0
                                && 0 == 1) {
                            builtNotification.sound = null;
                            builtNotification.vibrate = null;
                            builtNotification.defaults &= ~Notification.DEFAULT_SOUND;
                            builtNotification.defaults &= ~Notification.DEFAULT_VIBRATE;
                        }
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    builder.setExtras(extras);
                    builtNotification = builder.build();
                    if (0 != 0) {
                        if (builtNotification.getGroup() != null
                                && (builtNotification.flags & Notification.FLAG_GROUP_SUMMARY) != 0
                                && 0 == 2) {
                            builtNotification.sound = null;
                            builtNotification.vibrate = null;
                            builtNotification.defaults &= ~Notification.DEFAULT_SOUND;
                            builtNotification.defaults &= ~Notification.DEFAULT_VIBRATE;
                        }
                        if (builtNotification.getGroup() != null
                                && (builtNotification.flags & Notification.FLAG_GROUP_SUMMARY) == 0
                                && 0 == 1) {
                            builtNotification.sound = null;
                            builtNotification.vibrate = null;
                            builtNotification.defaults &= ~Notification.DEFAULT_SOUND;
                            builtNotification.defaults &= ~Notification.DEFAULT_VIBRATE;
                        }
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    SparseArray<Bundle> actionExtrasMap = NotificationActionHelper.toSparseArray(actionExtrasList);
                    if (actionExtrasMap != null) {
                        extras.putSparseParcelableArray("android.support.actionExtras",
                                actionExtrasMap);
                    }
                    builder.setExtras(extras);
                    builtNotification = builder.build();
                } else {
                    builtNotification = builder.build();
                    Bundle extrasReal = NotificationCompat.getExtras(builtNotification);
                    Bundle mExtras = new Bundle(extras);
                    for (String key : extras.keySet()) {
                        if (extrasReal.containsKey(key)) {
                            mExtras.remove(key);
                        }
                    }
                    extrasReal.putAll(mExtras);
                    SparseArray<Bundle> actionExtrasMap = NotificationActionHelper.toSparseArray(actionExtrasList);
                    if (actionExtrasMap != null) {
                        NotificationCompat.getExtras(builtNotification)
                                .putSparseParcelableArray("android.support.actionExtras", actionExtrasMap);
                    }
                }
                // Puts the service in the foreground under notification id 1 so that it keeps
                // running while the walk goes on. stopForeground later removes the notification by
                // service, not by this id.
                startForeground(1, builtNotification);
            }

            try {
                 // If intent is null, this call throws and the exception is caught. action then
                 // keeps its previous value, which is null on a first start.
                 action = intent.getStringExtra("action");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        // The run goes on an AsyncTask thread, one start after another, so the walk does not hold
        // up the main thread; the handlers hand the results over to it. Each run ends in stopSelf,
        // which also takes down the foreground notification, whatever the action or an error.
      new AsyncTask<Void, Void, Void>() {
        @Override
        public Void doInBackground(Void... params) {
            // The collections are replaced before the action is checked, so even a run that does
            // not scan clears the earlier results. scanFolder writes into these fields rather than
            // into locals, so they must exist before it is called.
            albumsByFolder = new HashMap<>();
            videos = new ArrayList<>();
            images = new ArrayList<>();
            try {
                // Only "Allphotos", in any letter case, starts a scan. A null action throws here,
                // and the catch ends the run with nothing sent.
                if (action.equalsIgnoreCase("Allphotos")) {

                    // The scan starts at the root of primary external storage.
                    File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
                    // scanFolder fills all three fields as it recurses and returns the same map
                    // object, so this assignment leaves the reference unchanged.
                    albumsByFolder = scanFolder(f);
                    // The messages go out in a fixed order: album map, then images, then videos.
                    // Each carries the live collection, not a copy. If a static handler is null,
                    // the send throws and the catch below ends the run, so later messages and
                    // stopForeground are skipped.
                    Message msg = new Message();
                    msg.what = 100;
                    msg.obj=albumsByFolder;
                    AlbumFragment.handler.sendMessage(msg);

                    Message msgU = new Message();
                    msgU.what = 100;
                    msgU.obj=images;
                    PhotoListFragment.handler.sendMessage(msgU);

                    Message msgI = new Message();
                    msgI.what = 100;
                    msgI.obj=videos;
                    VideoListFragment.handler.sendMessage(msgI);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // On API 24 and later the argument is a flag set. The notification is
                        // removed when the service leaves the foreground. This is reached only
                        // after all three messages are sent.
                        stopForeground(STOP_FOREGROUND_REMOVE);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // stopSelf with this start's id stops the service only if no later start has arrived
            // since. An overlapping start therefore keeps the service alive for its own run.
            stopSelf(startId);
            return null;
        }
      }.execute();
        // The superclass return value decides how the system treats the service if its process is
        // killed.
        return super.onStartCommand(intent, flags, startId);

    }

    //**************************************--------------Media Scanner---------------------**********************************



    public static int getMediaType(File f) {


        // These are case-sensitive suffix checks, so "IMG.JPG" gives -1. The result is 0 for
        // images, 1 for videos and -1 for anything else, and scanFolder ignores -1.
        if (f.getName().endsWith(".jpg")
                || f.getName().endsWith(".png")
                || f.getName().endsWith(".jpeg")
                ||f.getName().endsWith(".gif"))

            return 0;
        else if (f.getName().endsWith(".mp4")
                || f.getName().endsWith(".avi")
                ||f.getName().endsWith(".3gp")
                ||f.getName().endsWith(".wmv")
                ||f.getName().endsWith(".mkv")
                ||f.getName().endsWith(".flv"))

            return 1;
        else
            return -1;

    }

    /**
     * Fills a MediaItem from the file. groupKey and folderPath come from the parent folder.
     * mimeType holds a size text, displayName holds the last-modified date as text, dateAdded
     * holds the same date, and thumbnail holds the text after the last dot.
     */
    public final MediaItem buildMediaFile(File file) {

        MediaItem mediaFile = new MediaItem();
        mediaFile.title = file.getName();
        mediaFile.filePath = file.getAbsolutePath();
        // new File(null) throws a NullPointerException, and this line is outside the try. A file
        // with no parent would therefore fail here, but files listed from a folder always have
        // one.
        File parentDir = new File(file.getParent());
        mediaFile.groupKey = parentDir.getName();
        mediaFile.folderPath = parentDir.getPath();
        try {
            File f = new File(file.getPath());
            // This is integer division, so sizes round down. 1536 bytes gives 1 KB. 3,500,000
            // bytes gives 3417 KB, which the next test turns into 3417 / 1024 = 3 MB.
            long filelength = f.length() / 1024; // Size in KB
            String filesize = null;
            if (filelength >= 1024) {
                filesize = filelength / 1024 + " MB";
                mediaFile.mimeType = filesize;
            } else {
                filesize = filelength + " KB";
                mediaFile.mimeType = filesize;
            }
            // Date.toString formats in the device's default time zone.
            Date lastModDate = new Date(f.lastModified());
            mediaFile.displayName = lastModDate.toString();
            mediaFile.dateAdded = lastModDate;
        } catch (Exception ignored) {
            mediaFile.mimeType = "unknown";
        }
        String fidat_url = file.toString();
        // Takes the text after the last dot, so "DCIM/pic.jpg" gives "jpg". Files arrive here only
        // after a suffix match in getMediaType, so a dot is present.
        fidat_url = fidat_url.substring(fidat_url.lastIndexOf(".") + 1);
        mediaFile.thumbnail = fidat_url;

        return mediaFile;
    }

    /**
     * A depth-first walk that adds into the albumsByFolder, images and videos fields instead of
     * building a new map. It returns albumsByFolder itself. The recursive calls return that same
     * map, which is why their results are not used.
     */
    public final HashMap<String, ArrayList<MediaItem>> scanFolder(File folder) {

        File[] listOfImages = folder.listFiles();
        // listFiles() returns null for directories that cannot be read
        if (listOfImages == null) {
            // An unreadable folder adds nothing, and the caller's loop goes on with that folder's
            // siblings.
            return albumsByFolder;
        }


        for (File file : listOfImages) {
            if (file.isDirectory()) {
                // On Android, hidden means the name starts with a dot. A hidden folder is skipped
                // along with its whole subtree. Hidden files are not tested and are still
                // classified.
                if (file.isHidden()) {
                    continue;
                } else {
                    scanFolder(file);
                }
            } else {
                // This local list hides the images field, which is why the field is written as
                // this.images below.
                ArrayList<MediaItem> images ;
                File parentDir = new File(file.getParent());
                int mediatype = -1;
                mediatype = getMediaType(file);

                // Zero-length files are skipped even when their suffix matches.
                if (file.length() > 0 && mediatype == 0) {

                    // When the folder name is already a key, the stored list is appended to in
                    // place and the ArrayList made just before it goes unused. The put then stores
                    // the same list again, which only changes the map for a folder's first file.
                    if (albumsByFolder.containsKey(parentDir.getName())) {
                        images = new ArrayList<>();
                        images = albumsByFolder.get(parentDir.getName());
                    } else {
                        images = new ArrayList<>();
                    }
                    MediaItem mf = buildMediaFile(file);
                    images.add(mf);
                    albumsByFolder.put(parentDir.getName(), images);
                    // Each image is recorded twice as the same MediaItem object: once in its
                    // folder's list in the map, once in the flat images list.
                    this.images.add(mf);

                }
                else if(file.length() > 0 && mediatype == 1){
                    if (albumsByFolder.containsKey(parentDir.getName())) {
                        images = new ArrayList<>();
                        images = albumsByFolder.get(parentDir.getName());
                    } else {
                        images = new ArrayList<>();
                    }
                    MediaItem mf = buildMediaFile(file);
                    images.add(mf);
                    albumsByFolder.put(parentDir.getName(),images);
                    // Videos share the folder lists with images. Only the flat list differs, so a
                    // video lands in videos, not images.
                    this.videos.add(mf);
                }

            }

        }
        // Every level of the recursion returns this same map. Only the top-level call's result is
        // used, by the background task.
        return albumsByFolder;

    }//scanFolder


}
