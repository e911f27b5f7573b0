/*
 * Holds the name, office and photo text of the signed-in user, kept as the single entry of
 * Constantes.LoginList.
 */
package cylatix.android.uned.edu.appintrauned.Modelos;

//Datos del usuario que muestra el menu lateral
public class Login {
    public String Nombre;
    public String Oficina;
    public String Foto;

    public Login(String nombre, String oficina, String foto) {
        Nombre = nombre;
        Oficina = oficina;
        Foto = foto;
    }
}
