/*
 * Keeps one shared handle on the Firebase Realtime Database node at Sedes_URL, plus a map of Sedes
 * keyed by id. getSedesFromServer only starts a one-time read and hands the result to the caller's
 * listener, which must call addSedesHashMap itself. getAllSedes and getSedeByObjectId then read
 * that map.
 */
package cylatix.android.uned.edu.appintrauned.DBNube;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cylatix.android.uned.edu.appintrauned.Modelos.Sedes;

public class FirebaseSedesManager {


    private static final String Sedes_URL = "https://sedes-db.example/sedes";

    private static FirebaseSedesManager instance = null;
    private DatabaseReference firebaseSedesRef;

    private HashMap<String, Sedes> sedesHashMap = new HashMap<>();

    private FirebaseSedesManager() {
        firebaseSedesRef = FirebaseDatabase.getInstance().getReferenceFromUrl(Sedes_URL);
    }

    public static FirebaseSedesManager getInstance() {
        // Created on first call; later calls return the same object.
        if (instance == null)
            instance = new FirebaseSedesManager();
        return instance;
    }

    public void getSedesFromServer(ValueEventListener valueEventListener) {
        // Keeps the local copy of this node synced even while no listener is attached.
        firebaseSedesRef.keepSynced(true);
        Query queryRef = firebaseSedesRef.orderByKey();
        queryRef.addListenerForSingleValueEvent(valueEventListener);
    }

    public List<Sedes> getAllSedes() {
        // Returns a new list, in HashMap order rather than key order.
        return new ArrayList<Sedes>(sedesHashMap.values());
    }

    public Sedes getSedeByObjectId(final String objectId) {
        return sedesHashMap.get(objectId);
    }

    public void addSedesHashMap(Sedes sede) {
        sedesHashMap.put(sede.getId(), sede);
    }
}
