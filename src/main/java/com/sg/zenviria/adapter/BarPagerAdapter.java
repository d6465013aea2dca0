/*
 * Pages through a list of bars, building one BarForViewPagerFragment per position as the pager
 * asks for it.
 */
package com.sg.zenviria.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentStatePagerAdapter;

import com.sg.zenviria.fragments.BarForViewPagerFragment;
import com.sg.zenviria.models.Bar;

import java.util.List;

public class BarPagerAdapter extends FragmentStatePagerAdapter {

	private List<Bar> mBarsList;

	public BarPagerAdapter(FragmentManager fm, List<Bar> barsList) {
		super(fm);
		// The list is kept by reference, not copied, so after changing it the caller must call
		// notifyDataSetChanged.
		mBarsList = barsList;
	}

	@Override
	public Fragment getItem(int position) {
		return BarForViewPagerFragment.getInstance(mBarsList.get(position));
	}

	@Override
	public int getCount() {
		return mBarsList.size();
	}
}
