/*
 * A DialogFragment subclass that declares no members of its own.
 */
package com.peldevo.mvpcleanarchitecture.ui.dialog;

import android.support.v4.app.DialogFragment;

public class AdDialog extends DialogFragment {
}
