// Stand-in for Firebase's InstanceIdResult: the instance id and its token.
package com.google.firebase.iid;

public abstract class InstanceIdResult {

    public abstract String getId();

    public abstract String getToken();
}
