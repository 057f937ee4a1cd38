// A small replacement for an unserved library, written from its callers: the one-tap phone sign-in
// service is not rebuilt, so it is never usable here.
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {

    /**
     * Always false here, unlike the SDK, which checks whether the network supports one-tap
     * verification.
     */
    public static boolean checkVerifyEnable(Context context) {
        return false;
    }
}
