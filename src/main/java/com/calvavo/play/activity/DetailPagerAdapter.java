package com.calvavo.play.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The tabs of the detail screens; fragments and titles are parallel lists.
 */
class DetailPagerAdapter extends FragmentPagerAdapter {
    final List<Fragment> fragments = new ArrayList<>();
    final List<String> titles = new ArrayList<>();

    DetailPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    void addTab(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
