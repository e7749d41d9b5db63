/*
 * Robolectric tests that launch the main and settings screens and check their behaviour through
 * bindings and shadows: switch persistence, permission and TV rows, back-button touch handling and
 * the clear confirmation. Global state (the main activity reference, the key string, the start id)
 * outlives each activity, so the tests reset the key after each run and read the others only after
 * launching.
 */
package com.zalrilor.sport

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.zalrilor.sport.activity.ConfigActivity
import com.zalrilor.sport.activity.MainActivity
import com.zalrilor.sport.util.ConfigUtil
import com.zalrilor.sport.util.UploadUtil
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * setup() drives the activity through create, start and resume. main returns the instance,
     * while config returns the controller so a test can pause and resume it later.
     */
    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private fun config() = Robolectric.buildActivity(ConfigActivity::class.java).setup()

    @After
    fun clearKey() {
        // The key is a global object field, so a value left by the TV tests would change whether
        // the TV row shows in later tests.
        ConfigUtil.jpushKey = null
    }

    @Test
    fun startGivesA32CharacterId() {
        main()
        // Example: a 32-character id such as 32 letters or digits passes; an id that is still
        // empty or has any other length fails.
        assertTrue(UploadUtil.uploadInfo.startId.matches(Regex("[A-Za-z0-9]{32}")))
    }

    @Test
    fun mainRegistersItselfAndOpensSettings() {
        val main = main()
        assertSame(main, BaseApplication.mainActivity)
        main.binding.btnSetting.performClick()
        // nextStartedActivity returns the intent the click recorded, and its explicit component
        // names the settings class.
        assertEquals(ConfigActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun switchesStartOnAndKeepWhatIsStored() {
        val activity = config().get()
        // The preference file name and key prefix must match the strings the settings screen
        // writes, or every read returns the default 0.
        val prefs = activity.getSharedPreferences("setting_apk12024_sport", Context.MODE_PRIVATE)
        // zip pairs keys with rows by position, so this order must match the rows list.
        val keys = listOf("gg", "switch", "new_version", "update", "adv_id")
        fun rows(a: ConfigActivity) = a.binding.run {
            listOf(swGg to tipsGg, swNotify to tipsNotify, swNewVersion to tipsNewVersion, swUpdate to tipsUpdate, swAdvId to tipsAdvId)
        }
        for ((key, row) in keys.zip(rows(activity))) {
            assertTrue(row.first.isChecked)
            assertEquals("ON", row.second.text.toString())
            // The stored value is 1 right after the first open and 2 after a click turns the
            // switch off; 0 only means the key is missing.
            assertEquals(1, prefs.getInt("notify_apk12024_sport_$key", 0))
            row.first.performClick()
            assertEquals(2, prefs.getInt("notify_apk12024_sport_$key", 0))
            assertEquals("OFF", row.second.text.toString())
        }
        // A second settings screen reads the stored 2 values and must start with every switch
        // unchecked and labelled OFF.
        for (row in rows(config().get())) {
            assertFalse(row.first.isChecked)
            assertEquals("OFF", row.second.text.toString())
        }
    }

    @Test
    fun authButtonShowsUntilNotificationsAreGranted() {
        val controller = config()
        val activity = controller.get()
        // Robolectric starts without POST_NOTIFICATIONS granted, so the button is expected to be
        // visible.
        assertEquals(View.VISIBLE, activity.binding.btnAuth.visibility)
        activity.binding.btnAuth.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.action)
        assertEquals(activity.packageName, intent.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Visibility is expected to be rechecked on resume, so the pause and resume are needed for
        // the granted permission to hide the button.
        controller.pause().resume()
        assertEquals(View.GONE, activity.binding.btnAuth.visibility)
    }

    @Test
    fun tvButtonLoadsUrlInMainScreen() {
        val main = main()
        // The key is set after the main screen exists but before the settings screen is created,
        // since the TV row is expected to be decided at creation.
        ConfigUtil.jpushKey = """{"tv_enable":true,"tv_url":"http://localhost/tv"}"""
        val activity = config().get()
        assertEquals(View.VISIBLE, activity.binding.rlvTv.visibility)
        activity.binding.btnTv.performClick()
        assertTrue(activity.isFinishing)
        // The shadow's lastLoadedUrl records the URL passed to the main screen's web view.
        assertEquals("http://localhost/tv", shadowOf(main.binding.webContent).lastLoadedUrl)
    }

    @Test
    fun tvRowHidesForUnusableKeys() {
        // Four cases must hide the row: the feature disabled, no URL, an empty URL and malformed
        // JSON. Each key string is the assertion message, so a failure names the case.
        for (key in listOf("""{"tv_enable":false,"tv_url":"u"}""", """{"tv_enable":true}""", """{"tv_enable":true,"tv_url":""}""", "{")) {
            ConfigUtil.jpushKey = key
            assertEquals(key, View.GONE, config().get().binding.rlvTv.visibility)
        }
    }

    @Test
    fun backDimsOnPressAndClosesOnRelease() {
        val activity = config().get()
        val back = activity.binding.ivBack
        // The touch at 0,0 falls inside the view, so the press reaches the back button's touch
        // handling.
        back.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        assertEquals(0.2f, back.alpha)
        assertFalse(activity.isFinishing)
        back.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        assertEquals(1f, back.alpha)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun clearAsksBeforeDeleting() {
        val activity = config().get()
        // Cancel is tried first, so the second pass checks that it showed no toast before the
        // confirm button is pressed.
        for (button in listOf(DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE)) {
            activity.binding.btnClear.performClick()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // The dialog must not be cancelable, so only one of its two buttons can close it.
            assertFalse(shadowOf(dialog).isCancelable)
            assertEquals(0, ShadowToast.shownToastCount())
            dialog.getButton(button).performClick()
            // Idling the main looper runs any posted work, such as the dismissal and the toast,
            // before the checks.
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(dialog.isShowing)
        }
        // Only the confirm pass is expected to produce this success toast.
        assertEquals("삭제 성공", ShadowToast.getTextOfLatestToast())
    }
}
