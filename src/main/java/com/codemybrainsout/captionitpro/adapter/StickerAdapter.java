/*
 * Shows stickers as images in a RecyclerView and hands the tapped sticker to an optional listener.
 * setStickerList appends to the adapter's own list and refreshes every row. Each holder binds its
 * image view once and listens for taps on the whole row, while onBindViewHolder loads each image
 * from the sticker's URI.
 */
package com.codemybrainsout.captionitpro.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.codemybrainsout.captionitpro.R;
import com.codemybrainsout.captionitpro.model.Sticker;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * This is sticker adapter class
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {

  /**
   * This list is owned by the adapter and is never null. Only setStickerList writes it, and only
   * by adding.
   */
  private List<Sticker> stickerList;
  /**
   * Null until it is set, and taps are ignored while it is null.
   */
  private StickerSelectListener stickerSelectListener;

  public StickerAdapter() {
    stickerList = new ArrayList<>();
  }

  @Override
  public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View stickerView =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker, parent, false);
    return new StickerViewHolder(stickerView);
  }

  @Override
  public void onBindViewHolder(StickerViewHolder holder, int position) {
    Sticker sticker = stickerList.get(position);
    // setImageURI decodes the image on the UI thread during binding. A recycled holder gets its
    // previous image replaced here.
    holder.itemStickerImageView.setImageURI(sticker.getUri());
  }

  @Override
  public int getItemCount() {
    return stickerList.size();
  }

  public void setStickerSelectListener(StickerSelectListener stickerSelectListener) {
    this.stickerSelectListener = stickerSelectListener;
  }

  public void setStickerList(List<Sticker> stickerList) {
    // Appends: a call with two stickers followed by one with three leaves five rows. A null list
    // throws from addAll.
    this.stickerList.addAll(stickerList);
    notifyDataSetChanged();
  }

  public class StickerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.item_sticker_image_view)
    ImageView itemStickerImageView;

    public StickerViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      if (stickerSelectListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
        // The sticker is taken from the holder's adapter position when the tap happens; a tap while
        // that position is unknown, before the next layout, is ignored.
        stickerSelectListener.onStickerSelect(stickerList.get(getAdapterPosition()));
      }
    }
  }

  public interface StickerSelectListener {
    void onStickerSelect(Sticker sticker);
  }
}
