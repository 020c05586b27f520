// Replacement for LitePal's entry point (org.litepal, not served). The app initialises it, but
// nothing saves or queries through it (DataSupport has no caller), so there is nothing to set up.
package org.litepal;

import android.content.Context;

/**
 * initialize does nothing here; LitePal's own keeps the context for its database work.
 */
public class LitePal {

    public static void initialize(Context context) {
    }
}
