/*
 * Immutable video entry with every field required; unlike ModelMusic, it is not Serializable.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.models

import androidx.annotation.Keep

/**
 * Keep preserves the class and its members through code shrinking.
 */
@Keep
data class ModelVideo(
    val vName: String,
    val vPath: String,
    val vDuration: String,
    val vSize : Long,
    val vThumb: String,
    val vSelected: Boolean
)
