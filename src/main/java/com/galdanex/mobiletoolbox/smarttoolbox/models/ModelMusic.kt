/*
 * Immutable music entry; every field has a default, so it can be built with no arguments.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.models

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Keep stops code shrinking from renaming these Serializable fields.
 */
@Keep
data class ModelMusic(
    val mName : String = "",
    val mPath : String = "",
    val mSize : Long = 0,
    val mDuration : String? = null
):Serializable
