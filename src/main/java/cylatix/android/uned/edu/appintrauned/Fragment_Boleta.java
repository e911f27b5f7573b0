/*
 * Shows a fixed screen: onCreateView only inflates frag_boleta without attaching it, leaving that
 * to the fragment manager, and loads no data.
 */
package cylatix.android.uned.edu.appintrauned;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment_Boleta extends Fragment {

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_boleta, container, false);
    }
}
