/*
 * Runs the main gallery screen: a toolbar, a three-page tab pager of albums, photos and videos,
 * and a native ad slot. onCreate resets the shared StorageConfig selection state and checks for
 * the write-storage permission. It builds the tabs at once only when the permission is already
 * held; otherwise onRequestPermissionsResult builds them after a grant, or may offer showAlert to
 * ask again. onCreate then builds a native ad loader step by step, logging each step that fails,
 * and starts a load. onResume recreates the activity when StorageConfig.moveComplete is true.
 */
package com.melneNix.gallery.activitys;

import com.google.android.gms.ads.formats.NativeAdOptions;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.tabs.TabLayout;
import com.melneNix.gallery.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;

import listeners.AdFailedListener;
import listeners.NativeAdLoadedListener;

import app.compat.OreoSupport;
import app.gallery.StorageConfig;
import app.gallery.album.AlbumAdapter;
import app.gallery.album.MediaAdapter;
import app.gallery.album.PhotoAdapter;
import app.gallery.ui.AlbumFragment;
import app.gallery.ui.PhotoListFragment;
import app.gallery.ui.VideoListFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import util.AppUtils;
import com.google.android.gms.common.internal.Preconditions;

import x4.cb;
import x4.f5_2;
import x4.fl2;
import x4.gk2;
import x4.il2;
import x4.k2_2;
import x4.tl2;
import x4.zk2;

import com.google.android.gms.ads.VideoOptions;

public class MainActivity extends AppCompatActivity  {

    /**
     * The same array and request code 1 are used by onCreate and showAlert, so both answers arrive
     * in onRequestPermissionsResult.
     */
    public String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public TabLayout tabLayout;
    public Toolbar toolbar;
    public TabPagerAdapter tabAdapter;
    /**
     * Being static, this holds the pager from the most recent setupTabs call, whichever instance
     * made it.
     */
    public static ViewPager viewPager;
    public FrameLayout nativeAdContainer;



    @Override
    public void onBackPressed() {
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("photgallerydb", Context.MODE_PRIVATE);
        sharedPreferences.getBoolean("isrategiven", false);
        // Back goes through the dispatcher, so enabled callbacks handle it first; if there are
        // none, the default back action runs.
        getOnBackPressedDispatcher().onBackPressed();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The pending list and lastName start empty each time the screen is created.
        StorageConfig.pendingItems = new ArrayList<>();
        StorageConfig.lastName = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            new OreoSupport(this);
        }
        int permission = androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean hasStoragePermission = permission == PackageManager.PERMISSION_GRANTED;

        // Without the grant, the tabs are not built here and wait for the permission answer.
        if (!hasStoragePermission) {
            androidx.core.app.ActivityCompat.requestPermissions(this, storagePermissions, 1);
        } else {
            setupTabs();

        }

        nativeAdContainer = findViewById(R.id.native_ad_container);

        String adId = getString(R.string.small_native_admob);
        Preconditions.checkNotNull(this, "context cannot be null");
        zk2 adClient = il2.j.b;
        cb adapterCreator = new cb();
        // A null client ends onCreate with a NullPointerException before any ad step runs.
        if (adClient == null) {
            throw null;
        }

