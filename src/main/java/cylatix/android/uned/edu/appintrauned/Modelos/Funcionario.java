/*
 * Plain holder for one directory row, filled field by field from JSON.
 */
package cylatix.android.uned.edu.appintrauned.Modelos;

//Funcionario del directorio
public class Funcionario {
    public String nombre;
    public String ape1;
    public String ape2;
    public String dependencia;
}
