/*
 * Lists the university campuses by name from the cloud database. onCreateView asks the shared
 * FirebaseSedesManager for the data. onDataChange puts each child snapshot into the manager, then
 * rebuilds the list from every entry the manager holds; onCancelled shows the database error in an
 * alert. The list order follows the manager's map, not the database.
 */
package cylatix.android.uned.edu.appintrauned;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

import cylatix.android.uned.edu.appintrauned.DBNube.FirebaseSedesManager;
import cylatix.android.uned.edu.appintrauned.Modelos.Sedes;

public class Fragment_Sedes extends Fragment {
    private ListView lista;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.frag_sedes, container, false);
        lista = (ListView) rootView.findViewById(R.id.listsedes);

        //Leo las sedes de la base de datos en la nube
        final FirebaseSedesManager manager = FirebaseSedesManager.getInstance();
        manager.getSedesFromServer(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot sede : dataSnapshot.getChildren()) {
                    // Each child maps onto Sedes through its no-arg constructor and public fields.
                    manager.addSedesHashMap(sede.getValue(Sedes.class));
                }
                List<String> nombres = new ArrayList<>();
                // Names come from getAllSedes rather than from this snapshot alone, so the list
                // shows whatever the manager has stored.
                for (Sedes sede : manager.getAllSedes()) {
                    nombres.add(sede.nombre);
                }
                lista.setAdapter(new ArrayAdapter<>(lista.getContext(), android.R.layout.simple_list_item_1, nombres));
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // The alert includes the database's own message so the cause is visible.
                new AlertDialog.Builder(lista.getContext(), R.style.Theme_AppCompat_Light_Dialog_Alert)
                        .setMessage("No se pudieron cargar las sedes: " + databaseError.getMessage())
                        .setPositiveButton("Aceptar", null).show();
            }
        });

        return rootView;
    }
}
