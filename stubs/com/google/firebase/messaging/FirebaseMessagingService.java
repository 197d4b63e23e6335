// Stand-in for Firebase messaging's service (the push service can't be had here): it handles the
// intents it is started with and stops once the last one is done.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    public int runningIntents;
    public int lastStartId;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        synchronized (this) {
            lastStartId = startId;
            runningIntents++;
        }
        // The intent is only counted here. Firebase's service handles it itself, while this stub
        // leaves that to b and stops only after one call of a per start.
        return START_NOT_STICKY;
    }

    /** Ends the work of one intent; the service stops when none is left. */
    public void a(Intent intent) {
        synchronized (this) {
            if (--runningIntents == 0) {
                stopSelfResult(lastStartId);
            }
        }
    }

    /** Handles one intent: a new token goes to onNewToken. */
    public void b(Intent intent) {
        if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
            onNewToken(intent.getStringExtra("token"));
        }
    }

    public void onNewToken(String token) {
    }
}
