package com.garrilix.common.constant

/** The withdraw helper's requests; their ordinal is the request type its results carry. */
enum class ModelRequestType {
    /**
     * Order matters: results carry the ordinal, so adding or moving an entry changes what existing
     * types mean.
     */
    NEW_YI_DUN_VERIFY_MODEL,
    NEW_USER_AUTH_MODEL,
    NEW_YI_DUN_VERIFY_ERROR_MODEL,
    NEW_TI_XIAN_MODEL
}
