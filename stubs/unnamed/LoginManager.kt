// Stand-in for the Alipay authorization, under the name some pages use; see AuthHelper.
package unnamed

import android.app.Activity

class LoginManager private constructor() {
    companion object {
        @JvmField
        val instance = LoginManager()
    }

    @JvmOverloads
    fun loginWithCode(authInfo: String?, activity: Activity?, callback: ((authCode: String?) -> Unit)? = null) =
        AuthHelper.get().login(authInfo, activity, callback)
}
