/*
 * Builds a two-tab screen: a ViewPager backed by TabAdapter holds an ImageStatusFragment under
 * "Images" and the video-status fragment under "Video". The TabLayout takes its tabs and titles
 * from that adapter.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.toktik.video.R;

import java.util.ArrayList;
import java.util.List;

public class StatusFragment extends Fragment {

    public ViewPager viewPager;

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_status, container, false);
        viewPager = view.findViewById(R.id.viewpager);
        ImageStatusFragment imageStatusFragment = new ImageStatusFragment();
        WhatsAppVideoFragment whatsAppVideoFragment = new WhatsAppVideoFragment();
        // The child fragment manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        TabAdapter adapter = new TabAdapter (getChildFragmentManager());
        adapter.addFragment(imageStatusFragment, "Images");
        adapter.addFragment(whatsAppVideoFragment, "Video");
        // Both pages are added before setAdapter, which reads getCount right away.
        viewPager.setAdapter(adapter);

        TabLayout tabLayout = view.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        return view;
    }


    /**
     * Keeps pages and titles in two parallel lists filled only by addFragment, so index n of each
     * belongs to the same tab.
     */
    public static class TabAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public TabAdapter( FragmentManager manager) {
            super(manager);
        }
        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        public void addFragment(Fragment fragment, String title){
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position){
            // setupWithViewPager uses this for each tab's label.
            return titles.get(position);
        }
    }
}
