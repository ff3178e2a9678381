/*
 * Binds Result items to list_result cards for the RecyclerView in ResultActivity. Each card shows
 * the question, the user's answer and the correct answer. The correct answer is coloured green
 * when the two texts are equal and red otherwise. Tapping the question shows a toast with the
 * user's answer.
 */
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

public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ResultViewHolder>
{
    private List<Result> resultList;
    Context context;
    public ResultAdapter(Context context, List<Result> resultList)
    {
        this.context = context;
        // The list is kept by reference, so its size at bind time decides getItemCount.
        this.resultList = resultList;
    }

    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_result, parent, false);

        return new ResultViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ResultViewHolder holder, final int position)
    {
        holder.txtq.setText(resultList.get(position).getQuestion());
        holder.txta.setText(resultList.get(position).getYouranswer());

        // Texts are compared, not letters; both come from the same ans fields, so a correct pick
        // gives equal strings.
        if (resultList.get(position).getAnswer().equals(resultList.get(position).getYouranswer()))
        {
            holder.txty.setText(resultList.get(position).getAnswer());
            holder.txty.setTextColor(Color.rgb(110,188,93));
        }
        else
            {
            holder.txty.setText(resultList.get(position).getAnswer());
            holder.txty.setTextColor(Color.RED);
        }

        holder.txtq.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // position is captured at bind time, and the toast reads the item at that index
                // when the question is tapped.
                Toast.makeText(context, resultList.get(position).getYouranswer() + " is selected", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return resultList.size();
    }

    public class ResultViewHolder extends RecyclerView.ViewHolder
    {
        TextView txtq, txta, txty;

        public ResultViewHolder(View view)
        {
            super(view);

            // Views are looked up once per holder and reused on each bind.
            txtq = view.findViewById(R.id.idQue);
            txta = view.findViewById(R.id.idAns);
            txty = view.findViewById(R.id.idYourAns);
        }


    }
}
