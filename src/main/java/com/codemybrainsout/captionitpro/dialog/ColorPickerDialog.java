/*
 * A dialog for choosing a colour with a hue wheel and a saturation/value bar, starting from the
 * colour given to setColor. When Save is tapped it hands the choice to a ColorPickerListener.
 * setColor must come before the dialog is shown, because onCreate reads the colour only once;
 * until then it is 0.
 */
package com.codemybrainsout.captionitpro.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.codemybrainsout.captionitpro.R;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.SVBar;

public class ColorPickerDialog extends AppCompatDialog {

    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.picker)
    ColorPicker picker;
    @BindView(R.id.svbar)
    SVBar svbar;
    @BindView(R.id.bSave)
    Button bSave;
    private ColorPickerListener colorPickerListener;
    private int color;

    public ColorPickerDialog(Context context) {
        super(context);
    }

    public ColorPickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_colorpicker);
        ButterKnife.bind(this);
        // Links the saturation/value bar to the picker. Linking resets the picker to its pure hue,
        // so it comes before the colour is set.
        picker.addSVBar(svbar);
        // The old and new centre colours both start at the current colour, so the picker shows it
        // as the previous choice.
        picker.setOldCenterColor(color);
        picker.setNewCenterColor(color);
        picker.setColor(color);
    }

    @OnClick(R.id.bSave)
    public void saveColor() {
        int selectedColor = picker.getColor();
        // Without a listener, the tap neither reports the colour nor closes the dialog.
        if (colorPickerListener != null) {
            colorPickerListener.onColorPicked(selectedColor);
            dismiss();
        }
    }

    /**
     * Has no effect on a dialog already created.
     */
    public void setColor(int color){
        this.color = color;
    }

    public void setColorPickerListener(ColorPickerListener colorPickerListener) {
        this.colorPickerListener = colorPickerListener;
    }

    public interface ColorPickerListener {
        void onColorPicked(int color);
    }
}
