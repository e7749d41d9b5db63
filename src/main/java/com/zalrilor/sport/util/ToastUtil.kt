/*
 * Shows a short toast with the application context, so no activity is needed; the caller's thread
 * must have a Looper.
 */
package com.zalrilor.sport.util

import android.widget.Toast
import com.zalrilor.sport.BaseApplication

object ToastUtil {
    fun show(text: String) {
        Toast.makeText(BaseApplication.application, text, Toast.LENGTH_SHORT).show()
    }
}
