/*
 * Holds counts of questions answered and answered correctly, both starting at zero.
 */
package com.garrilix.qws.bean

data class AnswerResultReport(
    var doQuestionTotal: Int = 0,//做过的题目数量
    var doRightTotal: Int = 0, //回答对的题目总数
)
