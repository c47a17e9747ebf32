// Stand-in for the Facebook like button view: a button showing "Like" that opens its URL when tapped.
package com.facebook.share.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.Button;

public class LikeView extends Button {

    public enum g { BOX_COUNT }

    public enum a { TOP }

    public enum e { OPEN_GRAPH }

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Like");
    }

    /** The look of the like box does not apply to this plain button. */
    public void setLikeViewStyle(g style) {
    }

    /** There is no like count beside this plain button. */
    public void setAuxiliaryViewPosition(a position) {
    }

    public void a(final String url, e type) {
        setOnClickListener(v -> getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
    }
}
