/*
 * Maps rows of the ConVac table, through Sugar ORM, to objects with seven string fields. getConVac
 * reads every row, returns them and copies them into the shared static list ConVacITEMS, so other
 * code can read them without querying again. If the query throws, the error is printed and an
 * empty list comes back, while ConVacITEMS keeps what it held before.
 */
package cylatix.android.uned.edu.appintrauned.Modelos;

import com.orm.SugarRecord;
import com.orm.dsl.Table;

import java.util.ArrayList;
import java.util.List;

@Table(name = "ConVac") //Nombre de tabla que lee getConVac
public class ConVac extends SugarRecord {

    /**
     * Shared by all callers. getConVac fills it again with the rows of each successful query.
     */
    public static List<ConVac> ConVacITEMS = new ArrayList<>();

    public String ConsecMov;
    public String Cedula;
    public String FechaMov;
    public String Tipo;
    public String FechaDes;
    public String FechaHas;
    public String DiasMov;

    /**
     * Sugar ORM uses this no-argument constructor when it builds objects from rows.
     */
    public ConVac(){

    }

    public static List<ConVac> getConVac(){
        List<ConVac> ListaConVac = new ArrayList<>();
        try {
            ListaConVac = ConVac.findWithQuery(ConVac.class, "Select * from ConVac");
            // Cleared only after the query has succeeded, so a failed query leaves the old items
            // in place.
            ConVacITEMS.clear();
            // Holds the same objects as the returned list, but in a separate list that later calls
            // refill.
            for (int i = 0;i<ListaConVac.size(); i++){
                ConVacITEMS.add(ListaConVac.get(i));
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        return ListaConVac;
    }

    public ConVac(String consecMov, String cedula, String fechaMov, String tipo, String fechaDes, String fechaHas, String diasMov) {
        ConsecMov = consecMov;
        Cedula = cedula;
        FechaMov = fechaMov;
        Tipo = tipo;
        FechaDes = fechaDes;
        FechaHas = fechaHas;
        DiasMov = diasMov;
    }

    public String getConsecMov() {
        return ConsecMov;
    }

    public void setConsecMov(String consecMov) {
        ConsecMov = consecMov;
    }

    public String getCedula() {
        return Cedula;
    }

    public void setCedula(String cedula) {
        Cedula = cedula;
    }

    public String getFechaMov() {
        return FechaMov;
    }

    public void setFechaMov(String fechaMov) {
        FechaMov = fechaMov;
    }

    public String getTipo() {
        return Tipo;
    }

    public void setTipo(String tipo) {
        Tipo = tipo;
    }

    public String getFechaDes() {
        return FechaDes;
    }

    public void setFechaDes(String fechaDes) {
        FechaDes = fechaDes;
    }

    public String getFechaHas() {
        return FechaHas;
    }

    public void setFechaHas(String fechaHas) {
        FechaHas = fechaHas;
    }

    public String getDiasMov() {
        return DiasMov;
    }

    public void setDiasMov(String diasMov) {
        DiasMov = diasMov;
    }
}
