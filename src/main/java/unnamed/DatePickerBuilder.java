/*
 * build reads one Calendar set to now and creates a NumberPicker for each enabled field, storing
 * it at the field's FIELDS index. The OK button writes the picked values back into that same
 * Calendar and passes its date and the wheel layout to the listener. Disabled fields keep their
 * values from the moment build ran.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * A date and time picker dialog: one wheel for each field that {@link #setType} turns on (year,
 * month, day, hour, minute, second), starting at now; OK hands the date to the listener.
 */
public class DatePickerBuilder {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final Context context;
    private final OnTimeSelectListener listener;
    /**
     * Index i turns on the wheel for FIELDS[i]. The default shows year, month and day, and any
     * array passed to setType needs at least six entries.
     */
    private boolean[] type = {true, true, true, false, false, false};

    public DatePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public DatePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public AlertDialog build() {
        Calendar calendar = Calendar.getInstance();
        LinearLayout wheels = new LinearLayout(context);
        NumberPicker[] pickers = new NumberPicker[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            if (!type[i]) {
                continue;
            }
            pickers[i] = new NumberPicker(context);
            // Years run from 1970 to 2100. Other fields take the calendar's actual range for
            // today, so the day wheel's length is fixed when the dialog is built; built in April,
            // it stops at 30 even if another month is picked.
            pickers[i].setMinValue(FIELDS[i] == Calendar.YEAR ? 1970 : calendar.getActualMinimum(FIELDS[i]));
            pickers[i].setMaxValue(FIELDS[i] == Calendar.YEAR ? 2100 : calendar.getActualMaximum(FIELDS[i]));
            if (FIELDS[i] == Calendar.MONTH) {
                // Calendar months count from 0 to 11, so the labels 1 to 12 are shown over 0-based
                // values; picking "3" stores 2, which Calendar reads as March.
                pickers[i].setDisplayedValues(new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"});
            }
            pickers[i].setValue(calendar.get(FIELDS[i]));
            wheels.addView(pickers[i]);
        }
        return new AlertDialog.Builder(context)
                .setView(wheels)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    for (int i = 0; i < FIELDS.length; i++) {
                        if (pickers[i] != null) {
                            // Fields are set in FIELDS order with Calendar's default lenient
                            // rules, so day 31 picked for a 30-day month rolls over into the next
                            // month's first day.
                            calendar.set(FIELDS[i], pickers[i].getValue());
                        }
                    }
                    listener.onTimeSelect(calendar.getTime(), wheels);
                })
                .create();
    }
}
