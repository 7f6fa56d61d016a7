package com.welrovio.Launcher1;

/** The e-book pages open inside the view, as the features page does. */
class EbookWebViewClient extends FeaturesWebViewClient {
	EbookWebViewClient(EbookActivity activity) {
		super(activity);
	}
}
