// Stand-in for play-core's ReviewInfo, the result of a review request. The game only names the type; without a
// Play Store no request succeeds, so none is ever made.
package com.google.android.play.core.review;

public abstract class ReviewInfo {
}
