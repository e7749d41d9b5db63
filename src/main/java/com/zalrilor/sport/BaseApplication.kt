/*
 * Keeps static references to the running application and to a main activity that other screens
 * reach, and sets the upload start id at launch.
 */
package com.zalrilor.sport

import android.app.Application
import com.zalrilor.sport.activity.MainActivity
import com.zalrilor.sport.util.RandomUtil
import com.zalrilor.sport.util.UploadUtil

class BaseApplication : Application() {
    companion object{
        var application:Application?=null
        var mainActivity: MainActivity?=null

    }
    override fun onCreate() {
        super.onCreate()
        application=this
        UploadUtil.uploadInfo.startId=RandomUtil.getPassWordOne(32)
    }
}
