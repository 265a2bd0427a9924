/*
 * Holds the list of quiz categories, each with an id, text and image.
 */
package com.garrilix.common.bean

/** The quiz categories (getToolTopicLib). */
class ToolTopicLibPageBean {
    private val cate: List<CateBean>? = null

    /**
     * Returns null when no categories were set.
     */
    fun getCate() = cate

    class CateBean(val id: Int = 0, val text: String? = null, val class_image: String? = null)
}
