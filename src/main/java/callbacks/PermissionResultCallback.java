package callbacks;

import android.app.Activity;

import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

import utils.ToastUtils;

/**
 * Result of a runtime-permission request made for one screen; code names the screen that asked.
 * When any requested permission is denied, the user is told that it is needed.
 */
public final class PermissionResultCallback implements ActivityResultCallback<Map<String, Boolean>> {
    public final int code;
    public final Activity activity;

    public PermissionResultCallback(int code, Activity activity) {
        this.code = code;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Map<String, Boolean> result) {
        if (result.containsValue(Boolean.FALSE)) {
            ToastUtils.showToast(activity, "Permission is needed to use this tool");
        }
    }
}
