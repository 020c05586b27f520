package com.peldevo.mvpcleanarchitecture.ui.entry;

/**
 * The app information that 关于我们 answers with.
 */
public class AppInfo {
}
