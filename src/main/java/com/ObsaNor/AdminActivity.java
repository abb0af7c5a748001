/*
 * Hosts a bundled HTML page in a WebView with a JavaScript bridge, and sends the user either to
 * LockActivity or to the system screen that grants device-administrator rights.
 * startLockOrAdminRequest checks whether the DeviceAdmin receiver is already active. If it is,
 * LockActivity opens and this activity finishes; otherwise the grant screen is launched with
 * request code 1, and onActivityResult opens LockActivity once that screen returns RESULT_OK.
 * devicePolicyManager and adminComponent are shared state set by initDeviceAdmin, which must run
 * before startLockOrAdminRequest.
 */
package com.ObsaNor;

import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import check.PackageCheck;

import ui.web.AdminChromeClient;
import ui.web.AdminJsInterface;

public class AdminActivity extends AppCompatActivity  {
    
    public Context context = this;
    public DevicePolicyManager devicePolicyManager;
    public ComponentName adminComponent;
    public WebView webView;
    public String startUrl = "file:///android_asset/admin.html";
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, the one passed by startLockOrAdminRequest, is handled; any other
        // code, or a cancelled grant, leaves this activity open.
        switch (requestCode)
        {
            case 1:
                if (resultCode == RESULT_OK)
                {
                    Intent intent = new Intent();
                    intent.setClass(AdminActivity.this, LockActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    
                    // Close this activity
                    this.finish();
                }
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin);
        // Sets devicePolicyManager and adminComponent, which startLockOrAdminRequest reads; until
        // this runs both fields are null.
        initDeviceAdmin();

        AdminJsInterface webAppInterface = new AdminJsInterface(this);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new AdminChromeClient(this));
        webView.setBackgroundColor(Color.TRANSPARENT);
        // The bridge object is exposed to the page's JavaScript under the name "android"; it is
        // registered before loadUrl so the page can use it on its first load.
        webView.addJavascriptInterface(webAppInterface, "android");
        // Remote debugging of the WebView is turned on only for debuggable builds on API 19 or
        // newer, where this static method exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && 0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE))
            WebView.setWebContentsDebuggingEnabled(true);
        webView.loadUrl(startUrl);
        
        PackageCheck.init(this);
        
        // When the running package name differs from the one PackageCheck expects, the exit
        // confirmation dialog is shown, but the rest of onCreate still runs.
        if (!context.getPackageName().equals(PackageCheck.getExpectedPackage()))
            onBackPressed();
        
        initDeviceAdmin();
    }

    public void startLockOrAdminRequest()
    {
        if (devicePolicyManager.isAdminActive(adminComponent))
        {
            Intent intent = new Intent();
            intent.setClass(AdminActivity.this, LockActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            
            // Close this activity
            this.finish();
        }
        else
        {
            // Ask the user to add a new device administrator to the system
            Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
            intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminComponent);
            // resolveActivity returns null when no activity can handle the grant intent; in that
            // case nothing is started and the user stays on this screen.
            if (intent.resolveActivity(getPackageManager()) != null)
            {
                // User will have 2 choices: Cancel or Activate
                startActivityForResult(intent, 1);
            }
        }
    }
    
    @Override
    public void onBackPressed()
    {
        // Asks before leaving: Yes finishes the activity, while No only dismisses the dialog and
        // keeps the activity open.
        new AlertDialog.Builder(this)
            .setMessage(R.string.do_you_want_exit)
            .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int whichButton)
                {
                    finish();
                }
            })
            .setNegativeButton(R.string.no, new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int whichButton)
                {

                }
            }).show();
    }

    /**
     * Each call replaces both fields with fresh values; adminComponent names the DeviceAdmin
     * receiver in this package.
     */
    public final void initDeviceAdmin()
    {
        devicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
        adminComponent = new ComponentName(this, DeviceAdmin.class);
    }
}
