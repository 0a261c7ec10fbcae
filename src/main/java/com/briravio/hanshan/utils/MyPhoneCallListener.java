/*
 * Forwards telephony call-state changes to one CallListener, logging each first: ringing calls
 * callring, off-hook calls calling and idle calls calloff. setCallListener must run before this
 * listener gets any state change, because onCallStateChanged calls the listener without checking
 * it.
 */
package com.briravio.hanshan.utils;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

public class MyPhoneCallListener extends PhoneStateListener{
    private static final String TAG = "MyPhoneCallListener";
    protected CallListener listener;

    public interface CallListener {
        public void calling();

        public void callring();

        public void calloff();
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        // Any other state value triggers no callback, only the call to super.
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                Log.d(TAG, "电话响铃");
                listener.callring();
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                Log.d(TAG, "正在通话...");
                listener.calling();
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                Log.d(TAG, "电话挂断...");
                listener.calloff();
                break;
        }
        super.onCallStateChanged(state, incomingNumber);
    }

    public void setCallListener(CallListener listener) {
        this.listener = listener;
    }
}
