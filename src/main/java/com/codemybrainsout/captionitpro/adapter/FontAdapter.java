/*
 * Lists fonts in a RecyclerView, each row showing the font's name drawn in its own typeface, and
 * passes the tapped font to an optional listener. setFontList appends to the adapter's own list
 * and refreshes every row. Each holder binds its text view once and handles taps on the whole row.
 */
package com.codemybrainsout.captionitpro.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.codemybrainsout.captionitpro.R;
import com.codemybrainsout.captionitpro.model.Font;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * This is Font adapter class
 */


public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {

  /**
   * This list is owned by the adapter and is never null. setFontList is its only writer, and it
   * only adds.
   */
  private List<Font> fontList;
  private FontChangeListener fontChangeListener;

  public FontAdapter() {
    fontList = new ArrayList<>();
  }

  @Override
  public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View fontView =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_font, parent, false);
    return new FontViewHolder(fontView);
  }

  @Override
  public void onBindViewHolder(FontViewHolder holder, int position) {
    Font font = fontList.get(position);

    holder.itemFontTextView.setText(font.getName());
    // The typeface is set on every bind because a recycled holder still carries the previous row's
    // font.
    holder.itemFontTextView.setTypeface(font.getTypeface());
  }

  @Override
  public int getItemCount() {
    return fontList.size();
  }

  public void setFontChangeListener(FontChangeListener fontChangeListener) {
    this.fontChangeListener = fontChangeListener;
  }

  public void setFontList(List<Font> fontList) {
    // Appends: a second call adds its fonts after the earlier ones instead of replacing them. A
    // null list throws from addAll.
    this.fontList.addAll(fontList);
    notifyDataSetChanged();
  }

  public class FontViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.item_font_text_view)
    TextView itemFontTextView;

    public FontViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      if (fontChangeListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
        // The font comes from the holder's adapter position at tap time; a tap while that position
        // is unknown, before the next layout, is ignored.
        fontChangeListener.onFontChanged(fontList.get(getAdapterPosition()));
      }
    }
  }

  public interface FontChangeListener {
    void onFontChanged(Font font);
  }
}
