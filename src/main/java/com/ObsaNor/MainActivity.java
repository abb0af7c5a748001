/*
 * Launcher entry point that shows no lasting UI. It runs the package check, then opens
 * LockActivity if the DeviceAdmin receiver is already an active device administrator and
 * AdminActivity otherwise, finishing itself in both cases.
 */
package com.ObsaNor;

import check.PackageCheck;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class MainActivity extends Activity  {

    public Context context = this;
    public DevicePolicyManager devicePolicyManager;
    public ComponentName adminComponent;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
        PackageCheck.init(this);
        // On a mismatch the default back handling finishes this activity, but the routing below
        // still runs.
        if (!context.getPackageName().equals(PackageCheck.getExpectedPackage()))
            onBackPressed();
        
        devicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
        adminComponent = new ComponentName(this, DeviceAdmin.class);
        
        // Only the admin state decides the target screen; either way this activity finishes, so it
        // does not stay in the back stack.
        if (devicePolicyManager.isAdminActive(adminComponent))
        {
            Intent intent = new Intent();
            intent.setClass(MainActivity.this, LockActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            
            // Close this activity
            this.finish();
        }
        else
        {
            Intent intent = new Intent();
            intent.setClass(MainActivity.this, AdminActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            
            // Close this activity
            this.finish();
        }
    }
}
