// Stand-in for Firebase's FirebaseInstanceId: no network; getInstanceId() answers a completed Task holding an
// id and token made once (random, UUID-based) on first use and kept for the process.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private InstanceIdResult result;

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forResult(result());
    }

    private synchronized InstanceIdResult result() {
        if (result == null) {
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 22);
            String token = id + ":" + UUID.randomUUID().toString().replace("-", "");
            result = new Result(id, token);
        }
        return result;
    }

    private static final class Result extends InstanceIdResult {

        private final String id;
        private final String token;

        Result(String id, String token) {
            this.id = id;
            this.token = token;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getToken() {
            return token;
        }
    }
}
