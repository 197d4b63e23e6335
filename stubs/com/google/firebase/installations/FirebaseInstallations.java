// Stand-in for Firebase installations (the service can't be had here): the installation's auth
// token is made on the device, once per instance.
package com.google.firebase.installations;

import java.util.UUID;

import unnamed.CompletedTask;
import unnamed.TokenResult;

public final class FirebaseInstallations {
    public final String authToken = UUID.randomUUID().toString();

    /** A task with the installation's auth token. */
    public CompletedTask d() {
        CompletedTask task = new CompletedTask();
        task.succeed(new TokenResult(authToken));
        return task;
    }
}
