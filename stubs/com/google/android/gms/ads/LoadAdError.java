/*
 * Stand-in for the Google Mobile Ads SDK's load error; the stand-in's only error is no fill.
 */
package com.google.android.gms.ads;

public class LoadAdError {
}
