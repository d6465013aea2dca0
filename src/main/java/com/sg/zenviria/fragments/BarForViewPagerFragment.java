/*
 * Renders one bar's summary card with its name, description and a happy hour, and opens the bar's
 * detail screen when tapped. getInstance stores the Bar as a Serializable under "bar", and
 * onCreateView reads it back before initView fills the text views. happyHourExists decides whether
 * the card shows the happy hour time, days and details, or only a no-happy-hour message.
 */
package com.sg.zenviria.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sg.zenviria.BarDetailActivity;
import com.sg.zenviria.R;
import com.sg.zenviria.helper.DateHelper;
import com.sg.zenviria.helper.HappyHourHelper;
import com.sg.zenviria.models.Bar;
import com.sg.zenviria.models.HappyHour;
import com.sg.zenviria.utils.Utils;

public class BarForViewPagerFragment extends Fragment {

	/**
	 * Set in onCreateView and read by initView and by the card's click listener.
	 */
	private Bar mBar;
	
	public static BarForViewPagerFragment getInstance(Bar bar) {
		BarForViewPagerFragment instance = new BarForViewPagerFragment();
		
		Bundle args = new Bundle();
		args.putSerializable("bar", bar);
		
		instance.setArguments(args);
		
		return instance;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_bar_for_viewpager, container, false);

		// This must run before initView, which dereferences mBar.
		mBar = (Bar) getArguments().getSerializable("bar");
		
		initView(view);

		return view;
	}

	private void initView(final View convertView) {
		TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
		TextView tvBriefDesc = (TextView) convertView.findViewById(R.id.tvBriefDesc);
		TextView tvHappyHourTime = (TextView) convertView.findViewById(R.id.tvHappyHourTime);
		TextView tvHappyHourDay = (TextView) convertView.findViewById(R.id.tvHappyHourDay);
		TextView tvHappyHourDetail = (TextView) convertView.findViewById(R.id.tvHappyHourDetail);

		tvName.setText(mBar.getBarName());
		tvBriefDesc.setText(mBar.getDescription());

		// The helper picks one entry from the bar's happy hour list, and a null result is treated
		// as no happy hour.
		HappyHour happyHour = HappyHourHelper.getHappyHourForTheDay(mBar.getHappyHoursList());
		if (!happyHourExists(happyHour)) {
			// The time and day are cleared so the card shows only the message.
			tvHappyHourTime.setText("");
			tvHappyHourDay.setText("");
			tvHappyHourDetail.setText(getActivity().getString(R.string.no_happy_hour));
		} else {
			// Produces "start-end", with each end converted by DateHelper to 12-hour form.
			tvHappyHourTime.setText(String.format("%s-%s",
					DateHelper.convertTimeTo12Hour(happyHour.getStartTime()),
					DateHelper.convertTimeTo12Hour(happyHour.getEndTime())));

			tvHappyHourDay.setText(HappyHourHelper.getHappyHourDayString(happyHour.getStartDay(), happyHour.getEndDay()));

			tvHappyHourDetail.setText(happyHour.getItemDetails());
		}
		
		LinearLayout root = (LinearLayout) convertView.findViewById(R.id.root);
		root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), BarDetailActivity.class);
				intent.putExtra("bar", mBar);
				// The detail screen is told which activity launched it, using the caller's local
				// class name.
				intent.putExtra("start_from", getActivity().getLocalClassName());
				startActivity(intent);
			}
		});
	}
	
	private boolean happyHourExists(HappyHour happyHour) {
		// Both start and end time must be non-empty, so an entry with only one of them counts as
		// no happy hour.
		return happyHour != null && !Utils.isEmpty(happyHour.getStartTime()) && !Utils.isEmpty(happyHour.getEndTime());
	}
}
