package com.peldevo.mvpcleanarchitecture.ui.presenter;

/**
 * Base of the presenters that the application component injects.
 */
public class BasePresenter {
}
