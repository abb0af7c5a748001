package com.ObsaNor;

import android.app.admin.DeviceAdminReceiver;

/**
 * Names this app as a device administrator, with the policies in res/xml/device_admin.xml.
 */
public class DeviceAdmin extends DeviceAdminReceiver {
}
