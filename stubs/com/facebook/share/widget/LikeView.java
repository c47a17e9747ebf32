// Stand-in for the Facebook like button view: a button showing "Like" that opens its URL when tapped.
package com.facebook.share.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.Button;

public class LikeView extends Button {

    public enum Style { BOX_COUNT }

    public enum AuxiliaryViewPosition { TOP }

    public enum ObjectType { OPEN_GRAPH }

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Like");
    }

    /** The look of the like box does not apply to this plain button. */
    public void setLikeViewStyle(Style style) {
    }

    /** There is no like count beside this plain button. */
    public void setAuxiliaryViewPosition(AuxiliaryViewPosition position) {
    }

    public void setObjectIdAndType(final String url, ObjectType type) {
        setOnClickListener(v -> getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
    }
}
