// Stand-in for the image loader library (e_2.a(context).a(url)...a(imageView)). It never opens a
// connection: the view shows the placeholder, then the error image once the failed load is posted.
package com.b.a;

import android.content.Context;
import android.widget.ImageView;

public class e_2 {

    public static e_2 a(Context context) {
        return new e_2();
    }

    public r a(String url) {
        return new r();
    }

    /** One request: placeholder and error image, then the target view. */
    public static class r {
        private int placeholder;
        private int error;

        public r a(int placeholderResId) {
            placeholder = placeholderResId;
            return this;
        }

        public r a() {
            return this;
        }

        public r b(int errorResId) {
            error = errorResId;
            return this;
        }

        public void a(final ImageView view) {
            view.setImageResource(placeholder);
            // Every URL needs the network, which no run may reach: the load fails.
            view.post(() -> view.setImageResource(error));
        }
    }
}
