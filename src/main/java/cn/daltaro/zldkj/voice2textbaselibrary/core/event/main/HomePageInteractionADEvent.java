package cn.daltaro.zldkj.voice2textbaselibrary.core.event.main;

/**
 * Show the home page interstitial ad.
 */
public class HomePageInteractionADEvent {
}
