/*
 * A hand-written view binding for the settings layout, which looks up each view once when
 * inflated. It holds five switches, each with its own tips text, the TV row and its button, the
 * permission button and the clear button.
 */
package com.zalrilor.sport.databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TableLayout
import android.widget.TextView
import com.zalrilor.sport.R

class ActivityConfigBinding private constructor(val root: TableLayout) {
    /**
     * Properties are set in declaration order during construction, and each `!!` throws
     * NullPointerException at once if the layout lacks that id.
     */
    val ivBack = root.findViewById<ImageView>(R.id.iv_back)!!
    val swGg = root.findViewById<Switch>(R.id.sw_gg)!!
    val tipsGg = root.findViewById<TextView>(R.id.tips_gg)!!
    val swNotify = root.findViewById<Switch>(R.id.sw_notify)!!
    val tipsNotify = root.findViewById<TextView>(R.id.tips_notify)!!
    val swNewVersion = root.findViewById<Switch>(R.id.sw_new_version)!!
    val tipsNewVersion = root.findViewById<TextView>(R.id.tips_new_version)!!
    val swUpdate = root.findViewById<Switch>(R.id.sw_update)!!
    val tipsUpdate = root.findViewById<TextView>(R.id.tips_update)!!
    val swAdvId = root.findViewById<Switch>(R.id.sw_adv_id)!!
    val tipsAdvId = root.findViewById<TextView>(R.id.tips_adv_id)!!
    val rlvTv = root.findViewById<RelativeLayout>(R.id.rlv_tv)!!
    val btnTv = root.findViewById<Button>(R.id.btn_tv)!!
    val btnAuth = root.findViewById<Button>(R.id.btn_auth)!!
    val btnClear = root.findViewById<Button>(R.id.btn_clear)!!

    companion object {
        /**
         * Inflating with no parent means the root's layout_ attributes are not applied. The cast
         * throws ClassCastException unless the layout's root is a TableLayout.
         */
        fun inflate(inflater: LayoutInflater) =
            ActivityConfigBinding(inflater.inflate(R.layout.activity_config, null) as TableLayout)
    }
}
