/*
 * Binder interface with one callback per ad event, from request, load and start through
 * impression, click, mute, visibility, reward and close. It also has registerAdapter, which takes
 * an adapter id, a listener and options, and getAdapterInfo.
 */
package unnamed;

import android.os.IInterface;

public interface IAdService extends IInterface {

  void onAdFailed(AdFailedEvent adFailedEvent);

  void onAdImpression(AdImpressionEvent adImpressionEvent);

  void onAdMuted(AdMuteEvent adMuteEvent);

  void onAdOpened(AdOpenEvent adOpenEvent);

  void onAdReward(AdRewardEvent adRewardEvent);

  void onAdStarted(AdStartedEvent adStartedEvent);

  void registerAdapter(String adapterId, AdapterListener adapterListener, AdapterOptions adapterOptions);

  void onAdVisibility(AdVisibilityEvent adVisibilityEvent);

  AdapterInfo getAdapterInfo();

  void onAdLoaded(AdLoadEvent adLoadEvent);

  void onAdClicked(AdClickEvent adClickEvent);

  void onAdClosed(AdCloseEvent adCloseEvent);

  void onAdRequest(AdRequestEvent adRequestEvent, AdRequestOptions adRequestOptions);

}
