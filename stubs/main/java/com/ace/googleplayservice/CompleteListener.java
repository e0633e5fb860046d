// Stand-in for the Google Play Games wrapper (a sign-in service, not served here): the members that
// the app calls only.
package com.ace.googleplayservice;

public interface CompleteListener {
    void onComplete();
}
