/*
 * Shows one bar handed over in the launching intent: its images in a swipeable pager, its text
 * fields, one line per happy hour and opening period, a menu link and a favourite box. Everything
 * is filled once in onCreate from mBar. The favourite state is read from and written to
 * LocalFavouritesHelper under the bar's objectId.
 */
package com.sg.zenviria;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v13.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sg.zenviria.fragments.BarImageFragment;
import com.sg.zenviria.helper.DateHelper;
import com.sg.zenviria.helper.HappyHourHelper;
import com.sg.zenviria.helper.LocalFavouritesHelper;
import com.sg.zenviria.helper.PriceRangeHelper;
import com.sg.zenviria.models.Bar;
import com.sg.zenviria.models.HappyHour;
import com.sg.zenviria.models.OpeningHour;

public class BarDetailActivity extends Activity {

	private Bar mBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bar_detail);
		// The intent must carry a Bar under the key "bar", since every later step reads mBar,
		// including the listeners, which keep using this same object after onCreate returns.
		mBar = (Bar) getIntent().getSerializableExtra("bar");
		setTitle(mBar.getBarName());

		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		// The adapter reads the image list on each call, so getCount gives 0 pages for a null list
		// and getItem is never asked; with three URLs, positions 0 to 2 each get a
		// BarImageFragment.
		pager.setAdapter(new FragmentStatePagerAdapter(getFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return BarImageFragment.getInstance(mBar.getImagesUrlList().get(position));
			}

			@Override
			public int getCount() {
				return mBar.getImagesUrlList() == null ? 0 : mBar.getImagesUrlList().size();
			}
		});

		setText(R.id.tvName, mBar.getBarName());
		setText(R.id.tvDescription, mBar.getDescription());
		setText(R.id.tvAddress, mBar.getAddress());
		setText(R.id.tvPhone, mBar.getPhoneNumber());
		setText(R.id.tvPriceRange, PriceRangeHelper.getPriceRangeString(mBar.getPriceRange()));
		setText(R.id.tvNotes, mBar.getNotes());
		// The features are joined with ", ", so ["Wifi", "Live music"] shows as "Wifi, Live
		// music"; with no list the view keeps its layout text.
		if (mBar.getBarFeaturesList() != null) {
			setText(R.id.tvFeatures, TextUtils.join(", ", mBar.getBarFeaturesList()));
		}

		// Happy hours go under llHappyHours with their item details after a colon; opening hours
		// go under llOpeningHours with null details, so their lines end at the close time.
		if (mBar.getHappyHoursList() != null) {
			for (HappyHour happyHour : mBar.getHappyHoursList()) {
				addHoursLine(R.id.llHappyHours, happyHour.getStartDay(), happyHour.getEndDay(),
						happyHour.getStartTime(), happyHour.getEndTime(), happyHour.getItemDetails());
			}
		}
		if (mBar.getOpeningHoursList() != null) {
			for (OpeningHour openingHour : mBar.getOpeningHoursList()) {
				addHoursLine(R.id.llOpeningHours, openingHour.getStartDay(), openingHour.getEndDay(),
						openingHour.getOpenTime(), openingHour.getCloseTime(), null);
			}
		}

		TextView tvMenu = (TextView) findViewById(R.id.tvMenu);
		// With no menu URL the entry is hidden rather than left tappable; with one, a tap hands
		// the parsed URI to whichever app handles ACTION_VIEW.
		if (mBar.getMenuUrl() != null) {
			tvMenu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mBar.getMenuUrl())));
				}
			});
		} else {
			tvMenu.setVisibility(View.GONE);
		}

		CheckBox cbFavourite = (CheckBox) findViewById(R.id.cbFavourite);
		// The box is checked from the stored state before the listener is attached, so this first
		// setChecked saves or removes nothing; each later toggle is written at once.
		cbFavourite.setChecked(LocalFavouritesHelper.isMarkedAsFav(this, mBar.getObjectId()));
		cbFavourite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					LocalFavouritesHelper.saveFav(BarDetailActivity.this, mBar.getObjectId());
				} else {
					LocalFavouritesHelper.removeFav(BarDetailActivity.this, mBar.getObjectId());
				}
			}
		});
	}

	/**
	 * Looks the view up on each call and casts it to TextView; a null value from the bar is passed
	 * on as it is.
	 */
	private void setText(int viewId, String text) {
		((TextView) findViewById(viewId)).setText(text);
	}

	// one line of days and 12-hour times, e.g. "Mon-Fri 05:00pm-08:00pm", then the details if any
	private void addHoursLine(int layoutId, String startDay, String endDay, String startTime, String endTime, String details) {
		// Each call appends a new TextView to the given LinearLayout, so the lines appear in the
		// order of the list they come from.
		TextView line = new TextView(this);
		line.setText(String.format("%s %s-%s%s", HappyHourHelper.getHappyHourDayString(startDay, endDay),
				DateHelper.convertTimeTo12Hour(startTime), DateHelper.convertTimeTo12Hour(endTime),
				details == null ? "" : ": " + details));
		((LinearLayout) findViewById(layoutId)).addView(line);
	}
}
