/*
 * Shows a settings screen whose five switches save on/off states in private shared preferences. It
 * shows a notification-permission button only while that permission is denied, and can offer a row
 * that makes the main activity's web view load a configured URL. onCreate loads the switch states
 * and link config through initData before initListener attaches listeners, so setting the initial
 * checked states does not trigger changeSetting. onResume rechecks the permission each time the
 * screen returns, including after the system settings page opened by btnAuth. Stored states use 1
 * for on, 2 for off and 0 for never set.
 */
package com.zalrilor.sport.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.zalrilor.sport.BaseApplication
import com.zalrilor.sport.databinding.ActivityConfigBinding
import com.zalrilor.sport.util.ConfigUtil
import com.zalrilor.sport.util.ToastUtil
import org.json.JSONObject

class ConfigActivity : AppCompatActivity() {
    lateinit var binding: ActivityConfigBinding
    /**
     * Only assigned on API 33 and above, so on older devices it stays false and the permission
     * button stays hidden.
     */
    var btn_show = false
    var tv_enable=false
    /**
     * Filled only when the config enables the row; btnTv passes it to the main activity's web
     * view.
     */
    var tv_url=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConfigBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        checkNotificationPermission()
    }

    private fun checkNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            btn_show = checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED
        }

        if(btn_show){
            binding.btnAuth.visibility= View.VISIBLE
        }else{
            binding.btnAuth.visibility= View.GONE
        }


    }

    private fun initData() {
        initSetting("notify_apk12024_sport_gg", binding.swGg,binding.tipsGg)
        initSetting("notify_apk12024_sport_switch", binding.swNotify,binding.tipsNotify)
        initSetting("notify_apk12024_sport_new_version", binding.swNewVersion,binding.tipsNewVersion)
        initSetting("notify_apk12024_sport_update", binding.swUpdate,binding.tipsUpdate)
        initSetting("notify_apk12024_sport_adv_id", binding.swAdvId,binding.tipsAdvId)

        // With no config string the row's visibility is not touched here, so it keeps whatever the
        // layout gives it.
        if(TextUtils.isEmpty(ConfigUtil.jpushKey)){
            tv_enable=false
        }else{
            try{
                val jsonObject=JSONObject(ConfigUtil.jpushKey)
                // getBoolean throws when the key is missing or not a boolean, and the catch below
                // then hides the row, as it does for malformed JSON.
                tv_enable=jsonObject.getBoolean("tv_enable")
                if(tv_enable){
                    tv_url=jsonObject.getString("tv_url")
                    if(!TextUtils.isEmpty(tv_url)){
                        binding.rlvTv.visibility= View.VISIBLE
                    }else{
                        binding.rlvTv.visibility= View.GONE
                    }
                }else{
                    binding.rlvTv.visibility= View.GONE
                }
            }catch (_:Exception){
                tv_enable=false
                binding.rlvTv.visibility= View.GONE
            }

        }

    }

    /**
     * Turns a key that was never set on. For example, a missing key reads as 0, 1 is written, and
     * the read-back gives 1, so the switch is checked and shows "ON". A stored 2 shows unchecked
     * and "OFF". The read-back sees the new value because apply() updates the in-memory
     * preferences at once.
     */
    private fun initSetting(name: String, swView: Switch,tipsView:TextView) {
        val sharedPreferences =getSharedPreferences("setting_apk12024_sport", MODE_PRIVATE)
        var state = 0
        if (sharedPreferences.getInt(name, 0) == 0) {
            sharedPreferences.edit().putInt(name, 1).apply()
            state = sharedPreferences.getInt(name, 0)
        } else {
            state = sharedPreferences.getInt(name, 0)
        }

        swView.isChecked = state==1
        tipsView.text=if(state==1){"ON"}else{"OFF"}
    }

    /**
     * Off is saved as 2 rather than 0 so that initSetting does not mistake a switched-off key for
     * an unset one and turn it back on.
     */
    private fun changeSetting(isChecked:Boolean, name: String,tips:TextView) {
        val sharedPreferences =getSharedPreferences("setting_apk12024_sport", MODE_PRIVATE)
        if(isChecked){
            sharedPreferences.edit().putInt(name, 1).apply()
        }else{
            sharedPreferences.edit().putInt(name, 2).apply()
        }
        tips.text=if(isChecked){"ON"}else{"OFF"}
    }
    private fun initListener() {
        val activity=this@ConfigActivity
        // Returning true consumes every touch, so performClick is called by hand for each event.
        // The button dims on press and restores its alpha and closes the screen on release.
        binding.ivBack.setOnTouchListener { v, event ->
            activity.binding.ivBack.performClick()
            when (event.action) {
                MotionEvent.ACTION_DOWN ->{
                    activity.binding.ivBack.alpha=0.2f
                }
                MotionEvent.ACTION_UP -> {
                    activity.binding.ivBack.alpha=1f
                    activity.finish()
                }
            }
            true
        }

        binding.swNotify.setOnCheckedChangeListener { buttonView, isChecked ->
            changeSetting(isChecked,"notify_apk12024_sport_switch",activity.binding.tipsNotify)

        }

        binding.swNewVersion.setOnCheckedChangeListener { buttonView, isChecked ->
            changeSetting(isChecked,"notify_apk12024_sport_new_version",activity.binding.tipsNewVersion)

        }

        binding.swUpdate.setOnCheckedChangeListener { buttonView, isChecked ->
            changeSetting(isChecked,"notify_apk12024_sport_update",activity.binding.tipsUpdate)

        }

        binding.swAdvId.setOnCheckedChangeListener { buttonView, isChecked ->
            changeSetting(isChecked,"notify_apk12024_sport_adv_id",activity.binding.tipsAdvId)

        }

        binding.swGg.setOnCheckedChangeListener { buttonView, isChecked ->
            changeSetting(isChecked,"notify_apk12024_sport_gg",activity.binding.tipsGg)

        }

        // Closes this screen, then asks the main activity to load tv_url on its UI thread. If no
        // main activity is stored, the tap only closes the screen.
        binding.btnTv.setOnClickListener {
            activity.finish()
           if(BaseApplication.mainActivity!=null){
               BaseApplication.mainActivity!!.runOnUiThread{
                   BaseApplication.mainActivity!!.binding.webContent.loadUrl(tv_url)
               }
           }

        }

        binding.btnAuth.setOnClickListener {
            // Opens the system notification settings for this package.
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            startActivity(intent)
        }

        binding.btnClear.setOnClickListener {
            // The dialog is not cancelable, so a back press or an outside tap cannot close it and
            // only its two buttons dismiss it.
            AlertDialog.Builder(activity)
                .setTitle("개인정보 삭제")
                .setMessage("정말 개인정보 데이타 삭제 하시겠습니까?")
                .setPositiveButton(
                    "예"
                ) { dialog, _ ->
                    ToastUtil.show("삭제 성공")
                    if (dialog != null) {
                        dialog.dismiss()
                    }

                }
                .setNegativeButton(
                    "아니요"
                ) { dialog, _ ->
                    if (dialog != null) {
                        dialog.dismiss()
                    }

                }
                .setCancelable(false)
                .show()
        }

    }


}
