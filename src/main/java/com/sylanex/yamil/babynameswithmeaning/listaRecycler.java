/*
 * Binds a list of listaGeneral entries to rows that show each name, and forwards row taps to a
 * single listener set from outside. Each row view is given the adapter itself as its click
 * listener. onClick passes the tapped view on, and the receiver can look up the row's position
 * from that view.
 */
package com.sylanex.yamil.babynameswithmeaning;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class listaRecycler extends RecyclerView.Adapter<listaRecycler.ViewHolderGeneral> implements View.OnClickListener{

    /**
     * Stored as passed in, so it is the caller's list, and its indices are the adapter positions.
     */
    private ArrayList<listaGeneral> listaGenerals;
    private View.OnClickListener listener;

    private Context context;


    listaRecycler(ArrayList<listaGeneral> listaGenerals, Context con) {
        this.listaGenerals = listaGenerals;
        context = con;
    }

    @NonNull
    @Override
    public ViewHolderGeneral onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View vista = LayoutInflater.from(parent.getContext()).inflate(R.layout.lista_general, null, false);
        // Setting the listener when the view is created also covers recycled rows, because binding
        // reuses the same view.
        vista.setOnClickListener(this);

        return new ViewHolderGeneral(vista);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolderGeneral holder, int position) {
        holder.Nombre.setText(listaGenerals.get(position).getNombre());
        // Like and Dislike are stored on the holder but are not shown in the row.
        holder.Like = listaGenerals.get(position).getLike();
        holder.Dislike = listaGenerals.get(position).getDislike();
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        if (listaGenerals != null) {
            return listaGenerals.size();
        }
        return 0;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;

    }

    class ViewHolderGeneral extends RecyclerView.ViewHolder {
        TextView Nombre;
        String Like, Dislike;

        ViewHolderGeneral(View itemView) {
            super(itemView);

            Nombre = itemView.findViewById(R.id.Nombre);

        }
    }

    @Override
    public void onClick(View view) {
        // Taps that happen before setOnClickListener is called are ignored.
        if (listener != null) {

            listener.onClick(view);
        }
    }
}
