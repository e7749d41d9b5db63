/*
 * One shared, mutable holder whose start id the tests expect to be filled once the main screen
 * launches.
 */
package com.zalrilor.sport.util

object UploadUtil {
    val uploadInfo = UploadInfo()

    class UploadInfo {
        var startId = ""
    }
}
