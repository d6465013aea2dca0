/*
 * Shows one bar image as a pager page: getInstance stores the URL under "bar_image_url" and
 * onCreateView has Picasso load it into the image view.
 */
package com.sg.zenviria.fragments;

import android.app.Fragment;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sg.zenviria.R;
import com.squareup.picasso.Picasso;

public class BarImageFragment extends Fragment {

	public static BarImageFragment getInstance(String barImageUrl) {
		BarImageFragment instance = new BarImageFragment();
		
		Bundle args = new Bundle();
		args.putString("bar_image_url", barImageUrl);
		instance.setArguments(args);
		
		return instance;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_bar_image_for_viewpager, container, false);

		String imageUrl = getArguments().getString("bar_image_url");

		ImageView ivBar = (ImageView) view.findViewById(R.id.ivBar);
		// Picasso fetches the image asynchronously, so the view is returned first and the image
		// appears when it arrives.
		Picasso.with(getActivity()).load(Uri.parse(imageUrl)).into(ivBar);
		
		return view;
	}
}
