/*
 * Feeds a RecyclerView with a list of Funcionario records. Each row inflates
 * directorio_list_content and shows the person's full name and dependency. The list is held by
 * reference, so changes to it appear only after the adapter is notified.
 */
package cylatix.android.uned.edu.appintrauned;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import cylatix.android.uned.edu.appintrauned.Modelos.Funcionario;

public class FuncionarioAdapter extends RecyclerView.Adapter<FuncionarioAdapter.ViewHolder> {
    private List<Funcionario> FuncionarioList;
    private FragmentManager fragmentManager;
    private Context context;

    /**
     * Looks up the two TextViews that get bound, the title and author views, once per row view and
     * keeps them for reuse.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        TextView nombre;
        TextView dependencia;
        TextView cedula;
        TextView ape1;
        TextView ape2;
        TextView saldovac;
        TextView extension;
        TextView foto;

        ViewHolder(View view) {
            super(view);
            mView = view;
            nombre = (TextView) view.findViewById(R.id.title);
            dependencia = (TextView) view.findViewById(R.id.author);
        }
    }

    public FuncionarioAdapter(Context contexts, List<Funcionario> FuncionarioList, FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        this.context = contexts;
        this.FuncionarioList = FuncionarioList;
    }

    @Override
    public FuncionarioAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.directorio_list_content, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FuncionarioAdapter.ViewHolder holder, int position) {
        // Joins nombre, ape1 and ape2 with single spaces. A null part appears as the text "null".
        holder.nombre.setText(FuncionarioList.get(position).nombre + " " + FuncionarioList.get(position).ape1 + " " + FuncionarioList.get(position).ape2 );
        holder.dependencia.setText(FuncionarioList.get(position).dependencia);
    }

    @Override
    public int getItemCount() {
        // Item count follows the current size of the list that was passed in.
        return FuncionarioList.size();
    }
}
