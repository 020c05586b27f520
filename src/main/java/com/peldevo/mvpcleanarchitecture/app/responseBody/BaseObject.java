/*
 * An absent totalpage reads as 0, the int default, so it cannot be told from a missing field.
 */
package com.peldevo.mvpcleanarchitecture.app.responseBody;

/**
 * Paged payload: totalpage is the number of pages the server holds for the request.
 */
public class BaseObject {
    private int totalpage;

    public int getTotalpage() {
        return totalpage;
    }
}
