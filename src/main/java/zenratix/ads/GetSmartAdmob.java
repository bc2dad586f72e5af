package zenratix.ads;

import android.content.Context;

/**
 * Keeps the app's ad unit ids, in the order given, in AdsHandler for GoogleAds.
 */
public class GetSmartAdmob {
    private final String[] unitIds;
    private final OnResultListener listener;

    public interface OnResultListener {
        void onResult(boolean isResult);
    }

    public GetSmartAdmob(Context context, String[] unitIds, OnResultListener listener) {
        this.unitIds = unitIds;
        this.listener = listener;
    }

    public void execute() {
        AdsHandler.unitIds = unitIds.clone();
        listener.onResult(true);
    }
}
