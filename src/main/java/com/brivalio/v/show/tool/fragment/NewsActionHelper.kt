package com.brivalio.v.show.tool.fragment

import android.content.Context
import android.content.SharedPreferences
import com.bytedance.sdk.dp.IDPNativeData
import com.garrilix.common.app.AppConfig

/**
 * The local store of liked and favourite news: each kept by the news item's id with its title, in
 * shared preferences, so they stay across restarts.
 */
class NewsActionHelper private constructor() {

    fun addLike(data: IDPNativeData) = add(LIKE, data)

    fun removeLike(data: IDPNativeData) = remove(LIKE, data)

    fun addFavor(data: IDPNativeData) = add(FAVOR, data)

    fun removeFavor(data: IDPNativeData) = remove(FAVOR, data)

    private fun add(name: String, data: IDPNativeData) {
        // The key is the group id as a string. Adding again overwrites the title, and a null title
        // is stored as empty.
        prefs(name).edit().putString(data.groupId.toString(), data.title.orEmpty()).apply()
    }

    private fun remove(name: String, data: IDPNativeData) {
        // Removing an id that is not stored does nothing.
        prefs(name).edit().remove(data.groupId.toString()).apply()
    }

    /**
     * Likes and favourites each have their own file, named by LIKE or FAVOR.
     */
    private fun prefs(name: String): SharedPreferences =
        AppConfig.application.getSharedPreferences(name, Context.MODE_PRIVATE)

    companion object {
        const val LIKE = "news_like"
        const val FAVOR = "news_favor"

        private val helper by lazy { NewsActionHelper() }

        @JvmStatic
        fun getInstance() = helper
    }
}
