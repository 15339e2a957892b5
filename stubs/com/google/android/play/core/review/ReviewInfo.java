// Stand-in for Play Core ReviewInfo; see README.
package com.google.android.play.core.review;

public abstract class ReviewInfo {
}
