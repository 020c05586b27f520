/*
 * A plain View subclass that only passes the context to View and adds no behaviour of its own.
 */
package com.peldevo.mvpcleanarchitecture.ui.customview;

import android.content.Context;
import android.view.View;

public class TestView extends View {
    public TestView(Context context) {
        super(context);
    }
}
