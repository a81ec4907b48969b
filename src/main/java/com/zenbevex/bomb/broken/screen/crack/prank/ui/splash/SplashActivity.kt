/*
 * Launch screen that runs an in-app update check before moving on to the language screen. initView
 * resets shared counters, stops three services when opened from a notification, and builds an
 * InAppUpdate. That object's listener either finishes the activity or, on continue, checks
 * connectivity and then starts the consent flow or navigates straight away. The consent path
 * stores a NavigateCallback, which onResume passes to a delayed SplashAdStep while a splash ad is
 * pending. onDestroy, onResume and onActivityResult all read inAppUpdate, so they rely on initView
 * having assigned it.
 */
package com.zenbevex.bomb.broken.screen.crack.prank.ui.splash

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Handler
import android.view.LayoutInflater
import base.BaseActivity
import callback.AdCallback
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.nlbn.ads.util.ConsentHelper
import com.nlbn.ads.util.SplashAdStep
import com.zenbevex.bomb.broken.screen.crack.prank.base.service.BrokenScreenService
import com.zenbevex.bomb.broken.screen.crack.prank.base.service.RemoveEffectService
import com.zenbevex.bomb.broken.screen.crack.prank.base.service.SensorService
import com.zenbevex.bomb.broken.screen.crack.prank.ui.language.LanguageActivity
import databinding.ActivitySplashBinding
import id.AdsHelper
import id.InAppUpdate
import id.RateHelper
import id.ResumeUpdateCheck
import id.UpdateListener
import w3.SplashAdManager
import z1.OnConsentDone

class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    /**
     * Reading it before initView assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var inAppUpdate: InAppUpdate
    /**
     * Stays null unless the connected branch of onContinue has run.
     */
    var navigateCallback: AdCallback? = null

    override fun onDestroy() {
        super.onDestroy()
        // The InAppUpdate object is itself the registered listener, so it is removed here.
        inAppUpdate.appUpdateManager.unregisterListener(inAppUpdate)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any result other than RESULT_OK for the update request, including the user backing out,
        // goes to onCancel, which finishes the activity.
        if (requestCode == inAppUpdate.requestCode && resultCode != RESULT_OK) {
            inAppUpdate.listener.onCancel()
        }
    }

    override fun onStop() {
        super.onStop()
        val splashAdManager = SplashAdManager.getInstance()
        // The null check covers runs where the ad manager never created a loading dialog.
        if (splashAdManager.loadingDialog != null && splashAdManager.loadingDialog.isShowing) {
            splashAdManager.loadingDialog.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()

        val task = inAppUpdate.appUpdateManager.appUpdateInfo
        task.addOnSuccessListener(ResumeUpdateCheck(inAppUpdate))
        val splashAdManager = SplashAdManager.getInstance()
        // Captured now, so this can still be null if consent has not started; a later assignment
        // does not reach this step.
        val callback = navigateCallback
        if (splashAdManager.isSplashAdPending()) {
            // Waits one second on the main thread before resuming the pending splash ad.
            Handler(mainLooper).postDelayed(SplashAdStep(this, callback, splashAdManager), 1000)
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // These are global values shared with other screens, reset on every launch.
        RateHelper.count = 0
        AdsHelper.lastTime = 0L
        if (intent.getBooleanExtra("from_noti", false)) {
            // Exceptions are printed, not rethrown, so startup continues when stopping a service
            // fails.
            try {
                stopService(Intent(this, BrokenScreenService::class.java))
                stopService(Intent(this, SensorService::class.java))
                stopService(Intent(this, RemoveEffectService::class.java))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // A launcher start on top of an existing task closes this duplicate; initView keeps
        // running after finish(), so inAppUpdate is still assigned for onDestroy.
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.action != null && intent.action == Intent.ACTION_MAIN) {
            finish()
        }

        inAppUpdate =
            InAppUpdate(this, FirebaseRemoteConfig.getInstance().getBoolean("force_update"), object : UpdateListener() {
                override fun onContinue() {
                    val manager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                    // On API 29 and later, a network counts as connected only with a cellular,
                    // Wi-Fi or Ethernet transport; older versions use NetworkInfo.isConnected.
                    val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
                        networkCapabilities != null &&
                            (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                    } else {
                        val activeNetworkInfo = manager.activeNetworkInfo
                        activeNetworkInfo != null && activeNetworkInfo.isConnected
                    }
                    if (isConnected) {
                        // Set before consent starts so a later onResume can hand it to
                        // SplashAdStep.
                        navigateCallback = NavigateCallback(this@SplashActivity)
                        val consent = ConsentHelper.getInstance(this@SplashActivity)
                        // Clear stored consent unless one of the consent states already holds
                        if (!consent.isConsentObtained() && !consent.isConsentNotRequired()) {
                            consent.consentInformation?.reset()
                        }
                        consent.obtainConsent(this@SplashActivity, OnConsentDone(this@SplashActivity))
                    } else navigateNext()
                }

                override fun onCancel() {
                    finish()
                }
            })
    }

    /**
     * Reads Key_language and then Key_home, each defaulting to false; every branch starts
     * LanguageActivity with from_splash true, and NEW_TASK with CLEAR_TASK removes the splash from
     * the back stack before finish.
     */
    fun navigateNext() {
        val isFirstOpen =
            getSharedPreferences(packageName, MODE_MULTI_PROCESS)
                .getBoolean("Key_language", false)
        if (!isFirstOpen) {
            val intent = Intent(this, LanguageActivity::class.java)
            intent.putExtra("from_splash", true)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            finish()
        } else {
            val isFirstOpenHome =
                getSharedPreferences(packageName, MODE_MULTI_PROCESS)
                    .getBoolean("Key_home", false)
            if (!isFirstOpenHome) {
                val intent = Intent(this, LanguageActivity::class.java)
                intent.putExtra("from_splash", true)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                finish()
            } else {
                val intent = Intent(this, LanguageActivity::class.java)
                intent.putExtra("from_splash", true)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                finish()
            }
        }
    }
}
