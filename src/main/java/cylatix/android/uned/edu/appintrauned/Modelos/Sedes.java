/*
 * Campus record mapped from a database snapshot; the empty constructor lets the mapper create it.
 */
package cylatix.android.uned.edu.appintrauned.Modelos;

//Sede de la universidad, leida de la base de datos en la nube
public class Sedes {
    public String id;
    public String nombre;

    public Sedes() {
    }

    public String getId() {
        return id;
    }
}
