// Stand-in for the old WeChat SDK's SendAuth: the sign-in request and its answer (whose type, 1, is the one
// the app checks for).
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class SendAuth {
    private static final int TYPE = 1;

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    public static class Resp {
        public String code;
        public String state;

        public int getType() {
            return TYPE;
        }
    }
}
