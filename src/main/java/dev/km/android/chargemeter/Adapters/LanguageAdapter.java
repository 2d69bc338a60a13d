/*
 * Shows a list of language models as tappable text rows and highlights the selected one. Tapping a
 * row marks the model with that row's language code as selected and clears every other model, then
 * asks the RecyclerView to rebind all rows so that setLayout repaints them. The adapter stores the
 * caller's list reference and changes the models in place, so the caller can read the selection
 * from that same list.
 */
package dev.km.android.chargemeter.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import dev.km.android.chargemeter.Models.LanguageModel;
import dev.km.android.chargemeter.R;

import java.util.ArrayList;

public class LanguageAdapter
        extends RecyclerView.Adapter<LanguageAdapter.Holder> {
    private ArrayList<LanguageModel> languageModels;
    private Activity mContext;

    public LanguageAdapter(Activity mContext, ArrayList<LanguageModel> languageModels) {
        this.mContext = mContext;
        this.languageModels = languageModels;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.language_item_adapter, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final LanguageModel model = languageModels.get(position);
        final String langCode = model.getLanguageCode();
        final String title = model.getLanguageName();
        holder.title.setText(title);
        // Both the selected and unselected colours are set because holders are recycled. Without
        // the else branch, a reused row would keep the colours of whichever item it showed before.
        setLayout(holder.title, model.isSelected());

        // The listener captures the row's language code rather than its position, so the lookup
        // does not depend on the holder's current index.
        holder.title.setOnClickListener(v -> {
            selectCurrentItem(langCode);
        });

    }

    // Marks only the item with the given language code as selected.
    private void selectCurrentItem(String langCode) {
        // Matching is by code, so if two models share the same code, both end up selected.
        for (int i = 0; i < languageModels.size(); i++) {
            if (languageModels.get(i).getLanguageCode().equals(langCode))
                languageModels.get(i).setSelected(true);
            else languageModels.get(i).setSelected(false);
        }
        // A full rebind is needed because the item that was selected before also changes, and it
        // may be any row in the list.
        notifyDataSetChanged();
    }

    private void setLayout(TextView title, boolean isSelected) {
        if(isSelected) {
            title.setBackgroundColor(ContextCompat.getColor(mContext, R.color.classyGreenDark));
            title.setTextColor(ContextCompat.getColor(mContext, R.color.snowWhite));
        }else {
            title.setBackgroundColor(ContextCompat.getColor(mContext, R.color.snowWhite));
            title.setTextColor(ContextCompat.getColor(mContext, R.color.liteBlack));
        }
    }

    @Override
    public int getItemCount() {
        return languageModels.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView title;

        Holder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.lang_item_adap_txt);
        }
    }
}
