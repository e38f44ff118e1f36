/*
 * Activity that loads and shows one native ad from whichever network the remote ad config names
 * for its native ad id, AdMob or Facebook. loadAd fetches an ad asynchronously and keeps it in a
 * static field on Constant, shared by every screen. showNativeAd inflates a layout for the cached
 * ad into a given container, then starts the next load so later shows get a newer ad. onCreate
 * loads only when that network's cache is empty, and showAdDialog puts the cached ad inside a
 * full-screen message dialog. Facebook ads pushed out of the cache wait in replacedFacebookAd
 * until a later replacement or onDestroy destroys them.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.common.internal.Preconditions;
import com.welsafen.livevideocall.Constant;
import com.welsafen.livevideocall.R;
import app.holders.AdmobViewHolder;
import app.holders.FacebookViewHolder;

import j.j.b.d.g.a.b60;
import j.j.b.d.g.a.ds;
import j.j.b.d.g.a.eq;
import j.j.b.d.g.a.f90;
import j.j.b.d.g.a.fr;
import j.j.b.d.g.a.g90;
import j.j.b.d.g.a.i90;
import j.j.b.d.g.a.kr;
import j.j.b.d.g.a.lu;
import j.j.b.d.g.a.mq;
import j.j.b.d.g.a.mr;
import j.j.b.d.g.a.mu;
import j.j.b.d.g.a.wt;
import j.j.b.d.g.a.xt;

import java.util.ArrayList;

public class NativeAdActivity extends androidx.appcompat.app.AppCompatActivity {

	/**
	 * This counter is static, so it is shared by all instances. showNativeAd raises it and resets
	 * it once it equals 1, so each call goes from 0 to 1 and back to 0, and every show triggers a
	 * reload.
	 */
	public static int adCounter = 0;

	/** The Facebook ad that the last load replaced; it may still be on this screen. */
	public Ad replacedFacebookAd;

	/**
	 * This listener is handed to every Facebook load. Only onAdLoaded acts, so a failed load
	 * leaves the cached ad as it was.
	 */
	public NativeAdListener adListener= new NativeAdListener() {
		@Override
		public void onMediaDownloaded(Ad ad) {
		}

		@Override
		public void onError(Ad ad, AdError error) {
		}

		@Override
		public void onAdLoaded(Ad ad) {

			// Only one Facebook ad is kept. The previous one may still be on screen, so it is
			// destroyed with this screen (or when a later load replaces it here), not now.
			if (Constant.facebookAd != null) {
				if (replacedFacebookAd != null) {
					// The older replaced ad is destroyed here, so this activity holds at most one
					// replaced ad at a time.
					replacedFacebookAd.destroy();
				}
				replacedFacebookAd = Constant.facebookAd;
				Constant.facebookAd = null;
			}
			Constant.facebookAd = ad;
		}

		@Override
		public void onAdClicked(Ad ad) {
		}

		@Override
		public void onLoggingImpression(Ad ad) {
		}
	};

	/**
	 * Runs only when the ad config exists, is enabled and has a data model; otherwise the
	 * container is left as it is and no load starts. It changes views, so it has to be called on
	 * the UI thread.
	 */
	public void showNativeAd(final LinearLayout linearLayout,
							 final Context context)
	{
		if (Constant.adsItem != null && Constant.adsItem.isStatus() && Constant.adsItem.getDataModel() != null) {
			adCounter++;

			final String adNetworkForUrl = Constant.getAdNetworkForUrl(Constant.adsItem.getDataModel().getAdd_native());

			if (adNetworkForUrl.equals(Constant.admobNetworkName)) {


				// With no cached AdMob ad nothing is shown, but the reload below still runs.
				if (Constant.admobNativeAd != null) {
					try {
						View view = LayoutInflater.from(context).inflate(R.layout.admob_on_talk_ad_unified, null);

						AdmobViewHolder admobViewHolder = new AdmobViewHolder(view);

						populateAdView(Constant.admobNativeAd, admobViewHolder.adView);
						// Old views are removed only after the new view is built and filled, so an
						// exception while inflating or populating is caught and leaves the
						// previous ad visible.
						linearLayout.removeAllViews();
						linearLayout.addView(view);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else  if (adNetworkForUrl.equals(Constant.facebookNetworkName)) {

				try {

					if (Constant.facebookAd != null) {
						View view_2 = LayoutInflater.from(context).inflate(R.layout.facebook_item_native_ad, null);
						FacebookViewHolder facebookViewHolder = new FacebookViewHolder(view_2);
						NativeAdLayout nativeAdLayout = new NativeAdLayout(context);
						nativeAdLayout.addView(view_2);
						NativeAd nativeAd = (NativeAd) Constant.facebookAd;
						// Drops the view bindings from any earlier show, so the same cached ad can
						// be registered to this freshly inflated layout.
						nativeAd.unregisterView();

						MediaView nativeAdMedia = facebookViewHolder.mediaView;
						TextView nativeAdTitle = facebookViewHolder.titleView;
						TextView nativeAdBody = facebookViewHolder.bodyView;
						Button nativeAdCallToAction = facebookViewHolder.callToActionButton;
						LinearLayout adChoicesContainer = facebookViewHolder.adChoicesContainer;
						MediaView nativeAdIcon = facebookViewHolder.iconView;
						TextView sponsoredLabel = facebookViewHolder.sponsoredLabel;

						nativeAdTitle.setText(nativeAd.getAdvertiserName());
						nativeAdBody.setText(nativeAd.getAdBodyText());
						nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
						sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
						// AdOptionsView is given the NativeAdLayout that wraps the ad, which is
						// why the inflated view is placed inside one first.
						AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);
						adChoicesContainer.removeAllViews();
						adChoicesContainer.addView(adOptionsView);

						// Only the call-to-action button and the icon are registered as clickable;
						// the title and body are not.
						ArrayList<View> clickableViews = new ArrayList<>();
						clickableViews.add(nativeAdCallToAction);
						clickableViews.add(nativeAdIcon);
						nativeAd.registerViewForInteraction(facebookViewHolder.adContainer,nativeAdIcon, nativeAdMedia, clickableViews);

						linearLayout.removeAllViews();
						linearLayout.addView(nativeAdLayout);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			if (adCounter == 1) {
				adCounter = 0;


				// The network and config are checked again here, and loadAd repeats the same
				// checks itself.
				if (Constant.isNetworkConnected(this))
				{
					if (Constant.adsItem != null && Constant.adsItem.isStatus())
					{
						loadAd();
					}
				}
			}
		}
	}

	/**
	 * Starts an asynchronous load for the configured native ad id and returns at once. The result
	 * arrives later in Constant.admobNativeAd, or in Constant.facebookAd through adListener. With
	 * no network or a disabled config it does nothing, and any exception is printed and dropped,
	 * never passed to the caller.
	 */
	public void loadAd()
	{
		if (Constant.isNetworkConnected(this)) {

			if (Constant.adsItem != null && Constant.adsItem.isStatus() && Constant.adsItem.getDataModel() != null)
			{
				final String adNetworkForUrl = Constant.getAdNetworkForUrl(Constant.adsItem.getDataModel().getAdd_native());

				if (adNetworkForUrl.equals(Constant.admobNetworkName)) {

					try
					{
						String string = Constant.adsItem.getDataModel().getAdd_native();

						// Builds the native ad loader for the configured ad unit
						Preconditions.checkNotNull(this, "context cannot be null");
						kr adClient = mr.f.b;
						b60 adapterCreator = new b60();
						// The builder is made with this activity as context and the native ad id
						// from the config.
						ds adLoaderBuilder = (ds) new fr(adClient, this, string, adapterCreator).d(this, false);

						com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener loadedListener = new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener()
						{
							@Override
							public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd)
							{
								// Each load overwrites the shared AdMob ad; the previous one is
								// not destroyed here.
								Constant.admobNativeAd = nativeAd;
							}
						};
						try {
							adLoaderBuilder.F2(new i90(loadedListener));
						} catch (RemoteException e) {
							j.j.b.d.c.a.r3("Failed to add google native ad listener", e);
						}

						AdListener clickListener = new AdListener() {
							@Override
							public void onAdClicked() {

								// A click on an AdMob native ad starts a fresh load, so the next
								// show gets a different ad.
								loadAd();
							}
						};
						try {
							adLoaderBuilder.K2(new eq(clickListener));
						} catch (RemoteException e) {
							j.j.b.d.c.a.r3("Failed to set AdListener.", e);
						}

						AdLoader adLoader;
						try {
							// If building the loader throws, a fallback loader is made instead, so
							// the request step below always has a loader to call.
							adLoader = new AdLoader(this, adLoaderBuilder.b(), mq.a);
						} catch (RemoteException e) {
							j.j.b.d.c.a.g3("Failed to build AdLoader.", e);
							mu emptyLoader = new mu();
							adLoader = new AdLoader(this, new lu(emptyLoader), mq.a);
						}

						wt requestBuilder = new wt();
						requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
						xt adRequest = new xt(requestBuilder);
						try {
							// Sends the request. A RemoteException here is only logged, and the
							// method returns normally.
							adLoader.c.Y(adLoader.a_4.a(adLoader.b, adRequest));
						} catch (RemoteException e) {
							j.j.b.d.c.a.g3("Failed to load ad.", e);
						}
					}
					catch (Exception e) {
						e.printStackTrace();
					}

				} else  if (adNetworkForUrl.equals(Constant.facebookNetworkName)) {

					try
					{
						NativeAdBase nativeAd;
						// A new Facebook NativeAd object is made for each load; it becomes the
						// cached ad only when adListener.onAdLoaded receives it.
						nativeAd = new NativeAd(this, Constant.adsItem.getDataModel().getAdd_native());
						nativeAd.loadAd(
								nativeAd.buildLoadAdConfig()
										.withAdListener(adListener)
										.build());
					}
					catch (Exception e) {
						e.printStackTrace();
					}

				}

			}
		}
	}

	/**
	 * Fills the AdMob unified layout from the given ad. Each text value is fetched twice, once for
	 * the null test and once for the view, and a RemoteException is logged and counts as null. A
	 * null headline, body or call to action leaves that view's existing text. A missing icon,
	 * price, store, rating or advertiser hides its view as INVISIBLE, which keeps its space.
	 */
	public void populateAdView(com.google.android.gms.ads.nativead.NativeAd nativeAd, NativeAdView adView) {
		TextView headlineView = adView.findViewById(R.id.ad_headline);
		TextView bodyView = adView.findViewById(R.id.ad_body);
		Button callToActionView = adView.findViewById(R.id.ad_call_to_action);
		ImageView iconView = adView.findViewById(R.id.ad_icon);
		TextView priceView = adView.findViewById(R.id.ad_price);
		TextView storeView = adView.findViewById(R.id.ad_store);
		RatingBar starsView = adView.findViewById(R.id.ad_stars);
		TextView advertiserView = adView.findViewById(R.id.ad_advertiser);
		g90 g90 = (g90) nativeAd;
		String str = null;
		try {
			str = g90.a_4.b();
		} catch (RemoteException e) {
			j.j.b.d.c.a.g3("", e);
		}
		if (str != null) {
			String str2 = null;
			try {
				str2 = g90.a_4.b();
			} catch (RemoteException e) {
				j.j.b.d.c.a.g3("", e);
			}
			headlineView.setText(str2);
		}
		String str4 = null;
		try {
			str4 = g90.a_4.f();
		} catch (RemoteException e) {
			j.j.b.d.c.a.g3("", e);
		}
		if (str4 != null) {
			String str5 = null;
			try {
				str5 = g90.a_4.f();
			} catch (RemoteException e) {
				j.j.b.d.c.a.g3("", e);
			}
			bodyView.setText(str5);
		}
		String str6 = null;
		try {
			str6 = g90.a_4.j();
		} catch (RemoteException e) {
			j.j.b.d.c.a.g3("", e);
		}
		if (str6 != null) {
			String str7 = null;
			try {
				str7 = g90.a_4.j();
			} catch (RemoteException e) {
				j.j.b.d.c.a.g3("", e);
			}
			callToActionView.setText(str7);
		}
		f90 f90 = g90.c;
		if (f90 == null) {
			iconView.setVisibility(View.INVISIBLE);
		} else {
			iconView.setImageDrawable(f90.b_3);
			iconView.setVisibility(View.VISIBLE);
		}
		String str8 = null;
		try {
			str8 = g90.a_4.o();
		} catch (RemoteException e) {
			j.j.b.d.c.a.g3("", e);
		}
		if (str8 == null) {
			priceView.setVisibility(View.INVISIBLE);
		} else {
			priceView.setVisibility(View.VISIBLE);
			String str9 = null;
			try {
				str9 = g90.a_4.o();
			} catch (RemoteException e) {
				j.j.b.d.c.a.g3("", e);
			}
			priceView.setText(str9);
		}
		String str10 = null;
		try {
			str10 = g90.a_4.i();
		} catch (RemoteException e) {
			j.j.b.d.c.a.g3("", e);
		}
		if (str10 == null) {
			storeView.setVisibility(View.INVISIBLE);
		} else {
			storeView.setVisibility(View.VISIBLE);
			String str11 = null;
			try {
				str11 = g90.a_4.i();
			} catch (RemoteException e) {
				j.j.b.d.c.a.g3("", e);
			}
			storeView.setText(str11);
		}
		if (nativeAd.getStarRating() == null) {
			starsView.setVisibility(View.INVISIBLE);
		} else {
			starsView.setRating(nativeAd.getStarRating().floatValue());
			starsView.setVisibility(View.VISIBLE);
		}
		String str12 = null;
		try {
			str12 = g90.a_4.h();
		} catch (RemoteException e) {
			j.j.b.d.c.a.g3("", e);
		}
		if (str12 == null) {
			advertiserView.setVisibility(View.INVISIBLE);
		} else {
			String str13 = null;
			try {
				str13 = g90.a_4.h();
			} catch (RemoteException e) {
				j.j.b.d.c.a.g3("", e);
			}
			advertiserView.setText(str13);
			advertiserView.setVisibility(View.VISIBLE);
		}
		// The ad is bound to the view only after every asset view has been filled.
		adView.setNativeAd(nativeAd);
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);




		if (Constant.isNetworkConnected(this))
		{
			if(Constant.adsItem != null && Constant.adsItem.isStatus() && Constant.adsItem.getDataModel() != null)
			{
				String adNetwork = Constant.getAdNetworkForUrl(Constant.adsItem.getDataModel().getAdd_native());

				if (adNetwork.equals(Constant.admobNetworkName))
				{
					if (Constant.admobNativeAd == null)
					{
						loadAd();
					}
				} else  if (adNetwork.equals(Constant.facebookNetworkName))
				{

					if (Constant.facebookAd == null)
					{
						loadAd();
					}
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only the replaced ad is destroyed; the ad in Constant.facebookAd stays cached for other
		// screens.
		if (replacedFacebookAd != null) {
			replacedFacebookAd.destroy();
		}

	}

	/**
	 * Shows a non-cancelable, full-screen dialog with the given title and body and the cached
	 * native ad in its banner container; Ok only dismisses the dialog.
	 */
	public void showAdDialog(String title, String body) {

		final Dialog dialog = new Dialog(NativeAdActivity.this, R.style.AdsDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_dialog_layout);
		dialog.setCancelable(false);

		dialog.show();

		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

		TextView headingCustomDialog = dialog.findViewById(R.id.txtTileDialog);
		TextView txtMsgDialog = dialog.findViewById(R.id.txtMessageDialog);
		final Button btnCancelDialog = dialog.findViewById(R.id.btnNegative);
		final Button btnOkDialog = dialog.findViewById(R.id.btnPositive);

		final LinearLayout native_container = dialog.findViewById(R.id.linearAdsBanner);

		// Placing the ad here also starts the next ad load through showNativeAd.
		showNativeAd(native_container, NativeAdActivity.this);

		// Hidden, which leaves Ok as the only way to close the dialog, since it cannot be
		// cancelled.
		btnCancelDialog.setVisibility(View.GONE);

		headingCustomDialog.setText(title);

		txtMsgDialog.setText(body);

		btnOkDialog.setText("Ok");
		btnCancelDialog.setText("No");

		btnOkDialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		btnCancelDialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

}
