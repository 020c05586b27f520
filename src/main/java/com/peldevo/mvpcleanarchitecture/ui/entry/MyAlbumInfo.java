/*
 * Holds one bought album for the user's list: its id, name, style number, price, quantity,
 * delivery field and picture address. type is the only field with a setter. That lets the list
 * mark each row's kind, so album rows and the added tip row can share one item class.
 */
package com.peldevo.mvpcleanarchitecture.ui.entry;

/**
 * An album the user bought. type 0 is an album row; the list adds a type 1 tip row itself.
 */
public class MyAlbumInfo {

    private int type;
    private String paperId;
    private String paperName;
    private String styleNo;
    private String price;
    private String num;
    private String delivery;
    private String pic_url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPaperId() {
        return paperId;
    }

    public String getPaperName() {
        return paperName;
    }

    public String getStyleNo() {
        return styleNo;
    }

    public String getPrice() {
        return price;
    }

    public String getNum() {
        return num;
    }

    public String getDelivery() {
        return delivery;
    }

    public String getPic_url() {
        return pic_url;
    }
}
