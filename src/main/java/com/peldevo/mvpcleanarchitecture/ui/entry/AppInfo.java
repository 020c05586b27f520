/*
 * Holds the application's name, version and description text, read-only through getters.
 */
package com.peldevo.mvpcleanarchitecture.ui.entry;

/**
 * The app information that 关于我们 answers with.
 */
public class AppInfo {

    private String name;
    private String version;
    private String content;

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }
}
