/*
 * A Dialog subclass that only forwards its context to Dialog and adds nothing else.
 */
package com.peldevo.mvpcleanarchitecture.ui.dialog;

import android.app.Dialog;
import android.content.Context;

public class TestDialog extends Dialog {
    public TestDialog(Context context) {
        super(context);
    }
}
