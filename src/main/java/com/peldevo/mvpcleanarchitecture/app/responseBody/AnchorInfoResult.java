package com.peldevo.mvpcleanarchitecture.app.responseBody;

import com.peldevo.mvpcleanarchitecture.ui.entry.AnchorInfo;

/**
 * One anchor's page.
 */
public class AnchorInfoResult extends BaseResponse<AnchorInfo> {
}
