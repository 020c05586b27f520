/*
 * Holds one album or photo set search hit: the type that decides which kind it is, its id, its
 * name and a picture address.
 */
package com.peldevo.mvpcleanarchitecture.ui.entry;

/**
 * An album or photo set found by a search. type "1" is a photo set, typeId its id.
 */
public class SearchAlbumInfo {

    private String type;
    private String typeId;
    private String name;
    private String hotUrl;

    public String getType() {
        return type;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getName() {
        return name;
    }

    public String getHotUrl() {
        return hotUrl;
    }
}
