/*
 * LitePal-persisted model whose only stored column is the album name.
 */
package com.peldevo.mvpcleanarchitecture.ui.entry;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class Album extends DataSupport {
    @Column
    private String name;

}
