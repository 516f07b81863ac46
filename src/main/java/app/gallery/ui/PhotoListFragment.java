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

import app.gallery.album.PhotoAdapter;

public class PhotoListFragment extends Fragment {

    public PhotoAdapter adapter;
    public AnimatedRecyclerView recyclerView;

    public Activity activity;
    public RelativeLayout progressLayout, noItemLayout;
    /**
     * Static and replaced with each new view, so a sender of the photo list reaches the handler of
     * the current fragment.
     */
    public static Handler handler;


    @Override
    public void onResume() {
        super.onResume();
        // Resuming is treated as becoming visible, so the grid redraws from PhotoAdapter's static
        // list, which copies made in AlbumFragment can add to.
        setUserVisibleHint(true);

    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The local shadows the field; it is null before onCreateView has created an adapter,
            // and then nothing is redrawn.
            RecyclerView.Adapter adapter = PhotoListFragment.this.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fargment_photo_layout, container, false);

        setHasOptionsMenu(true);

        progressLayout = rootView.findViewById(R.id.progressLayout);
        noItemLayout = rootView.findViewById(R.id.noItemFoundLayout);
        recyclerView = rootView.findViewById(R.id.recyclerviewer);

        // activity comes from onAttach, which runs before onCreateView.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new PhotoAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // Installed after the adapter exists, because PhotoListHandler redraws through
        // fragment.adapter.
        handler = new Handler(new PhotoListHandler(PhotoListFragment.this));
        return rootView;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem sortingMenuItem = menu.findItem(R.id.ic_sort);
        MenuItem settingMenuItem = menu.findItem(R.id.ic_setting);
        // Uses the same menu resource as AlbumFragment, so the folder and sort items are hidden
        // here and only settings stays active.
        menu.findItem(R.id.ic_folder).setVisible(false);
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
