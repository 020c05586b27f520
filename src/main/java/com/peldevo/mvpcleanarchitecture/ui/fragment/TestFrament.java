/*
 * BaseFragment subclass whose injectDependencies override does nothing.
 */
package com.peldevo.mvpcleanarchitecture.ui.fragment;

import com.peldevo.mvpcleanarchitecture.ui.BaseFragment;

public class TestFrament extends BaseFragment{

    @Override
    protected void injectDependencies() {
    }

}
