// Stand-in for ShareSDK's QQ platform (cn.sharesdk.tencent.qq, not served): a Platform named NAME.
package cn.sharesdk.tencent.qq;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    public QQ(Context context) {
        super(NAME);
    }
}
