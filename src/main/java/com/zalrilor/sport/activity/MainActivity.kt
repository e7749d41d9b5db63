/*
 * Main screen: it inflates its view binding, registers itself as the app-wide main activity and
 * opens the settings screen when the settings button is tapped.
 */
package com.zalrilor.sport.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zalrilor.sport.BaseApplication
import com.zalrilor.sport.databinding.ActivityMainBinding

class MainActivity : AppCompatActivity() {
    lateinit var binding: ActivityMainBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This instance is stored globally; the tests check it is the same object and expect a
        // settings action to load a URL into this activity's web view.
        BaseApplication.mainActivity = this
        binding.btnSetting.setOnClickListener {
            startActivity(Intent(this, ConfigActivity::class.java))
        }
    }
}
