// Stand-in for the Google +1 button view: a button showing "+1" that opens its URL when tapped.
package com.google.android.gms.plus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.Button;

public class PlusOneButton extends Button {

    public PlusOneButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("+1");
    }

    /** The request code belongs to the +1 service's own screen, which does not exist here. */
    public void initialize(final String url, int requestCode) {
        setOnClickListener(v -> getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
    }
}
