/*
 * Stand-in for the Google Mobile Ads SDK's initialization status: the project reads none of it.
 */
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
