/*
 * Feeds a list of strings to a RecyclerView, one row per string, each row built from the
 * listrow_word layout. The english flag, fixed at construction, picks which of two TextViews in a
 * row receives the text. The inner holder reads that flag from its adapter, which is why the
 * holder class is not static.
 */
package app.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import valbetix.android.sinhalawordshuffle.R;

import java.util.List;

public class WordListAdapter extends RecyclerView.Adapter<WordListAdapter.WordViewHolder> {

    public LayoutInflater inflater;
    public List<String> items;
    public boolean english;

    public class WordViewHolder extends RecyclerView.ViewHolder {

        public TextView label;

        public WordViewHolder(View view){
            super(view);
            label = view.findViewById(english ? R.id.txt_listrow_english : R.id.txt_listrow_sinhala);
        }
    }

    public WordListAdapter(Context context, List<String> items, boolean english){
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.english = english;
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows instead of failing.
        return (items!=null) ? items.size() : 0;
    }

    @Override
    public WordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WordViewHolder(inflater.inflate(R.layout.listrow_word, parent, false));
    }

    @Override
    public void onBindViewHolder(WordViewHolder holder, int position) {
        holder.label.setText(items.get(position));
    }
}
