// Stand-in for androidx.core's ContextCompat, which the registries here do not serve. Only the
// member the app calls, doing the real work through Context.
package androidx.core.content;

import android.content.Context;

public final class ContextCompat {

    private ContextCompat() {
    }

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
