/*
 * Handles every click on the BMI screen with one listener class, choosing the behaviour by the
 * action number given at construction. It reads and writes state kept on the BMICalculator
 * activity: its binding, category, height, age, weight, bmi and bmiString. The activity must
 * therefore have its binding set before any click arrives. Actions 0 to 6 close the screen, pick
 * the adult or child category, or step weight and age by one. Any other number runs the
 * calculation, which validates the inputs in a fixed order, computes BMI from the height in
 * centimetres, and fills the result views.
 */
package app.listeners;

import android.view.View;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.BMICalculator;

import utils.ToastUtils;
import databinding.ActivityBmiBinding;
import kotlin.jvm.internal.Intrinsics;

public final class BmiClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 closes, 1 picks adult, 2 picks child, 3 and 6 step weight
     * up and down, 4 and 5 step age up and down, and every other value runs the calculation.
     */
    public final int action;
    /**
     * Activity whose fields every branch reads or changes; the listener holds it for as long as
     * the listener itself is kept.
     */
    public final BMICalculator calculator;

    /**
     * Stores the activity without checking it; the null check happens on each click instead, so a
     * null activity fails only when a button is pressed.
     */
    public BmiClickListener(BMICalculator calculator, int action) {
        this.action = action;
        this.calculator = calculator;

    }

    @Override
    public final void onClick(View v) {
        BMICalculator cal = calculator;
        switch (action) {
            case 0: {
                // Kotlin null check that throws NullPointerException if the listener was built
                // with a null activity; every branch repeats it before touching the activity.
                Intrinsics.checkNotNullParameter(cal, "this$0");
                // Action 0 only closes the activity and leaves category, age, weight and height as
                // they are.
                cal.finish();
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(cal, "this$0");
                ActivityBmiBinding binding = cal.binding;
                // binding is a late-initialised field: when it is still null, the Kotlin helper
                // throws UninitializedPropertyAccessException, so the throw null after it is never
                // reached. The same guard precedes each later read of binding, so no view is
                // touched before the binding exists.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The chosen category's label gets colour 2131099778 and the other label gets
                // 2131099677. Action 2 uses the same two ids the other way round, so after either
                // click only the chosen label carries the first colour.
                int color = cal.getResources().getColor(2131099778);
                binding.adultText.setTextColor(color);
                ActivityBmiBinding binding1 = cal.binding;
                if (binding1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                int color1 = cal.getResources().getColor(2131099677);
                binding1.childText.setTextColor(color1);
                // The calculation reads this string: "0" counts as no category chosen, and only
                // the exact value "Adult" selects the adult scale. Any other value, "Child"
                // included, uses the child scale.
                cal.category = "Adult";
                break;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(cal, "this$0");
                ActivityBmiBinding binding = cal.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                int color = cal.getResources().getColor(2131099778);
                binding.childText.setTextColor(color);
                ActivityBmiBinding binding1 = cal.binding;
                if (binding1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                int color1 = cal.getResources().getColor(2131099677);
                binding1.adultText.setTextColor(color1);
                cal.category = "Child";
                break;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(cal, "this$0");
                // Pre-increment stores the new weight before it is turned into text, so the field
                // and the view always show the same number. There is no upper bound on this step.
                String s = String.valueOf(++cal.weight);
                ActivityBmiBinding binding = cal.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.weightText.setText(s);
                break;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(cal, "this$0");
                // Same pattern as the weight step: age is raised first, then the new value is
                // shown.
                String s = String.valueOf(++cal.age);
                ActivityBmiBinding binding = cal.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.ageText.setText(s);
                break;
            }
            case 5: {
                Intrinsics.checkNotNullParameter(cal, "this$0");
                // Decrement has no lower bound, so age can reach zero or below. The calculation
                // then refuses with "Age is Incorrect" rather than computing a result.
                String s = String.valueOf(--cal.age);
                ActivityBmiBinding binding = cal.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.ageText.setText(s);
                break;
            }
            case 6: {
                Intrinsics.checkNotNullParameter(cal, "this$0");
                // Weight can likewise drop to zero or below here; the calculation rejects such a
                // value with "Weight Is Incorrect".
                String s = String.valueOf(--cal.weight);
                ActivityBmiBinding binding = cal.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.weightText.setText(s);
                break;
            }
            // Reached for any action outside 0 to 6. The checks run in a fixed order (category,
            // height, age, weight), and only the first failure is reported as a toast. When a
            // check fails, the result views are left unchanged.
            default: {
                Intrinsics.checkNotNullParameter(cal, "this$0");
                if (Intrinsics.areEqual(cal.category, "0")) {
                    ToastUtils.show(cal, "Select Your Category First");
                } else if (Intrinsics.areEqual(cal.height, "0")) {
                    ToastUtils.show(cal, "Select Your Height First");
                } else {
                    int age = cal.age;
                    // The two tests together accept only positive ages: an age of 0 or any
                    // negative age falls through to the "Age is Incorrect" toast.
                    if (age != 0 && age >= 0) {
                        int weight = cal.weight;
                        // Same positive-only rule as for age. It is reached only after age passes,
                        // so when both values are invalid only the age toast appears.
                        if (weight != 0 && weight >= 0) {
                            ActivityBmiBinding binding = cal.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // The result panel is made visible before the numbers are computed. If
                            // parseFloat below throws NumberFormatException on a non-numeric
                            // height, the panel stays visible with its earlier content.
                            binding.resultLayout.setVisibility(View.VISIBLE);
                            // Height is entered in centimetres
                            float heightMeters = Float.parseFloat(cal.height) / 100;
                            // BMI is the weight divided by the square of the height in metres; one
                            // assignment sets bmi and then its text in bmiString. Example: weight
                            // 70 and height "175" give 1.75 m, 1.75 × 1.75 = 3.0625, and 70 /
                            // 3.0625 ≈ 22.86.
                            cal.bmiString = String.valueOf(cal.bmi = cal.weight / (heightMeters * heightMeters));
                            // Adult scale: the example value 22.86 lands in Normal. The bands are
                            // tested from the lowest up, so each branch needs only an upper limit,
                            // and the first band that matches wins.
                            if (Intrinsics.areEqual(cal.category, "Adult")) {
                                float bmi = cal.bmi;
                                if (bmi < 16.0F) {
                                    ActivityBmiBinding binding1 = cal.binding;
                                    if (binding1 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    binding1.statusText.setText("Severe Thinness");
                                    ActivityBmiBinding binding2 = cal.binding;
                                    if (binding2 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    // Image ids are shared across bands: Severe Thinness and child
                                    // Underweight use 2131231101, Normal and child Healthy use
                                    // 2131231060, and the top band of each scale uses 2131231059.
                                    // Every other band uses 2131231061.
                                    binding2.statusImage.setImageResource(2131231101);
                                } else {
                                    // From here bmi is widened to double and compared with double
                                    // literals. The upper limits are below 16.9 for Moderate
                                    // Thinness, below 18.4 for Mild Thinness, below 24.9 for
                                    // Normal, below 29.9 for Overweight and below 34.9 for Obese
                                    // Class I.
                                    double d = bmi;
                                    if (d < 16.9) {
                                        ActivityBmiBinding binding1 = cal.binding;
                                        if (binding1 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        binding1.statusText.setText("Moderate Thinness");
                                        ActivityBmiBinding binding2 = cal.binding;
                                        if (binding2 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        binding2.statusImage.setImageResource(2131231061);
                                    } else if (d < 18.4) {
                                        ActivityBmiBinding binding1 = cal.binding;
                                        if (binding1 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        binding1.statusText.setText("Mild Thinness");
                                        ActivityBmiBinding binding2 = cal.binding;
                                        if (binding2 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        binding2.statusImage.setImageResource(2131231061);
                                    } else if (d < 24.9) {
                                        ActivityBmiBinding binding1 = cal.binding;
                                        if (binding1 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        binding1.statusText.setText("Normal");
                                        ActivityBmiBinding binding2 = cal.binding;
                                        if (binding2 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        binding2.statusImage.setImageResource(2131231060);
                                    } else if (d < 29.9) {
                                        ActivityBmiBinding binding1 = cal.binding;
                                        if (binding1 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        binding1.statusText.setText("Overweight");
                                        ActivityBmiBinding binding2 = cal.binding;
                                        if (binding2 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        binding2.statusImage.setImageResource(2131231061);
                                    } else if (d < 34.9) {
                                        ActivityBmiBinding binding1 = cal.binding;
                                        if (binding1 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        binding1.statusText.setText("Obese Class I");
                                        ActivityBmiBinding binding2 = cal.binding;
                                        if (binding2 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        binding2.statusImage.setImageResource(2131231061);
                                    } else {
                                        ActivityBmiBinding binding1 = cal.binding;
                                        if (binding1 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        binding1.statusText.setText("Obese Class II");
                                        ActivityBmiBinding binding2 = cal.binding;
                                        if (binding2 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        binding2.statusImage.setImageResource(2131231059);
                                    }
                                }
                            } else {
                                // Child scale, used whenever category is not "Adult": below 14 is
                                // Underweight, below 18 Healthy, below 22 Overweight, and anything
                                // else Obesity. These comparisons stay in float. The example value
                                // 22.86 gives Obesity on this scale, though it is Normal on the
                                // adult one.
                                float bmi = cal.bmi;
                                if (bmi < 14.0F) {
                                    ActivityBmiBinding binding1 = cal.binding;
                                    if (binding1 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    binding1.statusText.setText("Underweight");
                                    ActivityBmiBinding binding2 = cal.binding;
                                    if (binding2 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    binding2.statusImage.setImageResource(2131231101);
                                } else if (bmi < 18.0F) {
                                    ActivityBmiBinding binding1 = cal.binding;
                                    if (binding1 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    binding1.statusText.setText("Healthy");
                                    ActivityBmiBinding binding2 = cal.binding;
                                    if (binding2 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    binding2.statusImage.setImageResource(2131231060);
                                } else if (bmi < 22.0F) {
                                    ActivityBmiBinding binding1 = cal.binding;
                                    if (binding1 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    binding1.statusText.setText("Overweight");
                                    ActivityBmiBinding binding2 = cal.binding;
                                    if (binding2 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    binding2.statusImage.setImageResource(2131231061);
                                } else {
                                    ActivityBmiBinding binding1 = cal.binding;
                                    if (binding1 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    binding1.statusText.setText("Obesity");
                                    ActivityBmiBinding binding2 = cal.binding;
                                    if (binding2 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    binding2.statusImage.setImageResource(2131231059);
                                }
                            }
                            // The gender and number views are filled after either scale, whichever
                            // band was chosen.
                            ActivityBmiBinding binding1 = cal.binding;
                            if (binding1 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // Gender is read from the launching Intent's "gender" extra on each
                            // calculation rather than kept on the activity. getStringExtra returns
                            // null when that extra is absent.
                            String gender = cal.getIntent().getStringExtra("gender");
                            binding1.genderText.setText(gender);
                            ActivityBmiBinding binding2 = cal.binding;
                            if (binding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // Shows bmiString just as String.valueOf produced it from the float,
                            // with no rounding to a fixed number of decimals.
                            binding2.bmiText.setText(cal.bmiString);
                        } else {
                            ToastUtils.show(cal, "Weight Is Incorrect");
                        }
                    } else {
                        ToastUtils.show(cal, "Age is Incorrect");
                    }
                }
                break;
            }
        }
    }


}
