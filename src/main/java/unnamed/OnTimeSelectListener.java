package unnamed;

import android.view.View;

import java.util.Date;

/** Told the date picked in a {@link DatePickerBuilder}'s dialog. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
