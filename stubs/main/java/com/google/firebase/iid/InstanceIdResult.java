// Stand-in for Firebase Instance ID (it needs Google Play services and Google's servers): the
// members that the app calls only.
package com.google.firebase.iid;

public final class InstanceIdResult {
    private final String token;

    InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
