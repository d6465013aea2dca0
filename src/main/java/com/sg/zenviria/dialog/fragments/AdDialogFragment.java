/*
 * Shows a full-screen web page for a URL and keeps the dialog from being closed until a page has
 * finished loading. getInstance stores the URL under "ad_url", onCreateView reads it back, and
 * initViews loads it into the web view with the skip button hidden. When the client's
 * onPageFinished fires, it makes the dialog cancelable and reveals the skip button, which
 * dismisses the dialog.
 */
package com.sg.zenviria.dialog.fragments;

import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.sg.zenviria.R;

public class AdDialogFragment extends DialogFragment {

	/**
	 * Filled from the arguments in onCreateView before initViews loads it.
	 */
	private String mUrl;
	/**
	 * Shared with HelloWebViewClient, which makes it visible once a page finishes.
	 */
	Button btnSkip;

	public static AdDialogFragment getInstance(String adUrl) {
		AdDialogFragment instance = new AdDialogFragment();
		Bundle args = new Bundle();
		// This key must match the one read in onCreateView.
		args.putString("ad_url", adUrl);
		instance.setArguments(args);
		return instance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NORMAL, android.R.style.Theme_Holo_Light_NoActionBar);
		// Back and outside touches cannot close the dialog until onPageFinished turns canceling
		// back on.
		setCancelable(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.ad_dialog_fragment, container, false);

		mUrl = getArguments().getString("ad_url");

		initViews(v);
		return v;
	}

	private void initViews(View v) {
		btnSkip = (Button) v.findViewById(R.id.btnSkip);
		btnSkip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// Stays hidden until the first page finishes loading.
		btnSkip.setVisibility(View.GONE);
		
		WebView wv = (WebView) v.findViewById(R.id.wv);
		wv.setWebViewClient(new HelloWebViewClient());

		WebSettings webSettings = wv.getSettings();
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDisplayZoomControls(false);
		wv.loadUrl(mUrl);
	}

	protected class HelloWebViewClient extends WebViewClient {

		//allows clicking stuff
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url != null) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

				// mailto: and tel: links are handed to an external app,
				// everything else stays in the web view
				if (url.contains("mailto:") || url.contains("tel:")) {
					startActivity(intent);
				} else {
					view.loadUrl(url);
				}
			}
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// This runs for every finished page, so once any page completes the dialog stays
			// cancelable.
			setCancelable(true);
			btnSkip.setVisibility(View.VISIBLE);
		}

	}

}
