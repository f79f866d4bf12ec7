// Stand-in for com.tbruyelle.rxpermissions2.RxPermissions (RxPermissions for RxJava 2, not served):
// asks Android for runtime permissions through a headless fragment of the activity and emits what
// the system answers (granted, or denied with or without a rationale to show).
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.ReplaySubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public RxPermissions(Fragment fragment) {
        this(fragment.requireActivity());
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** One Permission per name, in order; each asks the system for those not yet granted. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> requestOnMain(permissions))
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    /** One Permission for all the names: granted if all are. */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return requestEach(permissions).toList().map(RxPermissions::combine).toObservable();
    }

    /** True if every permission is granted. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEachCombined(permissions).map(p -> p.granted);
    }

    private static Permission combine(List<Permission> list) {
        StringBuilder names = new StringBuilder();
        boolean granted = true;
        boolean rationale = false;
        for (Permission p : list) {
            if (names.length() > 0) {
                names.append(", ");
            }
            names.append(p.name);
            granted &= p.granted;
            rationale |= !p.granted && p.shouldShowRequestPermissionRationale;
        }
        return new Permission(names.toString(), granted, rationale);
    }

    private Observable<Permission> requestOnMain(String[] permissions) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.request requires at least one permission");
        }
        List<Observable<Permission>> results = new ArrayList<>();
        List<String> toAsk = new ArrayList<>();
        PermissionsFragment fragment = null;
        for (String permission : permissions) {
            // This stub asks the system for every permission that is not granted, unlike
            // RxPermissions, which emits a denied Permission without asking when the permission
            // has been revoked by policy.
            if (isGranted(permission)) {
                results.add(Observable.just(new Permission(permission, true, false)));
                continue;
            }
            if (fragment == null) {
                fragment = fragment();
            }
            ReplaySubject<Permission> subject = fragment.subjects.get(permission);
            if (subject == null) {
                subject = ReplaySubject.create();
                fragment.subjects.put(permission, subject);
                toAsk.add(permission);
            }
            results.add(subject);
        }
        if (!toAsk.isEmpty()) {
            fragment.ask(toAsk.toArray(new String[0]));
        }
        return Observable.concat(results);
    }

    private PermissionsFragment fragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment existing = fm.findFragmentByTag(TAG);
        if (existing instanceof PermissionsFragment) {
            return (PermissionsFragment) existing;
        }
        PermissionsFragment fragment = new PermissionsFragment();
        fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        return fragment;
    }

    /** The headless fragment that receives the system's answer. */
    public static class PermissionsFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        final Map<String, ReplaySubject<Permission>> subjects = new HashMap<>();

        public PermissionsFragment() {
            setRetainInstance(true);
        }

        @SuppressWarnings("deprecation")
        void ask(String[] permissions) {
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            for (int i = 0; i < permissions.length; i++) {
                ReplaySubject<Permission> subject = subjects.remove(permissions[i]);
                if (subject == null) {
                    continue;
                }
                boolean granted = i < grantResults.length
                        && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                boolean rationale = !granted && shouldShowRequestPermissionRationale(permissions[i]);
                subject.onNext(new Permission(permissions[i], granted, rationale));
                subject.onComplete();
            }
        }
    }
}
