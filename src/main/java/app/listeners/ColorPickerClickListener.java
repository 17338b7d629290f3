/*
 * Handles the color picker's buttons by kind. Kind 0 closes the screen. Kind 1 reads the red,
 * green and blue fields, checks them, stores the numbers on the picker and paints the preview.
 * Kind 2 and every other kind copy the hex or RGB text unless it still shows its placeholder.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.ColorPicker;

import utils.ToastUtils;
import databinding.ColorPickerBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ColorPickerClickListener implements View.OnClickListener {
    /**
     * 0 closes, 1 applies the typed values, 2 copies hex, and any other value copies the RGB text.
     */
    public final int kind;
    public final ColorPicker target;

    public ColorPickerClickListener(ColorPicker colorPicker, int kind) {
        this.kind = kind;
        this.target = colorPicker;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        ColorPicker colorPicker = this.target;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(colorPicker, "this$0");
                colorPicker.finish();
                break;
            case 1:
                Intrinsics.checkNotNullParameter(colorPicker, "this$0");
                String red = colorPicker.getBinding().redInput.getEditableText().toString();
                String green = colorPicker.getBinding().greenInput.getEditableText().toString();
                String blue = colorPicker.getBinding().blueInput.getEditableText().toString();
                // Empty fields, and values that are not whole numbers from 0 to 255, are rejected.
                if (Intrinsics.areEqual(red, "") || Intrinsics.areEqual(green, "") || Intrinsics.areEqual(blue, "")) {
                    ToastUtils.showToast(colorPicker, "Please Enter Color Value");
                } else if (!(red + "," + green + "," + blue).matches("\\d{1,3},\\d{1,3},\\d{1,3}")
                        || Math.max(Integer.parseInt(red), Math.max(Integer.parseInt(green), Integer.parseInt(blue))) > 255) {
                    ToastUtils.showToast(colorPicker, "Please Enter Values From 0 To 255");
                } else {
                    // The values here lie in 0..255, and leading zeros are dropped: "007" is
                    // stored as 7.
                    colorPicker.red = Integer.parseInt(red);
                    colorPicker.green = Integer.parseInt(green);
                    colorPicker.blue = Integer.parseInt(blue);
                    ColorPickerBinding binding = colorPicker.getBinding();
                    // Each value fits its own 8 bits of Color.rgb, as none is above 255; the
                    // stored fields keep the values as typed.
                    int rgb = Color.rgb(colorPicker.red, colorPicker.green, colorPicker.blue);
                    // This branch changes only the preview background; it does not write hexText
                    // or rgbText itself.
                    binding.colorPreview.setBackgroundColor(rgb);
                }
                break;
            case 2:
                Intrinsics.checkNotNullParameter(colorPicker, "this$0");
                // Copies the hex text unless it equals the "#000000" placeholder, in which case a
                // toast is shown instead.
                if (!Intrinsics.areEqual(colorPicker.getBinding().hexText.getText().toString(), "#000000")) {
                    colorPicker.copyColorCode(colorPicker.getBinding().hexText.getText().toString());
                } else {
                    ToastUtils.showToast(colorPicker, "Please Create Color Code");
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(colorPicker, "this$0");
                // The RGB placeholder has four parts, "(0,0,0,0)", unlike the three values typed
                // in kind 1.
                if (!Intrinsics.areEqual(colorPicker.getBinding().rgbText.getText().toString(), "(0,0,0,0)")) {
                    colorPicker.copyColorCode(colorPicker.getBinding().rgbText.getText().toString());
                } else {
                    ToastUtils.showToast(colorPicker, "Please Create Color Code");
                }
                break;
        }
    }
}
