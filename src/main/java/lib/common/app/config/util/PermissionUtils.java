package lib.common.app.config.util;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Asks for permissions on the given screen and reports true when all of them are granted.
 */
public class PermissionUtils {

    public interface Callback {
        void onResult(boolean value);
    }

    /**
     * Reports true at once when everything is already granted; otherwise shows the reason and asks
     * through a fragment without a view, added under the tag, which receives the user's answer.
     */
    public static void requestPermission(FragmentActivity activity, String tag, int code, String reason, String[] permissions, Callback callback) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onResult(true);
            return;
        }
        ToastUtils.show(activity, reason);
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, tag).commitNow();
        fragment.requestPermissions(permissions, code);
    }

    public static class RequestFragment extends Fragment {

        public Callback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            callback.onResult(granted);
        }
    }
}
