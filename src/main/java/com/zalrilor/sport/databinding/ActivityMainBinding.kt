/*
 * View binding for the main layout, exposing the settings button and the web view that URLs are
 * loaded into.
 */
package com.zalrilor.sport.databinding

import android.view.LayoutInflater
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import com.zalrilor.sport.R

class ActivityMainBinding private constructor(val root: LinearLayout) {
    val btnSetting = root.findViewById<Button>(R.id.btn_setting)!!
    val webContent = root.findViewById<WebView>(R.id.web_content)!!

    companion object {
        /**
         * Inflated without a parent; the cast fails unless the layout's root is a LinearLayout.
         */
        fun inflate(inflater: LayoutInflater) =
            ActivityMainBinding(inflater.inflate(R.layout.activity_main, null) as LinearLayout)
    }
}
