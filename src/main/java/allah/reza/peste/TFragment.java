/*
 * Asks for the phone-state permission as soon as its view is requested, and closes the host
 * activity once the answer comes back.
 */
package allah.reza.peste;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class TFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The results of both checks are discarded, so the request below runs each time the view
        // is created.
        ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.READ_PHONE_STATE);

        shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE);

        // onRequestPermissionsResult matches request code 100.
        requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 100);


        // Fragment's default returns null here, so the fragment shows no view of its own.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /** The answer, whichever it is, ends the permission screen that added this fragment. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 100 && getActivity() != null) {
            getActivity().finish();
        }
    }
}
