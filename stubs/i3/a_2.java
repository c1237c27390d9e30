// Stand-in for the Google Mobile Ads AdError (minified i3.a_2): what a failed show reports. The game's callbacks
// only clear their ad on it and read nothing of it, so it holds nothing.
package i3;

public class a_2 {
}
