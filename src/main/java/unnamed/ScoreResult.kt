package unnamed

/** Stored running totals of a game: questions answered and how many of them right. */
data class ScoreResult(var total: Int = 0, var correct: Int = 0)
