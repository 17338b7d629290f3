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
 * View holder of the BMI screen: the adult and child cards, the weight and age steppers and the
 * calculate button are its click targets.
 */
public final class ActivityBmiBinding {
    /**
     * Typed View although the constructor only accepts a ScrollView.
     */
    public final View root;
    public final LinearLayout resultLayout;
    public final TextView adultText;
    public final TextView ageText;
    public final Button calculateButton;
    public final TextView bmiText;
    public final TextView childText;
    public final TextView genderText;
    public final ImageView weightPlusButton;
    public final ImageView agePlusButton;
    public final RelativeLayout adultCard;
    public final TextView heightText;
    public final ImageView ageMinusButton;
    public final ImageView weightMinusButton;
    public final ImageView statusImage;
    public final RelativeLayout childCard;
    public final SeekBar heightSeekBar;
    public final TextView statusText;
    public final TextView weightText;
    public final Toolbar toolbar;

    /**
     * Twenty views in a fixed order with many same-typed neighbours, so a swapped argument still
     * compiles. The plus buttons come weight then age, but the minus buttons come age then weight.
     */
    public ActivityBmiBinding(ScrollView root, LinearLayout resultLayout, TextView adultText, TextView ageText,
            Button calculateButton, TextView bmiText, TextView childText, TextView genderText, ImageView weightPlusButton,
            ImageView agePlusButton, RelativeLayout adultCard, TextView heightText, ImageView ageMinusButton,
            ImageView weightMinusButton, ImageView statusImage, RelativeLayout childCard, SeekBar heightSeekBar,
            TextView statusText, TextView weightText, Toolbar toolbar) {
        this.root = root;
        this.resultLayout = resultLayout;
        this.adultText = adultText;
        this.ageText = ageText;
        this.calculateButton = calculateButton;
        this.bmiText = bmiText;
        this.childText = childText;
        this.genderText = genderText;
        this.weightPlusButton = weightPlusButton;
        this.agePlusButton = agePlusButton;
        this.adultCard = adultCard;
        this.heightText = heightText;
        this.ageMinusButton = ageMinusButton;
        this.weightMinusButton = weightMinusButton;
        this.statusImage = statusImage;
        this.childCard = childCard;
        this.heightSeekBar = heightSeekBar;
        this.statusText = statusText;
        this.weightText = weightText;
        this.toolbar = toolbar;
    }
}
