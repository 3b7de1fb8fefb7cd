/*
 * A full-screen dialog showing the tutorial layout; tapping the dialog_tutorial view closes it.
 * ButterKnife.bind must follow setContentView, so that the view exists when the click is wired.
 */
package com.codemybrainsout.captionitpro.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.codemybrainsout.captionitpro.R;

public class TutorialDialog extends AppCompatDialog {

    public TutorialDialog(Context context) {
        super(context, R.style.FullScreenDialog);
    }

    @OnClick(R.id.dialog_tutorial)
    public void close() {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tutorial);
        ButterKnife.bind(this);
    }

}
