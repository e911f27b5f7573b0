/*
 * Holds the signed-in user's data as static fields that LoginActivity fills after a successful
 * login and other screens and tests read or reset directly.
 */
package cylatix.android.uned.edu.appintrauned;

import java.util.ArrayList;
import java.util.List;

import cylatix.android.uned.edu.appintrauned.Modelos.Login;

//Datos del usuario que inicio sesion, compartidos por las pantallas
public class Constantes {
    public static List<Login> LoginList = new ArrayList<>();
    public static String CedulaLogin;
    public static String SaldoLogin;
    public static String PeriodoLogin;
    public static int Resultadosolvac;
}
