/*
 * Shows MediaAdapter's media in a three-column animated grid. A VideoListHandler is installed on
 * the static handler so media messages reach the current fragment. Resuming or becoming visible
 * only redraws the adapter, and the shared menu is cut down to the settings action.
 */
package app.gallery.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melneNix.gallery.R;
import com.melneNix.gallery.activitys.SettingActivity;
import com.mlsdev.animatedrv.AnimatedRecyclerView;

import app.gallery.album.MediaAdapter;

public class VideoListFragment extends Fragment {
    public MediaAdapter adapter;
    public AnimatedRecyclerView recyclerView;

    public Activity activity;
    /**
     * Static and replaced with each new view, so a sender reaches the handler of the most recently
     * created fragment.
     */
    public static Handler handler;
    public RelativeLayout progressLayout, noItemLayout;

    @Override
    public void onResume() {
        super.onResume();
        // Resuming is treated as becoming visible, so the grid redraws, picking up videos
        // AlbumFragment may have added to MediaAdapter's static list.
        setUserVisibleHint(true);
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The local shadows the field; it is null before onCreateView has created an adapter,
            // and then nothing is redrawn.
            RecyclerView.Adapter adapter = VideoListFragment.this.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.fargment_video_layout, container, false);

        setHasOptionsMenu(true);

        progressLayout = rootView.findViewById(R.id.progressLayout);
        noItemLayout = rootView.findViewById(R.id.noItemFoundLayout);
        recyclerView = rootView.findViewById(R.id.recyclerviewer);
        // activity comes from onAttach, which runs before onCreateView.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(activity, 3);//Grid View
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MediaAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // Installed after the adapter exists, so the handler has an adapter to redraw through.
        handler = new Handler(new VideoListHandler(VideoListFragment.this));

        return rootView;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem sortingMenuItem = menu.findItem(R.id.ic_sort);
        // The menu resource is shared with AlbumFragment, so the folder and sort items are hidden
        // and only settings stays active.
        menu.findItem(R.id.ic_folder).setVisible(false);
        MenuItem settingMenuItem = menu.findItem(R.id.ic_setting);
        sortingMenuItem.setVisible(false);
        settingMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                startActivity(new Intent(activity, SettingActivity.class));
                return false;
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is cast to Activity, so the host has to be an activity.
        this.activity = (Activity) context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first makes the inflated items replace the menu's contents instead of adding to
        // them.
        menu.clear();
        inflater.inflate(R.menu.photoalbum_fragment_menu, menu);
    }


}
