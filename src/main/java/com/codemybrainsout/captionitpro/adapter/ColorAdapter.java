/*
 * Shows a list of colors as tappable circles in a RecyclerView and reports the tapped color to an
 * optional listener. setColorList adds items to the adapter's own list and refreshes it. Each new
 * holder binds its circle view and listens for taps on the whole row. onBindViewHolder paints the
 * circle with the color at that position.
 */
package com.codemybrainsout.captionitpro.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.codemybrainsout.captionitpro.R;
import com.codemybrainsout.captionitpro.custom.RoundView;
import com.codemybrainsout.captionitpro.model.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * This is color adapter class
 */


public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {

  /**
   * This list is owned by the adapter and is never null. Only setColorList grows it, and nothing
   * removes items.
   */
  private List<Color> colorList;

  /**
   * May stay null, and taps do nothing while it is.
   */
  private ColorChangeListener colorChangeListener;

  public ColorAdapter() {
    colorList = new ArrayList<>();
  }

  @Override
  public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View colorView =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false);

    return new ColorViewHolder(colorView);
  }

  @Override
  public void onBindViewHolder(ColorViewHolder holder, int position) {
    Color color = colorList.get(position);
    holder.itemColorCircleView.setRoundColor(color.getColor());
  }

  @Override
  public int getItemCount() {
    return colorList.size();
  }

  public void setColorChangeListener(ColorChangeListener colorChangeListener) {
    this.colorChangeListener = colorChangeListener;
  }

  public void setColorList(List<Color> colorList) {
    // Appends rather than replaces: two calls with three colors each leave six items. A null
    // argument throws from addAll.
    this.colorList.addAll(colorList);
    notifyDataSetChanged();
  }

  public class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.item_color_circle_view)
    RoundView itemColorCircleView;

    public ColorViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      if (colorChangeListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
        // The color is looked up by the holder's current adapter position, not the position it was
        // bound at. A tap while that position is unknown, before the next layout, is ignored.
        colorChangeListener.onColorChanged(colorList.get(getAdapterPosition()));
      }
    }
  }

  public interface ColorChangeListener {
    void onColorChanged(Color color);
  }
}
