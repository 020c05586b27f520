package com.peldevo.mvpcleanarchitecture.ui.entry;

/**
 * An anchor found by a search: the same card as an anchor the user follows.
 */
public class SearchAnchor extends FocusInfo {
}
