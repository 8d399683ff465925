// Stand-in for the StartApp ad SDK: an empty view where the MREC banner would be; it shows no ad.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.view.View;

public class Mrec extends View {
    public Mrec(Context context) {
        super(context);
    }
}
