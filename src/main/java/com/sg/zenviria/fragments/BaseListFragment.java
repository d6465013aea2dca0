/*
 * Shared base for bar list screens. It inflates a pull-to-refresh list, a progress bar and an
 * empty-result message, and wires row taps to open the detail screen. onCreateView calls initViews
 * before fetchData, so subclasses can use the protected view fields while loading. A pull gesture
 * calls forceRefresh, and subclasses finish with refreshCompleted or displayNoneFoundMessage to
 * stop the indicators.
 */
package com.sg.zenviria.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sg.zenviria.BarDetailActivity;
import com.sg.zenviria.R;
import com.sg.zenviria.adapter.BarListAdapter;

public abstract class BaseListFragment extends Fragment {

	/**
	 * These protected views are assigned in initViews and stay null until onCreateView runs.
	 */
	protected PullToRefreshListView pullToRefreshView;
	protected ListView lvBars;
	protected ProgressBar pb;
	protected TextView tvNoneFound;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_bar_list, container, false);

		initViews(v);
		// This runs after initViews, so subclass loading can already touch the list and progress
		// bar.
		fetchData();

		return v;
	}

	private void initViews(View v) {
		pullToRefreshView = (PullToRefreshListView) v.findViewById(R.id.lvBars);
		pullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				forceRefresh();
			}
		});
		// The inner ListView, not the wrapper, receives the adapter and the item clicks.
		lvBars = pullToRefreshView.getRefreshableView();
		lvBars.setOnItemClickListener(mBarClickListener);

		pb = (ProgressBar) v.findViewById(R.id.pb);

		tvNoneFound = (TextView) v.findViewById(R.id.tvNoneFound);
	}

	protected void refreshCompleted() {
		// onRefreshComplete is called only for an active pull refresh, while the progress bar is
		// hidden in every case.
		if (pullToRefreshView.isRefreshing()) {
			pullToRefreshView.onRefreshComplete();
		}
		pb.setVisibility(View.GONE);
	}

	/* Use this to hide the pullreflisteview when no bars found */
	protected void displayNoneFoundMessage(String message) {
		tvNoneFound.setText(message);
		tvNoneFound.setVisibility(View.VISIBLE);

		lvBars.setVisibility(View.GONE);
		refreshCompleted();
	}

	private AdapterView.OnItemClickListener mBarClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			// Each row's tag must be a BarViewHolder, because its bar is what gets passed to the
			// detail screen.
			BarListAdapter.BarViewHolder viewHolder = (BarListAdapter.BarViewHolder) view.getTag();
			Intent intent = new Intent(getActivity(), BarDetailActivity.class);
			intent.putExtra("bar", viewHolder.bar);
			intent.putExtra("start_from", getActivity().getLocalClassName());
			startActivity(intent);
		}
	};

	/**
	 * Called once from onCreateView, and through forceRefresh by subclasses; it should end with
	 * refreshCompleted or displayNoneFoundMessage.
	 */
	public abstract void fetchData();
	public abstract void forceRefresh();
}
