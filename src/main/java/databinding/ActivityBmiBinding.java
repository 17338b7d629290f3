package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/**
 * View holder of the BMI screen. The seven click targets are the adult and child cards (first and
 * second), the weight and age steppers (third to sixth) and the calculate button (seventh).
 */
public final class ActivityBmiBinding {
    public final View root;
    public final LinearLayout resultLayout;
    public final TextView adultText;
    public final TextView ageText;
    public final Button seventhButton;
    public final TextView bmiText;
    public final TextView childText;
    public final TextView genderText;
    public final ImageView thirdButton;
    public final ImageView fourthButton;
    public final RelativeLayout firstButton;
    public final TextView heightText;
    public final ImageView fifthButton;
    public final ImageView sixthButton;
    public final ImageView statusImage;
    public final RelativeLayout secondButton;
    public final SeekBar heightSeekBar;
    public final TextView statusText;
    public final TextView weightText;
    public final Toolbar toolbar;

    public ActivityBmiBinding(ScrollView root, LinearLayout resultLayout, TextView adultText, TextView ageText,
            Button seventhButton, TextView bmiText, TextView childText, TextView genderText, ImageView thirdButton,
            ImageView fourthButton, RelativeLayout firstButton, TextView heightText, ImageView fifthButton,
            ImageView sixthButton, ImageView statusImage, RelativeLayout secondButton, SeekBar heightSeekBar,
            TextView statusText, TextView weightText, Toolbar toolbar) {
        this.root = root;
        this.resultLayout = resultLayout;
        this.adultText = adultText;
        this.ageText = ageText;
        this.seventhButton = seventhButton;
        this.bmiText = bmiText;
        this.childText = childText;
        this.genderText = genderText;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.firstButton = firstButton;
        this.heightText = heightText;
        this.fifthButton = fifthButton;
        this.sixthButton = sixthButton;
        this.statusImage = statusImage;
        this.secondButton = secondButton;
        this.heightSeekBar = heightSeekBar;
        this.statusText = statusText;
        this.weightText = weightText;
        this.toolbar = toolbar;
    }
}
