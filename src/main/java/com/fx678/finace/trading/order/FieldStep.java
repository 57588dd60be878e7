package com.fx678.finace.trading.order;

import android.widget.TextView;
import java.text.DecimalFormat;

/**
 * Steps the number shown in a field, for the -/+ buttons of the order screens.
 */
final class FieldStep {

	/**
	 * Moves the number in the field by delta, never below minimum; an empty field counts as
	 * minimum.
	 */
	static void step(TextView field, double delta, double minimum, DecimalFormat format) {
		String text = field.getText().toString();
		// Any other text that is not a number throws NumberFormatException. Example: 1 with delta
		// -1 and minimum 1 stays 1.
		double value = "".equals(text) ? minimum : Double.parseDouble(text);
		field.setText(format.format(Math.max(minimum, value + delta)));
	}
}
