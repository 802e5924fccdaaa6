/*
 * Base fragment giving subclasses a toast helper that prints, rather than throws, any failure
 * while showing the message.
 */
package com.video.status.player.statusvideoforwhatsapp.Fragment;

import android.support.v4.app.Fragment;
import android.widget.Toast;

public class PanoramaBaseFragment extends Fragment {

    protected void showToast(final String message) {
        try {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
