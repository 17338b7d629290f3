/*
 * Handles a tap on one colour chip of an inductor band. It moves the highlight within that chip's
 * group, replaces the band at targetIndex in the activity's barColors, redraws the ResistorView
 * and writes the computed inductance to the result text. The activity's chipsByGroupId map holds
 * at most one selected chip per group id, and that is how the previous choice is found.
 */
package app.listeners

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.galdanex.mobiletoolbox.smarttoolbox.activity.ActivityScience
import com.galdanex.mobiletoolbox.smarttoolbox.views.ResistorView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

class InductorColorClickListener(
    val activity: ActivityScience,
    val chipGroup: ChipGroup,
    val chipColor: ColorStateList,
    val colors: List<String>,
    val colorIndex: Int,
    val targetIndex: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The view must be a Chip, and its text in upper case must name a ResistorColor constant,
        // or valueOf throws.
        val selectedChip = v as Chip
        val colorHex = colors[colorIndex]
        val color = Color.parseColor(colorHex)

        // Deselect previously selected chip in this group
        activity.chipsByGroupId[chipGroup.id]?.apply {
            isSelected = false
            chipBackgroundColor = null
            chipStrokeWidth = 0f
        }

        // Select the new chip
        selectedChip.apply {
            isSelected = true
            chipStrokeWidth = 4f
            chipStrokeColor = ColorStateList.valueOf(Color.parseColor("#FF9800"))
            chipBackgroundColor = chipColor
        }

        // Update the selected chip reference
        activity.chipsByGroupId[chipGroup.id] = selectedChip

        // Update the corresponding color in the barColors list
        activity.barColors = activity.barColors.mapIndexed { index, colorPair ->
            if (index == targetIndex) {
                // The band takes the chosen colour and that colour's digit, multiplier and
                // tolerance.
                val colorItem = ResistorColor.valueOf(selectedChip.text.toString().uppercase())
                BarData(color, colorItem)
            } else colorPair
        }

        // Update the ResistorView with new bar colors
        (activity.binding.displayView as ResistorView).setBarsColor(activity.barColors)

        // barColors needs at least four entries, and a null tolerance shows as ±N/A%.
        val firstBand = activity.barColors[0].item.bandValue
        val secondBand = activity.barColors[1].item.bandValue
        val thirdBand = activity.barColors[2].item.multiplier
        val fourthBand = activity.barColors[3].item.tolerance ?: "N/A"
        val twoDigitValue = firstBand * 10 + secondBand
        // Example: bands 4 and 7 with multiplier 10 give 47 × 10 = 470, shown rounded to six
        // decimals as 470.0 µH.
        val inductorValue = twoDigitValue * thirdBand
        (activity.binding.resultText as TextView).text = "${Math.round(inductorValue * 1e6) / 1e6} µH" + " ±$fourthBand%"
    }
}
