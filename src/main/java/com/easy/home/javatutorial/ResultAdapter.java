package com.easy.home.javatutorial;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.GroceryViewHolder>
{
    private List<Result> horizontalGrocderyList;
    Context context;
    public ResultAdapter(Context context, List<Result> horizontalGrocderyList)
    {
        this.context = context;
        this.horizontalGrocderyList = horizontalGrocderyList;
    }

    @Override
    public GroceryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_result, parent, false);

        return new GroceryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(GroceryViewHolder holder, final int position)
    {
        holder.txtq.setText(horizontalGrocderyList.get(position).getQuestion());
        holder.txta.setText(horizontalGrocderyList.get(position).getYouranswer());

        if (horizontalGrocderyList.get(position).getAnswer().toString().equals(horizontalGrocderyList.get(position).getYouranswer()))
        {
            holder.txty.setText(horizontalGrocderyList.get(position).getAnswer());
            holder.txty.setTextColor(Color.rgb(110,188,93));
        }
        else
            {
            holder.txty.setText(horizontalGrocderyList.get(position).getAnswer());
            holder.txty.setTextColor(Color.RED);
        }

        holder.txtq.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String a = horizontalGrocderyList.get(position).getYouranswer().toString();
                Toast.makeText(context, a + " is selected", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return horizontalGrocderyList.size();
    }

    public class GroceryViewHolder extends RecyclerView.ViewHolder
    {
        TextView txtq, txta, txty;

        public GroceryViewHolder(View view)
        {
            super(view);

            txtq = (TextView) view.findViewById(R.id.idQue);
            txta = (TextView) view.findViewById(R.id.idAns);
            txty = (TextView) view.findViewById(R.id.idYourAns);
        }


    }
}
