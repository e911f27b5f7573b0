/*
 * Shows the signed-in user's profile read straight from Constantes: name and office from the first
 * LoginList entry, plus ID number, period and day balance.
 */
package cylatix.android.uned.edu.appintrauned;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class Fragment_Perfil extends Fragment {

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Needs LoginList to hold an entry before this runs, as get(0) on an empty list throws;
        // values are read once, so later changes show only when the view is rebuilt.
        View rootView = inflater.inflate(R.layout.frag_perfil, container, false);
        //Datos del usuario que inicio sesion
        ((TextView) rootView.findViewById(R.id.txtnombreperfil)).setText("Nombre: " + Constantes.LoginList.get(0).Nombre);
        ((TextView) rootView.findViewById(R.id.txtoficinaperfil)).setText("Oficina: " + Constantes.LoginList.get(0).Oficina);
        ((TextView) rootView.findViewById(R.id.txtcedulaperfil)).setText("Cédula: " + Constantes.CedulaLogin);
        ((TextView) rootView.findViewById(R.id.txtperiodoperfil)).setText("Periodo: " + Constantes.PeriodoLogin);
        ((TextView) rootView.findViewById(R.id.txtsaldoperfil)).setText("Saldo de días: " + Constantes.SaldoLogin);
        return rootView;
    }
}
