package com.peldevo.mvpcleanarchitecture.app.responseBody;

import com.peldevo.mvpcleanarchitecture.ui.entry.AlbumDetail;

/**
 * 图集详情: one album.
 */
public class AlbumDetailResult extends BaseResponse<AlbumDetail> {
}