        Context context = this;
        tl2 adLoaderBuilder = (tl2) new fl2(adClient, context, adId, adapterCreator).b(context, false);
        NativeAdLoadedListener onUnifiedNativeAdLoadedListener = new NativeAdLoadedListener(this);
        // Each loader step has its own try block, so a RemoteException in one step is logged and
        // the later steps still run.
        try {
            // Keeps the RemoteException handler valid for the compiler.
            if (false) {
                throw (RemoteException) null;
            }
            adLoaderBuilder.A1(new f5_2(onUnifiedNativeAdLoadedListener));
        } catch (RemoteException e) {
            AppUtils.logAdWarning("Failed to add google native ad listener", e);
        }
        VideoOptions.Builder optionsBuilder = new VideoOptions.Builder();
        NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
        // The native ad options carry the default video options of a fresh VideoOptions.Builder.
        adOptionsBuilder.videoOptions = optionsBuilder.build();
        NativeAdOptions adOptions = adOptionsBuilder.build();
        try {
            if (false) {
                throw (RemoteException) null;
            }
            adLoaderBuilder.X2(new k2_2(adOptions));
        } catch (RemoteException e) {
            AppUtils.logAdWarning("Failed to specify native ad options", e);
        }
        AdFailedListener onAdFailedListener = new AdFailedListener(this);
        try {
            if (false) {
                throw (RemoteException) null;
            }
            adLoaderBuilder.f2(new gk2(onAdFailedListener));
        } catch (RemoteException e) {
            AppUtils.logAdWarning("Failed to set AdListener.", e);
        }
        // This stays null when the build below throws.
        AdLoader adLoader = null;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            adLoader = new AdLoader(context, adLoaderBuilder.K3());
        } catch (RemoteException e) {
            AppUtils.logAdError("Failed to build AdLoader.", e);
        }

        // A loader that failed to build loads nothing; the screen goes on without the ad.
        if (adLoader != null) {
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Builds the toolbar, the pager and the custom tab views. It is reached either from onCreate
     * with the permission already held, or after the permission is granted.
     */
    public final void setupTabs() {

        // Renames the old hidden folder to its current name.
        try {

            File newFolder
                    = new File(Environment.getExternalStorageDirectory() + File.separator + "Hidden Photos");
            File old
                    = new File(Environment.getExternalStorageDirectory() + File.separator + ".PhotoGallery1");
            boolean success = false;
            // renameTo reports failure only by returning false. The result is just logged and
            // exceptions are swallowed, so tab setup always goes on.
            if (old.exists()) {
                success = old.renameTo(newFolder);
                Log.e("=>>>", "" + success);
            }
        } catch (Exception e) {
        }


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // A limit of three pages on each side, with only three pages, keeps every page alive once
        // it has been created.
        viewPager.setOffscreenPageLimit(3);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);

        tabAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(tabAdapter);

        if (tabLayout != null) {
            tabLayout.setupWithViewPager(viewPager);
            // Icons and titles are read by tab index, so tabIcons and tabTitles must have at least
            // as many entries as getCount returns, which is 3.
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    View tabView = LayoutInflater.from(this).inflate(R.layout.custom_tab_view, null);
                    TextView textView = (TextView) tabView.findViewById(R.id.title);
                    ((ImageView) tabView.findViewById(R.id.icon)).setImageResource(tabAdapter.tabIcons[i]);
                    textView.setText(tabAdapter.tabTitles[i]);
                    tab.setCustomView(tabView);
                }
            }
            // The first tab's view is marked selected so it looks chosen before any swipe;
            // getTabAt(0) exists because there are three pages.
            tabLayout.getTabAt(0).getCustomView().setSelected(true);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int pager, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {
                // The pending list is replaced only when lastName is the text "null". The "" set
                // in onCreate does not match.
                if (StorageConfig.lastName.equals("null")) {
                    StorageConfig.pendingItems = new ArrayList<>();
                    StorageConfig.lastName = "null";
                }
                // On a page change, the first open action mode found, checked in PhotoAdapter,
                // then MediaAdapter, then AlbumAdapter, is finished. Only that one is ended.
                ActionMode actionMode = PhotoAdapter.actionMode;
                if (actionMode == null) {
                    actionMode = MediaAdapter.actionMode;
                    if (actionMode == null) {
                        actionMode = AlbumAdapter.actionMode;
                        if (actionMode == null) {
                            return;
                        }
                    }
                }
                actionMode.finish();
            }

            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled. An empty result array, as after an interrupted request,
        // does nothing.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0) {
                    boolean allowed = grantResults[0]
                            == PackageManager.PERMISSION_GRANTED;
                    if (allowed) {
                        Toast.makeText(this, "Permission Granted, Now you can access data.", Toast.LENGTH_SHORT).show();
                        setupTabs();
                    } else {
                        Toast.makeText(this, "Permission Denied, You cannot access data.", Toast.LENGTH_SHORT).show();
                        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.M)  {
                            // The alert appears only when the system would show a rationale, that
                            // is, when the user denied the permission without blocking future
                            // requests.
                            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                showAlert();
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * OK asks again with request code 1, so the answer comes back to onRequestPermissionsResult.
     * Cancel closes the activity.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)

    private void showAlert() {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
               .setMessage("You need to allow access to all the permissions")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestPermissions(storagePermissions, 1);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .create();
        alertDialog.show();
    }

    public void onResume() {
        super.onResume();
        // The flag is cleared before recreate, so the new instance's onResume does not recreate it
        // a second time.
        if (StorageConfig.moveComplete) {
            StorageConfig.moveComplete = false;
            recreate();
        }
    }

    /**
     * As an inner class, it reads tabTitles from the activity's resources when the adapter is
     * created.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        public int[] tabIcons = {
                R.drawable.album_selector,
                R.drawable.photo_selecter,
                R.drawable.video_selecter
        };
        public String[] tabTitles = getResources().getStringArray(R.array.TabMenuList);

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * The count is fixed at three; tabIcons and the switch in getItem both rely on it.
         */
        public int getCount() {
            return 3;
        }

        /**
         * The page for each tab, in the order of tabIcons and tabTitles: albums, photos, videos.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new AlbumFragment();
                case 1:
                    return new PhotoListFragment();
                default:
                    return new VideoListFragment();
            }
        }
    }
}
