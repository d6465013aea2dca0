/*
 * Turns a list of bars into rows for a list view, reusing each recycled row's views through a
 * holder kept in its tag. Each bind fills the name and description, loads the thumbnail through
 * Picasso or clears it, and shows the happy hour that HappyHourHelper picks for the day, or a
 * no-happy-hour text.
 */
package com.sg.zenviria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sg.zenviria.R;
import com.sg.zenviria.helper.DateHelper;
import com.sg.zenviria.helper.HappyHourHelper;
import com.sg.zenviria.models.Bar;
import com.sg.zenviria.models.HappyHour;
import com.sg.zenviria.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class BarListAdapter extends ArrayAdapter<Bar> {

	public static class BarViewHolder {
		public Bar bar;
		ImageView ivThumbnail;
		TextView tvName, tvBriefDesc, tvHappyHourTime, tvHappyHourDay, tvHappyHourDetail;
	}

	public BarListAdapter(Context context, ArrayList<Bar> bars) {
		// Resource id 0 is passed because getView inflates its own layout and never uses the
		// superclass's.
		super(context, 0, bars);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// a row looks like a bar's card in the map view, with its thumbnail
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_bar_for_viewpager, parent, false);
			BarViewHolder holder = new BarViewHolder();
			holder.ivThumbnail = (ImageView) convertView.findViewById(R.id.ivThumbnail);
			holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			holder.tvBriefDesc = (TextView) convertView.findViewById(R.id.tvBriefDesc);
			holder.tvHappyHourTime = (TextView) convertView.findViewById(R.id.tvHappyHourTime);
			holder.tvHappyHourDay = (TextView) convertView.findViewById(R.id.tvHappyHourDay);
			holder.tvHappyHourDetail = (TextView) convertView.findViewById(R.id.tvHappyHourDetail);
			convertView.setTag(holder);
		}
		BarViewHolder holder = (BarViewHolder) convertView.getTag();
		Bar bar = getItem(position);
		// This is rewritten on every bind, so a recycled row's tag names the bar it shows now and
		// not the one it showed before.
		holder.bar = bar;
		holder.tvName.setText(bar.getBarName());
		holder.tvBriefDesc.setText(bar.getDescription());
		if (bar.getThumbnailURL() != null) {
			Picasso.with(getContext()).load(bar.getThumbnailURL()).into(holder.ivThumbnail);
		} else {
			// a recycled row drops the image, or the pending load, of the bar it showed before
			Picasso.with(getContext()).cancelRequest(holder.ivThumbnail);
			holder.ivThumbnail.setImageDrawable(null);
		}

		HappyHour happyHour = HappyHourHelper.getHappyHourForTheDay(bar.getHappyHoursList());
		// Time and day are blanked too, so a recycled row keeps no text from its previous bar.
		if (happyHour == null || Utils.isEmpty(happyHour.getStartTime()) || Utils.isEmpty(happyHour.getEndTime())) {
			holder.tvHappyHourTime.setText("");
			holder.tvHappyHourDay.setText("");
			holder.tvHappyHourDetail.setText(R.string.no_happy_hour);
		} else {
			// For example, a start of 17:00 and an end of 20:00 become 05:00pm-08:00pm.
			holder.tvHappyHourTime.setText(String.format("%s-%s",
					DateHelper.convertTimeTo12Hour(happyHour.getStartTime()),
					DateHelper.convertTimeTo12Hour(happyHour.getEndTime())));
			// Monday to Friday, for instance, shows as Mon-Fri.
			holder.tvHappyHourDay.setText(HappyHourHelper.getHappyHourDayString(happyHour.getStartDay(), happyHour.getEndDay()));
			holder.tvHappyHourDetail.setText(happyHour.getItemDetails());
		}
		return convertView;
	}
}
