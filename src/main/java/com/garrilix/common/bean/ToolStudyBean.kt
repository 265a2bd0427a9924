/*
 * Holds one quiz question, its choices and the answer named right_anser.
 */
package com.garrilix.common.bean

/** One quiz question (getToolQuestion). */
class ToolStudyBean(val questions: Question? = null) {

    class Question(val question: String? = null, val choice: List<String> = emptyList(), val right_anser: String = "")
}
