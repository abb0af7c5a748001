/*
 * Shows the lock page in a WebView, may offer a rating dialog, and exposes actions that lock the
 * device, go to the home screen or give up device-admin rights. onCreate loads the page, runs the
 * package check and the rating logic, and then calls ensureDeviceAdmin. That call sets
 * devicePolicyManager and adminComponent, and sends the user back to AdminActivity when the admin
 * is not active. lockScreenAndGoHome and removeDeviceAdmin read those two fields, so they depend
 * on onCreate having reached ensureDeviceAdmin.
 */
package com.ObsaNor;

import check.PackageCheck;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import ui.web.LockChromeClient;
import ui.web.LockJsInterface;

import rate.NoThanksClickListener;
import rate.RateApp;
import rate.RateClickListener;

public class LockActivity extends Activity  {

    public Context context = this;
    public Activity activity = this;
    public DevicePolicyManager devicePolicyManager;
    public ComponentName adminComponent;
    public WebView webView;
    public String startUrl = "file:///android_asset/lock.html";
    
    /**
     * Without an active DeviceAdmin this screen cannot lock the device, so control passes to
     * AdminActivity and this activity finishes.
     */
    public void ensureDeviceAdmin()
    {
        devicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
        adminComponent = new ComponentName(this, DeviceAdmin.class);

        if (!devicePolicyManager.isAdminActive(adminComponent))
        {
            Intent intent = new Intent();
            intent.setClass(LockActivity.this, AdminActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

            // Close this activity
            this.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock);

        LockJsInterface webAppInterface = new LockJsInterface(this);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new LockChromeClient(this));
        webView.setBackgroundColor(Color.TRANSPARENT);
        // Uses the same bridge name "android" as AdminActivity, but is backed by LockJsInterface.
        webView.addJavascriptInterface(webAppInterface, "android");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && 0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE))
            WebView.setWebContentsDebuggingEnabled(true);
        webView.loadUrl(startUrl);

        PackageCheck.init(this);
        
        // On a package-name mismatch the default back handling runs, which finishes the activity,
        // although onCreate still continues to its end.
        if (!context.getPackageName().equals(PackageCheck.getExpectedPackage()))
            onBackPressed();

        RateApp rateApp = new RateApp(this);

        // Check if network is available
        boolean isNetworkAvailable = true;
        try
        {
            ConnectivityManager connectivityManager = (ConnectivityManager) rateApp.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when there is no default network, and that is the
            // only case treated as offline.
            if (connectivityManager.getActiveNetworkInfo() == null)
                isNetworkAvailable = false; // no active network
        }
        catch (Exception e)
        {
            // On any failure treat the network as available
            isNetworkAvailable = true;
        }
        
        boolean show = false;
        if (isNetworkAvailable)
        {
            // The status is read before updateStatus runs, so the decision uses the earlier value,
            // and the dialog appears only when that value was 2; when offline, the status is
            // neither read nor updated.
            int status = rateApp.getStatus();
            rateApp.updateStatus();
            if (status == 2)
                show = true;
        }
        if (show == true)
        {
            // Build dialog
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(rateApp.context, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
            
            Resources res = rateApp.context.getResources();
            
            // Setting Dialog Message
            alertDialogBuilder.setMessage(res.getString(R.string.we_are_working) + "\n" + res.getString(R.string.your_5));
            alertDialogBuilder.setTitle(R.string.rate_us_5_star);
            alertDialogBuilder.setIcon(R.mipmap.ic_launcher);

            // OK button
            alertDialogBuilder.setPositiveButton(R.string.rate_5_star, new RateClickListener(rateApp));
            
            // NO button
            alertDialogBuilder.setNegativeButton(R.string.no_thanks, new NoThanksClickListener(rateApp));
            
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }

        // Runs last, after the page, package check and rating dialog are set up; if the admin is
        // inactive it starts AdminActivity and finishes this one.
        ensureDeviceAdmin();
    }

    public void goToHomeScreen()
    {
        // ACTION_MAIN with CATEGORY_HOME starts the launcher, moving this activity to the
        // background without finishing it.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent); 
    }
    
    public void lockScreenAndGoHome()
    {
        // lockNow needs the admin to be active and throws SecurityException otherwise; the home
        // screen is then started, so it is what shows after unlocking.
        devicePolicyManager.lockNow();
        goToHomeScreen();
    }
    
    public void removeDeviceAdmin()
    {
        if (devicePolicyManager.isAdminActive(adminComponent))
        {
            // Once the admin is removed the lock action can no longer work, so the activity
            // finishes; if the admin is already inactive nothing happens.
            devicePolicyManager.removeActiveAdmin(adminComponent);
            activity.finish();
        }
    }
}
