// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp, not served): where the app reports the
// option the user picked in a quiz.
package com.bytedance.sdk.dp;

public interface IDPQuizHandler {
    void reportResult(int option);
}
