// Stand-in for the support library's LinearLayoutManager: asks for a vertical list, which is what
// the RecyclerView stand-in always is.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager {
    public LinearLayoutManager(Context context) {
    }
}
