package com.zalrilor.sport

import com.zalrilor.sport.activity.MainActivity
import com.zalrilor.sport.util.UploadUtil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The start: `mvn -q test -Dtest=Start` launches the app as the launcher would. */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        println("Resumed ${activity.localClassName}, start id ${UploadUtil.uploadInfo.startId}")
    }
}
