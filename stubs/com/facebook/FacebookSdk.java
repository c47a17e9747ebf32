// Stand-in for the Facebook SDK's start call. Nothing here talks to Facebook, so there is nothing to start.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    public static void sdkInitialize(Context context) {
    }
}
