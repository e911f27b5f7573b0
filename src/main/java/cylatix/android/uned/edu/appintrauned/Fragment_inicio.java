/*
 * Home screen with a grid of image buttons, each opening one section of the app. Every click
 * starts a new FragmentTransaction on the shared FragmentManager and replaces whatever sits in
 * R.id.content_main with a fresh instance of the section's fragment. All sections use the same
 * tag, and none of the transactions is added to the back stack.
 */
package cylatix.android.uned.edu.appintrauned;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

public class Fragment_inicio extends Fragment {
    /**
     * One button per section. Each is bound in onCreateView to the view id noted beside it.
     */
    private ImageButton cal;
    private ImageButton solvac;
    private ImageButton convac;
    private ImageButton dir;
    private ImageButton sed;
    private ImageButton act;
    private ImageButton bol;
    private ImageButton msj;
    /**
     * Taken from getFragmentManager once per view creation and shared by all the click handlers
     * below.
     */
    private FragmentManager fManager;
    /**
     * Reassigned on every click. A committed FragmentTransaction cannot be committed again, so
     * reusing an old one would throw IllegalStateException.
     */
    private FragmentTransaction fTransaction;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.inicio, container, false);
        cal = (ImageButton) rootView.findViewById(R.id.btncal);     //Calendario
        solvac = (ImageButton) rootView.findViewById(R.id.btnsolvac); //Solicitud Vacaciones
        convac = (ImageButton) rootView.findViewById(R.id.btnconvac); //Consulta Vacaciones
        dir = (ImageButton) rootView.findViewById(R.id.btndir);                    //Directorio
        sed = (ImageButton) rootView.findViewById(R.id.btnsed);             //Sedes UNED
        act = (ImageButton) rootView.findViewById(R.id.btnact);             //Activos UNED
        bol = (ImageButton) rootView.findViewById(R.id.btnbol);    //Boleta de Pago
        msj = (ImageButton) rootView.findViewById(R.id.btnmen);    //Mensajes

        // create a FragmentManager
        fManager = getFragmentManager();

        cal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fTransaction = fManager.beginTransaction(); //Una transaccion por toque
                Fragment_Calendario Calenadario_Fragment = new Fragment_Calendario();
                // replace removes every fragment currently in content_main before adding the new
                // one. A new instance is created on each tap, so a section's state is never kept
                // between visits.
                fTransaction.replace(R.id.content_main,Calenadario_Fragment, "AppIntraUNED");
                // Commit the transaction
                fTransaction.commit();
            }
        });

        solvac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the vacation-request form as a fresh fragment, so its date fields start
                // empty.
                fTransaction = fManager.beginTransaction();
                Fragment_SolVac Solvac_Fragment = new Fragment_SolVac();
                // Every section shares the tag "AppIntraUNED", so findFragmentByTag with it cannot
                // tell which section is showing.
                fTransaction.replace(R.id.content_main,Solvac_Fragment, "AppIntraUNED");
                // Commit the transaction
                fTransaction.commit();
            }
        });

        convac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern for every remaining button: begin a transaction, replace the
                // container's content, commit.
                fTransaction = fManager.beginTransaction();
                Fragment_ConVac Convac_Fragment = new Fragment_ConVac();
                fTransaction.replace(R.id.content_main,Convac_Fragment, "AppIntraUNED");
                // Commit the transaction
                fTransaction.commit();
            }
        });

        dir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fTransaction = fManager.beginTransaction();
                Fragment_Directorio Directorio_Fragment = new Fragment_Directorio();
                fTransaction.replace(R.id.content_main,Directorio_Fragment, "AppIntraUNED");
                // Commit the transaction
                fTransaction.commit();
            }
        });

        sed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fTransaction = fManager.beginTransaction();
                Fragment_Sedes Sedes_Fragment = new Fragment_Sedes();
                fTransaction.replace(R.id.content_main,Sedes_Fragment, "AppIntraUNED");
                // Commit the transaction
                fTransaction.commit();
            }
        });

        act.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fTransaction = fManager.beginTransaction();
                Fragment_Activos Activos_Fragment = new Fragment_Activos();
                fTransaction.replace(R.id.content_main,Activos_Fragment, "AppIntraUNED");
                // Commit the transaction
                fTransaction.commit();
            }
        });

        bol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fTransaction = fManager.beginTransaction();
                Fragment_Boleta Boleta_Fragment = new Fragment_Boleta();
                fTransaction.replace(R.id.content_main,Boleta_Fragment, "AppIntraUNED");
                // Commit the transaction
                fTransaction.commit();
            }
        });

        msj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fTransaction = fManager.beginTransaction();
                // The last section button works like the others, and there is no default section
                // if none is tapped.
                Fragment_Mensajes Msj_Fragment = new Fragment_Mensajes();
                fTransaction.replace(R.id.content_main,Msj_Fragment, "AppIntraUNED");
                // Commit the transaction
                fTransaction.commit();
            }
        });

        return rootView;
    }
}
