// Stand-in for the Facebook callback manager and its factory (f.a.a()). No Facebook activity is ever
// started here, so no result is ever one of its own.
package com.facebook;

import android.content.Intent;

public interface f {
    boolean a(int requestCode, int resultCode, Intent data);

    class a {
        public static f a() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
