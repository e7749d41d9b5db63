/*
 * A nullable global key string; the tests store JSON with TV settings in it.
 */
package com.zalrilor.sport.util

object ConfigUtil {
    var jpushKey: String? = null
}
