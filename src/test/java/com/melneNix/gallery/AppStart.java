/*
 * Drives one full app start headlessly and reports what ends up on screen. The single test runs
 * these steps in order: fill storage and index it, grant permissions, launch the first activity,
 * then repeat settle-and-follow until no further activity is started. Launch and settle share the
 * application's shadow, which queues every started activity and service; each getNext call removes
 * one entry from that queue. Text output goes to standard out, and the last activity's drawing
 * goes to a PNG.
 */
package com.melneNix.gallery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import com.melneNix.gallery.selection.LegacyMediaStore;

/**
 * The app's start under Robolectric, which plays the phone: copies -Dstorage=DIR into the emulated
 * external storage (indexed in the phone's MediaStore), grants the manifest's permissions as a user tapping Allow, starts the launcher
 * activity (or -Dactivity=class), follows the activities it hands on to, runs the services the app
 * starts, lets the main looper run, prints the texts on screen and saves target/screens/Name.png.
 * Run: mvn -q test -Dtest=AppStart [-Dstorage=DIR] [-Dactivity=com.melneNix.gallery.activitys.X]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Storage is filled and indexed before any activity exists, so the first screen's media
        // queries already see the copied files.
        copyStorage(System.getProperty("storage"), LegacyMediaStore.install());
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        // requestedPermissions is null when the manifest asks for none, and passing null to
        // grantPermissions is not allowed.
        if (info.requestedPermissions != null) {
            shadowOf(app).grantPermissions(info.requestedPermissions);
        }
        String name = System.getProperty("activity");
        // An empty -Dactivity counts the same as a missing one, so the launcher intent is used.
        Intent intent = name == null || name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name);
        Activity activity = launch(intent);
        // Caps the chain at 20 hops, so a screen that keeps starting others cannot loop forever.
        for (int i = 0; i < 20; i++) {
            settle();
            Intent next = shadowOf(app).getNextStartedActivity();
            // An intent with no component (an implicit one, such as a chooser) cannot be built by
            // launch, so following stops there.
            if (next == null || next.getComponent() == null) {
                break;
            }
            // The intent has already been removed from the queue; if the current activity is not
            // finishing, it stays the one reported and the loop settles again.
            if (activity.isFinishing()) {
                activity = launch(next);
            }
        }
        System.out.println("== " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView());
        save(activity);
    }

    private static Activity launch(Intent intent) throws Exception {
        // The component's class name is loaded reflectively; asSubclass throws if the named class
        // is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so the window has a laid-out
        // decor view before the caller reads it.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the services the app started (Robolectric only records them) and the main looper. */
    private static void settle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Ten rounds with a 100 ms sleep each give background threads about one second of real
        // time to post their results back to the main looper.
        for (int round = 0; round < 10; round++) {
            Intent service;
            // Drains every queued service, including ones started by services created earlier in
            // the same pass.
            while ((service = shadowOf(app).getNextStartedService()) != null) {
                Class<? extends Service> cls = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
                // Flags 0 and start id 1 stand in for a first plain start request.
                Robolectric.buildService(cls, service).create().startCommand(0, 1);
            }
            // Runs whatever the services and the activity posted, so their results land before the
            // next round.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    private static void copyStorage(String dir, LegacyMediaStore mediaStore) throws Exception {
        if (dir == null || dir.isEmpty()) {
            return;
        }
        Path from = Paths.get(dir);
        Path to = Environment.getExternalStorageDirectory().toPath();
        // Files.walk visits the root first and parents before children, so each directory exists
        // before files are copied into it.
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path p : (Iterable<Path>) paths::iterator) {
                // For the root itself, relativize gives an empty path, so target is the storage
                // root.
                Path target = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
                    // Only regular files are indexed; directories are just created.
                    mediaStore.index(target.toString());
                }
            }
        }
    }

    private static void printTexts(View view) {
        // A hidden view hides its whole subtree, so its children are skipped too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty text views are skipped so the output holds only visible words.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void save(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Drawn at the main looper clock's time (as the phone's next frame), so ended animations show their end.
        ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
        // createBitmap rejects zero sizes, so a decor view that was never laid out still gives a 1
        // by 1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // mkdirs is relative to the working directory, which under Maven is the module root, so
        // images land in target/screens.
        dir.mkdirs();
        // Running the same activity again overwrites its PNG.
        File file = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getPath());
    }
}
