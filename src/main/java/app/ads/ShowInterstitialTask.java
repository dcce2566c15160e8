package app.ads;

/**
 * Shows the loaded interstitial after the loading dialog (closed here on exit requests) and
 * records "interAdsLoadTime": code 1 the fb one, 2 the AdMob one. Their callbacks run
 * clearCallback() on dismissal; with no ad left to show, it runs here.
 */
public final class ShowInterstitialTask implements Runnable {
    public final Boolean isExit;
    public final int code;

    public ShowInterstitialTask(Boolean isExit, int code) {
        this.isExit = isExit;
        this.code = code;
    }

    @Override
    public final void run() {
        if (isExit) {
            AdUtils.dismissAdLoading();
        }
        switch (code) {
            case 1:
                if (AdManager.fbInterstitial != null && AdManager.fbInterstitial.isAdLoaded()) {
                    AdPrefs.saveTime("interAdsLoadTime");
                    AdManager.fbInterstitial.show();
                } else {
                    AdManager.clearCallback();
                }
                break;
            case 2:
                if (AdManager.admobInterstitial != null) {
                    AdPrefs.saveTime("interAdsLoadTime");
                    AdManager.admobInterstitial.show(AdManager.activity);
                } else {
                    AdManager.clearCallback();
                }
                break;
        }
    }
}
