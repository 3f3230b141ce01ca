package com.belsabex.identification.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.belsabex.identification.R;

/**
 * A titled number picker with an OK button; the caller sets the button's action.
 */
public class SpinnerTextDialog extends Dialog {
    private final TextView tvTitle;
    private final NumberPicker numberPicker;
    private final Button btnOk;

    public SpinnerTextDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_spinner_text);
        tvTitle = findViewById(R.id.tv_title);
        numberPicker = findViewById(R.id.number_picker);
        btnOk = findViewById(R.id.btn_ok);
    }

    /**
     * Offers the numbers min to max and selects the one at the zero-based index.
     */
    public void setupValue(String title, int min, int max, int index) {
        tvTitle.setText(title);
        numberPicker.setMinValue(min);
        numberPicker.setMaxValue(max);
        numberPicker.setValue(min + index);
    }

    public Button getBtnOk() {
        return btnOk;
    }

    /**
     * The number selected now.
     */
    public int getSelectedValue() {
        return numberPicker.getValue();
    }
}
